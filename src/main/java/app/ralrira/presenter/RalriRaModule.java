/*
 * Holds what one detail screen is opened with, either a ready Symbol or a code to look one up by,
 * plus the lifecycle owner and callback. It creates the request key, detail model, view, request
 * handler, requester and controller. The provide factories in this package call its getters and
 * create methods. resolveSymbol is the one stateful step: its first call fixes the symbol through
 * the given repository, and later calls reuse that result.
 */
package app.ralrira.presenter;

import android.os.Handler;

import androidx.lifecycle.LifecycleOwner;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.ralrira.model.DetailModel;
import com.mirovel.android.core.modulesportal.ralrira.model.RequestKey;
import com.mirovel.android.core.modulesportal.ralrira.model.RalriRaOptions;

import app.mobile.portal.core.data.SymbolRepository;
import app.symbol.detail.graph.RalriRaGraphRequest;
import app.symbol.detail.graph.RalriRaRequest;
import app.symbol.detail.graph.RalriRaRequestHandler;
import app.symbol.detail.graph.RalriRaView;
import app.core.request.RequestQueue;

public class RalriRaModule {
    /**
     * Null when the code constructor is used; filled or refreshed by resolveSymbol.
     */
    protected Symbol symbol;
    /**
     * Set only by the code constructor; it is the lookup key when symbol is null.
     */
    protected String code;
    protected LifecycleOwner lifecycleOwner;
    /**
     * Set by resolveSymbol after its first lookup, whether or not that lookup found a symbol.
     */
    protected boolean symbolLoaded;
    protected RalriRaCallback dataSource;
    private boolean fromSearch;

    /**
     * Leaves code null and fromSearch false, so resolveSymbol refreshes the given symbol instead
     * of looking one up.
     */
    public RalriRaModule(Symbol symbol, LifecycleOwner lifecycleOwner, RalriRaCallback callback) {
        this.symbol = symbol;
        this.dataSource = callback;
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * Leaves symbol null, so the first resolveSymbol call looks the symbol up by code and passes
     * fromSearch along.
     */
    public RalriRaModule(String code, RalriRaCallback callback, LifecycleOwner lifecycleOwner, boolean fromSearch) {
        this.code = code;
        this.lifecycleOwner = lifecycleOwner;
        this.dataSource = callback;
        this.fromSearch = fromSearch;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public RequestKey createRequestKey() {
        return RequestKey.create();
    }

    public RalriRaRequestHandler createRalriRaRequest(Symbol symbol) {
        return RalriRaRequest.create(symbol);
    }

    public DetailModel createDetailModel() {
        return DetailModel.create();
    }

    /**
     * Package-private, so only code in this package, such as its view factory, can obtain the
     * view.
     */
    RalriRaView createDetailView() {
        return RalriRaGraphRequest.create();
    }

    public Symbol resolveSymbol(SymbolRepository repository) {
        // Resolved once: looked up by code when no symbol was given, otherwise refreshed from the repository.
        if (!symbolLoaded) {
            if (symbol == null) {
                symbol = repository.getSymbol(code, fromSearch);
                // The flag is set even when the lookup returns null, so every later call returns
                // Symbol.EMPTY without asking the repository again.
                symbolLoaded = true;
            } else {
                Symbol xSymbol = repository.getSymbol(symbol.getCode());
                symbol.updateFromSymbol(xSymbol);
                symbolLoaded = true;
            }
        }

        // Callers never get null: an unresolved symbol comes back as Symbol.EMPTY.
        return symbol != null ? symbol : Symbol.EMPTY;
    }

    public RalriRaCallback getDataSource() {
        return dataSource;
    }

    public RalriRaOptions createDetailState() {
        return RalriRaOptions.create();
    }

    public RalriRaRequester createRequester(Symbol symbol,
                                                 ListListener listener,
                                                 RequestQueue navigator,
                                                 RalriRaView detailView,
                                                 DetailModel model,
                                                 Handler handler) {
        return new RalriRaRequester(symbol, listener, navigator, detailView, model);
    }

    public RalriRaController createController(LifecycleOwner lifecycleOwner,
                                                   Symbol symbol,
                                                   DetailListener listener,
                                                   RequestQueue alarmManager,
                                                   RalriRaRequestHandler requestHandler,
                                                   RequestKey requestKey,
                                                   Handler handler) {
        return new RalriRaController(symbol, listener, lifecycleOwner, alarmManager, requestHandler, requestKey);
    }

    public ListListener getListListener() {
        return null;
    }

    public DetailListener getDetailListener() {
        return null;
    }
}
