/*
 * Makes a bare PivotAnalysisRequest with no services set. PivotRequestFactory.get fills them in
 * before returning it.
 */
package app.pivot.request;

public final class PivotRequestBuilderFactory {
    public static PivotAnalysisRequest builder() {
        return new PivotAnalysisRequest();
    }
}
