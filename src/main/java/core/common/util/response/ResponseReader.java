/*
 * Wraps one DOM element of an XML reply and reads named values, child elements and item lists from
 * it. parse builds the reader for the root element. Every other lookup goes through findChild,
 * which searches all descendants, not just direct children, and returns the first match in
 * document order. Lookups that must succeed throw ResponseParseException; the overloads that take
 * a default return that default for a missing or unparseable value.
 */
package core.common.util.response;

import app.core.data.parser.ResponseParseException;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads one element of an XML reply. A value is the attribute of that name or, when there is none,
 * the text of the child element of that name; child elements are found at any depth.
 */
public class ResponseReader {

    private final Element element;

    public ResponseReader(Element element) {
        this.element = element;
    }

    /**
     * Reads the reply body; its root element becomes the reader's element.
     */
    public static ResponseReader parse(String xml) throws ResponseParseException {
        // A null or whitespace-only body fails here with its own message, before any parsing is
        // attempted.
        if (xml == null || xml.trim().length() == 0) {
            throw new ResponseParseException("Empty response");
        }
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            // DefaultHandler ignores warnings and recoverable errors; fatal errors still throw and
            // are wrapped as "Malformed response".
            builder.setErrorHandler(new DefaultHandler());
            return new ResponseReader(builder.parse(new InputSource(new StringReader(xml.trim()))).getDocumentElement());
        } catch (Exception e) {
            throw new ResponseParseException("Malformed response", e);
        }
    }

    public String getName() {
        return element.getTagName();
    }

    public boolean has(String name) {
        return element.hasAttribute(name) || findChild(name) != null;
    }

    public ResponseReader getChild(String name) {
        Element child = findChild(name);
        return child == null ? null : new ResponseReader(child);
    }

    public ResponseReader getObject(String name) throws ResponseParseException {
        ResponseReader child = getChild(name);
        if (child == null) {
            throw new ResponseParseException("Missing element " + name);
        }
        return child;
    }

    /**
     * The item elements inside the first list element; empty when the list is absent.
     */
    public ResponseArray getArray(String listName, String itemName) {
        List<ResponseReader> items = new ArrayList<>();
        Element list = findChild(listName);
        if (list != null) {
            // Only direct children of the list element with the item's tag name count; text,
            // whitespace and other elements are skipped.
            NodeList nodes = list.getChildNodes();
            for (int i = 0; i < nodes.getLength(); i++) {
                Node node = nodes.item(i);
                if (node instanceof Element && itemName.equals(((Element) node).getTagName())) {
                    items.add(new ResponseReader((Element) node));
                }
            }
        }
        return new ResponseArray(items);
    }

    public List<String> getAttributeNames() {
        List<String> names = new ArrayList<>();
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            names.add(attributes.item(i).getNodeName());
        }
        return names;
    }

    /**
     * Null when the reply has no such value.
     */
    public String getString(String name) {
        // The hasAttribute check is needed because getAttribute returns an empty string, not null,
        // for a missing attribute. When both exist, the attribute wins over the child element.
        if (element.hasAttribute(name)) {
            return element.getAttribute(name);
        }
        Element child = findChild(name);
        // getTextContent joins the text of every node below the child, including nested elements.
        return child == null ? null : child.getTextContent();
    }

    public String getString(String name, String defaultValue) {
        String value = getString(name);
        return value == null ? defaultValue : value;
    }

    public String getStringOrDefault(String name, String defaultValue) {
        return getString(name, defaultValue);
    }

    public int getInt(String name) throws ResponseParseException {
        String value = getString(name);
        try {
            // A missing value gives null, and the resulting NullPointerException is reported the
            // same way as bad digits; surrounding spaces are allowed.
            return Integer.parseInt(value.trim());
        } catch (NullPointerException | NumberFormatException e) {
            throw new ResponseParseException("Not an integer: " + name + "=" + value, e);
        }
    }

    public int getInt(String name, int defaultValue) {
        try {
            return getInt(name);
        } catch (ResponseParseException e) {
            return defaultValue;
        }
    }

    public double getDouble(String name) throws ResponseParseException {
        String value = getString(name);
        try {
            // A comma is read as a decimal point, e.g. "1,5" gives 1.5, but "1.234,5" becomes
            // "1.234.5" and fails.
            return Double.parseDouble(value.trim().replace(',', '.'));
        } catch (NullPointerException | NumberFormatException e) {
            throw new ResponseParseException("Not a number: " + name + "=" + value, e);
        }
    }

    public double getDouble(String name, double defaultValue) {
        try {
            return getDouble(name);
        } catch (ResponseParseException e) {
            return defaultValue;
        }
    }

    public double getDoubleOrDefault(String name, double defaultValue) {
        return getDouble(name, defaultValue);
    }

    private Element findChild(String name) {
        // A null or empty name matches nothing, so has returns false and getString returns null
        // for it.
        if (name == null || name.length() == 0) {
            return null;
        }
        NodeList nodes = element.getElementsByTagName(name);
        return nodes.getLength() == 0 ? null : (Element) nodes.item(0);
    }
}
