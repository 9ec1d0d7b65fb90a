package app.trade.client.core.text.label;

/**
 * Gives the display text for a label key in the app's language.
 */
public interface LabelSource {

    String getLabel(String key);
}
