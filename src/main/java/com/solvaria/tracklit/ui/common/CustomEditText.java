/*
 * Applies a font from the app's assets to an AppCompat edit text, chosen by the customFont
 * attribute in the layout. Every constructor funnels into init, and the code-only constructor
 * passes null, so no font lookup happens.
 */
package com.solvaria.tracklit.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.solvaria.tracklit.R;

public class CustomEditText extends AppCompatEditText {
    public CustomEditText(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public CustomEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CustomEditText(final Context context) {
        super(context);
        init(null);
    }

    public void init(final AttributeSet attrs) {
        if (attrs != null) {
            // The TypedArray must be recycled once read. Here recycle runs after the font attempt,
            // and the catch keeps a missing or unreadable font file from skipping it, leaving the
            // inherited typeface in place.
            final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CustomEditText);
            final String fontName = a.getString(R.styleable.CustomEditText_customFont);
            if (fontName != null) {
                try {
                    final Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName);
                    setTypeface(myTypeface, Typeface.NORMAL);
                } catch (final Exception e) {
                }
            }
            a.recycle();
        }
    }
}
