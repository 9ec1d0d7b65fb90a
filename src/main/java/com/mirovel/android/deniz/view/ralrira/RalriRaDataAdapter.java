/*
 * Flattens a list of sections into one scrolling list in which each section gives a header row
 * followed by one row per entry. setData copies the sections and records the position of each
 * header. getItemViewType, getItem and onBindViewHolder all resolve a list position against those
 * offsets. sectionOffsets stays null until setData runs, and itemCount stays 0 until then, so no
 * rows are requested before it. View type 0 creates a header holder and any other type creates an
 * item holder, and each holder binds its text views through Butter Knife.
 */
package com.mirovel.android.deniz.view.ralrira;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirovel.android.core.modulesportal.ralrira.model.RalriRaData;
import com.mirovel.android.core.modulesportal.ralrira.model.RalriRaDataItem;

import denizbank.android.R;

import java.util.List;

import util.collection.DefaultList;

public class RalriRaDataAdapter extends RecyclerView.Adapter<RalriRaDataAdapter.RalriRaDataViewHolder> {
    /**
     * Start position of each section's header row in the flattened list, in ascending order; set
     * by setData and null before it.
     */
    private int[] sectionOffsets;
    private LayoutInflater inflater;
    /**
     * Total rows, counting one header per section plus all of that section's entries.
     */
    private int itemCount = 0;
    private List<RalriRaData> sections;
    private int headerLayoutId;
    private int itemLayoutId;

    public RalriRaDataAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.sections = new DefaultList<>();
        this.headerLayoutId = R.layout.row_symbol_detail_data_header;
        this.itemLayoutId = R.layout.row_symbol_detail_data_item;
    }

    @Override
    public void onBindViewHolder(final RalriRaDataViewHolder holder, int position) {
        // Either the section itself, for a header, or one of its entries; null only while the list
        // is empty.
        final Object object = getItem(position);

        if (object != null) {
            // The instanceof pair skips a position whose object kind does not match the holder's
            // view type, and such a row is left as it was.
            if (object instanceof RalriRaData && holder instanceof RalriRaDataHeaderViewHolder) {
                final RalriRaData data = (RalriRaData) object;
                final RalriRaDataHeaderViewHolder headerViewHolder = (RalriRaDataHeaderViewHolder) holder;
                headerViewHolder.textView_title.setText(data.getTitle());
                headerViewHolder.textView_subTitle.setText(data.getSubTitle());
                // The position becomes the row's content description, for example "4" for the
                // fifth row.
                holder.itemView.setContentDescription(Integer.toString(position));
            } else if (object instanceof RalriRaDataItem && holder instanceof RalriRaDataItemViewHolder) {
                final RalriRaDataItem item = (RalriRaDataItem) object;
                final RalriRaDataItemViewHolder itemViewHolder = (RalriRaDataItemViewHolder) holder;
                // Read before setText because a recycled holder still shows the text of the row it
                // last displayed; the comparison below depends on it.
                final String oldName = itemViewHolder.textView_name.getText() != null ? itemViewHolder.textView_name.getText().toString() : null;
                final String oldValue = itemViewHolder.textView_value.getText() != null ? itemViewHolder.textView_value.getText().toString() : null;
                final String newName = item.getName();
                final String newValue = item.getValue();

                itemViewHolder.textView_name.setText(newName);
                itemViewHolder.textView_value.setText(newValue);
                // Blink the value when the same row shows a changed value
                if (oldName != null && oldName.length() > 0 && oldName.equals(newName) && oldValue != null && oldValue.length() > 0 && !oldValue.equals(newValue)) {
                    // Example: old "Close"/"10.5" and new "Close"/"10.6" requests the fade, while
                    // an empty old value, an unchanged value or a different name does not.
                    itemViewHolder.textView_value.animate().alpha(0.5f).setDuration(300);
                    itemViewHolder.textView_value.animate().alpha(1.0f).setStartDelay(300).setDuration(300);
                }
                holder.itemView.setContentDescription(Integer.toString(position));
            }
        }
    }

    @Override
    public RalriRaDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Matches getItemViewType, where 0 marks header positions and anything else is an item.
        return viewType == 0
                ? new RalriRaDataHeaderViewHolder(inflater.inflate(headerLayoutId, parent, false))
                : new RalriRaDataItemViewHolder(inflater.inflate(itemLayoutId, parent, false));
    }

    public void setData(List<RalriRaData> sections) {
        this.sections.clear();
        this.sections.addAll(sections);
        sectionOffsets = new int[sections.size()];
        itemCount = 0;
        int offset = 0;

        // Each section takes one header row followed by its item rows
        for (int i = 0; i < sections.size(); i += 1) {
            // Example: sections of sizes 2 and 3 give offsets [0, 3] and itemCount 7, with a
            // header at 0, items at 1 and 2, a header at 3 and items at 4 to 6.
            sectionOffsets[i] = offset;
            itemCount += 1;
            itemCount += sections.get(i).size();
            offset += 1;
            offset += sections.get(i).size();
        }

        // Rebinds every visible row, and this is how onBindViewHolder sees the old texts that it
        // compares for the value fade.
        this.notifyDataSetChanged();
    }

    public Object getItem(int pos) {
        // Also covers the case where setData has never run and sectionOffsets is still null.
        if (itemCount == 0) {
            return null;
        }

        boolean isSectionHeader = false;
        int sectionIndex = 0;
        int itemIndex = 0;

        // Offsets ascend, so the last offset below pos picks the section, and an exact match is a
        // header and stops the scan. With offsets [0, 3], pos 4 ends at section 1, item 0, and pos
        // 3 is section 1's header.
        for (int i = 0; i < sectionOffsets.length; i += 1) {
            if (pos == sectionOffsets[i]) {
                isSectionHeader = true;
                sectionIndex = i;
                break;
            } else if (pos > sectionOffsets[i]) {
                sectionIndex = i;
                // Minus one skips the section's own header row.
                itemIndex = pos - sectionOffsets[i] - 1;
            }
        }

        if (isSectionHeader) {
            return sections.get(sectionIndex);
        }

        return sections.get(sectionIndex).get(itemIndex);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Linear scan over the header offsets: a match is a header (type 0), and anything else is
        // an item (type 1).
        for (int sectionOffset : sectionOffsets) {
            if (position == sectionOffset) {
                return 0;
            }
        }

        return 1;
    }

    /**
     * Common base type so that the adapter's single type parameter covers both kinds of row.
     */
    public static class RalriRaDataViewHolder extends RecyclerView.ViewHolder {

        public RalriRaDataViewHolder(View itemView) {
            super(itemView);
        }

    }

    public static class RalriRaDataItemViewHolder extends RalriRaDataViewHolder {
        @BindView(R.id.rowRalriRaDataItem_textView_name)
        TextView textView_name;
        @BindView(R.id.rowRalriRaDataItem_textView_value)
        TextView textView_value;

        public RalriRaDataItemViewHolder(View itemView) {
            super(itemView);
            // Butter Knife fills the two annotated fields from itemView through the matching
            // _ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }

    public static class RalriRaDataHeaderViewHolder extends RalriRaDataViewHolder {
        @BindView(R.id.rowRalriRaDataHeader_textView_title)
        TextView textView_title;
        @BindView(R.id.rowRalriRaDataHeader_textView_subtitle)
        TextView textView_subTitle;

        public RalriRaDataHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
