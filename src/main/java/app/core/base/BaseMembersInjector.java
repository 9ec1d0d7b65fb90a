package app.core.base;

/**
 * Sets the app services on a request, under the names this package's components use.
 */
public final class BaseMembersInjector extends BaseRequestInjector {

    private BaseMembersInjector() {
    }
}
