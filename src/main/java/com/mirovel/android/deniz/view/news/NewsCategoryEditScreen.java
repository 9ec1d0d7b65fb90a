/*
 * Screen where the user reorders and toggles news categories. The constructor inflates and binds
 * the layout, wires a RecyclerView to the category adapter with an ItemTouchHelper for drag moves,
 * and starts a presenter that delivers categories through categoryListener into the adapter. When
 * the screen pauses, onScreenPause hands the adapter's current list to the presenter to save; the
 * OK button only triggers back navigation.
 */
package com.mirovel.android.deniz.view.news;

import android.os.Bundle;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.model.news.NewsItem;
import com.mirovel.android.deniz.model.news.NewsPresenter;
import com.mirovel.android.deniz.model.news.NewsView;
import com.mirovel.android.deniz.util.view.DenizToolbar;
import com.mirovel.android.deniz.view.base.BaseScreenView;

import denizbank.android.R;

import java.util.List;

public class NewsCategoryEditScreen extends BaseScreenView {

    @BindView(R.id.screenNewsCategoryEdit_denizToolbar)
    DenizToolbar denizToolbar;
    @BindView(R.id.screenNewsCategoryEdit_recyclerView)
    RecyclerView recyclerView;
    private NewsCategoryEditAdapter adapter;
    private NewsPresenter categoryManager;

    /**
     * Allows dragging in all four directions and no swiping; each move step goes to the adapter,
     * whose result tells the helper whether the rows swap.
     */
    private ItemTouchHelper.Callback swipeCallback = new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return adapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }
    };

    /**
     * Replaces the adapter's contents with the presenter's categories; refresh does nothing here.
     */
    private NewsView categoryListener = new NewsView() {
        @Override
        public void showItems(List<NewsItem> newsItems) {
            adapter.setCategories(newsItems);
        }

        @Override
        public void refresh() {

        }
    };


    public NewsCategoryEditScreen(ScreenProperties screenProperties, Bundle bundle) {
        super(screenProperties, bundle);

        setContentAndBind(R.layout.screen_news_category_edit);

        denizToolbar.showBackNavigation();
        denizToolbar.setTitle(R.string.HABERLERI_DUZENLE);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The helper is built before the adapter, which takes it to start drags from row handles,
        // and attaching it to the RecyclerView enables the drag gestures.
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(swipeCallback);
        adapter = new NewsCategoryEditAdapter(getActivity(), mItemTouchHelper);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);

        // Started only after the adapter is set, since showItems writes straight into it.
        categoryManager = NewsPresenter.create(categoryListener);
        categoryManager.start();
    }

    @OnClick(R.id.screenNewscategoryEdit_textView_ok)
    protected void onClickOk() {
        getActivity().onBackPressed();
    }

    @Override
    public void onScreenPause() {
        // Saved before the base pause handling, from the adapter's own list, so it carries the
        // dragged order and toggled flags.
        categoryManager.saveSelection(adapter.getCategories());
        super.onScreenPause();
    }

    @Override
    public boolean isHomeScreen() {
        return false;
    }
}
