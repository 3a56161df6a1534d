/*
 * Scroller that replaces whatever duration a caller asks for, so each scroll it runs lasts the
 * same fixed time.
 */
package widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Turns every slider page in the same, slower time.
 */
public final class SliderScroller extends Scroller {
    /**
     * In milliseconds, the unit Scroller uses; startScroll passes it in place of the caller's
     * duration.
     */
    private static final int DURATION = 1000;

    public SliderScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, DURATION);
    }
}
