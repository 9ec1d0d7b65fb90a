/*
 * Supplies a fixed grid of trade menu entries, one row per MenuItem value in declaration order,
 * and reports which entry the user tapped. Each row holder binds the item's icon and title. On
 * click, it looks the item up again by its current adapter position before calling the listener.
 */
package com.mirovel.android.deniz.view.trademenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.trade.menu.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import denizbank.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TradeMenuAdapter extends RecyclerView.Adapter<TradeMenuAdapter.ViewHolder> {

    private Context context;
    private MenuItemListener listener;
    private List<MenuItem> items;

    public TradeMenuAdapter(final Context context, final MenuItemListener listener) {

        this.context = context;
        this.listener = listener;

        // The list is filled once here and never changed by this class, so item count and
        // positions stay stable for the adapter's lifetime.
        this.items = new ArrayList<>();
        this.items.addAll(Arrays.asList(MenuItem.values()));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_trademenu, parent, false));
    }


    /**
     * Non-static inner class so it can read the adapter's context, listener and items.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rowTradeMenu_imageView)
        ImageView imageView;
        @BindView(R.id.rowTradeMenu_textView)
        TextView textView;

        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);

        }

        private void bind(MenuItem menuItem) {

            // The icon lookup takes the context, while the title is passed as a resource id that
            // TextView resolves.
            imageView.setImageResource(menuItem.getIconRes(context));

            textView.setText(menuItem.getTitleRes());
        }

        @OnClick({R.id.rowTradeMenu_linearLayout_content})
        protected void onClickContent() {
            // The item is fetched by position at click time rather than kept from bind, so a
            // recycled holder reports the row it currently shows.
            listener.onItemSelected(items.get(getAdapterPosition()));
        }

    }

    public interface MenuItemListener {

        void onItemSelected(MenuItem menuItem);
    }

}
