package com.mirovel.android.core.modulestrade.model.j.g;

import app.core.data.parser.ResponseParseException;
import mirovel.core.MirovelCore;
import platform.core.android.base.service.http.HttpClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Opens the session link into the trader's site once the login is done and gives the trader's
 * answer. The body is posted as given or, when empty, the parameters as a form; the language goes
 * in Accept-Language. The call runs on its own thread (login replies are read on the main thread)
 * and the caller waits for it.
 */
public final class TradeRequestSender {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "trade-session-link");
        thread.setDaemon(true);
        return thread;
    });

    private TradeRequestSender() {
    }

    public static String send(String url, String body, Map<String, String> params, String language)
            throws ResponseParseException {
        String content = body == null || body.isEmpty() ? form(params) : body;
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept-Language", language);
        HttpClient client = MirovelCore.requestModule().getHttpClient();
        Future<HttpClient.Response> call = EXECUTOR.submit(() -> client.execute("POST", url, headers, content,
                "application/x-www-form-urlencoded; charset=UTF-8", null));
        try {
            HttpClient.Response response = call.get();
            if (!response.isSuccessful()) {
                throw new ResponseParseException("Session link refused: HTTP " + response.getCode());
            }
            return response.getBody();
        } catch (ExecutionException e) {
            throw new ResponseParseException("Session link failed", e.getCause());
        } catch (InterruptedException e) {
            call.cancel(true);
            Thread.currentThread().interrupt();
            throw new ResponseParseException("Session link interrupted", e);
        }
    }

    private static String form(Map<String, String> params) {
        StringBuilder form = new StringBuilder();
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return form.toString();
    }
}
