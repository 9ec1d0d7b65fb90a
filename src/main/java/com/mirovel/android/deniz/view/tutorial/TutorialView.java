/*
 * A frame layout that inflates the single-page tutorial layout into itself and shows one
 * TutorialPage's screenshot, title and body. Both inflating and binding happen in the constructor,
 * so the bound fields are ready before setTutorial is called.
 */
package com.mirovel.android.deniz.view.tutorial;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import denizbank.android.R;

import shared.app.android.core.log.Logger;

public class TutorialView extends FrameLayout {

    @BindView(R.id.layoutTutorialSingle_textView_title)
    TextView textView_title;

    @BindView(R.id.layoutTutorialSingle_textView_content)
    TextView textView_content;

    @BindView(R.id.layoutTutorialSingle_imageView_screenshot)
    ImageView imageView_screenshot;


    /**
     * This two-argument constructor is the one used when the view is inflated from XML.
     */
    public TutorialView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    private void initView() {

        // Using this view as the root attaches the layout's children to it before ButterKnife
        // looks them up.
        View.inflate(getContext(), R.layout.layout_tutorial_single, this);

        ButterKnife.bind(this);
    }


    public void setTutorial(TutorialPage tutorialPage) {

        // Any exception from freeing the old image or loading the new one is logged and not
        // rethrown, for example when the drawable is not a BitmapDrawable. The title and body are
        // still set.
        try {
            // Free the previous screenshot bitmap before loading the new one
            if (imageView_screenshot.getDrawable() != null && ((BitmapDrawable) imageView_screenshot.getDrawable()).getBitmap() != null) {
                ((BitmapDrawable) imageView_screenshot.getDrawable()).getBitmap().recycle();
            }
            imageView_screenshot.setImageResource(tutorialPage.getImageRes(getContext()));
        } catch (Exception e) {
            Logger.log(e);
        }

        // The page holds string resource ids, so setText loads the text in the current locale.
        textView_title.setText(tutorialPage.getTitle());
        textView_content.setText(tutorialPage.getContent());
    }
}
