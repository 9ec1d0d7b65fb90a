/*
 * Supplies the alarm list's rows, each showing the alarm's symbol code, the symbol's description
 * from preferences and a line for the alarm type. For a price alarm, that line is a prefix plus a
 * localized sentence for the condition, with the price filled in. A row can be slid left to show a
 * delete action; that open state is kept per adapter position in swipedPositions and mirrored in
 * the content view's tag, so the more icon can toggle it and recycled holders can restore it on
 * bind. Delete taps are handed to the DeleteListener with the tapped alarm, and setAlarms replaces
 * the whole list and forgets all open rows.
 */
package com.mirovel.android.deniz.view.alarm;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import denizbank.android.R;

import mirovel.core.MirovelCore;
import mirovel.core.modules.portal.alarm.model.AlarmData;
import core.base.common.shared.display.DimensionUnit;

import java.util.ArrayList;
import java.util.List;

public class AlarmListAdapter extends RecyclerView.Adapter<AlarmListAdapter.ViewHolder> {

    // Positions whose row is slid open to show the delete action
    private SparseBooleanArray swipedPositions = new SparseBooleanArray();

    private Context context;
    private List<AlarmData> alarms;
    private AlarmListAdapter.DeleteListener deleteListener;

    public AlarmListAdapter(Context context, AlarmListAdapter.DeleteListener deleteListener) {
        this.context = context;
        this.alarms = new ArrayList<>();
        this.deleteListener = deleteListener;
        // Stable ids come from getItemId below, which uses each alarm's hashCode, so two alarms
        // with equal hash codes share an id.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return alarms.size();
    }

    @Override
    public long getItemId(int position) {
        return alarms.get(position).hashCode();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(alarms.get(position));
    }

    @Override
    public AlarmListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_alarm_list, parent, false));
    }

    /**
     * The caller's items are copied into the adapter's own list. The swiped flags are cleared
     * because they are keyed by position and would otherwise point at rows of the new list.
     */
    public void setAlarms(List<AlarmData> alarms) {
        this.alarms.clear();
        this.alarms.addAll(alarms);
        swipedPositions.clear();

        notifyDataSetChanged();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rowAlarmList_textView_code)
        TextView textView_code;

        @BindView(R.id.rowAlarmList_textView_description)
        TextView textView_description;

        @BindView(R.id.rowAlarmList_textView_type)
        TextView textView_type;

        @BindView(R.id.rowAlarmList_relativeLayout_content)
        View view_content;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bind(AlarmData item) {
            textView_code.setText(item.getSymbolCode());
            // Uses the result of findSymbol directly for the description.
            textView_description.setText(MirovelCore.getPreferences().findSymbol(item.getSymbolCode()).getDescription());

            if (item.isNewsAlarm())
                textView_type.setText("Haber Alarmı");
            else {
                String priceType = "Fiyat Alarmı - ";
                String price = String.valueOf(item.getPrice());

                // A condition outside these five cases leaves only the prefix. For example, price
                // 12.5 becomes "12.5" through String.valueOf and replaces the %s in the chosen
                // string resource.
                switch (item.getCondition()) {
                    case LOWER_OR_EQUAL:
                        priceType += String.format(context.getString(R.string.Fiyat___sTL_ye_esit_veya_altinda_ise), price);
                        break;
                    case LOWER:
                        priceType += String.format(context.getString(R.string.Fiyat___sTL_nin_altinda_ise), price);
                        break;
                    case EQUAL:
                        priceType += String.format(context.getString(R.string.Fiyat___sTL_ye_esit_ise), price);
                        break;
                    case GREATER:
                        priceType += String.format(context.getString(R.string.Fiyat___sTL_nin_ustunde_ise), price);
                        break;
                    case GREATER_OR_EQUAL:
                        priceType += String.format(context.getString(R.string.Fiyat___sTL_ye_esit_veya_ustunde_ise), price);
                        break;
                }

                textView_type.setText(priceType);
            }

            // Holders are recycled, so each bind sets the slide position from swipedPositions
            // instead of keeping whatever the previous item left; the tag is then synced for
            // onClickMore.
            if (swipedPositions.get(getAdapterPosition()))
                revealActions();
            else
                hideActions();
            view_content.setTag(swipedPositions.get(getAdapterPosition()));
        }

        private void hideActions() {
            view_content.animate().translationX(0);
        }

        private void revealActions() {
            // Slides the content 50dp to the left, converted to pixels for the current screen
            // density, which uncovers the delete frame behind it.
            view_content.animate().translationX(-1 * DimensionUnit.DP.toPixel(context, 50));
        }

        @OnClick(R.id.rowSymbolDataList_frameLayout_delete)
        protected void onClickDelete() {
            // NO_POSITION appears while the row is being removed or re-laid out; without this
            // guard alarms.get would be called with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            deleteListener.onDelete(alarms.get(getAdapterPosition()));
            // Marks the row closed after the listener has been told, so a row bound later at this
            // position starts closed.
            swipedPositions.put(getAdapterPosition(), false);
        }

        @OnClick(R.id.rowAlarmList_imageView_more)
        protected void onClickMore() {
            // The view's tag holds whether the row is currently slid open
            Boolean isRevealed = (Boolean) view_content.getTag();

            // A missing tag counts as closed, so the first tap opens the row.
            if (!(isRevealed == null ? false : isRevealed)) {
                swipedPositions.put(getAdapterPosition(), true);
                revealActions();
                view_content.setTag(true);
            } else {
                swipedPositions.put(getAdapterPosition(), false);
                hideActions();
                view_content.setTag(false);
            }
        }
    }

    public interface DeleteListener {

        void onDelete(AlarmData item);
    }
}
