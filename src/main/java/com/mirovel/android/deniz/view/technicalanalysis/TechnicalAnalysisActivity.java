/*
 * Hosts TechnicalAnalysisScreen in a single-screen activity: after base setup, it navigates the
 * history manager to that screen and passes along this intent's extras.
 */
package com.mirovel.android.deniz.view.technicalanalysis;

import android.os.Bundle;

import com.mirovel.android.deniz.view.base.SingleScreenActivity;

public class TechnicalAnalysisActivity extends SingleScreenActivity {
	@Override protected void onCreate(final Bundle savedInstanceState, final boolean wasRestarted) {
		super.onCreate(savedInstanceState, wasRestarted);

		getHistoryManager().get().goTo(TechnicalAnalysisScreen.class).withExtras(this.getIntent().getExtras()).commit();
	}
}
