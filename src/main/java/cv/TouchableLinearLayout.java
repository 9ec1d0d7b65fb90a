package cv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.mirovel.android.core.view.TouchableGroup;
import com.mirovel.android.core.view.ViewUtilities;

/**
 * A LinearLayout whose pressed and enabled state shows on itself, and whose content can be
 * switched off as a whole.
 */
public class TouchableLinearLayout extends LinearLayout implements TouchableGroup {

    public TouchableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setContentEnabled(boolean enabled) {
        ViewUtilities.setEnabledDeep(this, enabled);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        ViewUtilities.changeViewState(this, getDrawableState());
    }
}
