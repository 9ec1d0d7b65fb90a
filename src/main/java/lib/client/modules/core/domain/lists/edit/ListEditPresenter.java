package lib.client.modules.core.domain.lists.edit;

import com.mirovel.android.core.configuration.model.Symbol;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.function.Supplier;

import app.trade.client.core.service.PortfolioService;
import common.mobile.android.core.base.BasePresenter;
import market.sdk.android.core.modules.page.symbols.MyPageLists;
import mirovel.core.MirovelCore;
import shared.app.android.core.log.Logger;

/**
 * Loads and saves the names of the user's My Page lists, in their order. Saving keeps the
 * symbols of every list that stays, adds the new names as empty lists and drops the rest. The
 * work runs in the background, one piece after another in the order asked (a load after a save
 * sees the saved lists), and the callback hears on the main thread.
 */
public class ListEditPresenter extends BasePresenter {

    private static final ExecutorService LIST_WORK = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "list-edit");
        thread.setDaemon(true);
        return thread;
    });

    protected final PortfolioService portfolioService;
    private ListEditCallback callback;

    protected ListEditPresenter(PortfolioService portfolioService) {
        this.portfolioService = portfolioService;
    }

    public static ListEditPresenter create(ListEditCallback callback) {
        ListEditPresenter presenter = new ListEditPresenter(MirovelCore.getSettings());
        presenter.setCallback(callback);
        return presenter;
    }

    public void setCallback(ListEditCallback callback) {
        this.callback = callback;
    }

    public void loadLists() {
        post(() -> callback.onLoadingStarted());
        supply(() -> {
            Map<String, List<Symbol>> lists = MyPageLists.load();
            MyPageLists.save(lists);
            return new ArrayList<>(lists.keySet());
        }).then(names -> post(() -> {
            callback.onLoadingFinished();
            if (names == null) {
                callback.onLoadFailed();
            } else {
                callback.onListsLoaded(names);
            }
        }));
    }

    public void saveLists(List<String> names) {
        List<String> ordered = new ArrayList<>(names);
        supply(() -> {
            Map<String, List<Symbol>> stored = MyPageLists.load();
            Map<String, List<Symbol>> lists = new LinkedHashMap<>();
            for (String name : ordered) {
                lists.put(name, stored.containsKey(name) ? stored.get(name) : new ArrayList<>());
            }
            MyPageLists.save(lists);
            return ordered;
        }).then(saved -> {
            if (saved == null) {
                post(() -> callback.onLoadFailed());
            }
        });
    }

    /**
     * Runs the work in the background; then passes its result on, or null when it failed.
     */
    protected <T> Pending<T> supply(Supplier<T> work) {
        return new Pending<>(work);
    }

    /**
     * Background work whose result goes to the step given by then.
     */
    protected final class Pending<T> {

        private final Supplier<T> work;

        Pending(Supplier<T> work) {
            this.work = work;
        }

        public void then(Consumer<T> next) {
            LIST_WORK.execute(() -> {
                T result;
                try {
                    result = work.get();
                } catch (RuntimeException e) {
                    Logger.error("ListEditPresenter", "List work failed", e);
                    result = null;
                }
                next.accept(result);
            });
        }
    }
}
