/*
 * A seek bar that starts a drag only when the press lands inside the thumb's bounds. setThumb
 * records the drawable so that onTouchEvent can test each press against its bounds.
 */
package com.solvaria.tracklit.utils.utility;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

public class Slider extends AppCompatSeekBar {
    /**
     * This field is assigned only in setThumb, and onTouchEvent reads its bounds on every press.
     */
    private Drawable mThumb;
    public Slider(Context context) {
        super(context);
    }
    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public void setThumb(Drawable thumb) {
        super.setThumb(thumb);
        mThumb = thumb;
    }

    public boolean onTouchEvent(MotionEvent event) { // only allow dragging if the finger first touches the thumb
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // For example, with thumb bounds from left 40 to right 80, a press at x 60 inside the
            // vertical range starts a drag, while a press at x 100 is refused.
            if (event.getX() >= mThumb.getBounds().left &&
                    event.getX() <= mThumb.getBounds().right &&
                    event.getY() <= mThumb.getBounds().bottom &&
                    event.getY() >= mThumb.getBounds().top) {
                super.onTouchEvent(event);

            } else {
                // Returning false for the press tells Android the view does not want this gesture,
                // so the moves that follow are not delivered here.
                return false;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            return false;
        } else {
            // Moves and other actions after an accepted press go to the base seek bar, which
            // updates the progress.
            super.onTouchEvent(event);

        }
        return true;

    }
}
