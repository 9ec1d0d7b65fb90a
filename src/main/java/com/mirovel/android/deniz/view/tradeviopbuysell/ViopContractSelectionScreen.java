/*
 * Lets the user pick one contract from a list loaded by the shared OrderController and hands it
 * back to the dialog that hosts the screen. The constructor registers a listener on the controller
 * and starts the load. The listener's callbacks lock search while loading, then fill the base and
 * board filter lists and the recycler view. Search text, base choice and board choice each call
 * filterContracts with all the current selections, and tapping a row puts that contract in the
 * dismiss bundle. The listener is removed in onScreenDestroy because the controller instance comes
 * from getInstance and is shared beyond this screen.
 */
package com.mirovel.android.deniz.view.tradeviopbuysell;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.mirovel.android.core.configuration.model.ContractLoadError;
import com.mirovel.android.core.configuration.model.TradeBoard;
import com.mirovel.android.core.configuration.model.TradeContract;
import com.mirovel.android.core.configuration.model.ViopType;
import com.mirovel.android.core.view.dialog.MirovelDialog;
import com.mirovel.android.core.view.dialog.MirovelListDialog;
import com.mirovel.android.core.view.dialog.listener.OnDialogItemClick;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.util.view.DenizToolbar;
import com.mirovel.android.deniz.view.base.BaseScreenView;

import cv.StateLayout;

import denizbank.android.R;

import app.core.trade.order.viop.contract.controller.OrderController;
import app.core.trade.order.viop.contract.controller.ViopContractListener;

import java.util.ArrayList;
import java.util.List;

import util.parcel.ParcelHelper;

public class ViopContractSelectionScreen extends BaseScreenView {
    @BindView(R.id.screenViopContractSelection_denizToolbar)
    DenizToolbar denizToolbar;
    @BindView(R.id.screenViopContractSelection_stateLayout)
    StateLayout stateLayout;
    @BindView(R.id.screenViopContractSelection_editText_search)
    EditText editText_search;
    @BindView(R.id.screenViopContractSelection_textView_base)
    TextView textView_base;
    @BindView(R.id.screenViopContractSelection_textView_board)
    TextView textView_board;
    @BindView(R.id.screenViopContractSelection_viopContractSelectionRecyclerView)
    ViopContractSelectionRecyclerView viopContractSelectionRecyclerView;

    /**
     * Shared instance from OrderController.getInstance(). It loads and filters the contracts and
     * supplies the bases and boards for the pickers.
     */
    private OrderController contractProvider;
    /**
     * Filter choices for the pickers. After a load, index 0 is null and stands for all, so a list
     * holding only that entry offers nothing to choose.
     */
    private List<String> baseList;
    private List<TradeBoard> boardList;

    /**
     * Current filter selections. They start as null, which matches the leading all entry in each
     * list.
     */
    private String selectedBase;
    private TradeBoard selectedBoard;
    private ViopType viopType;

    public ViopContractSelectionScreen(ScreenProperties screenProperties, Bundle bundle) {
        super(screenProperties, bundle);
        setContentAndBind(R.layout.screen_viop_contract_selection);
        denizToolbar.hideLogo();
        denizToolbar.hideSearch();
        denizToolbar.setNavigationToBack(v -> onNavigationBack(v));
        denizToolbar.setTitle("S\u00d6ZLE\u015eME EKLE");

        stateLayout.showContent();
        // The listener fields are instance initializers, so they are already set when the
        // constructor body reaches this line.
        viopContractSelectionRecyclerView.setOnContractSelectedListener(contractClickListener);
        contractProvider = OrderController.getInstance();
        // The listener is attached before loadContracts so the load callbacks reach this screen.
        // Both lists are created first so onContractsLoaded can clear and refill them even if it
        // runs before the constructor returns.
        contractProvider.setListener(contractListener);
        baseList = new ArrayList<>();
        boardList = new ArrayList<>();

        // Null when there is no bundle; otherwise whatever fromKey returns for the stored key. The
        // value is passed to every filter call.
        viopType = bundle != null ? ViopType.fromKey(bundle.getString("BUNDLE_VIOP_TYPE_KEY", null)) : null;
        contractProvider.loadContracts();
    }

    /**
     * Closes the host dialog with a null result, so the caller receives no contract. Nothing
     * happens when the screen is not shown as a dialog.
     */
    private void dismissDialog() {
        if (isDialog() && getDialog() != null) getDialog().dismiss(null);
    }

    /**
     * The result only reaches the caller when the screen is shown as a dialog; otherwise the
     * bundle is dropped.
     */
    private void returnContract(TradeContract contract) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("RESULT_TRADE_CONTRACT_SYMBOL", ParcelHelper.wrap(contract));
        if (isDialog() && getDialog() != null) getDialog().dismiss(bundle);
    }

    @OnClick(R.id.screenViopContractSelection_textView_base)
    public void onClickBase() {
        // Opens only when at least one real base exists. Before any load the list is empty, and
        // with just the null entry its size is 1.
        if (baseList != null && baseList.size() > 1) {
            getDialogHelper().list(String.class).items(baseList, new MirovelListDialog.TextProvider<String>() {
                @Override
                public CharSequence getString(String item) {
                    // The null entry is labelled with the Hepsi string resource; every other base
                    // is shown as is.
                    return item == null ? getContext().getString(R.string.Hepsi) : item;
                }
            }).onItemClick(baseItemClickListener).showCheckBox(false).show();
        }
    }

    @OnClick(R.id.screenViopContractSelection_textView_board)
    public void onClickBoard() {
        // The board picker also needs real bases, so a load that has boards but no bases keeps it
        // closed.
        if (boardList != null && boardList.size() > 1 && baseList != null && baseList.size() > 1) {
            getDialogHelper().list(TradeBoard.class).items(boardList, new MirovelListDialog.TextProvider<TradeBoard>() {
                @Override
                public CharSequence getString(TradeBoard item) {
                    return item == null ? getContext().getString(R.string.Hepsi) : item.getName();
                }
            }).onItemClick(boardItemClickListener).showCheckBox(false).show();
        }
    }

    @OnTextChanged(R.id.screenViopContractSelection_editText_search)
    public void onSearchTextChanged(CharSequence s) {
        // Refilters on every text change, keeping the current base, board and type.
        contractProvider.filterContracts(s.toString(), selectedBase, selectedBoard, viopType, 2);
    }

    private void onNavigationBack(View v) {
        dismissDialog();
    }

    @Override
    public void onScreenDestroy() {
        // Detaches first so the controller stops calling into this screen's views before super
        // tears the screen down.
        contractProvider.removeListener();
        super.onScreenDestroy();
    }

    private ViopContractListener contractListener = new ViopContractListener() {
        @Override
        public void onLoadStarted() {
            // Search is disabled while loading so no filter call runs against a list that is still
            // changing.
            stateLayout.showLoading();
            editText_search.setEnabled(false);
        }

        @Override
        public void onLoadError(ContractLoadError contractLoadError) {
            editText_search.setEnabled(true);
            // Re-enables search and reapplies the current filter to whatever contracts the
            // controller already holds.
            contractProvider.filterContracts(editText_search.getText().toString(), selectedBase, selectedBoard, viopType, 2);
        }

        @Override
        public void onContractsLoaded(List<TradeContract> contracts) {
            editText_search.setEnabled(true);
            // a leading null entry stands for "all"
            baseList.clear();
            baseList.add(null);
            baseList.addAll(contractProvider.getBases());
            boardList.clear();
            boardList.add(null);
            boardList.addAll(contractProvider.getBoards());
            // Shows the list passed to the callback, then swaps the loading view for the content.
            viopContractSelectionRecyclerView.setContracts(contracts);
            stateLayout.showContent();
        }
    };

    /**
     * Row taps go straight to returnContract, which dismisses the dialog with the chosen contract.
     */
    private ViopContractSelectionRecyclerView.ContractSelectionListener contractClickListener = this::returnContract;

    private OnDialogItemClick<String> baseItemClickListener = new OnDialogItemClick<String>() {
        @Override
        public void onItemClick(MirovelDialog dialog, String item, int position) {
            // Picking the null row clears the base filter and puts the label back to the Hepsi
            // text.
            selectedBase = item;
            textView_base.setText(item == null ? getString(R.string.Hepsi) : item);
            contractProvider.filterContracts(editText_search.getText().toString(), selectedBase, selectedBoard, viopType, 2);
        }
    };

    private OnDialogItemClick<TradeBoard> boardItemClickListener = new OnDialogItemClick<TradeBoard>() {
        @Override
        public void onItemClick(MirovelDialog dialog, TradeBoard item, int position) {
            // Choosing a board always resets the base to null. For example, with base X chosen,
            // picking board B calls filterContracts(text, null, B, viopType, 2).
            selectedBoard = item;
            selectedBase = null;
            textView_base.setText(R.string.Hepsi);
            textView_board.setText(item == null ? getString(R.string.Hepsi) : item.getName());
            contractProvider.filterContracts(editText_search.getText().toString(), selectedBase, selectedBoard, viopType, 2);
        }
    };
}
