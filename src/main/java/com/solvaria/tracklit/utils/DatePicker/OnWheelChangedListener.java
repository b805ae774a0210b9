package com.solvaria.tracklit.utils.DatePicker;

/**
 * Told when a WheelView's current item really changes, by drag, fling or setCurrentItem.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
