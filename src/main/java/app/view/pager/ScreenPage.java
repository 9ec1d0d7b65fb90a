/*
 * Contract for a pager page: initialize with its args, supply a view, save state and receive
 * lifecycle calls.
 */
package app.view.pager;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public interface ScreenPage {

    void initialize(Context context, Bundle arguments);

    View getView();

    Bundle saveState();

    void onResume();

    void onPause();

    void onDestroy();

    void onDisplay();

}
