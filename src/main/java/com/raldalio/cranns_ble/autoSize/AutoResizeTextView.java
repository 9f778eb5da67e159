/*
 * Shrinks the text until its widest line fits the view's width. A change of width or text runs one
 * resize. Each resize starts again from maxTextSize and steps down one pixel at a time on a copy
 * of the paint. It stops when the widest line fits or minTextSize is reached. Only then is the
 * result set on the view.
 */
package com.raldalio.cranns_ble.autoSize;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.raldalio.cranns_ble.R;

/**
 * Shrinks its text size from maxTextSize down towards minTextSize until the widest line fits the
 * view's width. A missing attribute keeps the text size the view was given.
 */
public class AutoResizeTextView extends AppCompatTextView {
    /**
     * Both values are in pixels, since getDimension converts them.
     */
    private float maxTextSize;
    private float minTextSize;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutoResizeTextView);
        maxTextSize = ta.getDimension(R.styleable.AutoResizeTextView_maxTextSize, getTextSize());
        minTextSize = ta.getDimension(R.styleable.AutoResizeTextView_minTextSize, getTextSize());
        ta.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the width enters the measurement, so a change of height alone needs no resize.
        if (w != oldw) {
            resizeText(w);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        resizeText(getWidth());
    }

    private void resizeText(int width) {
        // Also true while the super constructor sets the first text, before the sizes are read.
        int available = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (available <= 0) {
            return;
        }

        // The trial sizes are measured on a copy, so the view's own paint changes only once, at
        // the end.
        TextPaint paint = new TextPaint(getPaint());
        // If maxTextSize is not above minTextSize, the loop never runs and maxTextSize is used as
        // it is.
        float size = maxTextSize;
        paint.setTextSize(size);
        while (size > minTextSize && widestLine(paint) > available) {
            // The clamp makes the last step land on the minimum. With a minimum of 20, a size of
            // 20.5 goes to 20, not 19.5.
            size = Math.max(size - 1, minTextSize);
            paint.setTextSize(size);
        }
        // The size is already in pixels. Plain setTextSize(float) would read it as sp and scale it
        // again.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    private float widestLine(TextPaint paint) {
        float widest = 0;
        // Only hard line breaks count here, not wrapping. Empty text gives one empty line of width
        // 0, so it always fits.
        for (String line : getText().toString().split("\n")) {
            widest = Math.max(widest, paint.measureText(line));
        }
        return widest;
    }
}
