/*
 * Default ScreenPage whose lifecycle hooks do nothing and which saves no state. Subclasses build
 * their view through setContentView, which inflates the layout with the stored context and then
 * binds ButterKnife fields to that view.
 */
package app.view.pager;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

public class BasePage implements ScreenPage {

    protected Context context;
    protected View view;

    @Override
    public void initialize(Context context, Bundle arguments) {
        this.context = context;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public Bundle saveState() {
        return null;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDisplay() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    public Context getContext() {
        return context;
    }

    /**
     * Must run after initialize, because inflation uses the context stored there.
     */
    protected void setContentView(int layoutId) {
        inflateView(layoutId);
        ButterKnife.bind(this, view);
    }

    protected void inflateView(int layoutId) {
        view = View.inflate(context, layoutId, null);
    }

}
