/*
 * Supplies new PivotAnalysisRequest objects with their services injected. PivotRequestFactory
 * implements it.
 */
package app.pivot.request;

public interface PivotRequestProvider {
   PivotAnalysisRequest get();
}
