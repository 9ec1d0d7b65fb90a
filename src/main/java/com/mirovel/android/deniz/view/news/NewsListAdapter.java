/*
 * Feeds a RecyclerView with news rows plus an optional trailing previous row that loads older
 * items. getItemCount and getItemViewType agree that positions below items.size() are news rows
 * (type 0) and the one position after them is the previous row (type 1). setItems replaces the
 * list and clears loading; setLoading switches the previous row between spinner and text; both
 * rebind every row. Clicks go to the listener set by the owner: a previous-row tap asks for more,
 * and a news tap passes the item only when it has a content URL.
 */
package com.mirovel.android.deniz.view.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovel.android.core.modulesportal.news3.model.News3Entity;

import denizbank.android.R;

import core.sdk.shared.base.infra.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.NewsListBaseViewHolder> {

    private LayoutInflater inflater;
    private List<News3Entity> items;
    private NewsListAdapterListener listener;

    /**
     * True only when previous rows are enabled and the last setItems reported more; it decides
     * whether the extra row exists.
     */
    private boolean hasMore;
    /**
     * Set through setLoading(true) when the previous row is tapped, and cleared by setItems or
     * setLoading(false); it chooses spinner or text in that row.
     */
    private boolean loading;

    /**
     * Read only inside setItems, so turning it off affects the next setItems call, not the row
     * already shown.
     */
    private boolean previousEnabled = true;

    public NewsListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList<News3Entity>();
    }

    @Override
    public void onBindViewHolder(NewsListBaseViewHolder holder, int position) {

        // Only two holder types are created, so any holder that is not a news holder is the
        // previous row.
        if (holder instanceof NewsListAdapter.NewsListViewHolder) {

            NewsListViewHolder newsListViewHolder = (NewsListViewHolder) holder;

            News3Entity item = items.get(position);

            newsListViewHolder.textView_type.setText(item.getSourceDisplay());
            newsListViewHolder.textView_header.setText(item.getTitle());
            newsListViewHolder.textView_time.setText(item.getDateFormatted("DD.MM.YYYY - hh:mm:ss"));

            // The content description is the position as text, so the third row gets "2".
            holder.itemView.setContentDescription(Integer.toString(position));

            // The link icon shows exactly when a tap on the row would open the detail, since
            // onRowClick checks the same content URL.
            if (StringUtils.isNullOrEmpty(item.getContentUrl())) {
                newsListViewHolder.imageView_link.setVisibility(View.GONE);
            } else {
                newsListViewHolder.imageView_link.setVisibility(View.VISIBLE);
            }
        } else {

            NewsListAdapter.NewsListPreviousViewHolder newsListPreviousViewHolder = (NewsListAdapter.NewsListPreviousViewHolder) holder;

            if (loading) {
                newsListPreviousViewHolder.progressBar.setVisibility(View.VISIBLE);
                newsListPreviousViewHolder.textView.setVisibility(View.GONE);
            } else {
                newsListPreviousViewHolder.progressBar.setVisibility(View.GONE);
                newsListPreviousViewHolder.textView.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public NewsListBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 0) {
            return new NewsListViewHolder(this.inflater.inflate(R.layout.row_news_list, parent, false));
        } else {
            return new NewsListPreviousViewHolder(this.inflater.inflate(R.layout.row_news_list_previous, parent, false));
        }
    }

    @Override
    public int getItemCount() {

        // For example, 15 items with hasMore give 16 rows, the last being the previous row; 15
        // items without it give 15; an empty list gives 0 even with hasMore, so no lone previous
        // row appears.
        if (items.size() > 0 && hasMore) {
            return items.size() + 1;
        } else if (items.size() > 0) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Position items.size() is only reachable when getItemCount added the extra row, and maps
        // to the previous-row type.
        if (position < items.size()) {
            return 0;
        } else {
            return 1;
        }
    }

    protected class NewsListPreviousViewHolder extends NewsListAdapter.NewsListBaseViewHolder {

        @BindView(R.id.rowNewsListPrevious_progressBar)
        ProgressBar progressBar;

        @BindView(R.id.rowNewsListPrevious_textView)
        TextView textView;

        public NewsListPreviousViewHolder(View view) {

            super(view);

            // ButterKnife.bind fills the annotated fields through the matching _ViewBinding class;
            // they are null before this call.
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.rowNewsList_frameLayout_container)
        public void onRowClick() {
            if (listener != null) {
                listener.onPreviousClick();
            }
        }
    }

    protected class NewsListViewHolder extends NewsListAdapter.NewsListBaseViewHolder {

        @BindView(R.id.rowNewsList_relativeLayout_container)
        RelativeLayout relativeLayout_container;

        @BindView(R.id.rowNewsList_textView_type)
        TextView textView_type;

        @BindView(R.id.rowNewsList_textView_time)
        TextView textView_time;

        @BindView(R.id.rowNewsList_textView_header)
        TextView textView_header;

        @BindView(R.id.rowNewsList_imageView_link)
        ImageView imageView_link;

        public NewsListViewHolder(View view) {

            super(view);

            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.rowNewsList_relativeLayout_container)
        public void onRowClick(View view) {

            // The adapter position can be NO_POSITION while the holder is being removed or
            // rebound, so it is checked before indexing items.
            int position = this.getAdapterPosition();
            // Taps on items without a content URL are ignored, matching the hidden link icon.
            if (listener != null && position != RecyclerView.NO_POSITION && StringUtils.isNotEmpty(items.get(position).getContentUrl())) {
                listener.onNewsClick(items.get(position));
            }
        }
    }

    protected class NewsListBaseViewHolder extends RecyclerView.ViewHolder {

        public NewsListBaseViewHolder(View view) {

            super(view);
        }
    }

    public void setPreviousEnabled(boolean previousEnabled) {
        this.previousEnabled = previousEnabled;
    }

    public void setListener(NewsListAdapterListener listener) {
        this.listener = listener;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        // Rebinds every row, not just the previous row, so the spinner or text state is refreshed.
        this.notifyDataSetChanged();
    }

    public void setItems(List<News3Entity> newItems, boolean hasMore) {

        // The previous row stays while the server has older news than these.
        this.hasMore = this.previousEnabled && hasMore;

        // The same list instance is cleared and refilled; addAll copies the element references, so
        // later changes to the caller's list do not reach the adapter.
        this.items.clear();
        this.items.addAll(newItems);
        this.loading = false;
        this.notifyDataSetChanged();
    }

    public interface NewsListAdapterListener {

        void onPreviousClick();

        void onNewsClick(News3Entity item);
    }

}
