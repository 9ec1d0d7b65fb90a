/*
 * Reorders one list of orders so that each root order is followed by its chained descendants,
 * depth first. link() indexes the list by chain reference and attaches each order whose origin
 * reference names another order in the list to that parent. It then walks the roots with crawl().
 * Orders whose parent appears only in the full response get a parent code but stay roots. link()
 * mutates the order objects passed in.
 */
package app.trade.order.presenter;

import com.mirovel.android.core.modulestrade.model.stockdailyorder.StockDailyOrder;

import core.sdk.shared.base.infra.text.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Linker to link related orders, placing each order's chained children right after it.
 */

public class StockOrderChainLinker {

    /**
     * Chain reference to order, filled by the first pass of link().
     */
    private Map<String, StockDailyOrder> ordersByRef = new HashMap<>();
    /**
     * Parent chain reference to children in list order, filled by link() and read by crawl().
     */
    private Map<String, List<StockDailyOrder>> orderChildren = new HashMap<>();

    private List<StockDailyOrder> orders;

    private List<StockDailyOrder> fullOrders;

    public StockOrderChainLinker(List<StockDailyOrder> orders,List<StockDailyOrder> fullOrders) {
        this.orders = orders;
        this.fullOrders = fullOrders;
    }

    /**
     * Pre-order walk: each child is followed by its own descendants before the next sibling. It
     * returns an empty list for an order with no children.
     */
    private List<StockDailyOrder> crawl(StockDailyOrder order) {
        List<StockDailyOrder> list = new ArrayList<>();

        List<StockDailyOrder> childs = orderChildren.get(order.getChainRefNo());

        if (childs != null) {
            for (int i = 0; i < childs.size(); i++) {
                list.add(childs.get(i));

                List<StockDailyOrder> inner = crawl(childs.get(i));
                if (inner.size() > 0) {
                    list.addAll(inner);
                }
            }
        }


        return list;
    }


    /**
     * Example: A(ref 1), B(ref 2, origin 1), D(ref 4), C(ref 3, origin 2) becomes A, B, C, D. B is
     * A's child, C is B's child, and D is a root that keeps its place after A's chain.
     */
    public List<StockDailyOrder> link() {
        for (int i = 0; i < this.orders.size(); i++) {
            // When several orders share a chain reference, only the last one can act as a parent.
            ordersByRef.put(this.orders.get(i).getChainRefNo(), this.orders.get(i));
        }


        for (int i = 0; i < this.orders.size(); i++) {

            StockDailyOrder order = this.orders.get(i);

            // Orders without an origin reference are never attached and are always emitted as
            // roots.
            if (StringUtils.isNotEmpty(order.getChainOrgRefNo())) {

                // A parent missing from this list leaves the order unmarked; the last pass handles
                // it.
                StockDailyOrder parent = ordersByRef.get(order.getChainOrgRefNo());
                if (parent != null) {
                    order.setHasParent(true);
                    order.setParentCode(parent.getDisplayCode());
                    List<StockDailyOrder> children = orderChildren.get(parent.getChainRefNo());

                    if (children == null) {
                        children = new ArrayList<>();
                        orderChildren.put(parent.getChainRefNo(), children);
                    }

                    children.add(order);
                }
            }
        }


        List<StockDailyOrder> list = new ArrayList<>();

        for (int i = 0; i < this.orders.size(); i++) {
            StockDailyOrder order = this.orders.get(i);

            // Roots keep their input order, and each root's chain follows it immediately.
            if (!order.isHasParent()) {
                list.add(order);

                List<StockDailyOrder> inner = crawl(order);
                if (inner.size() > 0) {
                    list.addAll(inner);
                }
            }
        }


        // parents outside this list are looked up among all orders
        for (int i = 0; i < this.orders.size(); i++) {
            StockDailyOrder order = this.orders.get(i);

            // Orders whose parent was found in this list already have a parent code and are
            // skipped.
            if (StringUtils.isNotEmpty(order.getChainOrgRefNo()) && StringUtils.isEmpty(order.getParentCode())) {
                for (int j = 0; j < fullOrders.size(); j++) {
                    // When several full orders share the reference, the last match's display code
                    // wins.
                    if (fullOrders.get(j).getChainRefNo().equals(order.getChainOrgRefNo())) {
                        order.setParentCode(fullOrders.get(j).getDisplayCode());
                    }
                }
            }
        }


        return list;
    }


}
