/*
 * Shows a screen for moving money between an investment account and a deposit account.
 * TransferPresenter supplies the two account lists; the user ticks one account in each, types an
 * amount and taps one of two send labels. Row taps store the choice in the screen's
 * selected-account fields, which both adapters read when they rebind, so each list shows the
 * checkmark for its own selection. Account and transfer results arrive through two
 * OrderSubjectListener fields that switch the StateLayout and show alerts, and a successful
 * transfer asks for the accounts again so balances refresh.
 */
package com.mirovel.android.deniz.view.trademoneytransfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovel.android.core.modulestrade.model.response.TradeResponse;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.core.view.textwatcher.NumberTextWatcher;
import com.mirovel.android.deniz.util.view.DenizToolbar;
import com.mirovel.android.deniz.view.base.BaseTradeScreenView;
import com.mirovel.android.deniz.view.dialog.DenizAlert;

import cv.StateLayout;

import denizbank.android.R;

import app.trade.account.AccountInfo;
import app.trade.account.AccountList;
import app.trade.account.TransferPresenter;
import lib.core.module.base.subject.order.listener.OrderSubjectListener;
import mirovel.core.format.number.NumberFormatter;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;
import core.sdk.shared.base.infra.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TradeMoneyTransferScreen extends BaseTradeScreenView {

    /**
     * Created in the constructor and used for both the account-list request and transfer requests;
     * results come back through the two listener fields below.
     */
    private TransferPresenter controller;

    @BindView(R.id.screenTradeMoneyTransfer_denizToolbar)
    DenizToolbar denizToolbar;

    @BindView(R.id.screenTradeMoneyTransfer_recyclerView_investmentAccountList)
    RecyclerView recyclerView_investmentAccountList;

    @BindView(R.id.screenTradeMoneyTransfer_recyclerView_depositAccountList)
    RecyclerView recyclerView_depositAccountList;

    @BindView(R.id.screenTradeMoneyTransfer_editText_input)
    EditText editText_input;

    @BindView(R.id.screenTradeMoneyTransfer_textView_sendToInvestmentAccount)
    TextView textView_sendToInvestmentAccount;

    @BindView(R.id.screenTradeMoneyTransfer_textView_sendToDepositAccount)
    TextView textView_sendToDepositAccount;

    @BindView(R.id.screenTradeMoneyTransfer_stateLayout)
    StateLayout stateLayout;

    @BindView(R.id.screenTradeMoneyTransfer_view_fakeFocus)
    View view_fakeFocus;

    private AccountAdapter investmentAdapter;
    private AccountAdapter depositAdapter;

    /**
     * The current choice in each list. Each is null until a row of that type is tapped, except
     * that a loaded account list preselects the first investment account. Rows compare against
     * these by account number when they are drawn.
     */
    private AccountInfo selectedInvestmentAccount = null;
    private AccountInfo selectedDepositAccount = null;


    public TradeMoneyTransferScreen(ScreenProperties screenProperties, Bundle intentBundle) {
        super(screenProperties, intentBundle);
        // The annotated view fields are only assigned by the view binding, so the toolbar, lists
        // and other views used below have to come after this call.
        setContentAndBind(R.layout.screen_trade_money_transfer);

        denizToolbar.setTitle(R.string.PARA_TRANSFERI);
        denizToolbar.showBackNavigation();

        controller = TransferPresenter.create();
        // Java runs the listener field initializers before this constructor body, so both
        // listeners already exist here. They are registered before requestAccounts so that no
        // result is missed.
        controller.setAccountsListener(accountsListener);
        controller.setTransferListener(transferListener);

        depositAdapter = new AccountAdapter();
        investmentAdapter = new AccountAdapter();
        recyclerView_depositAccountList.setAdapter(depositAdapter);
        recyclerView_investmentAccountList.setAdapter(investmentAdapter);
        recyclerView_depositAccountList.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView_investmentAccountList.setLayoutManager(new LinearLayoutManager(getContext()));

        // The screen starts in the loading state, and the account listener switches it to content
        // once a response, error, completion or cancellation arrives.
        stateLayout.showLoading();
        // Moving focus to a placeholder view keeps the amount field from starting out focused.
        view_fakeFocus.requestFocus();

        editText_input.addTextChangedListener(new NumberTextWatcher(editText_input));

        controller.requestAccounts();

    }

    /**
     * Checks run in a fixed order and stop at the first problem, showing one warning alert: a
     * deposit account must be chosen, then an investment account, then the amount is checked. The
     * amount is rejected when the text is empty, parses to NaN, or is zero or negative, so an
     * input of 0 fails the third check. Returns true only when all three checks pass.
     */
    private boolean validateInput() {
        if (selectedDepositAccount == null) {
            DenizAlert.Builder builder = DenizAlert.createBuilder(getContext());
            builder.setMessage("Lütfen mevduat hesabı seçiniz.");
            builder.setIcon(DenizAlert.IconType.WARNING);
            builder.setPositiveText(R.string.Tamam);
            builder.show();

            return false;
        }
        if (selectedInvestmentAccount == null) {
            DenizAlert.Builder builder = DenizAlert.createBuilder(getContext());
            builder.setMessage("Lütfen yatırım hesabı seçiniz.");
            builder.setIcon(DenizAlert.IconType.WARNING);
            builder.setPositiveText(R.string.Tamam);
            builder.show();

            return false;
        }

        if (StringUtils.isEmpty(editText_input.getText()) || Double.isNaN(NumberFormatter.parse(editText_input.getText()
                .toString())
                .doubleValue()) || NumberFormatter.parse(editText_input.getText()
                .toString())
                .doubleValue() <= 0) {
            DenizAlert.Builder builder = DenizAlert.createBuilder(getContext());
            builder.setMessage("Lütfen geçerli bir tutar giriniz.");
            builder.setIcon(DenizAlert.IconType.WARNING);
            builder.setPositiveText(R.string.Tamam);
            builder.show();

            return false;
        }


        return true;
    }

    /**
     * Passes the investment account first and the deposit account second, and
     * onClickSendToInvestment passes them in the reverse order. The amount is sent as the field's
     * text, not as the parsed number.
     */
    @OnClick (R.id.screenTradeMoneyTransfer_textView_sendToDepositAccount)
    protected void onClickSendToDeposit() {
        if (validateInput()) {
            controller.requestTransfer(selectedInvestmentAccount, selectedDepositAccount, editText_input.getText());
        }
    }

    @OnClick (R.id.screenTradeMoneyTransfer_textView_sendToInvestmentAccount)
    protected void onClickSendToInvestment() {
        if (validateInput()) {
            controller.requestTransfer(selectedDepositAccount, selectedInvestmentAccount, editText_input.getText());
        }
    }


    @Override
    public boolean isHomeScreen() {
        return false;
    }

    /**
     * Handles the account-list request. Each callback hands its work to ui, and the private
     * helpers below make the view changes.
     */
    private OrderSubjectListener <AccountList> accountsListener = new OrderSubjectListener <AccountList>() {

        @Override
        public void onLoading(LoadingEvent loadingEvent) {
            // Both lists can only be filled by an earlier response. In the shown flow that happens
            // only on the refresh after a successful transfer, which shows progress over the
            // content; on the first load the loading state is kept instead.
            if (investmentAdapter.getItemCount() > 0 && depositAdapter.getItemCount() > 0) {
                ui(() -> showContent());
            } else {
                ui(() -> showEmpty());
            }
        }

        @Override
        public void onError(RequestEvent errorEvent) {
            ui(() -> handleError(errorEvent));
        }

        @Override
        public void onResponse(RequestEvent requestEvent, TradeResponse <AccountList> response) {
            ui(() -> handleResponse(response));
        }

        @Override
        public void onCompleted() {
            ui(() -> handleCompleted());
        }

        @Override
        public void onCancelled() {
            ui(() -> handleCancelled());
        }

        private void showContent() {
            stateLayout.showProgress();
        }

        private void showEmpty() {
            stateLayout.showLoading();
        }

        private void handleResponse(TradeResponse response) {
            stateLayout.showContent();
            // The lists are filled only for non-null, non-empty data. An unsuccessful response
            // still gets the error shown below, so both branches may run for one response.
            if (response.getData() != null && !((AccountList) response.getData()).isEmpty()) {

                depositAdapter.setAccounts(((AccountList) response.getData()).getDepositAccounts());
                investmentAdapter.setAccounts(((AccountList) response.getData()).getInvestmentAccounts());
                // Every load preselects the first investment account and replaces any earlier
                // choice. The deposit choice is left as it was and is matched by account number
                // when the rows rebind.
                selectedInvestmentAccount = ((AccountList) response.getData()).getInvestmentAccounts()
                        .get(0);
            }
            if (!response.isSuccess()) {
                showError(response.getErrorCode(), response.getMessage());
            }
        }

        private void handleError(RequestEvent errorEvent) {
            stateLayout.showContent();
            DenizAlert.Builder builder = DenizAlert.createBuilder(getContext());
            builder.setMessage(errorEvent.getError());
            builder.setIcon(DenizAlert.IconType.ERROR);
            builder.setPositiveText(R.string.Tamam);
            builder.show();
        }

        // Completion and cancellation both reveal the content and then call onInvalidSession.
        private void handleCompleted() {
            stateLayout.showContent();
            onInvalidSession();
        }

        private void handleCancelled() {
            stateLayout.showContent();
            onInvalidSession();
        }
    };


    /**
     * Handles transfer requests. It drives the same StateLayout as the account listener, so a
     * transfer and the account refresh that follows it both show progress there.
     */
    private OrderSubjectListener <Void> transferListener = new OrderSubjectListener <Void>() {

        @Override
        public void onLoading(LoadingEvent loadingEvent) {
            ui(() -> showContent());
        }

        @Override
        public void onError(RequestEvent errorEvent) {
            ui(() -> handleError(errorEvent));
        }

        @Override
        public void onResponse(RequestEvent requestEvent, TradeResponse <Void> response) {
            ui(() -> handleResponse(response));
        }

        @Override
        public void onCompleted() {
            // Completion reveals the content and then calls onInvalidSession; cancellation below
            // does the same two steps in the opposite order.
            ui(() -> showEmpty());
        }

        @Override
        public void onCancelled() {
            ui(() -> handleCompleted());
        }

        private void showContent() {
            stateLayout.showProgress();
        }

        private void showEmpty() {
            stateLayout.showContent();
            onInvalidSession();
        }

        private void handleResponse(TradeResponse response) {
            stateLayout.showContent();
            // On success the server message is shown and the accounts are fetched again so
            // balances reflect the transfer. That refresh goes back through accountsListener,
            // which resets the investment choice to the first account.
            if (response.isSuccess()) {
                DenizAlert.Builder builder = DenizAlert.createBuilder(getContext());
                builder.setMessage(response.getMessage());
                builder.setIcon(DenizAlert.IconType.SUCCESS);
                builder.setPositiveText(R.string.Tamam);
                builder.show();
                controller.requestAccounts();
            } else {
                showError(response.getErrorCode(), response.getMessage());
            }
            // Focus returns to the placeholder after both a success and a failure.
            view_fakeFocus.requestFocus();
        }

        private void handleError(RequestEvent errorEvent) {
            stateLayout.showContent();
            DenizAlert.Builder builder = DenizAlert.createBuilder(getContext());
            builder.setMessage(errorEvent.getError());
            builder.setIcon(DenizAlert.IconType.ERROR);
            builder.setPositiveText(R.string.Tamam);
            builder.show();
        }

        private void handleCompleted() {
            onInvalidSession();
            stateLayout.showContent();
        }
    };


    /**
     * Backs one account list, and each of the screen's two lists has its own instance. Rows read
     * the screen's selection fields rather than storing a selection of their own.
     */
    protected class AccountAdapter extends RecyclerView.Adapter <AccountViewHolder> {

        private List <AccountInfo> accounts = new ArrayList <AccountInfo>();


        @Override
        public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AccountViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(AccountViewHolder holder, int position) {
            holder.bind(accounts.get(position));
        }

        @Override
        public int getItemCount() {
            return accounts.size();
        }

        /**
         * Replaces the contents with the elements of items, so later changes to the caller's list
         * don't show here; a null items throws from addAll. The whole list is then redrawn.
         */
        public void setAccounts(List <AccountInfo> items) {
            accounts.clear();
            accounts.addAll(items);
            notifyDataSetChanged();
        }

    }

    /**
     * This is an inner class, so it reads and writes the screen's selected accounts and can notify
     * both adapters.
     */
    protected class AccountViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rowMoneyTransferAccount_textView_accountNo)
        TextView textView_accountNo;

        @BindView(R.id.rowMoneyTransferAccount_textView_balance)
        TextView textView_balance;

        @BindView(R.id.rowMoneyTransferAccount_view_fakeCheckbox)
        View view_fakeCheckbox;

        @BindView(R.id.rowMoneyTransferAccount_frameLayout_container)
        FrameLayout frameLayout_container;

        /**
         * Holds the account last bound to this row, which onClickContainer acts on. It changes
         * whenever the row is reused for another position.
         */
        private AccountInfo account;

        public AccountViewHolder(ViewGroup parent) {
            // The row is inflated against its parent for layout parameters but not attached,
            // because RecyclerView adds rows itself.
            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_money_transfer_account, parent, false));
            ButterKnife.bind(this, itemView);
        }

        public void bind(AccountInfo account) {
            this.account = account;

            textView_accountNo.setText(account.getAccountNo());
            textView_balance.setText(account.getBalance());

            // A row is checked when its account number matches either selection, so the same rule
            // serves both lists.
            if ((selectedDepositAccount != null && account.getAccountNo().equals(selectedDepositAccount.getAccountNo())) || (selectedInvestmentAccount != null &&
                    account.getAccountNo()
                            .equals(selectedInvestmentAccount.getAccountNo()))) {
                view_fakeCheckbox.setBackgroundResource(R.drawable.icon_check);
            } else {
                // Unchecked rows get a background that depends on the app theme. For any other
                // theme the background is left as it was.
                if (itemView.getContext()
                        .getApplicationInfo().theme == R.style.AppTheme) {
                    view_fakeCheckbox.setBackgroundResource(R.drawable.shape_rounded_rect_silver_4);
                } else if (itemView.getContext()
                        .getApplicationInfo().theme == R.style.AppThemeDark) {
                    view_fakeCheckbox.setBackgroundResource(R.drawable.shape_solid_rounded_rect_twilight_blue);
                }
            }
        }

        @OnClick (R.id.rowMoneyTransferAccount_frameLayout_container)
        protected void onClickContainer() {
            // Only the selection for the tapped account's type changes. Accounts of other types
            // change nothing, but both lists still rebind.
            if (account.getAccountType() == AccountInfo.AccountType.INVESTMENT) {
                selectedInvestmentAccount = account;
            } else if (account.getAccountType() == AccountInfo.AccountType.DEPOSIT) {
                selectedDepositAccount = account;
            }

            // Both adapters are refreshed so the old checkmark clears and the new one appears,
            // whichever list the tapped row is in.
            investmentAdapter.notifyDataSetChanged();
            depositAdapter.notifyDataSetChanged();
        }


    }
}
