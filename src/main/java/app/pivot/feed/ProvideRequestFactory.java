/*
 * Asks a PivotFeedModule for a PivotAnalysisRequest for the component. It throws
 * NullPointerException with the given message if createRequest returns null.
 */
package app.pivot.feed;

import app.pivot.request.PivotAnalysisRequest;

import dagger.internal.Preconditions;


public final class ProvideRequestFactory {
   public static PivotAnalysisRequest provideRequest(PivotFeedModule instance) {
      PivotAnalysisRequest request = instance.createRequest();
      Preconditions.checkNotNull(request, "Cannot return null from a non-@Nullable @Provides method");
      return request;
   }
}
