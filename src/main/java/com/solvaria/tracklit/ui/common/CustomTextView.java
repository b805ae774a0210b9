/*
 * Lets a layout give an AppCompat text view a font file name through customFont, which is loaded
 * from the fonts folder of the assets when the view is inflated. All three constructors call init,
 * and null from the code-only one means no font is applied.
 */
package com.solvaria.tracklit.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.solvaria.tracklit.R;

public class CustomTextView extends AppCompatTextView {

    public CustomTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public CustomTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CustomTextView(final Context context) {
        super(context);
        init(null);
    }

    private void init(final AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CustomTextView);
            final String fontName = a.getString(R.styleable.CustomTextView_customFont);
            // Recycling before the load is fine because fontName is a String already read out of
            // the TypedArray, so later use does not touch the recycled array.
            a.recycle();
            if (fontName != null) {
                try {
                    final Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName);
                    setTypeface(myTypeface);
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
