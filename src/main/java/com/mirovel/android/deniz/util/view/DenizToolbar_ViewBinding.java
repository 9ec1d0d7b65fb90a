/*
 * Binds six child views of a toolbar layout onto fields of a DenizToolbar and clears them again.
 * The constructor looks up each view by id inside the given source view and casts it to the
 * expected widget type, while unbind drops the target and nulls every field. Unbind can succeed
 * only once after construction, and a second call throws.
 */
package com.mirovel.android.deniz.util.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import denizbank.android.R;

public class DenizToolbar_ViewBinding implements Unbinder {
  private DenizToolbar target;

  /**
   * Every lookup is required: a missing id or a view of the wrong type makes Utils throw, and the
   * quoted field name goes into that error message.
   */
  public DenizToolbar_ViewBinding(DenizToolbar target, View source) {
    this.target = target;

    target.imageView_navigation = Utils.findRequiredViewAsType(source, R.id.layoutDenizToolbar_imageView_navigationIcon, "field 'imageView_navigation'", ImageView.class);
    target.imageView_logo = Utils.findRequiredViewAsType(source, R.id.layoutDenizToolbar_imageView_logo, "field 'imageView_logo'", ImageView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.layoutDenizToolbar_textView_title, "field 'textView_title'", TextView.class);
    target.textView_subTitle = Utils.findRequiredViewAsType(source, R.id.layoutDenizToolbar_textView_sub_title, "field 'textView_subTitle'", TextView.class);
    target.linearLayout_searchContainer = Utils.findRequiredViewAsType(source, R.id.layoutDenizToolbar_linearLayout_searchContainer, "field 'linearLayout_searchContainer'", LinearLayout.class);
    target.imageView_search = Utils.findRequiredViewAsType(source, R.id.layoutDenizToolbar_imageView_search, "field 'imageView_search'", ImageView.class);
  }

  @Override
  public void unbind() {
    DenizToolbar target = this.target;
    // Nulling this.target before the fields makes a repeated unbind fail here instead of running
    // the clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView_navigation = null;
    target.imageView_logo = null;
    target.textView_title = null;
    target.textView_subTitle = null;
    target.linearLayout_searchContainer = null;
    target.imageView_search = null;
  }
}
