/*
 * Builds a PivotFeedPresenter from two inputs: a CoreModule that supplies the preference store and
 * request queue, and a PivotFeedModule that supplies the listener, request and tracker. Callers
 * get a Builder, set both inputs, call build, then call get. Each get call constructs a new
 * presenter and asks the module's factory methods for a request and tracker again.
 */
package app.pivot.feed;

import mirovel.core.CoreModule;
import app.mobile.trade.core.infra.request.ProvideRequestQueueFactory;
import mirovel.core.ProvidePreferenceStoreFactory;

import dagger.internal.Preconditions;

public final class PivotFeedComponent implements PivotFeedProvider {
   private final CoreModule appComponent;
   private final PivotFeedModule module;

   public static PivotFeedComponent.Builder builder() {
      return new PivotFeedComponent.Builder();
   }

   @Override
   public PivotFeedPresenter get() {
      return new PivotFeedPresenter(
            ProvidePreferenceStoreFactory.provide(this.appComponent),
            ProvideListenerFactory.provideListener(this.module),
            ProvideRequestQueueFactory.provide(this.appComponent),
            ProvideRequestFactory.provideRequest(this.module),
            ProvideTrackerFactory.provideTracker(this.module));
   }

   private PivotFeedComponent(CoreModule appComponent, PivotFeedModule module) {
      this.appComponent = appComponent;
      this.module = module;
   }

   public static final class Builder {
      private CoreModule appComponent;
      private PivotFeedModule module;

      /**
       * Both inputs are required. checkBuilderRequirement throws IllegalStateException naming the
       * missing class, so build fails at once instead of returning a component that would fail
       * later inside get.
       */
      public PivotFeedProvider build() {
         Preconditions.checkBuilderRequirement(this.appComponent, CoreModule.class);
         Preconditions.checkBuilderRequirement(this.module, PivotFeedModule.class);
         return new PivotFeedComponent(this.appComponent, this.module);
      }

      /**
       * A null argument throws NullPointerException here, so a null never reaches the builder's
       * state.
       */
      public PivotFeedComponent.Builder appComponent(CoreModule coreModule) {
         Preconditions.checkNotNull(coreModule);
         this.appComponent = coreModule;
         return this;
      }

      public PivotFeedComponent.Builder module(PivotFeedModule module) {
         Preconditions.checkNotNull(module);
         this.module = module;
         return this;
      }

      private Builder() {
      }
   }
}
