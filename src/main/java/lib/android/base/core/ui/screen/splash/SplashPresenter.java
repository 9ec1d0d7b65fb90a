/*
 * Runs the splash screen as a small state machine over Step: SETTINGS loads the start-up settings
 * through the provider, NOTICE waits for the screen, SYMBOLS fetches and indexes the symbol list,
 * and DONE reports completion. The provider answers through the callbacks field, which either
 * parks at NOTICE when the adapter showed a notice or moves straight on to SYMBOLS. Failures are
 * only reported through the adapter; the step is left unchanged so resume can run it again.
 */
package lib.android.base.core.ui.screen.splash;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataList;
import com.mirovel.android.core.modulesportal.request.PortalRequest;
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.core.ui.splash.provider.SplashCallbacks;
import app.core.ui.splash.provider.SplashDataProvider;
import lib.android.base.app.module.impl.SplashListenerAdapter;
import mirovel.core.MirovelCore;
import mobile.platform.client.sdk.util.network.RequestParams;
import mobile.platform.client.sdk.util.network.ServerType;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * Starts the app: loads the start-up settings through the app's splash data provider (the class
 * named by the "splash.provider" setting, else the plain one), shows the first notice they carry
 * and waits for proceed, then loads the list of symbols the app knows (getSymbolList.jsp) and
 * makes them searchable. resume runs the step that failed again.
 */
public class SplashPresenter {

    static final String PROVIDER = "splash.provider";
    static final String SYMBOL_LIST = "getSymbolList.jsp";

    private enum Step { SETTINGS, NOTICE, SYMBOLS, DONE }

    private final SplashListenerAdapter adapter;
    private final SplashDataProvider provider;
    /**
     * Read and written by start, resume, proceed, the provider callbacks and the symbol reply; run
     * acts on whatever value it holds.
     */
    private Step step = Step.SETTINGS;

    /**
     * Field initialisers run before the constructor body, so this object already exists when
     * createProvider passes it to the provider.
     */
    private final SplashCallbacks callbacks = new SplashCallbacks() {
        @Override
        public void onSettingsLoaded(JSONObject settings) {
            if (adapter.showNotice(settings)) {
                step = Step.NOTICE;
            } else {
                step = Step.SYMBOLS;
                run();
            }
        }

        @Override
        public void onSettingsFailed(RequestEvent event) {
            adapter.failed(event);
        }
    };

    protected SplashPresenter(SplashListenerAdapter adapter) {
        this.adapter = adapter;
        this.provider = createProvider();
    }

    public static SplashPresenter create(SplashListenerAdapter adapter) {
        return new SplashPresenter(adapter);
    }

    private SplashDataProvider createProvider() {
        String name = MirovelCore.configuration().getValue(PROVIDER);
        if (name == null || name.isEmpty()) {
            return new SplashDataProvider(callbacks);
        }
        try {
            // A named provider must be a SplashDataProvider subclass with a public constructor
            // taking SplashCallbacks; otherwise constructing the presenter fails with
            // IllegalStateException.
            return (SplashDataProvider) Class.forName(name).getConstructor(SplashCallbacks.class).newInstance(callbacks);
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalStateException("The " + PROVIDER + " setting names no splash data provider: " + name, e);
        }
    }

    public void start() {
        step = Step.SETTINGS;
        run();
    }

    /**
     * Tries the step that failed again.
     */
    public void resume() {
        // At NOTICE nothing failed, so resume treats it like proceed and moves on to the symbol
        // list.
        if (step == Step.NOTICE) {
            step = Step.SYMBOLS;
        }
        run();
    }

    /**
     * Goes on after the notice the screen showed.
     */
    public void proceed() {
        // Outside NOTICE this does nothing, so a repeated proceed cannot start a second symbol
        // request.
        if (step == Step.NOTICE) {
            step = Step.SYMBOLS;
            run();
        }
    }

    private void run() {
        if (step == Step.SETTINGS) {
            provider.load();
        } else if (step == Step.SYMBOLS) {
            loadSymbols();
        } else if (step == Step.DONE) {
            // At DONE a run only reports completion again, without reloading anything.
            adapter.completed();
        }
    }

    private void loadSymbols() {
        PortalRequest.create(ServerType.MOBILE_SERVER, SYMBOL_LIST, RequestParams.builder().build(), new PortalRequest.Listener() {
            @Override
            public void onReply(RequestEvent event, String body) throws JSONException {
                // The symbols are stored and indexed before the step becomes DONE; if parsing
                // throws, the step stays at SYMBOLS.
                List<Symbol> symbols = new ArrayList<>(SymbolDataList.fromJson(new JSONArray(body)).getItems());
                MirovelCore.getStorage().putSymbols(symbols);
                SymbolSearcher.index(symbols);
                step = Step.DONE;
                adapter.completed();
            }

            @Override
            public void onFailure(RequestEvent event) {
                adapter.failed(event);
            }
        }).send();
    }
}
