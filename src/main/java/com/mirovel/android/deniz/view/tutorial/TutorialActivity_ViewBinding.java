/*
 * Fills TutorialActivity's view fields from a source view and routes its next button's clicks to
 * onClickClose; unbind undoes both. The constructor looks up each required view by id and casts it
 * to the field's type. It also keeps the button view so unbind can later remove the listener from
 * that same view. unbind clears the target reference first, so a second call throws instead of
 * running twice.
 */
package com.mirovel.android.deniz.view.tutorial;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cv.CirclePagerIndicator;
import cv.ViewViewPager;

import denizbank.android.R;

public class TutorialActivity_ViewBinding implements Unbinder {
  private TutorialActivity target;

  /**
   * Kept only so unbind can detach the click listener from the same view it was set on.
   */
  private View nextButtonView;

  public TutorialActivity_ViewBinding(final TutorialActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type. The quoted text
    // names the field in that error.
    target.viewViewPager = Utils.findRequiredViewAsType(source, R.id.activityTutorial_viewViewPager, "field 'viewViewPager'", ViewViewPager.class);
    target.tutorialView_1 = Utils.findRequiredViewAsType(source, R.id.activityTutorial_tutorialView_1, "field 'tutorialView_1'", TutorialView.class);
    target.tutorialView_2 = Utils.findRequiredViewAsType(source, R.id.activityTutorial_tutorialView_2, "field 'tutorialView_2'", TutorialView.class);
    target.tutorialView_3 = Utils.findRequiredViewAsType(source, R.id.activityTutorial_tutorialView_3, "field 'tutorialView_3'", TutorialView.class);
    target.tutorialView_4 = Utils.findRequiredViewAsType(source, R.id.activityTutorial_tutorialView_4, "field 'tutorialView_4'", TutorialView.class);
    target.circlePagerIndicator = Utils.findRequiredViewAsType(source, R.id.activityTutorial_circlePagerIndicator, "field 'circlePagerIndicator'", CirclePagerIndicator.class);
    // One lookup serves both the field and the click listener, which is why the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.activityTutorial_imageButton_next, "field 'textView_next' and method 'onClickClose'");
    target.textView_next = Utils.castView(view, R.id.activityTutorial_imageButton_next, "field 'textView_next'", ImageButton.class);
    nextButtonView = view;
    // The debouncing listener drops rapid repeat clicks, alongside the setEnabled(false) in
    // onClickClose.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose();
      }
    });
  }

  @Override
  public void unbind() {
    TutorialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewViewPager = null;
    target.tutorialView_1 = null;
    target.tutorialView_2 = null;
    target.tutorialView_3 = null;
    target.tutorialView_4 = null;
    target.circlePagerIndicator = null;
    target.textView_next = null;

    // Removing the listener stops the button from holding on to the activity after its fields are
    // cleared.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
