package core.common.util.response;

import java.util.List;

/**
 * The repeated item elements of one list element of a reply, each read with its own reader.
 */
public class ResponseArray {

    private final List<ResponseReader> items;

    ResponseArray(List<ResponseReader> items) {
        this.items = items;
    }

    public int size() {
        return items.size();
    }

    public ResponseReader get(int index) {
        return items.get(index);
    }

    public ResponseReader getReader(int index) {
        return items.get(index);
    }
}
