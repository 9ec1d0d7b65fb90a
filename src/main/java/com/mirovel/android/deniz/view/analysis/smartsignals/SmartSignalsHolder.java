/*
 * Loads the list of securities with smart signals and opens the detail screen for a tapped row.
 * initialize inflates and binds the layout, creates the presenter with the callback and the
 * adapter, and only then starts the request. The callback switches the state layout between
 * loading and content, fills the adapter on success and shows an error alert on error or failure.
 * A click wraps the tapped security and opens SmartSignalsDetailScreen, through the history
 * manager when the context provides one and as a new activity otherwise.
 */
package com.mirovel.android.deniz.view.analysis.smartsignals;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.mirovel.android.core.modulesportal.smartsignals.model.SmartSignalRequest;
import com.mirovel.android.core.modulesportal.smartsignals.model.SmartSignalResponse;
import com.mirovel.android.deniz.view.base.FragmentLifecycleHost;
import com.mirovel.android.deniz.view.base.HistoryManagerProvider;
import com.mirovel.android.deniz.view.base.SingleScreenActivity;
import com.mirovel.android.deniz.view.dialog.DenizAlert;

import cv.StateLayout;

import denizbank.android.R;

import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;
import app.core.data.modules.portal.smartsignals.presenter.SmartSignalsCallback;
import app.core.data.modules.portal.smartsignals.presenter.SmartSignalsPresenter;

import org.parceler.Parcels;

public class SmartSignalsHolder extends FragmentLifecycleHost {

    @BindView(R.id.screenSmartSignals_stateLayout)
    StateLayout stateLayout;
    @BindView(R.id.screenSmartSignals_listView)
    ListView listView;

    private SmartSignalsPresenter presenter;
    /**
     * The callback reads stateLayout and adapter when it runs, so both must be set before any
     * request result arrives.
     */
    private SmartSignalsCallback callback = new SmartSignalsCallback() {

        @Override
        public void onLoading(LoadingEvent loadingEvent) {
            stateLayout.showLoading();
        }

        @Override
        public void onError(RequestEvent requestEvent) {
            stateLayout.showContent();
            DenizAlert.Builder alertBuilder = DenizAlert.createBuilder(getContext());
            alertBuilder.setMessage(requestEvent.getMessage());
            alertBuilder.setIcon(DenizAlert.IconType.ERROR);
            alertBuilder.setPositiveText(R.string.Tamam);
            alertBuilder.show();
        }

        @Override
        public void onFailure(RequestEvent requestEvent, SmartSignalResponse smartSignalResponse) {
            DenizAlert.Builder alertBuilder = DenizAlert.createBuilder(getContext());
            alertBuilder.setMessage(requestEvent.getErrorType(), smartSignalResponse.getDescription());
            alertBuilder.setIcon(DenizAlert.IconType.ERROR);
            alertBuilder.setPositiveText(R.string.Tamam);
            alertBuilder.show();
            stateLayout.showContent();
        }

        @Override
        public void onSuccess(RequestEvent requestEvent, SmartSignalResponse smartSignalResponse) {
            adapter.setSecurities(smartSignalResponse.getResult().getSecurities());
            stateLayout.showContent();
        }
    };
    private Context context;
    private SmartSignalsAdapter adapter;

    @Override
    public void initialize(Context context, Bundle extras) {
        super.initialize(context, extras);
        this.context = context;
        inflateView(R.layout.holder_smart_signals);
        // The views must be bound before the presenter or adapter use them.
        ButterKnife.bind(this, getView());
        presenter = SmartSignalsPresenter.create(callback);
        adapter = new SmartSignalsAdapter(context);
        listView.setAdapter(adapter);

        SmartSignalRequest smartSignalRequest = SmartSignalRequest.create("mirovel");
        // The load starts only after the adapter is attached, so a fast success finds the list
        // ready.
        presenter.load(smartSignalRequest);
    }

    /**
     * The position indexes the adapter's filtered list, so it matches the row shown.
     */
    @OnItemClick(R.id.screenSmartSignals_listView)
    protected void onItemClick(int i) {
        // The key EXTRAS_SMART_SIGNAL must match the key that SmartSignalsDetailScreen reads.
        if (context instanceof HistoryManagerProvider) {
            ((HistoryManagerProvider) context).getHistoryManager().get()
                    .goTo(SmartSignalsDetailScreen.class)
                    .withExtraParcelable("EXTRAS_SMART_SIGNAL", Parcels.wrap(adapter.getItem(i)))
                    .commit();
        } else {
            // Fallback when the context has no history manager: a single-screen activity is told
            // which screen class to show.
            Intent intent = new Intent(context, SingleScreenActivity.class);
            intent.putExtra("EXTRAS_SCREEN", SmartSignalsDetailScreen.class);
            intent.putExtra("EXTRAS_SMART_SIGNAL", Parcels.wrap(adapter.getItem(i)));
            context.startActivity(intent);
        }
    }
}
