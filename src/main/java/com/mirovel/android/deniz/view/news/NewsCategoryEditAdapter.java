/*
 * Backs a reorderable list of news categories in which each row toggles a category's selection and
 * can be dragged by its handle. The adapter keeps its own list, refilled by setCategories and
 * exposed by getCategories so the owner can read the edited order and selections. Row clicks flip
 * the item's selected flag in place and redraw the list; a touch down on the handle hands the row
 * to the ItemTouchHelper, whose move callback in the owning screen calls moveItem to reorder the
 * list.
 */
package com.mirovel.android.deniz.view.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.mirovel.android.deniz.model.news.NewsItem;

import denizbank.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewsCategoryEditAdapter extends RecyclerView.Adapter<NewsCategoryEditAdapter.ViewHolder> {

    /**
     * getCategories returns this same list object, so the caller sees every toggle and move made
     * here without a copy.
     */
    private List<NewsItem> categories;
    private LayoutInflater inflater;
    private ItemTouchHelper touchHelper;

    public NewsCategoryEditAdapter(Context context, ItemTouchHelper touchHelper) {
        inflater = LayoutInflater.from(context);
        categories = new ArrayList<>();
        this.touchHelper = touchHelper;
    }

    public List<NewsItem> getCategories() {
        return categories;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.row_news_category_edit, parent, false));
    }

    @Override
    public void onBindViewHolder(NewsCategoryEditAdapter.ViewHolder holder, int position) {
        holder.bind(categories.get(position));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids come from each category's hashCode, so equal categories get the same id.
        return categories.get(position).hashCode();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rowNewsCategoryEdit_switchCompat)
        CompoundButton compoundButton;
        @BindView(R.id.rowNewsCategoryEdit_textView)
        TextView textView;
        @BindView(R.id.rowNewsCategoryEdit_relativeLayout_container)
        View view_container;
        @BindView(R.id.rowNewsCategoryEdit_imageView)
        View twitter;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bind(NewsItem listItem) {
            // The source icon shows only for items whose source is TWITTER; the else branch hides
            // it again on a reused row.
            if (NewsItem.Source.TWITTER.equals(listItem.getSource())) {
                twitter.setVisibility(View.VISIBLE);
            } else {
                twitter.setVisibility(View.GONE);
            }
            textView.setText(listItem.getKey());
            compoundButton.setChecked(listItem.isSelected());
        }

        @OnClick(R.id.rowNewsCategoryEdit_relativeLayout_container)
        protected void onClickContainer() {
            // A row being removed or laid out has no adapter position, so the click is ignored
            // then instead of indexing the list with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            categories.get(getAdapterPosition()).setSelected(!categories.get(getAdapterPosition()).isSelected());
            notifyDataSetChanged();
        }

        @OnTouch(R.id.rowNewsCategoryEdit_imageView_move)
        protected boolean onTouchMove(MotionEvent e) {
            // Starts the drag only on the initial touch down and consumes it; every later event of
            // the gesture returns false.
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                touchHelper.startDrag(this);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Moves the item one step at a time by swapping neighbours, which keeps the order of the items
     * between, e.g. from 1 to 3 on [A,B,C,D] gives [A,C,B,D] then [A,C,D,B]. A target below zero
     * or past the list size returns false and changes nothing, and a swap whose neighbour lies
     * outside the list is skipped.
     */
    public boolean moveItem(int fromPosition, int toPosition) {
        if (toPosition < 0) {
            return false;
        }

        if (toPosition > categories.size()) {
            return false;
        }

        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                if (i + 1 < categories.size() && i + 1 >= 0) {
                    Collections.swap(categories, i, i + 1);
                }
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                if (i - 1 < categories.size() && i - 1 >= 0) {
                    Collections.swap(categories, i, i - 1);
                }
            }
        }
        // Returning true tells the ItemTouchHelper that the move was applied.
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /**
     * The given items are copied into the adapter's own list, so the list object returned by
     * getCategories stays the same across calls.
     */
    public void setCategories(List<NewsItem> categories) {
        this.categories.clear();
        this.categories.addAll(categories);
        notifyDataSetChanged();
    }
}
