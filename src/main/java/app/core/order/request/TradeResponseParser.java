/*
 * Base for reading a trade server reply: a subclass keeps the reply text and configuration given
 * at construction and turns the reader into its result in parseContent.
 */
package app.core.order.request;

import com.mirovel.android.core.configuration.trademodel.TradeConfiguration;

import app.core.data.parser.ResponseParseException;
import core.common.util.response.ResponseReader;

import java.text.ParseException;

/**
 * Reads the data of a trade server reply with parseContent.
 */
public abstract class TradeResponseParser<R> {

    private final TradeConfiguration configuration;
    private final String responseText;

    protected TradeResponseParser(TradeConfiguration configuration, String responseText) {
        this.configuration = configuration;
        this.responseText = responseText;
    }

    public R parse() throws ResponseParseException, ParseException {
        // Each call parses the stored text afresh; an unreadable reply fails here with
        // ResponseParseException before parseContent runs.
        return parseContent(ResponseReader.parse(responseText));
    }

    protected abstract R parseContent(ResponseReader reader) throws ResponseParseException, ParseException;

    protected TradeConfiguration getConfiguration() {
        return configuration;
    }
}
