package core.app.lib.base.portal.financial.statement;

import com.mirovel.android.core.modulesportal.balancesheetandincome.model.FinancialStatementEntity;

import java.util.List;

import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * Results of the financial statement loads. A failed load is reported to onLoadFailed with its
 * failure event; loading events end with isLoading false. The loading hooks are optional: a
 * listener that shows no progress leaves them as they are.
 */
public abstract class FinancialStatementListener {

    public abstract void onTermsLoaded(RequestEvent event, List<String> terms);

    public abstract void onBalanceSheetLoaded(RequestEvent event, List<FinancialStatementEntity> entities);

    public abstract void onIncomeStatementLoaded(RequestEvent event, List<FinancialStatementEntity> entities);

    public abstract void onLoadFailed(RequestEvent event);

    public void onTermsLoading(LoadingEvent event) {
    }

    public void onBalanceSheetLoading(LoadingEvent event) {
    }

    public void onIncomeStatementLoading(LoadingEvent event) {
    }
}
