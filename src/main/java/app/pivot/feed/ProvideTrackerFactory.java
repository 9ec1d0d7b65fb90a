/*
 * Asks a PivotFeedModule for a SymbolTracker for the component. It throws NullPointerException
 * with the given message if createTracker returns null.
 */
package app.pivot.feed;

import app.market.core.sdk.modules.tracking.SymbolTracker;

import dagger.internal.Preconditions;


public final class ProvideTrackerFactory {
   public static SymbolTracker provideTracker(PivotFeedModule instance) {
      SymbolTracker tracker = instance.createTracker();
      Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable @Provides method");
      return tracker;
   }
}
