/*
 * Assigns TutorialView's screenshot, title and body fields from views looked up by id in a source
 * view, and sets them back to null on unbind. Each lookup throws when the view is absent or of
 * another type. unbind clears the target first, so calling it again throws IllegalStateException.
 */
package com.mirovel.android.deniz.view.tutorial;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import denizbank.android.R;

public class TutorialView_ViewBinding implements Unbinder {
  private TutorialView target;

  public TutorialView_ViewBinding(TutorialView target, View source) {
    this.target = target;

    target.imageView_screenshot = Utils.findRequiredViewAsType(source, R.id.layoutTutorialSingle_imageView_screenshot, "field 'imageView_screenshot'", ImageView.class);
    target.textView_content = Utils.findRequiredViewAsType(source, R.id.layoutTutorialSingle_textView_content, "field 'textView_content'", TextView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.layoutTutorialSingle_textView_title, "field 'textView_title'", TextView.class);
  }

  @Override
  public void unbind() {
    TutorialView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView_screenshot = null;
    target.textView_content = null;
    target.textView_title = null;
  }
}
