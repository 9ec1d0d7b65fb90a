/*
 * Shows a vertical list of trade contracts and reports which one the user taps. setContracts
 * replaces the held list and redraws every row, and the adapter reads that same list for its count
 * and for each row. Each holder remembers the contract it last showed, so its click handler can
 * pass that contract to the listener set through setOnContractSelectedListener.
 */
package com.mirovel.android.deniz.view.tradeviopbuysell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirovel.android.core.configuration.model.TradeContract;

import java.util.ArrayList;
import java.util.List;

/**
 * The VIOP contracts to pick from, one row each with the contract's display code and description;
 * tapping a row hands its contract to the selection listener.
 */
public class ViopContractSelectionRecyclerView extends RecyclerView {

    /**
     * The adapter reads this list directly, so it changes only in setContracts, which is followed
     * by a full refresh.
     */
    private final List<TradeContract> contracts = new ArrayList<>();
    private ContractSelectionListener listener;

    public ViopContractSelectionRecyclerView(Context context) {
        this(context, null);
    }

    /**
     * The layout manager and adapter are set here, so the list works whether it is inflated from
     * XML or built in code.
     */
    public ViopContractSelectionRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new ContractAdapter());
    }

    public void setOnContractSelectedListener(ContractSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the entries rather than keeping the caller's list, so later changes to that list do
     * not show until the next call. An empty list clears the view.
     */
    public void setContracts(List<TradeContract> contracts) {
        this.contracts.clear();
        this.contracts.addAll(contracts);
        getAdapter().notifyDataSetChanged();
    }

    public interface ContractSelectionListener {

        void onContractSelected(TradeContract contract);
    }

    private class ContractAdapter extends Adapter<ContractHolder> {

        @NonNull
        @Override
        public ContractHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows use the platform's two-line list item, whose text1 and text2 views hold the
            // code and the description.
            return new ContractHolder(LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_2, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ContractHolder holder, int position) {
            holder.bind(contracts.get(position));
        }

        @Override
        public int getItemCount() {
            return contracts.size();
        }
    }

    private class ContractHolder extends ViewHolder {

        private final TextView code;
        private final TextView description;
        private TradeContract contract;

        /**
         * There is one click handler per holder, and it reads contract at tap time. After the row
         * is recycled, it therefore reports whatever was bound last. With no listener set, taps do
         * nothing.
         */
        ContractHolder(View itemView) {
            super(itemView);
            code = itemView.findViewById(android.R.id.text1);
            description = itemView.findViewById(android.R.id.text2);
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onContractSelected(contract);
                }
            });
        }

        void bind(TradeContract contract) {
            this.contract = contract;
            code.setText(contract.getDisplayCode());
            description.setText(contract.getDescription());
        }
    }
}
