/*
 * Shows analysis types as a RecyclerView list with one icon and title per row, and reports a
 * tapped row's type to the AnalysisSelectionListener given at construction. The list starts filled
 * and can be emptied or replaced. Each change is followed by a full refresh notification.
 */
package com.mirovel.android.deniz.view.analysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.symbol.analysis.AnalysisType;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import denizbank.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AnalysisAdapter extends RecyclerView.Adapter<AnalysisAdapter.ViewHolder> {

    private Context context;
    private List<AnalysisType> items;
    private AnalysisSelectionListener listener;

    public AnalysisAdapter(Context context, AnalysisSelectionListener listener) {
        this.context = context;
        this.listener = listener;
        // Starts with every AnalysisType constant in declaration order, so the list is already
        // filled before any replaceItems call.
        items = new ArrayList<>();
        items.addAll(Arrays.asList(AnalysisType.values()));
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override public int getItemCount() {
        return items.size();
    }

    @Override public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_analysis, viewGroup, false));
    }

    /**
     * Copies the elements of newItems into the adapter's own list, so later changes to the
     * caller's list are not seen. notifyDataSetChanged makes every visible row rebind.
     */
    public void replaceItems(List<AnalysisType> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rowAnalysis_imageView) ImageView imageView;
        @BindView(R.id.rowAnalysis_textView) TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bind(AnalysisType type) {
            imageView.setImageResource(type.getDrawableResId(context));
            textView.setText(type.getTitleResId());
        }

        @OnClick(R.id.rowAnalysis_linearLayout_content) protected void onClickContent() {
            // NO_POSITION (-1) is returned when the row is no longer tied to an adapter item, for
            // instance after it was removed. Returning here avoids items.get(-1).
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Reads the current items list, so after replaceItems a tapped row reports its new
            // type.
            listener.onAnalysisSelected(items.get(position));
        }
    }

    public interface AnalysisSelectionListener {

        void onAnalysisSelected(AnalysisType type);
    }
}
