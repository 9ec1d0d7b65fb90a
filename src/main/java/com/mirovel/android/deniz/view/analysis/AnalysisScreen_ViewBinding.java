/*
 * Connects the analysis screen's toolbar and container fields to the views with those ids in the
 * inflated layout, and clears the fields on unbind.
 */
package com.mirovel.android.deniz.view.analysis;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.deniz.util.view.DenizToolbar;

import cv.ContainerLayout;

import denizbank.android.R;

public class AnalysisScreen_ViewBinding implements Unbinder {
  private AnalysisScreen target;

  public AnalysisScreen_ViewBinding(AnalysisScreen target, View source) {
    this.target = target;

    target.denizToolbar = Utils.findRequiredViewAsType(source, R.id.screenAnalysis_denizToolbar, "field 'denizToolbar'", DenizToolbar.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.screenAnalysis_containerLayout, "field 'containerLayout'", ContainerLayout.class);
  }

  @Override
  public void unbind() {
    AnalysisScreen target = this.target;
    // target is nulled on the first unbind, so calling it again throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.denizToolbar = null;
    target.containerLayout = null;
  }
}
