package app.core.feature.session;

import app.trade.client.core.text.label.LabelSource;

/**
 * The texts the trade screens take from the server's settings, each with the text shown when the
 * server gives none.
 */
public class TradeSession {

    private final LabelSource labels;

    public TradeSession(LabelSource labels) {
        this.labels = labels;
    }

    /**
     * The server's text for the key, else the default.
     */
    public String getText(String key, String defaultText) {
        String text = labels == null ? null : labels.getLabel(key);
        return text == null || text.trim().isEmpty() || text.equals(key) ? defaultText : text;
    }
}
