/*
 * Checks the daily order holder's error state without a server. A subclass stubs every abstract
 * hook, counts refresh calls and is initialized on a bare AppCompatActivity. After onMessageError
 * the state layout must show the message and a retry control, and the list's wrapper must be
 * hidden. Tapping retry must call refresh exactly once. Two helpers search the view tree for a
 * text and work out whether a view is visible through its ancestors.
 */
package com.mirovel.android.deniz.view.tradeportfoliodailyorder.dailyorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mirovel.android.core.configuration.model.ColumnItem;
import com.mirovel.android.core.modulestrade.model.stockdailyorder.DailyOrder;
import com.mirovel.android.deniz.util.view.SelectableTab;

import cv.StateLayout;

import denizbank.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DailyOrderHolderStateTest {

    @Test
    public void errorWithoutOrdersSwapsTheListForARetryState() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OrdersHolder holder = new OrdersHolder();
        holder.initialize(activity, null);
        StateLayout stateLayout = holder.getView().findViewById(R.id.holderDailyOrder_stateLayout);
        View list = holder.getView().findViewById(R.id.holderDailyOrder_refreshLayout);
        // Taken after initialize, so any refresh that initialize makes itself does not count
        // toward the single one expected from retry.
        int refreshes = holder.refreshes;

        holder.onMessageError("Emirler alınamadı");

        View message = findText(stateLayout, "Emirler alınamadı");
        View retry = findText(stateLayout, "Tekrar Dene");
        assertNotNull(message);
        assertNotNull(retry);
        // The wrapper around the refresh layout is what gets hidden, not the refresh layout
        // itself.
        assertEquals(View.INVISIBLE, ((View) list.getParent()).getVisibility());
        assertEquals(View.VISIBLE, visibilityIn(stateLayout, message));
        retry.performClick();
        assertEquals(refreshes + 1, holder.refreshes);
    }

    private static int visibilityIn(ViewGroup root, View view) {
        // Walks from the view up to, but not including, root and returns the first visibility that
        // is not VISIBLE, so a hidden parent makes a visible child count as hidden. A view outside
        // root would climb off the tree and fail.
        for (View v = view; v != root; v = (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) {
                return v.getVisibility();
            }
        }
        return View.VISIBLE;
    }

    private static View findText(View view, String text) {
        // contentEquals compares the characters of any CharSequence, so styled text matches too.
        // The search is depth first in child order and returns the first match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static class OrdersHolder extends DailyOrderHolder {

        /**
         * Counts refresh calls; the retry control is expected to lead here exactly once.
         */
        int refreshes;

        @Override
        protected void refresh() {
            refreshes++;
        }

        @Override
        protected String getEmptyMessage() {
            return "Emir bulunmamaktadır";
        }

        /**
         * These hooks are left empty so that nothing is fetched and no presenter is made; the test
         * drives the holder only through onMessageError.
         */
        @Override
        protected void fetchOrders() {
        }

        @Override
        protected void initPresenter() {
        }

        @Override
        protected void selectTab(SelectableTab.TabPosition tabPosition, CharSequence text) {
        }

        @Override
        protected void showOrderMenu(DailyOrder order) {
        }

        @Override
        protected void onFirstColumnAction(ColumnItem item) {
        }

        @Override
        protected void onSecondColumnAction(ColumnItem item) {
        }

        @Override
        protected void onThirdColumnAction(ColumnItem item) {
        }
    }
}
