/*
 * Abstract OrderView base that declares no members of its own.
 */
package trade.order.di;

public abstract class BaseOrderView implements OrderView {
}
