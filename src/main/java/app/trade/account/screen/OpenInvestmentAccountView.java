/*
 * Drives the open-investment-account screen by linking the form data, the request and a
 * ViewListener, sending the request and forwarding results to the listener. create builds the
 * object through DaggerScreenComponent from the listener and the account string. The constructor
 * stores the account in the form data and hands that same form data and the inner
 * OrderSubjectListener to the request. submit sends the request through RequestSender, and each
 * callback from the request is wrapped in post before it calls the ViewListener. showHeaderTexts
 * works on its own and only reads texts from the session.
 */
package app.trade.account.screen;

import com.mirovel.android.core.modulestrade.model.response.TradeResponse;

import mirovel.core.MirovelCore;
import app.core.api.model.listener.OrderSubjectListener;
import common.mobile.android.core.base.BasePresenter;
import app.core.feature.session.TradeSession;
import app.core.net.request.RequestSender;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;
import app.mobile.portal.core.data.NetworkClient;

public class OpenInvestmentAccountView extends BasePresenter {
    private RequestSender requestSender;
    private OpenInvestmentAccountRequest request;
    /**
     * Created once per view and shared by reference with the request, which reads it when the body
     * is built.
     */
    private AccountFormData formData = new AccountFormData();
    private TradeSession session;
    private ViewListener view;
    /**
     * Each callback wraps its ViewListener call in post instead of calling it directly.
     */
    private OrderSubjectListener<Boolean> listener = new OrderSubjectListener<Boolean>() {
        @Override
        public void onFailure(RequestEvent e) {
            // A transport failure is shown through onShowDocument, not through showFailure.
            OpenInvestmentAccountView.this.post(() -> this.handleShowDocument(e));
        }

        @Override
        public void onResponse(RequestEvent e, TradeResponse<Boolean> response) {
            // A parsed reply whose isSuccessful is false goes to showFailure with the server
            // message; true goes to showSuccess.
            if (response.isSuccessful()) {
                OpenInvestmentAccountView.this.post(() -> this.handleSuccess(response));
            } else {
                OpenInvestmentAccountView.this.post(() -> this.handleFailure(response));
            }

        }

        @Override
        public void onCancelled(LoadingEvent e) {
            OpenInvestmentAccountView.this.post(() -> this.handleCancel());
        }

        private void handleFailure(TradeResponse<Boolean> response) {
            OpenInvestmentAccountView.this.view.showFailure(response.getMessage());
        }

        private void handleSuccess(TradeResponse<Boolean> response) {
            OpenInvestmentAccountView.this.view.showSuccess(response.getMessage());
        }

        private void handleCancel() {
            OpenInvestmentAccountView.this.view.onCancel();
        }

        private void handleShowDocument(RequestEvent e) {
            OpenInvestmentAccountView.this.view.onShowDocument(e);
        }

        @Override
        public void onFinished() {
            // The request calls this when no trader is available; the view is closed.
            OpenInvestmentAccountView.this.post(() -> this.handleFinish());
        }

        @Override
        public void onAborted() {
            // Aborted and finished end the same way, with finish().
            OpenInvestmentAccountView.this.post(() -> this.handleAborted());
        }

        private void handleFinish() {
            OpenInvestmentAccountView.this.view.finish();
        }

        private void handleAborted() {
            OpenInvestmentAccountView.this.view.finish();
        }
    };

    protected OpenInvestmentAccountView(RequestSender requestSender, OpenInvestmentAccountRequest request, ViewListener view, String account, NetworkClient networkClient) {
        this.requestSender = requestSender;
        this.request = request;
        this.formData.setAccount(account);
        request.setFormData(this.formData);
        request.setResponseListener(this.listener);
        this.view = view;
        // The session is captured once at construction and serves showHeaderTexts.
        this.session = networkClient.getSession();
    }

    public static OpenInvestmentAccountView create(ViewListener view, String account) {
        DaggerScreenComponent.ScreenComponentBuilder builder = DaggerScreenComponent.builder();
        builder.setAppComponent(MirovelCore.getConfig());
        builder.setRequestModule(MirovelCore.getSettingsStore());
        // ViewParams carries the listener and the account to the providers, which throw on null.
        builder.setViewParams(new ViewParams(view, account));
        ScreenComponent component = builder.build();
        return component.getAccountView();
    }

    public void showHeaderTexts() {
        // Each header is looked up by its key from the session, with a built-in text passed as the
        // second argument.
        this.view.showHeaders(new HeaderTexts(
                this.session.getText("open_investment_account_header", "Hisse Senedi işlemleriniz için yatırım hesabınızı mobil bankacılıktan kolayca açabilirsiniz. Yatırım Çerçeve Sözleşmesi’nin eki niteliğindeki tercihli sorulara cevap verip onaylamanız neticesinde Kuzey Menkul Değerler nezdinde yatırım hesabınız açılacaktır."),
                this.session.getText("open_investment_account_header1", "Güney Finans Nezdindeki Nakdin Değerlendirmesine İlişkin Beyan"),
                this.session.getText("open_investment_account_header2", "Nakit Alacak Bakiyenin KUZEY MENKUL DEĞERLER Nezdinde Kalması Halinde"),
                this.session.getText("open_investment_account_header3", "Müşteriye Gönderilecek Ektre Ve Diğer Bildirimlere İlişkin Tercih Formu"),
                this.session.getText("open_investment_account_header4", "Kuzey Menkul Değerler Bilgi Paylaşım Muvafakatnamesi")));
    }

    public void submit() {
        // Sends the same request instance on each call; its body is built from the form data as it
        // stands at send time.
        this.requestSender.send(this.request);
    }

    /**
     * Plain holder for the five header strings, in the order showHeaderTexts passes them.
     */
    public static class HeaderTexts {
        private String mainHeader;
        private String bankStatement;
        private String cashBalanceNotice;
        private String customerFormNote;
        private String infoSharingNote;

        public HeaderTexts(String mainHeader, String bankStatement, String cashBalanceNotice, String customerFormNote, String infoSharingNote) {
            this.mainHeader = mainHeader;
            this.bankStatement = bankStatement;
            this.cashBalanceNotice = cashBalanceNotice;
            this.customerFormNote = customerFormNote;
            this.infoSharingNote = infoSharingNote;
        }

        public String getMainHeader() {
            return this.mainHeader;
        }

        public String getBankStatement() {
            return this.bankStatement;
        }

        public String getCashBalanceNotice() {
            return this.cashBalanceNotice;
        }

        public String getCustomerFormNote() {
            return this.customerFormNote;
        }

        public String getInfoSharingNote() {
            return this.infoSharingNote;
        }
    }

    /**
     * Inputs for the screen component: the listener, the account string as value, and a factory
     * method for the request.
     */
    public static class ViewParams {
        private ViewListener view;
        private String value;

        public ViewParams(ViewListener view, String value) {
            this.view = view;
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }

        public ViewListener getView() {
            return this.view;
        }

        public OpenInvestmentAccountRequest buildRequest() {
            // Each call builds a new request component with the CoreModule and the settings store
            // as request module, so every view gets a new, fully injected request.
            DaggerRequestComponent.RequestComponentBuilder builder = DaggerRequestComponent.builder();
            builder.setAppComponent(MirovelCore.getConfig());
            builder.setRequestModule(MirovelCore.getSettingsStore());
            RequestComponent component = builder.build();
            return component.getRequest();
        }
    }

    /**
     * The inner listener calls every method here except showHeaders, which showHeaderTexts calls
     * directly without post.
     */
    public interface ViewListener {
        void onCancel();

        void onShowDocument(RequestEvent requestEvent);

        void showFailure(String result);

        void showHeaders(HeaderTexts headers);

        void showSuccess(String result);

        void finish();
    }
}
