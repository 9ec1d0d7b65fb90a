/*
 * Tracks a list configuration from PortfolioService and reports to a ResultListener how it has
 * changed since the last snapshot. create builds the presenter through PresenterFactory and
 * registers the listener both as the superclass callback and as presenterView. load runs
 * computeChangedIndex through supply and passes the result to handleResult, which refreshes the
 * snapshot and posts onResult only when something changed.
 */
package app.trade.account.presenter;

import com.mirovel.android.core.configuration.model.ListConfig;

import mirovel.core.MirovelCore;
import lib.client.modules.core.domain.lists.edit.ListEditPresenter;
import app.trade.client.core.service.PortfolioService;

import java.util.List;

public class AccountPresenter extends ListEditPresenter {
    /**
     * Snapshot taken at construction and replaced after every reported change; computeChangedIndex
     * compares its items with a fresh getConfig().
     */
    private ListConfig config;
    private PortfolioService tradeContext;
    private ResultListener presenterView;

    protected AccountPresenter(PortfolioService tradeContext) {
        super(tradeContext);
        this.tradeContext = tradeContext;
        this.config = tradeContext.getConfig();
    }

    public static AccountPresenter create(ResultListener view) {
        PresenterFactory.PresenterFactoryBuilder builder = PresenterFactory.create();
        builder.setAppComponent(MirovelCore.getConfig());
        AccountPresenter instance = builder.build().get();
        instance.setCallback(view);
        instance.presenterView = view;
        return instance;
    }

    // Index of the last item missing from the snapshot; -1 if only order or size changed; -2 if unchanged.
    private int computeChangedIndex() {
        List<String> currentAccountList = this.tradeContext.getConfig().getItems();
        List<String> snapshotAccountList = this.config.getItems();
        int index = -2;
        boolean orderChanged = false;

        // Membership is checked with equals against every snapshot entry, so duplicates are not
        // counted: current [A,A] against snapshot [A,B] finds both, then position 1 differs,
        // giving -1.
        for(int n = 0; n < currentAccountList.size(); ++n) {
            boolean found = false;

            for(int s = 0; s < snapshotAccountList.size(); ++s) {
                if (snapshotAccountList.get(s).equals(currentAccountList.get(n))) {
                    found = true;
                    break;
                }
            }

            // A later miss overwrites an earlier one, so current [A,X,Y] against snapshot [A]
            // returns 2.
            if (!found) {
                index = n;
            }

            // The positional check runs only when sizes match, so it never reads past the end of
            // the snapshot.
            if (snapshotAccountList.size() == currentAccountList.size() && !currentAccountList.get(n).equals(snapshotAccountList.get(n))) {
                orderChanged = true;
            }
        }

        if (index == -2) {
            if (orderChanged) {
                index = -1;
            }

            if (snapshotAccountList.size() != currentAccountList.size()) {
                index = -1;
            }
        }

        return index;
    }

    private void handleResult(Integer result) {
        // -2 means unchanged, so nothing is posted and the snapshot stays as it is; -1 or an index
        // refreshes the snapshot first, so the next load compares against the state just reported.
        if (result > -2) {
            this.config = this.tradeContext.getConfig();
            this.post(() -> this.notifyResult(result));
        }

    }

    private void notifyResult(Integer result) {
        this.presenterView.onResult(result);
    }

    public void load() {
        this.supply(() -> this.computeChangedIndex()).then((result) -> this.handleResult(result));
    }

    protected interface PresenterProvider {
        AccountPresenter get();
    }
}
