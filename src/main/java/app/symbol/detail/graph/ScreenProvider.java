package app.symbol.detail.graph;

/**
 * Returns a RalriRaGraphRequest with its dependencies already injected.
 */
public interface ScreenProvider {
    RalriRaGraphRequest get();
}
