package app.pivot.feed;

import dagger.internal.Preconditions;

import h.a.a;

public final class ProvideListenerFactory implements a {
   /**
    * Fails with NullPointerException when the module was given a null listener.
    */
   public static PivotFeedListener provideListener(PivotFeedModule instance) {
      PivotFeedListener listener = instance.getListener();
      Preconditions.checkNotNull(listener, "Cannot return null from a non-@Nullable @Provides method");
      return listener;
   }
}
