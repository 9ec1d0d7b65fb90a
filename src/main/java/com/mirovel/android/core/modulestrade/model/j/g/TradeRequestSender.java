package com.mirovel.android.core.modulestrade.model.j.g;

import com.mirovel.android.core.configuration.trademodel.TradeUrl;

import app.core.data.parser.ResponseParseException;
import mirovel.core.MirovelCore;
import platform.core.android.base.service.http.HttpClient;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens the session link into the trader's site once the login is done and gives the trader's
 * answer. The body is posted as given or, when empty, the parameters as a form; the language goes
 * in Accept-Language. The call blocks, so the login tasks read their replies off the main thread.
 */
public final class TradeRequestSender {

    private TradeRequestSender() {
    }

    public static String send(String url, String body, Map<String, String> params, String language)
            throws ResponseParseException {
        String content = body == null || body.isEmpty() ? TradeUrl.query(params) : body;
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept-Language", language);
        HttpClient client = MirovelCore.requestModule().getHttpClient();
        HttpClient.Response response;
        try {
            response = client.execute("POST", url, headers, content, "application/x-www-form-urlencoded; charset=UTF-8", null);
        } catch (IOException e) {
            throw new ResponseParseException("Session link failed", e);
        }
        if (!response.isSuccessful()) {
            throw new ResponseParseException("Session link refused: HTTP " + response.getCode());
        }
        return response.getBody();
    }
}
