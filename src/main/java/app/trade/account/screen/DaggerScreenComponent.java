/*
 * Creates OpenInvestmentAccountView instances from a CoreModule and ViewParams, and the builder
 * requires both. Each getAccountView call builds a new view. The request sender and network client
 * come from the CoreModule. A new request, the listener and the account string come from
 * ViewParams through the provider classes, which throw on null.
 */
package app.trade.account.screen;

import mirovel.core.CoreModule;
import mirovel.core.ProvideNetworkClientFactory;
import app.core.ProvideRequestSenderFactory;
import app.core.sdk.lib.common.network.RequestModule;

import dagger.internal.Preconditions;

public final class DaggerScreenComponent implements ScreenComponent {
    private final CoreModule appComponent;
    private final OpenInvestmentAccountView.ViewParams viewParams;

    private DaggerScreenComponent(CoreModule appComponent, OpenInvestmentAccountView.ViewParams viewParams) {
        this.appComponent = appComponent;
        this.viewParams = viewParams;
    }

    @Override
    public OpenInvestmentAccountView getAccountView() {
        // Arguments follow the view constructor: sender, request, listener, account, network
        // client; the request is built here, so each view gets its own.
        return new OpenInvestmentAccountView(ProvideRequestSenderFactory.proxyProvideRequestSender(this.appComponent), RequestProvider.provideRequest(this.viewParams), ListenerProvider.provideListener(this.viewParams), ValueProvider.provideValue(this.viewParams), ProvideNetworkClientFactory.proxyProvideNetworkClient(this.appComponent));
    }

    public static ScreenComponentBuilder builder() {
        return new ScreenComponentBuilder();
    }

    public static final class ScreenComponentBuilder {
        private CoreModule appComponent;
        private OpenInvestmentAccountView.ViewParams viewParams;

        private ScreenComponentBuilder() {
        }

        public ScreenComponent build() {
            Preconditions.checkBuilderRequirement(appComponent, CoreModule.class);
            // Both inputs are mandatory; build throws if either setter was skipped.
            Preconditions.checkBuilderRequirement(viewParams, OpenInvestmentAccountView.ViewParams.class);
            return new DaggerScreenComponent(appComponent, viewParams);
        }

        public ScreenComponentBuilder setAppComponent(CoreModule module) {
            Preconditions.checkNotNull(module);
            appComponent = module;
            return this;
        }

        public DaggerScreenComponent.ScreenComponentBuilder setViewParams(OpenInvestmentAccountView.ViewParams params) {
            Preconditions.checkNotNull(params);
            viewParams = params;
            return this;
        }

        @Deprecated
        public DaggerScreenComponent.ScreenComponentBuilder setRequestModule(RequestModule module) {
            Preconditions.checkNotNull(module);
            return this;
        }
    }
}
