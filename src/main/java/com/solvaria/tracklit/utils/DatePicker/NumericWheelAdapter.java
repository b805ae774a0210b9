package com.solvaria.tracklit.utils.DatePicker;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Locale;

/**
 * Items minValue..maxValue for a WheelView, index 0 being minValue. Each item shows the number,
 * padded to two digits, followed by the text type (e.g. a unit label).
 */
public class NumericWheelAdapter {

    private final int minValue;
    private final int maxValue;
    private String textType = "";
    private int textSize = 24;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public void setTextType(String textType) {
        this.textType = textType == null ? "" : textType;
    }

    /**
     * Text size in sp.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    /**
     * Null for an index outside the range.
     */
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount())
            return null;
        return String.format(Locale.US, "%02d", minValue + index) + textType;
    }

    /**
     * Styles the text view whose paint the wheel draws its items with; subclasses may add to it.
     */
    protected void configureTextView(TextView view) {
        view.setTextColor(Color.DKGRAY);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setLines(1);
    }
}
