package platform.core.android.base.service.response.parser;

import com.mirovel.android.core.configuration.trademodel.TradeModelConfig;

import app.core.data.parser.ResponseParseException;
import core.common.util.response.ResponseReader;

import java.util.Locale;

/**
 * Reads a trade server XML reply straight into its result with parseResponse. The parse context
 * gives the configuration and the language the result is built for.
 */
public abstract class BaseResponseParser<T> {

    private final ParseContext parseContext;
    private final String response;

    protected BaseResponseParser(TradeModelConfig config, String response) {
        this.parseContext = new ParseContext(config, Locale.getDefault().getLanguage());
        this.response = response;
    }

    public T parse() throws ResponseParseException {
        return parseResponse(ResponseReader.parse(response));
    }

    protected abstract T parseResponse(ResponseReader response) throws ResponseParseException;

    protected ParseContext getParseContext() {
        return parseContext;
    }

    public static class ParseContext {

        private final TradeModelConfig config;
        private final String language;

        ParseContext(TradeModelConfig config, String language) {
            this.config = config;
            this.language = language;
        }

        public TradeModelConfig getConfig() {
            return config;
        }

        public String getLanguage() {
            return language;
        }
    }
}
