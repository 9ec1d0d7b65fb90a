package app.pivot.feed;

import app.market.core.sdk.modules.tracking.SymbolTracker;

import dagger.internal.Preconditions;

import h.a.a;

public final class ProvideTrackerFactory implements a {
   /**
    * A null tracker fails here with NullPointerException and the message shown.
    */
   public static SymbolTracker provideTracker(PivotFeedModule instance) {
      SymbolTracker tracker = instance.createTracker();
      Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable @Provides method");
      return tracker;
   }
}
