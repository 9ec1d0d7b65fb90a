/*
 * Adapts a list of PagerItem entries to a ViewPager, creating each page by reflection when its
 * position is instantiated and dropping it when destroyed. Every page view is tagged with its
 * PagerItem, which is how destroyItem, getItemPosition and setPrimaryItem map the pager's objects
 * back to items. The adapter tracks the current primary item so that page switches and host
 * pause/resume drive onDisplay, onResume and onPause. Per-item state flags stop these callbacks
 * from repeating.
 */
package app.view.pager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import shared.app.android.core.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class PageAdapter extends PagerAdapter {

    private List<PagerItem> items;
    private Context context;
    private PagerItem currentItem;
    private Map<Long, Integer> positionById;

    PageAdapter(Context context) {
        this.context = context;
        this.currentItem = null;
        this.items = new ArrayList<>();
        this.positionById = new HashMap<>();
    }

    /**
     * Classes that are Views are built with their Context constructor and BasePage subclasses with
     * their no-argument one. Any other class, or any reflection failure, yields null, and
     * instantiateItem then shows an empty placeholder View.
     */
    private ScreenPage createPage(int position) {
        try {
            PagerItem item = items.get(position);
            if (View.class.isAssignableFrom(item.getPageClass())) {
                return item.getPageClass().getConstructor(Context.class).newInstance(context);
            }
            else if (BasePage.class.isAssignableFrom(item.getPageClass())) {
                return item.getPageClass().getConstructor().newInstance();
            }
            else {
                return null;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Copies into its own list, so later changes to the caller's list don't reach the adapter; if
     * two items share an id, the later index wins in the map.
     */
    void setItems(List<PagerItem> items) {
        this.items.clear();
        this.items.addAll(items);

        positionById.clear();
        for (int i = 0; i < items.size(); i++) {
            positionById.put(items.get(i).getId(), i);
        }

        notifyDataSetChanged();
    }

    public void pause() {
        Logger.debug("PagerViewAdapter", "callPause");
        if (this.currentItem != null && this.currentItem.getPage() != null && !this.currentItem.hasState(PagerItem.State.PAUSED)) {

            this.currentItem.getPage().onPause();
            this.currentItem.setState(PagerItem.State.PAUSED);
        }
    }

    public void resume() {
        Logger.debug("PagerViewAdapter", "callResume");
        if (this.currentItem != null && this.currentItem.getPage() != null && !this.currentItem.hasState(PagerItem.State.RESUMED)) {

            this.currentItem.getPage().onResume();
            this.currentItem.setState(PagerItem.State.RESUMED);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Logger.verbose("PagerViewAdapter", "destroyItem: " + position);

        // The item is read from the view tag before the view leaves the container.
        PagerItem item = itemOf(object);
        container.removeView((View) object);

        if (item != null && item.getPage() != null) {
            // Only pages that reached resume or pause save state. It is merged into the item's
            // args, so the next instantiateItem hands it to initialize.
            if (item.hasState(PagerItem.State.RESUMED) || item.hasState(PagerItem.State.PAUSED)) {
                item.mergeArgs(item.getPage().saveState());
            }
            item.getPage().onDestroy();
            item.setState(PagerItem.State.DESTROYED);
            item.setPage(null);
        }
    }

    PagerItem getItem(int position) {
        if (position >= 0 && position < getCount()) {
            return items.get(position);
        }
        return null;
    }

    PagerItem itemOf(Object view) {
        if (view != null) {
            return (PagerItem) ((View) view).getTag();
        }
        else {
            return null;
        }
    }

    PagerItem findItemByTitle(String title) {
        for (int i = 0; i < items.size(); i++) {
            if (title != null && title.equals(items.get(i).getTitle())) {
                return items.get(i);
            }
        }

        return null;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        PagerItem item = itemOf(object);
        if (item != null) {
            // An id no longer in the map gives POSITION_NONE, so ViewPager discards that view; a
            // found id returns its new index.
            Integer pos = positionById.get(item.getId());
            if (pos == null) {
                pos = POSITION_NONE;
            }
            Logger.debug("PagerViewAdapter", "getItemPosition PagerItem: " + item.getTitle() + " - " + item.getId() + " - Position: " + pos);
            return pos;
        }

        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return items.get(i).getTitle();
    }

    List<PagerItem> getItems() {
        return items;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Logger.verbose("PagerViewAdapter", "instantiateItem: " + position);
        PagerItem item = getItem(position);

        ScreenPage screenPage = createPage(position);
        item.setPage(screenPage);


        View view = null;
        if (screenPage != null) {
            screenPage.initialize(context, item.getArgs());
            view = screenPage.getView();
            item.setState(PagerItem.State.CREATED);
        }

        // A null page, or a page without a view, still gets a blank View, so the tagging below
        // works the same for every position.
        if (view == null) {
            view = new View(context);
        }

        view.setTag(item);
        container.addView(view);

        return view;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Logger.info("PagerViewAdapter", "setPrimaryItem: " + position + " - " + object);

        PagerItem nextItem = itemOf(object);

        // Repeated calls for the same object do nothing.
        if (this.currentItem != nextItem) {

            // The outgoing page is paused before the incoming one is displayed and resumed.
            if (this.currentItem != null && this.currentItem.getPage() != null && !this.currentItem.hasState(PagerItem.State.PAUSED)) {

                this.currentItem.getPage().onPause();
                this.currentItem.setState(PagerItem.State.PAUSED);
            }

            if (nextItem != null && nextItem.getPage() != null) {
                // CREATED clears DISPLAYED, so a recreated page gets onDisplay again, while
                // returning to a kept page only gets onResume.
                if (!nextItem.hasState(PagerItem.State.DISPLAYED)) {
                    nextItem.getPage().onDisplay();
                    nextItem.setState(PagerItem.State.DISPLAYED);
                }
                if (!nextItem.hasState(PagerItem.State.RESUMED)) {
                    nextItem.getPage().onResume();
                    nextItem.setState(PagerItem.State.RESUMED);
                }
            }

            this.currentItem = nextItem;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Holds because instantiateItem returns the view itself as the key object.
        return view == o;
    }
}
