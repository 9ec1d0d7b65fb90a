package core.app.lib.base.portal.financial.statement;

import com.mirovel.android.core.modulesportal.balancesheetandincome.model.FinancialStatementEntity;

import java.util.List;

import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.event.AlarmFiredEvent;

/**
 * Results of the financial statement loads. A failed load is reported as loaded with its failure
 * event and an empty list; loading events end with isLoading false.
 */
public interface FinancialStatementListener {

    void onTermsLoaded(AlarmFiredEvent event, List<String> terms);

    void onBalanceSheetLoaded(AlarmFiredEvent event, List<FinancialStatementEntity> entities);

    void onIncomeStatementLoaded(AlarmFiredEvent event, List<FinancialStatementEntity> entities);

    void onTermsLoading(LoadingEvent event);

    void onBalanceSheetLoading(LoadingEvent event);

    void onIncomeStatementLoading(LoadingEvent event);
}
