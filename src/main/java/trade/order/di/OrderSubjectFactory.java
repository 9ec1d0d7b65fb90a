/*
 * Supplies PresenterModule's OrderSubject of TradeRequest, the type OrderPresenter takes as its
 * subject, and throws NullPointerException if createSubject returns null.
 */
package trade.order.di;

import com.mirovel.android.core.modulestrade.model.request.stock.TradeRequest;

import app.core.trade.subject.OrderSubject;


public final class OrderSubjectFactory {

  /**
   * Proxies {@link PresenterModule#createSubject()}.
   */
  public static OrderSubject<TradeRequest> provideOrderSubject(PresenterModule instance) {
    OrderSubject<TradeRequest> subject = instance.createSubject();
    dagger.internal.Preconditions.checkNotNull(subject, "Cannot return null from a non-@Nullable @Provides method");
    return subject;
  }
}
