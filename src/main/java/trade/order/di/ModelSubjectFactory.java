/*
 * Supplies the OrderResult model subject from OrderModule.createSubject, and throws
 * NullPointerException with the given message if that method returns null.
 */
package trade.order.di;

import com.mirovel.android.core.modulestrade.model.request.viop.OrderResult;

import app.core.trade.subject.ModelSubject;


public final class ModelSubjectFactory {

  /**
   * Proxies {@link OrderModule#createSubject()}.
   */
  public static ModelSubject<OrderResult> provideModelSubject(OrderModule instance) {
    ModelSubject<OrderResult> subject = instance.createSubject();
    dagger.internal.Preconditions.checkNotNull(subject, "Cannot return null from a non-@Nullable @Provides method");
    return subject;
  }
}
