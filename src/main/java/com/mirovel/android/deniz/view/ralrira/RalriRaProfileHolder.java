/*
 * Shows a symbol's company profile inside a state layout that switches between loading, content
 * and error. initialize either restores a saved profile or, given a saved symbol, builds a
 * CompanyProfileController whose callback reports back to this page. onDisplay then starts that
 * controller if no profile is held yet, or shows the profile it holds. On success the profile is
 * kept, so saveState writes it and a restored page skips the request. A failed request shows an
 * error with a retry button that starts the same controller again.
 */
package com.mirovel.android.deniz.view.ralrira;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.companyprofile.model.CompanyEntity;

import cv.StateLayout;
import app.view.pager.BasePage;
import app.view.pager.PageArgsBuilder;

import denizbank.android.R;

import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;
import companyprofile.controller.CompanyProfileCallback;
import companyprofile.controller.CompanyProfileController;

import org.parceler.Parcels;

public class RalriRaProfileHolder extends BasePage {
    private final static String EXTRAS_COMPANY_PROFILE = "RalriRaProfileHolder_EXTRAS_COMPANY_PROFILE";
    private final static String EXTRAS_SYMBOL = "RalriRaProfileHolder_EXTRAS_SYMBOL";

    @BindView(R.id.holderRalriRaCompanyProfile_stateLayout)
    StateLayout stateLayout;
    @BindView(R.id.holderRalriRaCompanyProfile_recyclerView)
    RecyclerView recyclerView;

    /**
     * Created only when initialize finds a saved symbol and no saved profile; null otherwise.
     */
    private CompanyProfileController presenter;
    private CompanyProfileAdapter adapter;
    /**
     * Set from saved args or by a successful request; null means no profile yet.
     */
    private CompanyEntity companyEntity;
    private Symbol symbol;
    private CompanyProfileCallback presenterCallback = new CompanyProfileCallback() {
        @Override
        public void onSuccess(RequestEvent event, CompanyEntity profile) {
            stateLayout.showContent();
            companyEntity = profile;
            adapter.setCompanyEntity(companyEntity);
        }

        @Override
        public void onError(LoadingEvent event) {
            // This callback switches the layout back to the loading state, not to an error.
            stateLayout.showLoading();
        }

        @Override
        public void onRequestFailed(RequestEvent event) {
            StateLayout.StateBuilder errorStateBuilder = stateLayout.showError();
            errorStateBuilder.setMessage("Şirket bilgisi çekilirken bir hata oluştu, lütfen tekrar deneyiniz");
            errorStateBuilder.setButtonText("Tekrar Dene");
            // Retry reuses the controller built in initialize.
            errorStateBuilder.setButtonClickListener(view -> onRetryClicked(view));
        }

        private void onRetryClicked(View view) {
            presenter.start();
        }
    };

    @Override
    public void initialize(Context context, Bundle args) {
        super.initialize(context, args);
        setContentView(R.layout.holder_symbol_detail_company_profile);
        adapter = new CompanyProfileAdapter(context);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Loading is the starting state until a profile is shown or an error replaces it.
        stateLayout.showLoading();

        // With args that hold neither key, no controller is created and the page stays in the
        // loading state.
        if (args != null) {
            if (args.containsKey(EXTRAS_COMPANY_PROFILE)) {
                // A saved profile takes priority over a saved symbol, so no controller is created
                // and nothing is requested.
                this.companyEntity = Parcels.unwrap(args.getParcelable(EXTRAS_COMPANY_PROFILE));
            } else if (args.containsKey(EXTRAS_SYMBOL)) {
                symbol = Parcels.unwrap(args.getParcelable(EXTRAS_SYMBOL));
                presenter = CompanyProfileController.create(symbol, presenterCallback);
            }
        } else {
            // Without args there is neither a profile nor a symbol to load.
            stateLayout.showError().setMessage("Sembol bilgisi okunamadı");
        }
    }

    @Override
    public Bundle saveState() {
        // Until a profile arrives, the symbol is saved so that restoring requests it again.
        if (companyEntity == null && symbol != null) {
            return PageArgsBuilder.create()
                    .withExtraParcelable(EXTRAS_SYMBOL, Parcels.wrap(symbol))
                    .toBundle();
        }
        // Otherwise the profile is saved, under the key initialize checks first.
        return PageArgsBuilder.create()
                .withExtraParcelable(EXTRAS_COMPANY_PROFILE, Parcels.wrap(companyEntity))
                .toBundle();
    }

    @Override
    public void onDisplay() {
        super.onDisplay();

        if (companyEntity == null) {
            // No controller exists when the page was opened without a symbol
            if (presenter != null) {
                presenter.start();
            }
        } else {
            stateLayout.showContent();
            // Shows a profile that was restored from args, or one kept from an earlier success,
            // without a new request.
            adapter.setCompanyEntity(companyEntity);
        }
    }

}
