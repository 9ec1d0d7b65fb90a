package app.ralrira.presenter;

/**
 * Returns a fully built RalriRaPresenter from the component.
 */
public interface PresenterProvider {
    RalriRaPresenter get();
}
