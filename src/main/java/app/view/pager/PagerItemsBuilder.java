/*
 * Collects pages for a PageViewPager and applies them on commit, replacing the adapter's list in
 * one step.
 */
package app.view.pager;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class PagerItemsBuilder {

    private List<PagerItem> items;
    private PageAdapter adapter;

    PagerItemsBuilder(PageAdapter adapter) {
        this.adapter = adapter;
        this.items = new ArrayList<>(adapter.getItems());
    }

    public PagerItemsBuilder addPageWithId(long id, String title, Class<? extends ScreenPage> typeClass, Bundle bundle) {
        items.add(new PagerItem(title, typeClass, bundle, id));
        return this;
    }

    public PagerItemsBuilder addPage(String title, Class<? extends ScreenPage> typeClass) {
        // Passing -1 makes PagerItem generate an id.
        addPageWithId(-1L, title, typeClass, null);
        return this;
    }

    public PagerItemsBuilder addPageWithArgs(String title, Class<? extends ScreenPage> typeClass, Bundle bundle) {
        addPageWithId(-1L, title, typeClass, bundle);
        return this;
    }

    /**
     * After commit the builder drops its list and adapter, so a further call on it throws
     * NullPointerException.
     */
    public void commit() {
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        items = null;
        adapter = null;
    }

    /**
     * Also removes the pages copied from the adapter, so committing after clear replaces them all.
     */
    public PagerItemsBuilder clear() {
        items.clear();
        return this;
    }
}
