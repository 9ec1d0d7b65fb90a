/*
 * A base list adapter that shows items of any type as rows with a symbol code, a description,
 * three value columns and an optional sub-line, while subclasses supply every text and each
 * column's trend. getView inflates the row layout only for a fresh view, keeps a ViewHolder in its
 * tag, and bindRow fills it from the abstract getters. It passes each column's index, 1 to 3,
 * together with that column's current key. Setting items or any column key calls
 * notifyDataSetChanged, so visible rows are rebound. Each column's trend picks its text color.
 */
package com.mirovel.android.deniz.view.tradeportfoliodailyorder.commons;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirovel.android.deniz.view.base.ThemeAttributeResolver;

import denizbank.android.R;

import core.sdk.shared.base.infra.text.StringUtils;

import core.common.model.ChangeSign;

import java.util.ArrayList;
import java.util.List;

public abstract class PortfolioDailyOrderAdapter<T> extends BaseAdapter {

    private Context context;

    /**
     * Owned by the adapter: setItems copies elements into it, so later changes to the caller's
     * list are not seen until setItems runs again.
     */
    private List<T> items;

    private LayoutInflater inflater;

    /**
     * Only the primary text color attribute is read from it, in applyColor.
     */
    private ThemeAttributeResolver colorResolver;

    /**
     * Column keys stay null until their setters run and are passed unchanged to getColumnText and
     * getColumnTrend, so subclasses must accept a null key.
     */
    private String firstColumnKey;

    private String secondColumnKey;

    private String thirdColumnKey;

    public PortfolioDailyOrderAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        ThemeAttributeResolver.Builder colorResolver = new ThemeAttributeResolver.Builder();
        colorResolver.addAttribute(R.attr.textColorPrimary, R.color.white);
        colorResolver.addAttribute(R.attr.textColorSecondary, R.color.cool_grey);
        this.colorResolver = colorResolver.build(context);
    }

    /**
     * Maps the column's trend to a color: null, NONE and NEUTRAL give the theme's primary text
     * color, POSITIVE green, NEGATIVE red. For any other value no color is set, and the view keeps
     * the color from its last bind.
     */
    private void applyColor(final int index, TextView textView, String columnKey, T object) {

        ChangeSign sign = getColumnTrend(index, object, columnKey);
        if (sign == null
                || sign == ChangeSign.NONE
                || sign == ChangeSign.NEUTRAL) {

            // resolveAttribute yields a color resource id here, which getColor turns into the
            // actual color value.
            textView.setTextColor(context.getResources().getColor(colorResolver.resolveAttribute(R.attr.textColorPrimary)));

        } else if (sign == ChangeSign.POSITIVE) {

            textView.setTextColor(context.getResources().getColor(R.color.cool_green));

        } else if (sign == ChangeSign.NEGATIVE) {

            textView.setTextColor(context.getResources().getColor(R.color.cool_red));

        }

    }

    /**
     * Every view is set on each call, because a recycled holder still carries the previous item's
     * text, color and visibility.
     */
    private void bindRow(T object, ViewHolder holder) {

        // bind symbol code textview
        holder.textView_symbolCode.setText(getSymbolCode(object));

        // bind symbol description textview
        holder.textView_symbolDescription.setText(getSymbolDescription(object));

        // bind columns textview
        holder.textView_firstColumn.setText(getColumnText(1, object, firstColumnKey));
        holder.textView_secondColumn.setText(getColumnText(2, object, secondColumnKey));
        holder.textView_thirdColumn.setText(getColumnText(3, object, thirdColumnKey));

        // bind columns colored text
        applyColor(1, holder.textView_firstColumn, firstColumnKey, object);
        applyColor(2, holder.textView_secondColumn, secondColumnKey, object);
        applyColor(3, holder.textView_thirdColumn, thirdColumnKey, object);

        // bind sub-content
        String subContentText = getSubContent(object);
        // VISIBLE must be set again because a recycled row may have been hidden for an earlier
        // item; GONE lets the row collapse with no blank line.
        if (StringUtils.isNotEmpty(subContentText)) {
            holder.textView_subContent.setVisibility(View.VISIBLE);
            holder.textView_subContent.setText(subContentText);
        } else {
            holder.textView_subContent.setVisibility(View.GONE);
        }

    }

    /**
     * After this getCount returns 0 and the list redraws empty.
     */
    public final void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final T getItem(int position) {
        // Positions outside 0 to getCount() - 1 make the ArrayList throw
        // IndexOutOfBoundsException.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id names a different item after setItems reorders the
        // list.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        // Only a fresh view is inflated and tagged; a recycled convertView must come from this
        // adapter, or the ViewHolder cast below fails.
        if (convertView == null) {
            // attachToRoot is false: the parent only supplies layout params, and the list view
            // attaches the row itself.
            convertView = inflater.inflate(R.layout.row_trade_portfolio_daily_order, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }

        bindRow(getItem(position), (ViewHolder) convertView.getTag());

        return convertView;
    }

    /**
     * The key reaches getColumnText and getColumnTrend with index 1 on the next bind, which the
     * refresh triggers.
     */
    public final void setFirstColumnKey(String firstColumnKey) {
        this.firstColumnKey = firstColumnKey;
        this.notifyDataSetChanged();
    }

    public final void setSecondColumnKey(String secondColumnKey) {
        this.secondColumnKey = secondColumnKey;
        this.notifyDataSetChanged();
    }

    public final void setThirdColumnKey(String thirdColumnKey) {
        this.thirdColumnKey = thirdColumnKey;
        this.notifyDataSetChanged();
    }

    /**
     * Clearing first replaces the content instead of appending; a null list fails in addAll after
     * the old items are already gone.
     */
    public final void setItems(List<? extends T> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * index is 1, 2 or 3 for the first, second or third column, and key is that column's current
     * key.
     */
    protected abstract String getColumnText(int index, T object, String key);

    /**
     * Returning null is allowed and colors the column like NONE.
     */
    protected abstract ChangeSign getColumnTrend(int index, T object, String key);

    protected abstract String getSubContent(T object);

    protected abstract String getSymbolCode(T object);

    protected abstract String getSymbolDescription(T object);

    /**
     * Created once per inflated row and stored as its tag; ButterKnife fills the fields in the
     * constructor.
     */
    protected static class ViewHolder {

        @BindView(R.id.rowTradePortfolioDailyOrder_textView_symbolCode)
        public TextView textView_symbolCode;

        @BindView(R.id.rowTradePortfolioDailyOrder_textView_symbolDescription)
        public TextView textView_symbolDescription;

        @BindView(R.id.rowTradePortfolioDailyOrder_textView_firstColumn)
        public TextView textView_firstColumn;

        @BindView(R.id.rowTradePortfolioDailyOrder_textView_secondColumn)
        public TextView textView_secondColumn;

        @BindView(R.id.rowTradePortfolioDailyOrder_textView_thirdColumn)
        public TextView textView_thirdColumn;

        @BindView(R.id.rowTradePortfolioDailyOrder_textView_subContent)
        public TextView textView_subContent;

        ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }
}
