/*
 * get() builds a new object graph on every call and caches nothing, because the fields hold only
 * the two modules. It produces a symbol, a queue, a main-thread handler and an options object once
 * per call. The controller and the requester then share the symbol, queue and handler, and the
 * controller and the presenter share the options.
 */
package app.ralrira.presenter;

import android.os.Handler;
import android.os.Looper;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.ralrira.model.RalriRaOptions;

import app.core.request.RequestQueue;
import dagger.internal.Preconditions;
import mirovel.core.CoreModule;
import mirovel.core.ProvideNetworkClientFactory;
import mirovel.core.ProvidePortfolioServiceFactory;
import mirovel.core.ProvidePreferenceStoreFactory;
import mirovel.core.ProvideTaggedLoggerFactory;

/**
 * Wires a RalriRaPresenter from the core module and a RalriRaModule: the module's symbol is
 * resolved through the preference store, then the detail controller and the chart requester are
 * built for it on the core request queue; the controller follows the presenter's options. Each
 * get() builds a new presenter.
 */
public final class PresenterComponent implements PresenterProvider {

    private final CoreModule applicationComponent;
    private final RalriRaModule ralriRaModule;

    private PresenterComponent(CoreModule applicationComponent, RalriRaModule ralriRaModule) {
        this.applicationComponent = applicationComponent;
        this.ralriRaModule = ralriRaModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public RalriRaPresenter get() {
        // The symbol is resolved first because the symbol-request factory, the controller, the
        // requester and the presenter all take it.
        Symbol symbol = ralriRaModule.resolveSymbol(ProvidePreferenceStoreFactory.provide(applicationComponent));
        // This queue comes from the core module through ProvideTaggedLoggerFactory. The same
        // instance is handed to both the controller and the requester.
        RequestQueue queue = ProvideTaggedLoggerFactory.provide(applicationComponent);
        // The controller and the requester share one Handler bound to the main looper, so anything
        // they post runs on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        // The same options instance is set on the controller below and passed to the presenter.
        RalriRaOptions options = ralriRaModule.createDetailState();
        RalriRaController controller = ralriRaModule.createController(
                ProvideLifecycleOwnerFactory.provide(ralriRaModule), symbol, ralriRaModule.getDetailListener(), queue,
                ProvideSymbolRequestFactory.provide(ralriRaModule, symbol), ProvideDetailStateFactory.provide(ralriRaModule), handler);
        // setOptions runs only after createController returns, so the controller uses these
        // options from that point on.
        controller.setOptions(options);
        RalriRaRequester requester = ralriRaModule.createRequester(symbol, ralriRaModule.getListListener(), queue,
                ProvideDetailViewFactory.provide(ralriRaModule), ProvideDetailModelFactory.provide(ralriRaModule), handler);
        return new RalriRaPresenter(symbol, options, ProvideDetailDataSourceFactory.provide(ralriRaModule),
                ProvidePortfolioServiceFactory.provide(applicationComponent), ProvideNetworkClientFactory.provide(applicationComponent),
                controller, requester);
    }

    public static final class Builder {
        private CoreModule applicationComponent;
        private RalriRaModule ralriRaModule;

        private Builder() {
        }

        public Builder applicationComponent(CoreModule applicationComponent) {
            // checkNotNull throws at once on a null module, so a null fails when it is set rather
            // than later in get().
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        public Builder ralriRaModule(RalriRaModule ralriRaModule) {
            this.ralriRaModule = Preconditions.checkNotNull(ralriRaModule);
            return this;
        }

        /**
         * Both modules are required.
         */
        public PresenterProvider build() {
            // A module that was never set makes build() throw an IllegalStateException that names
            // the missing module's class.
            Preconditions.checkBuilderRequirement(applicationComponent, CoreModule.class);
            Preconditions.checkBuilderRequirement(ralriRaModule, RalriRaModule.class);
            return new PresenterComponent(applicationComponent, ralriRaModule);
        }
    }
}
