/*
 * Shows a four-page onboarding pager, and its next button either returns to the caller or opens
 * the main screen. onCreate picks the splash theme from the stored app theme before inflating. It
 * then binds the views, reads whether the screen was opened from outside, fills the four
 * TutorialViews with the TutorialPage constants, adds them to the pager and attaches the dot
 * indicator. The shown flag is written to storage as soon as the screen is created, not when the
 * user leaves it.
 */
package com.mirovel.android.deniz.view.tutorial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovel.android.deniz.view.main.MainActivity;

import cv.CirclePagerIndicator;
import cv.ViewViewPager;

import denizbank.android.R;

import app.news.home.NewsAppSettings;

import mirovel.core.MirovelCore;

public class TutorialActivity extends Activity {
    /**
     * Set from EXTRA_FROM_EXTERNAL in onCreate. When true, pressing next goes back instead of
     * starting the main screen.
     */
    private boolean fromExternal = false;

    @BindView(R.id.activityTutorial_viewViewPager)
    ViewViewPager viewViewPager;

    @BindView(R.id.activityTutorial_tutorialView_1)
    TutorialView tutorialView_1;

    @BindView(R.id.activityTutorial_tutorialView_2)
    TutorialView tutorialView_2;

    @BindView(R.id.activityTutorial_tutorialView_3)
    TutorialView tutorialView_3;

    @BindView(R.id.activityTutorial_tutorialView_4)
    TutorialView tutorialView_4;

    @BindView(R.id.activityTutorial_circlePagerIndicator)
    CirclePagerIndicator circlePagerIndicator;

    @BindView(R.id.activityTutorial_imageButton_next)
    ImageButton textView_next;

    @OnClick(R.id.activityTutorial_imageButton_next)
    protected void onClickClose() {

        // The button is disabled first so a second tap can't start the main screen again before
        // finish takes effect.
        textView_next.setEnabled(false);

        if (fromExternal) {
            onBackPressed();
        } else
        {
            Intent intent = new Intent(TutorialActivity.this, MainActivity.class);

            // The trade navigation flag is forwarded only when the starting intent set it to true.
            // Missing extras leave the new intent without it.
            if (getIntent() != null
                    && getIntent().getExtras() != null
                    && getIntent().getExtras().getBoolean("BUNDLE_NAVIGATE_TRADE", false)) {
                intent.putExtra("BUNDLE_NAVIGATE_TRADE", true);
            }

            startActivity(intent);
            // Finishing removes the tutorial from the back stack, so going back from the main
            // screen does not return here.
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView so the inflated views
        // use it. Only the dark app theme maps to the dark splash theme; every other value gets
        // the light one.
        NewsAppSettings settings = (NewsAppSettings) MirovelCore.getSettings();
        if (settings.getTheme() == R.style.AppThemeDark)
            setTheme(R.style.SplashThemeDark);
        else
            setTheme(R.style.SplashTheme);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);

        ButterKnife.bind(this);

        // If the key is absent, fromExternal keeps its false default.
        if(getIntent().getExtras() != null  && getIntent().getExtras().containsKey("EXTRA_FROM_EXTERNAL") ){

            this.fromExternal = getIntent().getExtras().getBoolean("EXTRA_FROM_EXTERNAL");
        }


        tutorialView_1.setTutorial(TutorialPage.FIRST_PAGE);
        tutorialView_2.setTutorial(TutorialPage.SECOND_PAGE);
        tutorialView_3.setTutorial(TutorialPage.THIRD_PAGE);
        tutorialView_4.setTutorial(TutorialPage.FOURTH_PAGE);

        // Pages are added in display order, and the indicator draws one dot per item added here.
        viewViewPager.addItem("1", tutorialView_1);
        viewViewPager.addItem("2", tutorialView_2);
        viewViewPager.addItem("3", tutorialView_3);
        viewViewPager.addItem("4", tutorialView_4);

        circlePagerIndicator.setViewPager(viewViewPager);


        MirovelCore.getStorage().put(Boolean.class, "SP_INITIAL_TUTORIAL_IS_SHOWED", true);
    }
}
