/*
 * A price input that has two modes and shares one edit text between them. In list mode the field
 * cannot take focus, so a tap opens a dialog listing priceList through dialogHelper. Picking an
 * entry writes its value into the field and reports it to the listener. Tapping the keyboard icon
 * switches to free-typing mode, where each text change is turned into a TradePrice with
 * TradePrice.create and reported. Call setPriceList and setDialogHelper before the first tap;
 * otherwise the dialog is skipped and a warning is logged.
 */
package com.mirovel.android.deniz.view.priceselectview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovel.android.core.modulestrade.model.TradePrice;
import com.mirovel.android.core.view.dialog.MirovelDialog;
import com.mirovel.android.core.view.textwatcher.NumberTextWatcher;
import com.mirovel.android.deniz.util.view.dialog.DialogFacade;

import cv.FontEditText;

import denizbank.android.R;

import java.util.List;

public class PriceSelectView extends RelativeLayout {

    @BindView(R.id.editText_price)
    FontEditText editTextViewPrice;
    @BindView(R.id.ic_keyboard)
    ImageView imageViewKeyboard;

    private List<TradePrice> priceList;
    private TradePrice selectedPrice;
    private DialogFacade dialogHelper;
    private OnTradePriceSelectedListener priceSelectedListener;
    /**
     * Kept in a field so that disableEditing can attach the same listener again after
     * enableEditing removes it.
     */
    private View.OnClickListener priceClickListener = this::onPriceFieldClicked;
    /**
     * Tracks the current mode: true means free typing. onViewClicked flips it only after the mode
     * has been switched.
     */
    private boolean editable = false;

    public PriceSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceSelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Switches to list mode. Without focus, a tap on the field becomes a click that opens the
     * dialog.
     */
    private void disableEditing(){
        this.imageViewKeyboard.setAlpha(0.35f);
        this.editTextViewPrice.setFocusableInTouchMode(false);
        this.editTextViewPrice.setFocusable(false);
        this.editTextViewPrice.setOnClickListener(priceClickListener);
    }

    private void enableEditing(){
        this.imageViewKeyboard.setAlpha(1f);
        this.editTextViewPrice.setFocusableInTouchMode(true);
        this.editTextViewPrice.setFocusable(true);
        // Moves the cursor to the end of the existing text before the keyboard takes focus.
        this.editTextViewPrice.setSelection(this.editTextViewPrice.getText().length());
        this.editTextViewPrice.requestFocus();
        // Removes the click listener so that taps edit the text instead of opening the dialog.
        this.editTextViewPrice.setOnClickListener(null);

    }

    private void initView() {
        // The layout must be inflated before binding, because ButterKnife finds the fields among
        // the inflated children.
        RelativeLayout.inflate(getContext(), R.layout.layout_price_select_view, this);
        ButterKnife.bind(this);
        editTextViewPrice.setOnClickListener(priceClickListener);
        editTextViewPrice.addTextChangedListener(new NumberTextWatcher(editTextViewPrice) {
            @Override
            protected void onTextChanged(String text) {
                super.onTextChanged(text);
                // Reports typed text only while the field can take focus. In list mode the field
                // cannot, so the text written by setTradePrice does not trigger a second callback
                // after the one in onPriceItemSelected.
                if(editTextViewPrice.isFocusable() && priceSelectedListener != null){
                    priceSelectedListener.onTradePriceSelected(TradePrice.create(text));
                }
            }
        });
    }

    private void onPriceFieldClicked(View priceTextWrapper) {
        showPriceDialog();
    }

    private boolean isSelectedPrice(TradePrice tradePrice) {
        // Marks the dialog entry whose value equals the stored selection; the result is false
        // while nothing is selected.
        return selectedPrice != null && tradePrice.getValue() == selectedPrice.getValue();
    }

    /**
     * Stores and shows the chosen price, then notifies the listener directly, because the text
     * watcher stays silent in list mode.
     */
    private void onPriceItemSelected(MirovelDialog dialog, TradePrice tradePrice, int position) {
        setTradePrice(tradePrice);
        if (priceSelectedListener != null) {
            priceSelectedListener.onTradePriceSelected(tradePrice);
        }
    }

    private void showPriceDialog() {
        if (priceList == null) {
            Log.w("MirovelPriceSelectView", "Price list is null!");
            return;
        }

        if (dialogHelper == null) {
            Log.w("MirovelPriceSelectView", "DialogHelper is null!");
            return;
        }

        // Each row shows getDisplay, the row matching isSelectedPrice is marked, and a click hands
        // the item to onPriceItemSelected.
        dialogHelper.list(TradePrice.class)
                .title(R.string.Fiyat_Seciniz)
                .items(priceList, TradePrice::getDisplay, this::isSelectedPrice)
                .onItemClick((dialog, item, position) -> onPriceItemSelected(dialog, item, position))
                .positive(R.string.Vazgec)
                .show();
    }

    private void setText(String amount) {
        editTextViewPrice.setText(amount);
    }

    @OnClick(R.id.ic_keyboard)
    public void onViewClicked(View view) {
        // Only the keyboard icon is bound to this handler.
        switch (view.getId()) {
            case R.id.ic_keyboard:{
                if(editable){
                    disableEditing();
                } else{
                    enableEditing();
                }
                editable = !editable;
                break;
            }
        }
    }

    public void setDialogHelper(DialogFacade dialogHelper) {
        this.dialogHelper = dialogHelper;
    }

    /**
     * Passing true only shows the icon and leaves the current mode unchanged. Passing false forces
     * list mode and hides the icon, so free typing cannot be turned on again.
     */
    public void setFreeMarginEnable(boolean isEnable) {
        if (isEnable) {
            this.imageViewKeyboard.setVisibility(View.VISIBLE);
        } else {
            disableEditing();
            editable = false;
            this.imageViewKeyboard.setVisibility(View.GONE);
        }
    }

    public void setOnTradePriceSelectedListener(OnTradePriceSelectedListener listener) {
        this.priceSelectedListener = listener;
    }

    public void setPriceList(List<TradePrice> priceList) {
        this.priceList = priceList;
    }

    /**
     * A null price clears the field. A value of 100 is shown as "100.0", because Double.toString
     * always prints a decimal part.
     */
    public void setTradePrice(TradePrice tradePrice) {
        this.selectedPrice = tradePrice;
        setText(tradePrice != null ? Double.toString(tradePrice.getValue()) : "");
    }
}
