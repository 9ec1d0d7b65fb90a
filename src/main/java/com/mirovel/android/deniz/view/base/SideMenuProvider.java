/*
 * Exposes a SideMenuViewProcessor from whichever host implements it.
 */
package com.mirovel.android.deniz.view.base;

import com.mirovel.android.deniz.view.main.SideMenuViewProcessor;

public interface SideMenuProvider {
    SideMenuViewProcessor getSideMenuProcessor();
}
