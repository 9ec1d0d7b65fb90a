/*
 * Image button that hands every drawable state change, such as pressed or focused, to
 * ViewUtilities.changeViewState.
 */
package cv;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import com.mirovel.android.core.view.ViewUtilities;

/**
 * TouchableImageButton passes its drawable state to {@link ViewUtilities#changeViewState} whenever it changes.
 */
public class TouchableImageButton extends AppCompatImageButton {

    public TouchableImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        // super runs first, so getDrawableState returns the updated state.
        super.drawableStateChanged();
        ViewUtilities.changeViewState(this, getDrawableState());
    }
}
