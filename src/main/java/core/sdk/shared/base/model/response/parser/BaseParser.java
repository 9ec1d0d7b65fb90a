package core.sdk.shared.base.model.response.parser;

import com.mirovel.android.core.configuration.trademodel.TradeModelConfig;
import com.mirovel.android.core.modulestrade.model.response.TradeResponse;

import app.core.data.parser.ResponseParseException;
import core.common.util.response.ResponseReader;

import java.text.ParseException;

/**
 * Reads a trade server XML reply into a TradeResponse. The reply's status is read from its
 * "code", "errorCode", "title" and "message" values and its "cookie" into the response info; the
 * reply counts as successful when it carries no error code. The data comes from parseData.
 */
public abstract class BaseParser<T> {

    private final TradeModelConfig config;
    private final String response;
    private ResponseInfo responseInfo;

    protected BaseParser(TradeModelConfig config, String response) {
        this.config = config;
        this.response = response;
    }

    public TradeResponse<T> parse() throws ResponseParseException, ParseException {
        ResponseReader reader = ResponseReader.parse(response);
        responseInfo = new ResponseInfo(reader.getString("cookie", ""));
        String errorCode = reader.getString("errorCode", "");
        T data = parseData(reader);
        return new TradeResponse<>(errorCode.isEmpty(), reader.getString("code", ""), errorCode,
                reader.getString("title", ""), reader.getString("message", ""), data);
    }

    protected abstract T parseData(ResponseReader reader) throws ResponseParseException, ParseException;

    protected TradeModelConfig getConfig() {
        return config;
    }

    /**
     * Known once parse has read the reply.
     */
    protected ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public static class ResponseInfo {

        private final String cookie;

        ResponseInfo(String cookie) {
            this.cookie = cookie;
        }

        public String getCookie() {
            return cookie;
        }
    }
}
