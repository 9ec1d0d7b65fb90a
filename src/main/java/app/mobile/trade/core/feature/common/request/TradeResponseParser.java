package app.mobile.trade.core.feature.common.request;

import com.mirovel.android.core.configuration.trademodel.TradeModelConfig;
import com.mirovel.android.core.modulestrade.model.common.Response;

import app.core.data.parser.ResponseParseException;
import core.common.util.response.ResponseReader;

/**
 * Reads a trade server reply into a Response: the status from its code, errorCode, title and
 * message values (successful without an error code) and the data with parse, which runs for
 * failed replies too.
 */
public abstract class TradeResponseParser<R> {

    private final TradeModelConfig config;
    private final String response;

    protected TradeResponseParser(TradeModelConfig config, String response) {
        this.config = config;
        this.response = response;
    }

    public Response<R> read() throws ResponseParseException {
        ResponseReader reader = ResponseReader.parse(response);
        String errorCode = reader.getString("errorCode", "");
        return new Response<>(errorCode.isEmpty(), reader.getString("code", ""), errorCode,
                reader.getString("title", ""), reader.getString("message", ""), parse(reader));
    }

    protected abstract R parse(ResponseReader reader) throws ResponseParseException;

    protected TradeModelConfig getConfig() {
        return config;
    }
}
