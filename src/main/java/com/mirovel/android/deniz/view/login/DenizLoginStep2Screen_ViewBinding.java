/*
 * Looks up the login step two screen's child views under a source view, stores them into the
 * screen's fields, and routes clicks on four of them to the screen's handler methods; unbind()
 * later clears those fields and detaches the listeners. Every lookup is required, so the layout
 * must hold every id below, and a view that is absent or of the wrong type fails construction with
 * an exception carrying the quoted description. The four *View fields exist only so unbind() can
 * reach the clicked views again.
 */
package com.mirovel.android.deniz.view.login;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cv.FontTextView;
import cv.StateLayout;

import denizbank.android.R;

public class DenizLoginStep2Screen_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled on the first unbind(); a null value is how a second unbind()
   * is detected.
   */
  private DenizLoginStep2Screen target;

  private View loginView;

  private View backView;

  private View closeView;

  private View callUsView;

  public DenizLoginStep2Screen_ViewBinding(DenizLoginStep2Screen target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the found view just long enough to cast it, keep it
    // and attach its listener.
    View view;
    target.textView_displayName = Utils.findRequiredViewAsType(source, R.id.layoutLoginStep2_textView_displayName, "field 'textView_displayName'", TextView.class);
    target.textView_lastLoginDate = Utils.findRequiredViewAsType(source, R.id.layoutLoginStep2_textView_lastLoginDate, "field 'textView_lastLoginDate'", TextView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.layoutLoginStep2_stateLayout, "field 'stateLayout'", StateLayout.class);
    target.linearLayout_securityImageContainer = Utils.findRequiredViewAsType(source, R.id.layoutLoginStep2_linearLayout_securityImageContainer, "field 'linearLayout_securityImageContainer'", LinearLayout.class);
    target.imageView_securityImage = Utils.findRequiredViewAsType(source, R.id.layoutLoginStep2_imageView_securityImage, "field 'imageView_securityImage'", ImageView.class);
    target.editText_smsPassword = Utils.findRequiredViewAsType(source, R.id.layoutLoginStep2_editText_smsPassword, "field 'editText_smsPassword'", EditText.class);
    target.textView_smsTimeout = Utils.findRequiredViewAsType(source, R.id.layoutLoginStep2_textView_smsTimeout, "field 'textView_smsTimeout'", TextView.class);
    // The login view is both a field and a click target, so it is found untyped first and cast
    // separately, letting the same instance feed the field and the listener.
    view = Utils.findRequiredView(source, R.id.layoutLoginStep2_textView_login, "field 'fontTextView_approveSelect' and method 'onClickLogin'");
    target.fontTextView_approveSelect = Utils.castView(view, R.id.layoutLoginStep2_textView_login, "field 'fontTextView_approveSelect'", FontTextView.class);
    loginView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the reset it posts to
    // the main thread has run, so a double tap calls onClickLogin once; the flag is shared by all
    // such listeners, so a tap on back right after login is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    target.editTextContainerLinearLayout = Utils.findRequiredViewAsType(source, R.id.layoutLoginStep2_editTextContainerLinearLayout, "field 'editTextContainerLinearLayout'", EditTextContainerLinearLayout.class);
    target.frameLayout_bottomContainer = Utils.findRequiredViewAsType(source, R.id.layoutLoginStep2_frameLayout_bottomContainer, "field 'frameLayout_bottomContainer'", FrameLayout.class);
    // Back, close and call-us are bound only for their clicks; the screen keeps no field for them.
    view = Utils.findRequiredView(source, R.id.layoutLoginStep2_imageButton_back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutLoginStep2_imageButton_close, "method 'onClickClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutLoginStep2_textView_callUs, "method 'onClickCallUs'");
    callUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCallUs();
      }
    });
  }

  @Override
  public void unbind() {
    DenizLoginStep2Screen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_displayName = null;
    target.textView_lastLoginDate = null;
    target.stateLayout = null;
    target.linearLayout_securityImageContainer = null;
    target.imageView_securityImage = null;
    target.editText_smsPassword = null;
    target.textView_smsTimeout = null;
    target.fontTextView_approveSelect = null;
    target.editTextContainerLinearLayout = null;
    target.frameLayout_bottomContainer = null;

    // Each listener captures target, so it is removed before the view reference is dropped;
    // otherwise the views would keep the screen reachable after unbind.
    loginView.setOnClickListener(null);
    loginView = null;
    backView.setOnClickListener(null);
    backView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    callUsView.setOnClickListener(null);
    callUsView = null;
  }
}
