/*
 * Tab strip for a ViewPager built on RecyclerTabLayout. Each pager page becomes a text tab,
 * followed by optional extra tabs that show an icon, an optional title and their own click
 * handler. Colors, 6 dp side padding and a hidden indicator are set once from theme attributes at
 * construction. setUpWithViewPager creates the adapter, and extra tabs are accepted only after
 * that. Positions below the pager adapter's page count are text tabs; positions at or above it are
 * extra tabs, indexed by the difference.
 */
package com.mirovel.android.deniz.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.mirovel.android.deniz.view.base.ThemeAttributeResolver;
import com.nshmura.recyclertablayout.RecyclerTabLayout;

import denizbank.android.R;

import core.base.common.shared.display.DimensionUnit;
import shared.app.android.core.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class DenizPagerTab extends RecyclerTabLayout {

    /*---------------------------------------------------------------------------------------------*/
    /* FIELDS */
    /*---------------------------------------------------------------------------------------------*/

    private boolean titlesVisible;

    /**
     * Null until setUpWithViewPager; addExtraTab uses it only as a marker that setup has happened.
     */
    private PagerTabAdapter pagerAdapter;

    /**
     * Extra tabs are laid out after all pager pages, in insertion order.
     */
    private List<ExtraTab> extraTabs;

    /**
     * Selected and normal text colors, resolved once; selection is shown only by text color,
     * because the indicator height is set to zero.
     */
    private int selectedTextColor;
    private int textColor;

    /*---------------------------------------------------------------------------------------------*/
    /* CONSTRUCTOR */
    /*---------------------------------------------------------------------------------------------*/

    public DenizPagerTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /*---------------------------------------------------------------------------------------------*/
    /* INITIALIZATIONS */
    /*---------------------------------------------------------------------------------------------*/

    /**
     * Initliazation.
     */
    private void initView() {

        // List.
        extraTabs = new ArrayList<>();

        // Builder.
        ThemeAttributeResolver.Builder builder = new ThemeAttributeResolver.Builder();
        // Each theme attribute is registered with a fallback color before the resolver is built.
        builder.addAttribute(R.attr.colorPagerTabBackground, R.color.mid_blue);
        builder.addAttribute(R.attr.colorPagerTabIndicator, R.color.nice_blue);
        builder.addAttribute(R.attr.colorPagerTabText, R.color.white);
        builder.addAttribute(R.attr.colorPagerTabSelectedText, R.color.cool_yellow);
        ThemeAttributeResolver themeHelper = builder.build(getContext());

        // Rengi.
        setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), themeHelper
            .resolveAttribute(R.attr.colorPagerTabBackground)));

        // Indicator.
        setIndicatorHeight(0);

        // Paddings.
        setPadding((int) DimensionUnit.DP.toPixels(getContext(), 6), 0, (int)
            DimensionUnit.DP.toPixels(getContext(), 6), 0);

        // Tint.
        textColor = androidx.core.content.ContextCompat.getColor(getContext(), themeHelper.resolveAttribute(R.attr.colorPagerTabText));

        selectedTextColor = androidx.core.content.ContextCompat.getColor(getContext(), themeHelper.resolveAttribute(R.attr
            .colorPagerTabSelectedText));
    }

    /*---------------------------------------------------------------------------------------------*/
    /* OVERRIDE METHODS */
    /*---------------------------------------------------------------------------------------------*/

    @Override
    protected void scrollToTab(int position) {
        if (viewPager.getAdapter().getCount() < 0) {
            super.scrollToTab(position);
        }
    }

    /**
     * Extra tab ekle. Sadece adapter set edildikten sonra calisiyor.
     */
    public void addExtraTab(int iconAttr, String label, OnClickListener clickListener) {

        if (pagerAdapter != null) {

            // Builder.
            ThemeAttributeResolver.Builder builder = new ThemeAttributeResolver.Builder();
            // The caller's icon attribute is registered with the info icon as its companion, then
            // resolved to a drawable id.
            builder.addAttribute(iconAttr, R.drawable.icon_lt_info);
            ThemeAttributeResolver helper = builder.build(getContext());

            int iconRes = helper.resolveAttribute(iconAttr);

            // The tab is stored with its own listener; taps on it do not change the pager page.
            extraTabs.add(new ExtraTab(iconRes, label, clickListener));
        }
    }

    /*---------------------------------------------------------------------------------------------*/
    /* METHODS */
    /*---------------------------------------------------------------------------------------------*/

    /**
     * Title text visibility.
     */
    public void setTitlesVisible(boolean visible) {
        // Read only when an extra tab is bound, so a change shows on tabs as they are rebound.
        this.titlesVisible = visible;
    }

    @Override
    public void setUpWithViewPager(ViewPager pager) {
        // Each call builds a fresh adapter bound to the given pager, replacing any previous one.
        pagerAdapter = new PagerTabAdapter(pager);
        setUpWithAdapter(pagerAdapter);
    }

    /*---------------------------------------------------------------------------------------------*/
    /* INNER CLASSES */
    /*---------------------------------------------------------------------------------------------*/

    private class PagerTabAdapter extends Adapter<TabViewHolder> {

        public PagerTabAdapter(ViewPager viewPager) {
            super(viewPager);
        }

        @Override
        public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Without a pager there is no tab to build, and null is returned.
            if (getViewPager() == null) return null;

            // View type 0 inflates a text row; any other type inflates the icon-and-title row.
            if (viewType == 0) { // Text content.
                return new TabViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_tab_text, parent, false), viewType, getViewPager());
            } else { // Image Content.
                return new TabViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_tab_image_button, parent, false), viewType, getViewPager());
            }
        }

        @Override
        public void onBindViewHolder(TabViewHolder holder, int position) {

            Logger.debug("DenizPagerTab", "onBindViewHolder: "+position);

            if (getItemViewType(position) == 0) { // Text content.

                // Text tabs take their title directly from the pager adapter's page title at the
                // same position.
                holder.getTextView().setText(getViewPager().getAdapter().getPageTitle(position));

                // Only the tab at the current indicator position gets the selected color; every
                // other text tab is reset to the normal color, which matters because holders are
                // reused.
                if (position == getCurrentIndicatorPosition()) {
                    holder.getTextView().setTextColor(selectedTextColor);
                } else {
                    holder.getTextView().setTextColor(textColor);
                }
            } else {

                // With 3 pages and 2 extra tabs, position 4 maps to extraTabs index 1.
                ExtraTab tab = extraTabs.get(position - getViewPager().getAdapter().getCount());

                // Set et.
                holder.getIconView().setImageResource(tab.iconRes);

                // The row root is cast to FrameLayout, so the icon row layout's root must be one.
                holder.getFrameLayout().setOnClickListener(tab.clickListener);

                if (!titlesVisible) {
                    holder.getTitleView().setVisibility(GONE);
                } else {
                    holder.getTitleView().setVisibility(VISIBLE);
                    holder.getTitleView().setText(tab.label);
                }
            }
        }

        @Override
        public int getItemCount() {
            // Pages plus extras, for example 3 + 2 = 5 items; zero while no pager is attached.
            return getViewPager() == null ? 0 : getViewPager().getAdapter().getCount() + extraTabs.size();
        }

        @Override
        public int getItemViewType(int position) {

            if (getViewPager() == null) return 0;

            // With no extra tabs, every position is a text tab even if it is beyond the page
            // count.
            if (extraTabs.size() > 0) {
                if (position >= getViewPager().getAdapter().getCount()) {
                    return 1;
                }
            }
            return 0;
        }
    }

    /**
     * Both child ids are looked up for every row, although only the icon row layout uses them.
     * getTextView casts the root, so the text row's root must be a TextView.
     */
    class TabViewHolder extends ViewHolder {

        private View tabView;

        private ImageView imageView;
        private TextView textView;

        TabViewHolder(View itemView, int viewType, ViewPager viewPager) {
            super(itemView);
            this.tabView = itemView;
            this.imageView = (ImageView) itemView.findViewById(R.id.rowTabImageImageButton_imageView);
            this.textView = (TextView) itemView.findViewById(R.id.rowTabImageImageButton_textView);

            if (viewType == 0) {
                // Only text tabs switch pages on click; extra tabs get their listener in
                // onBindViewHolder.
                itemView.setOnClickListener(view -> onTabClicked(viewPager, view));
            }
        }

        private void onTabClicked(ViewPager viewPager, View view) { // Tab clicked
            // NO_POSITION appears while the holder is detached or its position is pending, and
            // such clicks are ignored.
            int position = getAdapterPosition();
            if (position != NO_POSITION) {
                // The adapter position equals the page index, because text tabs occupy positions 0
                // to count - 1.
                viewPager.setCurrentItem(position, true);
            }
        }

        FrameLayout getFrameLayout() {
            return (FrameLayout) tabView;
        }

        TextView getTitleView() {
            return textView;
        }

        ImageView getIconView() {
            return imageView;
        }

        TextView getTextView() {
            return (TextView) tabView;
        }
    }

    /**
     * Icon resource, optional title and click handler for one tab appended after the pager pages.
     */
    private static class ExtraTab {

        int iconRes;

        String label;

        OnClickListener clickListener;

        public ExtraTab(int iconRes, String label, OnClickListener clickListener) {
            this.iconRes = iconRes;
            this.clickListener = clickListener;
            this.label = label;
        }
    }
}
