package core.sdk.shared.base.infra.xml;

/**
 * Builds the XML elements of a trade request body, one named element per value.
 */
public final class RequestParams {

    private RequestParams() {
    }

    public static String element(String name, String value) {
        return "<" + name + ">" + escape(value) + "</" + name + ">";
    }

    public static String param(String name, String value) {
        return element(name, value);
    }

    private static String escape(String value) {
        if (value == null) {
            return "";
        }
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
}
