package com.mirovel.android.core.view;

/**
 * A group of views that is shown, hidden and switched on or off as one.
 */
public interface TouchableGroup {

    void setContentEnabled(boolean enabled);

    void setVisibility(int visibility);
}
