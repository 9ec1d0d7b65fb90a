/*
 * Screen for reordering and removing the symbols of one named page. The page name comes from the
 * extras under BUNDLE_MY_PAGE_NAME and opens a MyPageSymbolStore whose listener copies each
 * delivered list into the adapter. On resume the store reloads, which fills the adapter through
 * that listener; the user then drags, swipes or taps remove to edit the adapter's list. On pause,
 * saveSymbols writes that list back. The add button opens MyPageAddSymbolScreen for the same page,
 * and its changes come back through the reload when this screen resumes.
 */
package com.mirovel.android.deniz.view.mypageandmarket;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.util.view.DenizToolbar;
import com.mirovel.android.deniz.view.base.BaseScreenView;
import com.mirovel.android.deniz.view.base.HistoryManagerProvider;

import denizbank.android.R;

import market.sdk.android.core.modules.page.symbols.MyPageSymbolStore;
import market.sdk.android.core.modules.page.symbols.MyPageSymbolsListener;

import java.util.List;

public class MyPageEditSymbolScreen extends BaseScreenView {

    @BindView(R.id.screenMyPageEditSymbol_denizToolbar)
    DenizToolbar denizToolbar;
    @BindView(R.id.screenMyPageEditSymbol_recyclerView)
    RecyclerView recyclerView;

    private String myPageName;

    /**
     * This reads adapter only when it is called, so it depends on the store delivering symbols
     * after the constructor has assigned adapter.
     */
    private MyPageSymbolsListener symbolsListener = new MyPageSymbolsListener() {
        @Override
        public void onSymbolsChanged(List<Symbol> symbols) {
            adapter.setSymbols(symbols);
        }
    };

    private MyPageEditSymbolAdapter adapter;
    private MyPageSymbolStore symbolStore;

    public MyPageEditSymbolScreen(ScreenProperties screenProperties, Bundle extras) {
        super(screenProperties, extras);

        setContentAndBind(R.layout.screen_my_page_edit_symbol);

        denizToolbar.setTitle("SAYFAMI D\u00dcZENLE");

        denizToolbar.setNavigationToBack(v -> {
            navigateBack(v);
        });

        myPageName = extras.getString("BUNDLE_MY_PAGE_NAME");
        symbolStore = MyPageSymbolStore.create(symbolsListener, myPageName);

        // itemTouchCallback is an instance field set before this body runs, so it is non-null
        // here; the helper is created before the adapter because every row's move icon calls
        // startDrag on it.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchCallback);
        adapter = new MyPageEditSymbolAdapter(getActivity(), itemTouchHelper);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Attaching lets the helper receive row gestures and call back into itemTouchCallback.
        itemTouchHelper.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
    }

    private void navigateBack(View v) {
        getActivity().onBackPressed();
    }

    private ItemTouchHelper.Callback itemTouchCallback = new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Drag and swipe are each allowed in all four directions.
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;

            final int swipeFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;

            return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlag);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // The two positions are the dragged row and the row it is over, and the adapter's
            // result tells the helper whether the move took place.
            return adapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
            // A swipe in any direction removes the row from the adapter's list only; the store
            // receives the change when the list is saved on pause.
            adapter.removeItem(viewHolder.getAdapterPosition());
        }
    };

    @OnClick(R.id.screenMyPageEditSymbol_frameLayout_addSymbol)
    protected void onClickAddSymbol() {
        // Navigation needs a context that supplies a history manager; with any other context the
        // tap does nothing.
        if (getContext() instanceof HistoryManagerProvider) {
            ((HistoryManagerProvider) getContext()).getHistoryManager().get().goTo(MyPageAddSymbolScreen.class)
                .withExtraString("EXTRAS_MY_PAGE_NAME", myPageName)
                .commit();
        }
    }

    @OnClick(R.id.screenMyPageEditSymbol_textView_ok)
    protected void onClickOk() {
        getActivity().onBackPressed();
    }

    @Override
    public void onScreenPause() {
        // Saving runs before super and on every pause, so the edited list is stored whether the
        // user taps OK, goes back or opens the add screen.
        symbolStore.saveSymbols(adapter.getSymbols());
        super.onScreenPause();
    }

    @Override
    public void onScreenResume() {
        super.onScreenResume();
        // Reloading after super brings in symbols added on MyPageAddSymbolScreen; the result
        // arrives through symbolsListener and replaces the adapter's list.
        symbolStore.loadSymbols();
    }

    @Override
    public boolean isHomeScreen() {
        return false;
    }

}
