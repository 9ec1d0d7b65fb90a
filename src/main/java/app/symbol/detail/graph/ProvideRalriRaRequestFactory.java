/*
 * Constructs a RalriRaRequest from the symbol, network client and my-page data source; the
 * request's other dependencies are injected afterwards by RalriRaRequestComponent.
 */
package app.symbol.detail.graph;

import com.mirovel.android.core.configuration.model.Symbol;

import app.mobile.portal.core.data.NetworkClient;
import app.mobile.portal.core.modules.mypage.MyPageDataSource;


public final class ProvideRalriRaRequestFactory {
    public static RalriRaRequest provide(Symbol symbol, NetworkClient repository,
                                              MyPageDataSource myPageDataSource) {
        return new RalriRaRequest(symbol, repository, myPageDataSource);
    }
}
