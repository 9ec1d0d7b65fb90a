/*
 * RecyclerView adapter for the editable symbol list of one page: it keeps its own list of Symbol
 * rows, shows each row's display code and lets the user drop or reorder rows. A press on a row's
 * move icon starts a drag through the injected ItemTouchHelper. That helper's callback then calls
 * moveItem and removeItem, which change the list and notify the view. The list object is created
 * once and only refilled by setSymbols, so getSymbols hands out the live list that the owning
 * screen saves.
 */
package com.mirovel.android.deniz.view.mypageandmarket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.mirovel.android.core.configuration.model.Symbol;

import denizbank.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyPageEditSymbolAdapter extends RecyclerView.Adapter<MyPageEditSymbolAdapter.ViewHolder> {

    private ItemTouchHelper itemTouchHelper;
    private List<Symbol> symbols;
    private LayoutInflater inflater;

    public MyPageEditSymbolAdapter(Context context, ItemTouchHelper itemTouchHelper) {
        inflater = LayoutInflater.from(context);
        this.itemTouchHelper = itemTouchHelper;
        // This same list instance is kept for the adapter's lifetime; setSymbols copies into it
        // rather than replacing it.
        symbols = new ArrayList<>();
    }

    /**
     * Returns the live list rather than a copy, so it reflects every drag and removal made so far.
     */
    public List<Symbol> getSymbols() {
        return symbols;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindSymbol(symbols.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.row_with_remove_move, parent, false));
    }

    @Override
    public int getItemCount() {
        return symbols.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rowWithRemoveMove_textView)
        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindSymbol(Symbol symbol) {
            textView.setText(symbol.getDisplayCode());
        }

        @OnClick(R.id.rowWithRemoveMove_imageView_remove)
        protected void onClickRemove() {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the row is
            // changing, and removeItem ignores negative positions.
            removeItem(getAdapterPosition());
        }


        @OnTouch(R.id.rowWithRemoveMove_imageView_move)
        protected boolean onTouchMove(MotionEvent event) {

            // Only the initial press starts a drag and is consumed; every other action returns
            // false.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                itemTouchHelper.startDrag(this);
                return true;
            }

            return false;
        }
    }

    public void removeItem(int position) {
        // An empty list or a negative position leaves the list untouched.
        if (symbols.size() > 0 && position >= 0 && position <= symbols.size()) {
            symbols.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Returns false without changing anything when toPos is negative or past the end; otherwise
     * returns true, telling ItemTouchHelper the move happened.
     */
    public boolean moveItem(int fromPos, int toPos) {
        if (toPos < 0 || toPos > symbols.size()) {
            return false;
        }

        // Move the item one step at a time so the order of the others is kept
        if (fromPos < toPos) {
            // Example: with [A,B,C,D], fromPos 0 and toPos 2, the swaps (0,1) then (1,2) give
            // [B,C,A,D], so A lands at 2 and B and C shift up by one.
            for (int i = fromPos; i < toPos; i++) {
                if (i + 1 < symbols.size() && i + 1 >= 0)
                    Collections.swap(symbols, i, i + 1);
            }
        } else {
            // Example: with [A,B,C,D], fromPos 3 and toPos 1, the swaps (3,2) then (2,1) give
            // [A,D,B,C].
            for (int i = fromPos; i > toPos; i--) {
                if (i - 1 < symbols.size() && i - 1 >= 0)
                    Collections.swap(symbols, i, i - 1);
            }
        }

        // A single move notification matches the net effect of the swaps, so the view animates one
        // row instead of rebinding the whole list.
        notifyItemMoved(fromPos, toPos);
        return true;
    }

    /**
     * The caller's list is copied, so later changes to it do not reach the adapter, and a full
     * refresh is issued because any row may have changed.
     */
    public void setSymbols(List<Symbol> symbols) {
        this.symbols.clear();
        this.symbols.addAll(symbols);
        notifyDataSetChanged();
    }
}
