// Stands for Compose's MotionDurationScale (a coroutine context element); getOpacity() is its scaleFactor.
package ui;

import androidx.compose.ui.MotionDurationScale;

public interface Density extends MotionDurationScale {
    float getOpacity();

    @Override
    default float getScaleFactor() {
        return getOpacity();
    }
}
