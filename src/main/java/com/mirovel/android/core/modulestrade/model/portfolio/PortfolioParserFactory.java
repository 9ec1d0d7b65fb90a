/*
 * Builds PortfolioParser instances. The builder requires a non-null CoreModule, and build checks
 * that one was set. Each get call creates a new parser with a PreferenceStore taken from that
 * module through ProvidePreferenceStoreFactory.
 */
package com.mirovel.android.core.modulestrade.model.portfolio;

import mirovel.core.CoreModule;
import mirovel.core.ProvidePreferenceStoreFactory;

import dagger.internal.Preconditions;

public final class PortfolioParserFactory implements PortfolioParserProvider {
  private final CoreModule component;

  private PortfolioParserFactory(CoreModule component) {
    this.component = component;
  }

  public static PortfolioParserBuilder builder() {
    return new PortfolioParserBuilder();
  }

  @Override
  public PortfolioParser get() {
    return new PortfolioParser(ProvidePreferenceStoreFactory.provide(component));
  }

  public static final class PortfolioParserBuilder {
    private CoreModule component;

    private PortfolioParserBuilder() {
    }

    public PortfolioParserBuilder setComponent(CoreModule component) {
      // Rejects null at once, not at build time.
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public PortfolioParserProvider build() {
      // Fails here if setComponent was never called.
      Preconditions.checkBuilderRequirement(component, CoreModule.class);
      return new PortfolioParserFactory(component);
    }
  }
}
