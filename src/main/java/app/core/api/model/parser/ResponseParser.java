/*
 * Adapts BaseParser for trade reply parsers: parseData is final and forwards the reader to
 * parseResponse, so a subclass implements only parseResponse, and its checked exceptions pass
 * through unchanged.
 */
package app.core.api.model.parser;

import com.mirovel.android.core.configuration.trademodel.TradeModelConfig;

import app.core.data.parser.ResponseParseException;
import core.common.util.response.ResponseReader;
import core.sdk.shared.base.model.response.parser.BaseParser;

import java.text.ParseException;

/**
 * A trade reply parser whose data is read by parseResponse.
 */
public abstract class ResponseParser<T> extends BaseParser<T> {

    protected ResponseParser(TradeModelConfig config, String response) {
        super(config, response);
    }

    @Override
    protected final T parseData(ResponseReader reader) throws ResponseParseException, ParseException {
        // Because this method is final, all data reading for the subclass goes through
        // parseResponse.
        return parseResponse(reader);
    }

    protected abstract T parseResponse(ResponseReader reader) throws ResponseParseException, ParseException;
}
