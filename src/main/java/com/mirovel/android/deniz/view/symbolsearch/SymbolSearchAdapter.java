/*
 * Fills a list with symbol search rows and passes row taps on to a listener. getView reuses row
 * views through a ViewHolder kept in the view tag and writes the item's code and trimmed
 * description. It shows a check icon for items the ContainsChecker reports as present and the
 * theme's add icon otherwise, unless the add/remove frame is hidden. Each ViewHolder remembers the
 * position it last showed, so its click handlers hand the listener the item at that position.
 * setItems replaces the whole content.
 */
package com.mirovel.android.deniz.view.symbolsearch;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchItem;
import com.mirovel.android.deniz.view.base.ThemeAttributeResolver;

import denizbank.android.R;

import java.util.ArrayList;
import java.util.List;

public class SymbolSearchAdapter extends ArrayAdapter<SymbolSearchItem> {

    private Context context;
    private ItemActionListener itemActionListener;
    private ContainsChecker containsChecker;
    private boolean hideAddRemoveButton = false;
    /**
     * Resolves R.attr.iconAddButton to the drawable used for the add icon; it is built once, in
     * the constructor.
     */
    private ThemeAttributeResolver iconMapper;    
   
    public interface ItemActionListener {
        void onItemClick(SymbolSearchItem item);
        void onAddRemoveClick(SymbolSearchItem item);
    }

    public interface ContainsChecker {
        boolean contains(SymbolSearchItem equityListItem);
    }

    public SymbolSearchAdapter(Context context) {
        // Layout resource 0 is passed because getView inflates its own row; the backing ArrayList
        // lets setItems clear and refill it.
        super(context, 0, new ArrayList<SymbolSearchItem>());
        this.context = context;

        CharacterStyle CHAR_STYLE = new CharacterStyle() {
            @Override
            public void updateDrawState(TextPaint tp) {
                tp.setTypeface(Typeface.DEFAULT_BOLD);
            }
        };
        
		ThemeAttributeResolver.Builder builder = new ThemeAttributeResolver.Builder();
		builder.addAttribute(R.attr.iconAddButton, R.drawable.icon_dt_button_add);
		iconMapper = builder.build(context);
    }

    /**
     * Without a checker, every item counts as absent and gets the add icon.
     */
    protected boolean contains(SymbolSearchItem equityListItem) {
        if (containsChecker != null)
            return containsChecker.contains(equityListItem);
        return false;
    }

    public void setItemActionListener(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    public void setContainsChecker(ContainsChecker containsChecker) {
        this.containsChecker = containsChecker;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_symbol_search, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SymbolSearchItem item = getItem(position);
        // Rewritten on every bind so that a recycled row's clicks refer to the item it now shows,
        // not the one it was created for.
        viewHolder.position = position;
        viewHolder.textView_desc.setText(item.getDisplayDesc().trim());
        viewHolder.textView_code.setText(item.getDisplayCode());
        // Visibility and icon are set in every branch because a recycled row keeps whatever the
        // previous item left on it.
        if (hideAddRemoveButton == false) {
            viewHolder.viewGroup_removeContent.setVisibility(View.VISIBLE);
            if(contains(item)) {
                viewHolder.imageView_addRemove.setImageResource(R.drawable.icon_check);
            } else {
                viewHolder.imageView_addRemove.setImageResource(iconMapper.resolveAttribute(R.attr.iconAddButton));
            }
        } else {
            // INVISIBLE rather than GONE, so the row keeps the frame's space.
            viewHolder.viewGroup_removeContent.setVisibility(View.INVISIBLE);
        }


        // The row's content description is its position as text, for example "3" for the fourth
        // row.
        convertView.setContentDescription(Integer.toString(position));

        return convertView;
    }

    public void log(String message) {

        shared.app.android.core.log.Logger.log("SymbolSearchAdapter", message);
    }

    protected class ViewHolder {


        @BindView(R.id.rowSymbolSearch_textView_code)
        TextView textView_code;
        @BindView(R.id.rowSymbolSearch_textView_desc)
        TextView textView_desc;
        @BindView(R.id.rowSymbolSearch_imageView_addRemove)
        ImageView imageView_addRemove;
        @BindView(R.id.rowSymbolSearch_frameLayout_removeContent)
        ViewGroup viewGroup_removeContent;

        private int position;

        public ViewHolder(View view) {

            ButterKnife.bind(this, view);
        }







        @OnClick(R.id.rowSymbolSearch_frameLayout_removeContent)
        public void onRemoveClicked() {

            // With no listener set, taps are ignored.
            if (itemActionListener != null) {
                itemActionListener.onAddRemoveClick(getItem(position));
            }
        }

        @OnClick(R.id.rowSymbolSearch_touchableRelativeLayout_content)
        public void onClickContent() {

            if (itemActionListener != null) {
                itemActionListener.onItemClick(getItem(position));
            }
        }

    }



    public void setHideAddRemoveButton(boolean hideAddRemoveButton) {
        this.hideAddRemoveButton = hideAddRemoveButton;
    }

    public void setItems(List<SymbolSearchItem> items) {

        // ArrayAdapter's clear and addAll each notify observers by default, so the list redraws
        // after the swap.
        clear();
        addAll(items);
    }
}
