/*
 * Builds ViopPortfolioParser instances. The builder takes a non-null CoreModule, and build checks
 * that it was set. Each get call returns a new parser whose PreferenceStore comes from that module
 * via ProvidePreferenceStoreFactory.
 */
package com.mirovel.android.core.modulestrade.model.portfolio;

import mirovel.core.CoreModule;
import mirovel.core.ProvidePreferenceStoreFactory;

import dagger.internal.Preconditions;

public final class ViopPortfolioParserFactory implements ViopPortfolioParserProvider {
  private final CoreModule component;

  private ViopPortfolioParserFactory(CoreModule component) {
    this.component = component;
  }

  public static ViopPortfolioParserBuilder builder() {
    return new ViopPortfolioParserBuilder();
  }

  @Override
  public ViopPortfolioParser get() {
    return new ViopPortfolioParser(ProvidePreferenceStoreFactory.provide(component));
  }

  public static final class ViopPortfolioParserBuilder {
    private CoreModule component;

    private ViopPortfolioParserBuilder() {
    }

    public ViopPortfolioParserBuilder setComponent(CoreModule component) {
      // Throws on null immediately.
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public ViopPortfolioParserProvider build() {
      // Fails when setComponent was skipped.
      Preconditions.checkBuilderRequirement(component, CoreModule.class);
      return new ViopPortfolioParserFactory(component);
    }
  }
}
