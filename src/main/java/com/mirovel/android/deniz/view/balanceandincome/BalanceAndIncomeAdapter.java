/*
 * Feeds financial statement rows into a RecyclerView, where each row shows an entity's description
 * and value. Rows come from an internal list filled by replaceEntities, and ButterKnife binds each
 * holder's text views when the holder is created. The list starts as a DefaultList built with
 * FinancialStatementEntity.EMPTY.
 */
package com.mirovel.android.deniz.view.balanceandincome;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirovel.android.core.modulesportal.balancesheetandincome.model.FinancialStatementEntity;

import denizbank.android.R;

import util.collection.DefaultList;

import java.util.List;

public class BalanceAndIncomeAdapter extends RecyclerView.Adapter<BalanceAndIncomeAdapter.BalanceAndIncomeViewHolder> {

    private List<FinancialStatementEntity> entities;
    private LayoutInflater inflater;

    public BalanceAndIncomeAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.entities = new DefaultList<>(FinancialStatementEntity.EMPTY);
    }

    @Override
    public void onBindViewHolder(final BalanceAndIncomeViewHolder holder, int position) {
        final FinancialStatementEntity entity = entities.get(position);
        holder.textView_name.setText(entity.getDescription());
        // A value that is blank after trimming, such as three spaces, gives a trimmed length of 0
        // and is shown as an empty string rather than as whitespace.
        if (entity.getValue().trim().length() > 0) {
            holder.textView_value.setText(entity.getValue());
        } else {
            holder.textView_value.setText("");
        }
        // The content description is the row index, so the fourth row gets "3".
        holder.itemView.setContentDescription(Integer.toString(position));

    }

    @Override
    public BalanceAndIncomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BalanceAndIncomeViewHolder(inflater.inflate(R.layout.row_balance_and_income_row, parent, false));
    }

    /**
     * Copies the rows into the adapter's own list instead of keeping the caller's list. It does
     * not notify the RecyclerView, so callers must do that afterwards.
     */
    public void replaceEntities(List<FinancialStatementEntity> entities) {
        this.entities.clear();
        this.entities.addAll(entities);
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    protected static class BalanceAndIncomeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rowBalanceAndIncome_textView_name)
        TextView textView_name;
        @BindView(R.id.rowBalanceAndIncome_textView_value)
        TextView textView_value;

        public BalanceAndIncomeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
