/*
 * A vertical list view for financial statement rows that creates and owns its
 * BalanceAndIncomeAdapter when inflated from layout XML. setEntities replaces the adapter's rows
 * and then tells the adapter the data changed. That order matters: notifying first would redraw
 * the old rows.
 */
package com.mirovel.android.deniz.view.balanceandincome;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirovel.android.core.modulesportal.balancesheetandincome.model.FinancialStatementEntity;

import java.util.List;

public class BalanceAndIncomeRecyclerView extends RecyclerView {

    private BalanceAndIncomeAdapter adapter;

    public BalanceAndIncomeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpAdapter();
    }

    private void setUpAdapter() {
        adapter = new BalanceAndIncomeAdapter(getContext());
        setLayoutManager(new LinearLayoutManager(getContext()));
        setAdapter(adapter);
    }

    public void setEntities(List<FinancialStatementEntity> entities) {
        adapter.replaceEntities(entities);
        adapter.notifyDataSetChanged();
    }
}
