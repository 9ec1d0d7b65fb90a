package com.mirovel.android.core.view.screenview;

import android.app.Activity;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * An activity that owns a navigation drawer.
 */
public interface NavigationDrawerProvider {

    Activity getActivity();

    DrawerLayout getDrawerLayout();
}
