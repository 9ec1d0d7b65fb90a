package app.core.trade.order.viop.contract.controller;

import com.mirovel.android.core.configuration.model.ContractLoadError;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.TradeBoard;
import com.mirovel.android.core.configuration.model.TradeContract;
import com.mirovel.android.core.configuration.model.ViopType;

import app.core.config.PreferenceStore;
import app.core.request.RequestQueue;
import app.mobile.sdk.core.service.FeatureRegistry;
import core.client.sdk.base.model.error.ErrorType;
import mirovel.core.CoreModule;
import mirovel.core.MirovelCore;
import mobile.platform.client.sdk.base.TradeListStore;
import trade.request.TradeContractListCallback;
import trade.request.TradeContractListRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Loads the VIOP contract list (getTradeList.jsp, revalidated with its Last-Modified value) for
 * the VIOP order screens and filters it by text, base, board and contract kind. Loaded contracts
 * are added to the symbol store, so an order form can resolve a contract it only knows by code.
 * When a load ends, the listeners that take the contract list are given the fresh list, or the
 * cached one (null when none) if the load failed.
 */
public class OrderController implements TradeContractListCallback {

    private static final Locale TURKISH = new Locale("tr", "TR");
    private static OrderController instance;
    private static CoreModule instanceCore;

    private final RequestQueue router;
    private final TradeContractListRequest request;
    private final PreferenceStore symbolService;
    private Listener listener;
    private Listener sessionCallback;

    protected OrderController(RequestQueue router, TradeContractListRequest request, PreferenceStore symbolService) {
        this.router = router;
        this.request = request;
        this.symbolService = symbolService;
        request.setCallback(this);
    }

    /**
     * The controller the contract pickers of the running core share.
     */
    public static synchronized OrderController getInstance() {
        if (instance == null || instanceCore != MirovelCore.getConfig()) {
            instance = create();
            instanceCore = MirovelCore.getConfig();
        }
        return instance;
    }

    public static OrderController create() {
        return new OrderController(MirovelCore.getConfig().getRequestQueue(), TradeContractListRequest.create(),
                MirovelCore.getStorage());
    }

    public static OrderController create(RequestQueue router, TradeContractListRequest request,
                                         PreferenceStore symbolService, FeatureRegistry featureRegistry) {
        return new OrderController(router, request, symbolService);
    }

    public void setListener(ViopContractListener listener) {
        this.listener = new Listener() {
            @Override
            public void started() {
                listener.onLoadStarted();
            }

            @Override
            public void ended(ContractLoadError contracts, boolean loaded) {
                if (loaded) {
                    listener.onContractsLoaded(contracts.getContracts());
                } else {
                    listener.onLoadError(contracts);
                }
            }

            @Override
            public void filtered(List<TradeContract> contracts) {
                listener.onContractsLoaded(contracts);
            }
        };
    }

    public void setListener(app.core.trade.search.ViopContractListener listener) {
        this.listener = new Listener() {
            @Override
            public void cleared() {
                listener.onCleared();
            }

            @Override
            public void ended(ContractLoadError contracts, boolean loaded) {
                if (contracts != null) {
                    listener.onLoaded(contracts);
                }
            }

            @Override
            public void filtered(List<TradeContract> contracts) {
                listener.onContractsLoaded(contracts);
            }
        };
    }

    public void removeListener() {
        this.listener = null;
    }

    public void setSessionCallback(app.mobile.trade.core.feature.session.controller.ViopContractListener callback) {
        this.sessionCallback = new Listener() {
            @Override
            public void sessionEnded() {
                callback.onSessionEnded();
            }

            @Override
            public void ended(ContractLoadError contracts, boolean loaded) {
                callback.onContractError(contracts);
            }

            @Override
            public void filtered(List<TradeContract> contracts) {
                callback.onContractsLoaded(contracts);
            }
        };
    }

    /**
     * Asks for the list; an unchanged list is answered from the cache.
     */
    public void loadContracts() {
        for (Listener each : listeners()) {
            each.started();
        }
        router.execute(request);
    }

    /**
     * Tells the listener the shown contract is gone and loads the list again.
     */
    public void clear() {
        for (Listener each : listeners()) {
            each.cleared();
        }
        loadContracts();
    }

    /**
     * Loads the list again for the signed-in trade session; without one the session callback
     * hears that the session ended.
     */
    public void resetSession() {
        if (MirovelCore.getQuoteService().isLoggedIn()) {
            loadContracts();
        } else {
            for (Listener each : listeners()) {
                each.sessionEnded();
            }
        }
    }

    /**
     * The contracts of the last list whose code or description holds the text and whose base,
     * board and kind match (null matches any), in the order of the sort type (as the list's
     * sortType values), given to the listeners.
     */
    public void filterContracts(String text, String base, TradeBoard board, ViopType viopType, int sortType) {
        // Codes are ASCII, so a typed i (İ by Turkish rules) must still find an I.
        String query = text == null ? "" : text.trim().toUpperCase(TURKISH).replace('İ', 'I');
        List<TradeContract> result = new ArrayList<>();
        for (TradeContract contract : contracts()) {
            if ((base == null || base.equals(contract.getBase()))
                    && (board == null || board.equals(contract.getBoard()))
                    && (viopType == null || viopType.getKey().equals(contract.getFutureOpsiyonType()))
                    && (query.isEmpty() || matches(contract, query))) {
                result.add(contract);
            }
        }
        ContractLoadError.SortType sort = ContractLoadError.SortType.fromValue(sortType);
        if (sort == ContractLoadError.SortType.CODE) {
            Collections.sort(result, (first, second) -> first.getDisplayCode().compareTo(second.getDisplayCode()));
        } else if (sort == ContractLoadError.SortType.BASE) {
            Collections.sort(result, (first, second) -> first.getBase().equals(second.getBase())
                    ? first.getDisplayCode().compareTo(second.getDisplayCode())
                    : first.getBase().compareTo(second.getBase()));
        }
        for (Listener each : listeners()) {
            each.filtered(result);
        }
    }

    /**
     * The bases of the last list, in alphabetical order.
     */
    public List<String> getBases() {
        List<String> bases = new ArrayList<>();
        for (TradeContract contract : contracts()) {
            if (!contract.getBase().isEmpty() && !bases.contains(contract.getBase())) {
                bases.add(contract.getBase());
            }
        }
        Collections.sort(bases);
        return bases;
    }

    /**
     * The boards of the last list, in the order they first appear.
     */
    public List<TradeBoard> getBoards() {
        List<TradeBoard> boards = new ArrayList<>();
        for (TradeContract contract : contracts()) {
            if (contract.getBoard() != null && !boards.contains(contract.getBoard())) {
                boards.add(contract.getBoard());
            }
        }
        return boards;
    }

    @Override
    public void onSuccess(ContractLoadError contracts) {
        symbolService.putSymbols(new ArrayList<Symbol>(contracts.getContracts()));
        for (Listener each : listeners()) {
            each.ended(contracts, true);
        }
    }

    @Override
    public void onError(ErrorType errorType, int code, String message) {
        ContractLoadError cached = TradeListStore.getInstance().getContracts();
        for (Listener each : listeners()) {
            each.ended(cached, false);
        }
    }

    @Override
    public void onEmpty() {
        onError(ErrorType.FAIL_RESPONSE_EMPTY, 0, "");
    }

    private static boolean matches(TradeContract contract, String query) {
        return contract.getCode().toUpperCase(TURKISH).contains(query)
                || contract.getDisplayCode().toUpperCase(TURKISH).contains(query)
                || contract.getDescription().toUpperCase(TURKISH).replace('İ', 'I').contains(query);
    }

    private List<TradeContract> contracts() {
        ContractLoadError list = TradeListStore.getInstance().getContracts();
        return list == null ? new ArrayList<>() : list.getContracts();
    }

    private List<Listener> listeners() {
        List<Listener> list = new ArrayList<>();
        if (listener != null) {
            list.add(listener);
        }
        if (sessionCallback != null) {
            list.add(sessionCallback);
        }
        return list;
    }

    /**
     * One listener, whatever its kind, as the controller reports to it.
     */
    private interface Listener {

        default void started() {
        }

        default void cleared() {
        }

        default void sessionEnded() {
        }

        void ended(ContractLoadError contracts, boolean loaded);

        void filtered(List<TradeContract> contracts);
    }
}
