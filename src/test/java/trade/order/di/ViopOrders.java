package trade.order.di;

import com.mirovel.android.core.configuration.model.ColumnConfig;
import com.mirovel.android.core.configuration.model.ContractLoadError;
import com.mirovel.android.core.configuration.model.TradeContract;
import com.mirovel.android.core.modulestrade.model.viopdailyorder.ViopDailyOrder;

import java.util.List;
import java.util.Map;

import app.core.trade.order.viop.contract.controller.OrderController;
import app.core.trade.order.viop.contract.controller.ViopContractListener;
import app.trade.order.presenter.ViopDailyOrderCallback;
import app.trade.order.presenter.ViopDailyOrderPresenter;
import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import stubserver.StubApp;

/**
 * Test support: a VIOP contract from the contract list and the day's VIOP orders, read through
 * the app's contract controller and daily-order presenter.
 */
public final class ViopOrders {

    private ViopOrders() {
    }

    public static TradeContract contract(String code) throws InterruptedException {
        Object[] list = new Object[1];
        OrderController controller = OrderController.getInstance();
        controller.setListener(new ViopContractListener() {
            @Override
            public void onLoadStarted() {
            }

            @Override
            public void onContractsLoaded(List<TradeContract> contracts) {
                list[0] = contracts;
            }

            @Override
            public void onLoadError(ContractLoadError contracts) {
                throw new AssertionError("contract list not loaded");
            }
        });
        controller.loadContracts();
        StubApp.await(() -> list[0] != null);
        @SuppressWarnings("unchecked")
        List<TradeContract> contracts = (List<TradeContract>) list[0];
        for (TradeContract contract : contracts) {
            if (contract.getCode().equals(code)) {
                return contract;
            }
        }
        throw new AssertionError(code + " not in the contract list");
    }

    static Map<String, List<ViopDailyOrder>> load() throws InterruptedException {
        Object[] result = new Object[1];
        ViopDailyOrderPresenter.create(new ViopDailyOrderCallback() {
            @Override
            public void onNotAuthorized() {
            }

            @Override
            public void onSessionEnded() {
            }

            @Override
            public void onConfigChanged(ColumnConfig config, String key) {
            }

            @Override
            public void onOrdersReady(RequestEvent config, Map<String, List<ViopDailyOrder>> orders) {
                result[0] = orders;
            }

            @Override
            public void onOrderFailed(RequestEvent config) {
                throw new AssertionError(config.getErrorType());
            }

            @Override
            public void onLoading(LoadingEvent event) {
            }

            @Override
            public void onOrdersRefused(RequestEvent config, Map<String, List<ViopDailyOrder>> orders, String code, String message) {
                throw new AssertionError(message);
            }
        }, 0).reset();
        StubApp.await(() -> result[0] != null);
        @SuppressWarnings("unchecked")
        Map<String, List<ViopDailyOrder>> orders = (Map<String, List<ViopDailyOrder>>) result[0];
        return orders;
    }

    /**
     * The order of the contract for the amount among all the day's orders; null when there is none.
     */
    static ViopDailyOrder find(Map<String, List<ViopDailyOrder>> orders, String code, int amount) {
        for (List<ViopDailyOrder> group : orders.values()) {
            for (ViopDailyOrder order : group) {
                if (code.equals(order.getCode()) && order.getAmount() == amount) {
                    return order;
                }
            }
        }
        return null;
    }
}
