/*
 * Drives the detail screen for one symbol. It relays results from the controller and the requester
 * to the view callback, and forwards refresh, chart and streaming commands only when a symbol is
 * present. The constructor registers two listener objects on the controller and requester, and
 * their callbacks hand view updates to post() from the base presenter. A detail that arrives is
 * stored on both the requester and the controller before a chart is requested or a permission
 * warning is shown. Instances come from createForSymbol or createForCode, which build a
 * PresenterComponent around a RalriRaModule.
 */
package app.ralrira.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.mirovel.android.core.configuration.model.Group;
import com.mirovel.android.core.configuration.model.ModuleId;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.ralrira.model.ChartPoint;
import com.mirovel.android.core.modulesportal.ralrira.model.RalriRa;
import com.mirovel.android.core.modulesportal.ralrira.model.RalriRaOptions;

import mirovel.core.MirovelCore;
import common.mobile.android.core.base.BasePresenter;
import app.mobile.portal.core.data.NetworkClient;
import app.trade.client.core.service.PortfolioService;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;

import java.util.List;

public class RalriRaPresenter extends BasePresenter {
    protected RalriRaCallback view;
    protected Symbol symbol;
    protected NetworkClient repository;
    protected RalriRaController controller;
    protected RalriRaRequester requester;
    protected RalriRaOptions detail;

    /**
     * Receives detail results from the controller; loading, error and failure are posted to the
     * view, while success runs onDetailReceived right away.
     */
    private DetailListener detailListener = new DetailListener() {

        @Override
        public void onLoading(final LoadingEvent event) {
            post(() -> showLoading(event));
        }

        @Override
        public void onSuccess(RequestEvent event, RalriRa detail, boolean shouldWarn) {
            // Called directly rather than posted; onDetailReceived stores the detail on the
            // requester and controller at once and posts its own view updates.
            onDetailReceived(event, detail, shouldWarn);
        }

        @Override
        public void onError(final RequestEvent event) {
            post(new Runnable() {
                @Override
                public void run() {
                    view.showError(event);
                }
            });
        }

        @Override
        public void onFailure(final RequestEvent event, String message) {
            post(() -> showFailure(event, message));
        }

        private void showLoading(LoadingEvent event) {
            view.showLoading(event);
        }

        private void showFailure(RequestEvent event, String message) {
            view.showFailure(event, message);
        }
    };

    /**
     * Receives chart point results from the requester and posts each one to the matching view
     * method.
     */
    private ListListener listListener = new ListListener() {

        @Override
        public void onListLoading(final LoadingEvent event) {
            post(() -> showListLoading(event));
        }

        @Override
        public void onListSuccess(final RequestEvent event,
                                  final List<ChartPoint> chartPoints) {
            post(() -> showList(event, chartPoints));
        }

        @Override
        public void onListError(final RequestEvent event) {
            post(() -> showListError(event));
        }

        private void showList(RequestEvent event, List<ChartPoint> chartPoints) {
            view.showList(event, chartPoints);
        }

        private void showListLoading(LoadingEvent event) {
            view.showListLoading(event);
        }

        private void showListError(RequestEvent event) {
            view.showListError(event);
        }
    };

    protected RalriRaPresenter(Symbol symbol, RalriRaOptions detail,
                                    RalriRaCallback view, PortfolioService portfolioService,
                                    NetworkClient repository, RalriRaController controller,
                                    RalriRaRequester requester) {
        this.symbol = symbol;
        this.detail = detail;
        this.view = view;
        this.repository = repository;
        this.controller = controller;
        this.requester = requester;
        // Wires this presenter's listeners into the controller and requester, which is the route
        // by which their results reach the view.
        controller.setDetailListener(detailListener);
        requester.setListListener(listListener);
    }

    /**
     * Builds a component from the core configuration and a module holding the given symbol; the
     * module's resolveSymbol then refreshes that symbol rather than looking it up.
     */
    public static RalriRaPresenter createForSymbol(Symbol symbol, LifecycleOwner owner, RalriRaCallback callback) {
        PresenterComponent.Builder builder = PresenterComponent.builder();
        builder.applicationComponent(MirovelCore.getConfig());
        builder.ralriRaModule(new RalriRaModule(symbol, owner, callback));
        PresenterProvider component = builder.build();
        return component.get();
    }

    /**
     * Like createForSymbol but starts from a code; toMyPage is passed as the module's fromSearch
     * flag, which reaches repository.getSymbol.
     */
    public static RalriRaPresenter createForCode(String code, LifecycleOwner owner, RalriRaCallback callback, boolean toMyPage) {
        PresenterComponent.Builder builder = PresenterComponent.builder();
        builder.applicationComponent(MirovelCore.getConfig());
        builder.ralriRaModule(new RalriRaModule(code, callback, owner, toMyPage));
        PresenterProvider component = builder.build();
        return component.get();
    }

    private void showPermissionWarning(RalriRa detail) {
        view.showPermissionWarning(
                detail.getPermission(ModuleId.GRAPH).isShow(),
                detail.getPermission(ModuleId.GRAPH).getWarning()
        );
    }

    private void showValuesUnavailableError() {
        // Posted by hasSymbol when the symbol is empty; it uses a new RequestEvent because there
        // is no request event to report against.
        view.showFailure(RequestEvent.create(), "Seçili sembolün değerleri okunamadı.");
    }

    private void showDetail(RequestEvent event, RalriRa detail, boolean shouldWarn) {
        view.showDetail(event, detail, shouldWarn);
    }

    public void refresh() {
        if (hasSymbol()) {
            controller.refresh();
        }
    }

    public RalriRaOptions getDetail() {

        return detail;
    }

    public boolean canAddToMyPage() {
        // Looks the group up by the symbol's group id on every call; hasNews and getNewsProperty
        // do the same.
        Group group = repository.getGroupsInfo().getGroup(symbol.getGroupId());
        return group.isCanAddToMyPage();
    }

    /**
     * Not a pure check: when the symbol is empty it also posts the values-unavailable failure to
     * the view, so every guarded command reports the missing symbol.
     */
    public boolean hasSymbol() {
        if (Symbol.isEmpty(symbol)) {
            post(() -> showValuesUnavailableError());
            return false;
        }
        return true;
    }

    public Group.NewsProperty getNewsProperty() {
        Group group = repository.getGroupsInfo().getGroup(symbol.getGroupId());
        return group.getNewsProperty();
    }

    public Symbol getSymbol() {
        return symbol;
    }

    public boolean hasNews() {
        Group group = repository.getGroupsInfo().getGroup(symbol.getGroupId());
        return group.isHasNews();
    }

    protected void onDetailReceived(RequestEvent event, RalriRa detail, boolean shouldWarn) {
        // Both collaborators get the detail before any chart load, so the requester already holds
        // it if loadChartData runs next.
        requester.setDetail(detail);
        controller.setDetail(detail);
        // The chart is only loaded when the graph module is both shown and permitted.
        if (detail.getPermission(ModuleId.GRAPH).isShow()
                && detail.getPermission(ModuleId.GRAPH).isPermitted()) {
            // this.detail is the RalriRaOptions field, not the parameter; for example, isShowChart
            // true with shouldWarn false shows the detail but loads no chart.
            if (this.detail.isShowChart() && shouldWarn) {
                loadChartData();
            }
        } else {
            // A graph module that is hidden or not permitted gets the warning instead of a chart
            // load.
            post(() -> showPermissionWarning(detail));
        }
        // Posted on every path, after any permission warning has been posted.
        post(() -> showDetail(event, detail, shouldWarn));
    }

    public void loadChartData() {
        if (hasSymbol()) {
            requester.loadChartData();
        }
    }

    public void startStreaming() {
        if (hasSymbol()) {
            controller.startStreaming();
        }
    }

    public void stopStreaming() {
        if (hasSymbol()) {
            controller.stopStreaming();
        }
    }
}
