/*
 * Reads the listener out of a PivotFeedModule for the component. It throws NullPointerException
 * with the given message when the module holds null.
 */
package app.pivot.feed;

import dagger.internal.Preconditions;


public final class ProvideListenerFactory {
   public static PivotFeedListener provideListener(PivotFeedModule instance) {
      PivotFeedListener listener = instance.getListener();
      Preconditions.checkNotNull(listener, "Cannot return null from a non-@Nullable @Provides method");
      return listener;
   }
}
