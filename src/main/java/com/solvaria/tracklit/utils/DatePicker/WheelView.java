package com.solvaria.tracklit.utils.DatePicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of VISIBLE_ITEMS rows with the current item in the middle. It is dragged or
 * flung and always settles on a whole item. The current item stays within the adapter's range and
 * listeners hear only of real changes.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private NumericWheelAdapter adapter;
    private int currentItem;
    /**
     * Pixels the items are drawn shifted down from their resting place: within half an item while
     * dragged, more while setCurrentItem(index, true) rolls to a far item.
     */
    private int offset;
    private int lastY;
    /**
     * True while the scroller rolls the items onto the current one, which moves only offset.
     */
    private boolean settling;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(2);
    }

    /**
     * Keeps the current index, moved into the new range if it falls outside, without telling the
     * listeners.
     */
    public void setViewAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        TextView styled = new TextView(getContext());
        adapter.configureTextView(styled);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(styled.getTextSize());
        textPaint.setTypeface(styled.getTypeface());
        textPaint.setColor(styled.getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        currentItem = Math.max(0, Math.min(currentItem, adapter.getItemsCount() - 1));
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * The index is clamped to the adapter's range. Animated, the wheel rolls from the old item to
     * the new one.
     */
    public void setCurrentItem(int index, boolean animated) {
        if (adapter == null || adapter.getItemsCount() == 0)
            return;
        index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
        if (index == currentItem)
            return;
        scroller.forceFinished(true);
        settling = false;
        offset = animated ? (index - currentItem) * getItemHeight() : 0;
        changeItem(index);
        if (offset != 0)
            settle();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void changeItem(int index) {
        int oldValue = currentItem;
        currentItem = index;
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners))
            listener.onChanged(this, oldValue, index);
    }

    private int getItemHeight() {
        return (int) (textPaint.getTextSize() * 2);
    }

    /**
     * Moves the items by dy pixels, stepping the current item each half item and stopping at the
     * ends.
     */
    private void scrollItems(int dy) {
        int itemHeight = getItemHeight();
        int count = adapter == null ? 0 : adapter.getItemsCount();
        offset += dy;
        int index = currentItem;
        while (offset > itemHeight / 2 && index > 0) {
            index--;
            offset -= itemHeight;
        }
        while (offset < -itemHeight / 2 && index < count - 1) {
            index++;
            offset += itemHeight;
        }
        if ((index == 0 && offset > 0) || (index >= count - 1 && offset < 0)) {
            offset = 0;
            scroller.forceFinished(true);
        }
        if (index != currentItem)
            changeItem(index);
        invalidate();
    }

    /**
     * Rolls the items back onto the current one.
     */
    private void settle() {
        settling = true;
        lastY = 0;
        scroller.startScroll(0, 0, 0, -offset, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (!scroller.computeScrollOffset())
            return;
        int y = scroller.getCurrY();
        if (settling)
            offset += y - lastY;
        else
            scrollItems(y - lastY);
        lastY = y;
        if (scroller.isFinished()) {
            if (settling)
                offset = 0;
            settling = false;
            if (offset != 0)
                settle();
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || adapter == null)
            return false;
        if (velocityTracker == null)
            velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops any motion; a roll onto the current item ends on it at once
                scroller.forceFinished(true);
                if (settling)
                    offset = 0;
                settling = false;
                lastY = (int) event.getY();
                if (getParent() != null)
                    getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int y = (int) event.getY();
                scrollItems(y - lastY);
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(velocity) > minFlingVelocity) {
                    settling = false;
                    lastY = 0;
                    scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                    invalidate();
                } else if (offset != 0) {
                    settle();
                }
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        if (adapter != null) {
            for (int i = 0; i < adapter.getItemsCount(); i++)
                width = Math.max(width, (int) textPaint.measureText(adapter.getItemText(i).toString()));
        }
        width += (int) textPaint.getTextSize() * 2 + getPaddingLeft() + getPaddingRight();
        int height = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = getItemHeight();
        if (adapter == null || itemHeight <= 0)
            return;
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Frame of the current item
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        int color = textPaint.getColor();
        float textMiddle = (textPaint.descent() + textPaint.ascent()) / 2;
        // While rolling, offset may span several items: draw around the item it brings to the middle
        int middle = currentItem - offset / itemHeight;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = middle - half; i <= middle + half; i++) {
            CharSequence text = adapter.getItemText(i);
            if (text == null)
                continue;
            float itemCenter = centerY + (i - currentItem) * itemHeight + offset;
            // Items fade towards the top and bottom edges
            float distance = Math.min(1f, Math.abs(itemCenter - centerY) / (centerY + itemHeight / 2f));
            textPaint.setAlpha((int) (Color.alpha(color) * (1f - 0.8f * distance)));
            canvas.drawText(text.toString(), centerX, itemCenter - textMiddle, textPaint);
        }
        textPaint.setColor(color);
    }
}
