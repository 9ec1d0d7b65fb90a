package app.symbol.detail.graph;

/**
 * Returns a RalriRaRequest with all its dependencies already injected.
 */
public interface RalriRaRequestProvider {
    RalriRaRequest get();
}
