/*
 * Keeps an ordered list of title and view pairs and serves them to a ViewPager. The page object is
 * the view itself, so pages are matched by identity. Views stay in the list when the pager removes
 * them, and are added back to the container when shown again.
 */
package com.mirovel.android.core.view.viewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages made of ready views, each with a title, in the order they were added.
 */
public class ViewViewPagerAdapter extends PagerAdapter {

    private final ViewPager viewPager;
    private final List<Item> items = new ArrayList<>();

    private ViewViewPagerAdapter(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public static ViewViewPagerAdapter create(ViewPager viewPager) {
        return new ViewViewPagerAdapter(viewPager);
    }

    /**
     * Adds a page; its view goes into the pager if it is not there yet.
     */
    public void addItem(String title, View view) {
        items.add(new Item(title, view));
        // The parent check keeps a view that already sits in the pager from being added a second
        // time, which ViewGroup would reject with an exception.
        if (view.getParent() == null) {
            viewPager.addView(view);
        }
        notifyDataSetChanged();
    }

    /**
     * Adds a page for a view the pager already holds, found by its id.
     */
    public void addItem(String title, int viewId) {
        // The id must match a view inside the pager, because the found view is used as it is.
        addItem(title, viewPager.findViewById(viewId));
    }

    public Item getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getTitle();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = items.get(position).getView();
        if (view.getParent() == null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; its item stays in the list, so instantiateItem can add it back
        // later.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reports a view's current index, or POSITION_NONE when it is no longer listed, so the
        // pager keeps the right pages after notifyDataSetChanged; a view listed twice resolves to
        // its first index.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getView() == object) {
                return i;
            }
        }
        return POSITION_NONE;
    }

    public static class Item {

        private final String title;
        private final View view;

        Item(String title, View view) {
            this.title = title;
            this.view = view;
        }

        public String getTitle() {
            return title;
        }

        public View getView() {
            return view;
        }
    }
}
