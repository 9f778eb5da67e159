/*
 * Builds a ConstraintLayout button from four stacked children, each stretched over the whole view:
 * an image, a one-line label that stays hidden until text is set, a translucent press overlay and
 * a transparent ImageButton on top that takes every touch. Touches on that button animate the
 * overlay and are then forwarded to it. Its clicks pass a 500 ms debounce before reaching the
 * listener the layout stores. The constructors build the children first and then apply XML
 * attributes to them. Enabling and disabling swap between the recorded backgrounds, and selection
 * swaps between two image resources.
 */
package com.raldalio.cranns_ble.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.ImageViewCompat;

import com.raldalio.cranns_ble.R;

@SuppressWarnings("unused")
public class AnimatedButton extends ConstraintLayout {


    /**
     * Clicks on btn that arrive this many milliseconds or fewer after the previous click attempt
     * are dropped; see btn_clicked.
     */
    private static final long MIN_CLICK_INTERVAL = 500; //In millis

    /**
     * Main image at the bottom of the stack; its resource changes with selection when images are
     * recorded.
     */
    private ImageView img;
    /**
     * Transparent, non-focusable button at the top of the stack; because it covers the whole view
     * it receives every touch and click.
     */
    private ImageButton btn;
    /**
     * Press highlight drawn above img and text; its rest look of 0.4 alpha and 0.7 scale is where
     * the press animation ends and where the release animation starts.
     */
    private ImageView overlay;
    /**
     * Label, kept GONE until setText succeeds.
     */
    private TextView text;
    @SuppressWarnings("FieldCanBeLocal")
    private final AnimatedButton mThis = this;

    /**
     * Listener given to setOnClickListener. It is held here rather than passed to the layout, so
     * only btn_clicked and callOnClick call it, always with this view as the argument.
     */
    private View.OnClickListener onclick = null;
    /**
     * Uptime of the last click attempt on btn, whether it was accepted or not. It starts at 0, so
     * the first click passes unless uptime is within 500 ms of boot.
     */
    private volatile long mLastClickTime;

    /**
     * Mirrors setSelected so setSelectedImage knows whether to show the new image now.
     */
    private boolean selected = false;
    /**
     * Resource ids for the two selection states; -1 means none is recorded, and switching to that
     * state then leaves img as it is.
     */
    private int unSelectedImage = -1;
    private int selectedImage = -1;

    // No initializer: it would run after the View constructor has stored a layout's background here.
    private Drawable backgroundDrawable;
    /**
     * The normal background is held either as a drawable or as a resource id, with -1 for none;
     * setEnabled restores the drawable first, else the resource.
     */
    private int backgroundResource = -1;

    /**
     * Background shown while disabled, again held as a drawable or a resource id; when neither is
     * set, disabling leaves the background unchanged.
     */
    private Drawable disabledBackgroundDrawable = null;
    private int disabledBackgroundResource = -1;

    private static final String ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android";

    /**
     * Without attributes only the children are built; the other constructors read XML attributes
     * after init, because those attributes act on the children.
     */
    public AnimatedButton(Context context) {
        super(context);
        init();
    }

    public AnimatedButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
        initAttributeSet(context, attrs, 0, 0);
    }

    public AnimatedButton(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initAttributeSet(context, attrs, defStyleAttr, 0);
    }

    public AnimatedButton(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
        initAttributeSet(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Builds the children in drawing order (img, text, overlay, btn), with btn last so it lies
     * above the others, then constrains each one to the layout.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void init()
    {
        img = new ImageView(getContext());
        img.setPadding(0,0,0,0);
        img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        img.setBackground(null);
        img.setId(View.generateViewId());
        // super.addView still reaches the overridden addView, which reorders children, but btn is
        // still null here.
        super.addView(img);

        text = new TextView(getContext());
        text.setPadding(0,0,0,0);
        text.setBackground(null);
        text.setTextColor(Color.BLACK);
        text.setTextSize(14f);
        text.setMaxLines(1);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            text.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
            // Autosize may shrink the text down to 1sp so one line always fits. The default
            // maximum and step are kept; they are in pixels, so the sizes are passed as pixels.
            text.setAutoSizeTextTypeUniformWithConfiguration(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, getResources().getDisplayMetrics())), text.getAutoSizeMaxTextSize(), text.getAutoSizeStepGranularity(), TypedValue.COMPLEX_UNIT_PX);
        }
        text.setGravity(Gravity.CENTER);
        text.setVisibility(GONE);
        text.setId(View.generateViewId());
        super.addView(text);

        overlay = new ImageView(getContext());
        overlay.setPadding(0,0,0,0);
        overlay.setBackground(null);
        overlay.setScaleType(ImageView.ScaleType.FIT_CENTER);
        overlay.setAlpha(0.4f);
        overlay.setScaleX(0.7f);
        overlay.setScaleY(0.7f);
        overlay.setId(View.generateViewId());
        super.addView(overlay);
        // Hidden until a touch starts; its alpha and scale already hold the values the press
        // animation ends on.
        overlay.setVisibility(GONE);

        btn = new ImageButton(getContext());
        // Clicks and touches go to btn, which covers the whole view; the animated attribute may
        // later remove the touch listener.
        btn.setOnClickListener(btn_clicked);
        btn.setOnTouchListener(btn_touch);
        btn.setBackground(null);
        // Not focusable by default; setFocusable and setFocusableInTouchMode on the layout pass
        // their value on to btn.
        btn.setFocusable(false);
        btn.setFocusableInTouchMode(false);
        btn.setId(View.generateViewId());
        super.addView(btn);

        // Each child is pinned to all four parent edges with match-constraint sizes, so all four
        // fill the layout and overlap in the order they were added.
        initPositionForView(img);
        initPositionForView(text);
        initPositionForView(overlay);
        initPositionForView(btn);
    }

    /**
     * Applies XML attributes to the children. Android-namespace ones (src, textSize, text,
     * fontFamily, enabled) are read straight from the set; the rest come through the
     * AnimatedButton styleable with the given default style. Does nothing when attrs is null.
     */
    @SuppressLint("CustomViewStyleable")
    private void initAttributeSet(Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes)
    {
        if (attrs == null) return;

        int drawableId = attrs.getAttributeResourceValue(ANDROID_NAMESPACE, "src", -1);
        if (drawableId != -1) {
            setImageResource(drawableId);
        }

        String textSize = attrs.getAttributeValue(ANDROID_NAMESPACE, "textSize");
        if (textSize != null)
        {
            // Resolved as a dimension, so a resource or any unit works, and passed on as sp.
            final TypedArray size = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textSize});
            // Example: textSize="28px" with scaledDensity 2 gives 28 / 2 = 14, so setTextSize
            // receives 14sp.
            final float s = size.getDimension(0, 0) / getResources().getDisplayMetrics().scaledDensity;
            size.recycle();
            setTextSize(s);
        }

        // A resource reference wins; otherwise the literal string is used, and an empty one leaves
        // the label hidden.
        int textId = attrs.getAttributeResourceValue(ANDROID_NAMESPACE, "text", -1);
        if (textId != -1) {
            setText(textId);
        }
        else
        {
            final String s = attrs.getAttributeValue(ANDROID_NAMESPACE, "text");
            if (s != null && !s.equals("")) {
                setText(s);
            }
        }

        int fontFamilyId = attrs.getAttributeResourceValue(ANDROID_NAMESPACE, "fontFamily", -1);
        if (fontFamilyId != -1) {
            setTextFontFamily(fontFamilyId);
        }

        // Always called, defaulting to btn's current state, so the background matching the enabled
        // state is applied from the start.
        setEnabled(attrs.getAttributeBooleanValue(ANDROID_NAMESPACE, "enabled", btn.isEnabled()));

        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AnimatedButton, defStyleAttr, defStyleRes);

        //////////////////////////ANIMATED//////////////////////////
        boolean animated = a.getBoolean(R.styleable.AnimatedButton_animated, true);
        // With animated set to false the touch listener is removed, so btn handles touches by
        // itself and the overlay never shows; the default is true.
        if(animated) btn.setOnTouchListener(btn_touch);
        else btn.setOnTouchListener(null);

        ////////////////////////////PADDING///////////////////////////
        int padding = a.getDimensionPixelSize(R.styleable.AnimatedButton_padding, 0);
        // A non-zero padding applies to all sides. Otherwise the four side values are used, each 0
        // when absent, with start and end mapped to left and right. Either way, padding is always
        // set on img and text.
        if(padding != 0) setPadding(padding, padding, padding, padding);
        else {
            int pb, pt;
            pt = a.getDimensionPixelSize(R.styleable.AnimatedButton_paddingTop, 0);
            int pe = a.getDimensionPixelSize(R.styleable.AnimatedButton_paddingEnd, 0);
            int ps = a.getDimensionPixelSize(R.styleable.AnimatedButton_paddingStart, 0);
            pb = a.getDimensionPixelSize(R.styleable.AnimatedButton_paddingBottom, 0);
            setPadding(ps, pt, pe, pb);
        }
        ////////////////////////////END PADDING///////////////////////////

        //SELECTED/UNSELECTED//
        final int selectedResourceId = a.getResourceId(R.styleable.AnimatedButton_selectedImage, -1);
        if(selectedResourceId != -1)
        {
            setSelectedImage(selectedResourceId);
        }

        //DISABLED BACKGROUND//
        final int disabledResourceId = a.getResourceId(R.styleable.AnimatedButton_disabledDrawable, -1);
        if(disabledResourceId != -1) setDisabledBackgroundResource(disabledResourceId);

        //COLOR//
        ColorStateList colors = a.getColorStateList(R.styleable.AnimatedButton_tint);
        // A tint colours both the label and the image, the image through its tint list.
        if (colors != null)
        {
            setTextColor(colors);
            setColorFilter(colors);
        }
        else
        {
            int color = a.getColor(R.styleable.AnimatedButton_tint, -1);
            if(color != -1)
            {
                setTextColor(color);
                setColorFilter(color);
            }
        }
        // Read after the tint, so an explicit textColor overrides the tint on the label while the
        // image keeps the tint.
        colors = a.getColorStateList(R.styleable.AnimatedButton_android_textColor);
        if (colors != null)
        {
            setTextColor(colors);
        }

        ///////////////SHADOW///////////
        float radius = a.getFloat(R.styleable.AnimatedButton_textShadowRadius, text.getShadowRadius());
        float dx = a.getFloat(R.styleable.AnimatedButton_textShadowDx, text.getShadowDx());
        float dy = a.getFloat(R.styleable.AnimatedButton_textShadowDy, text.getShadowDy());
        int color = a.getColor(R.styleable.AnimatedButton_textShadowColor, text.getShadowColor());
        text.setShadowLayer(radius, dx, dy, color);
        /////////////END SHADOW////////

        /////////////WIDTH/HEIGHT PERCENTS/////////
        setHeightPercent(text, a.getFloat(R.styleable.AnimatedButton_textHeightPercent, -1));
        setWidthPercent(text, a.getFloat(R.styleable.AnimatedButton_textWidthPercent, -1));
        setHeightPercent(img, a.getFloat(R.styleable.AnimatedButton_imgHeightPercent, -1));
        setWidthPercent(img, a.getFloat(R.styleable.AnimatedButton_imgWidthPercent, -1));
        setDimensionRatio(img, a.getString(R.styleable.AnimatedButton_imgDimensionRatio));
        /////////////END WIDTH/HEIGHT PERCENTS/////////

        a.recycle();
    }

    /**
     * Clones the layout's current constraints so earlier children keep theirs, connects v to all
     * four parent edges with a spread match-constraint size, and applies the set back.
     */
    private void initPositionForView(View v)
    {
        final ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this);
        constraintSet.connect(v.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(v.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSet.connect(v.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        constraintSet.connect(v.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);

        constraintSet.constrainDefaultWidth(v.getId(), ConstraintSet.MATCH_CONSTRAINT_SPREAD);
        constraintSet.constrainDefaultHeight(v.getId(), ConstraintSet.MATCH_CONSTRAINT_SPREAD);
        constraintSet.constrainWidth(v.getId(), ConstraintSet.MATCH_CONSTRAINT_SPREAD);
        constraintSet.constrainHeight(v.getId(), ConstraintSet.MATCH_CONSTRAINT_SPREAD);
        constraintSet.applyTo(this);
    }

    /**
     * Children added later, such as ones inflated from XML, end up beneath overlay and btn because
     * both are brought back to the front. Adding btn itself, or any child while btn is still null,
     * skips this.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Every addView overload, including the inflater's, ends here.
        super.addView(child, index, params);
        if(btn != null && child != btn)
        {
            bringChildToFront(overlay);
            bringChildToFront(btn);
        }
    }

    /**
     * Calls the stored listener directly, bypassing the debounce in btn_clicked, and returns true;
     * with no listener it falls back to the layout's own callOnClick.
     */
    @Override
    public boolean callOnClick() {
        if (onclick != null) {
            onclick.onClick(mThis);
            return true;
        }
        return super.callOnClick();
    }

    /**
     * Records the normal background so setEnabled can restore it; the disabled setters and
     * setEnabled use super.setBackground so this record is left alone.
     */
    @Override
    public void setBackground(Drawable d) {
        super.setBackground(d);
        backgroundDrawable = d;
        backgroundResource = -1;
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        backgroundDrawable = null;
        backgroundResource = resid;
    }

    /**
     * Sets the background to display when this view is insensitive.
     *
     * Use null if you do not want to use it
     */
    @SuppressWarnings("unused")
    public void setDisabledBackgroundDrawable(Drawable d) {
        disabledBackgroundDrawable = d;
        disabledBackgroundResource = -1;
        // Shown at once only while disabled; otherwise it waits for setEnabled(false). Passing
        // null leaves neither a drawable nor a resource, so disabling then keeps the current
        // background.
        if(!isEnabled()) super.setBackground(d);
    }

    /**
     * Sets the background to display when this view is insensitive.
     */
    @SuppressWarnings("unused")
    public void setDisabledBackgroundResource(int resid) {
        // The same id again changes nothing. The drawable is loaded from the context each time it
        // is applied.
        if(disabledBackgroundResource == resid) return;
        disabledBackgroundResource = resid;
        disabledBackgroundDrawable = null;
        if(!isEnabled()) super.setBackground(getContext().getDrawable(resid));
    }

    /**
     * Passes the state to btn, text and img (not overlay) and swaps the background: enabling
     * restores the recorded normal background and disabling shows the disabled one. When nothing
     * is recorded for that state, the background stays as it is.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        btn.setEnabled(enabled);
        text.setEnabled(enabled);
        img.setEnabled(enabled);
        if (enabled)
        {
            if(backgroundDrawable != null) super.setBackground(backgroundDrawable);
            else if(backgroundResource != -1) super.setBackgroundResource(backgroundResource);
        }
        else
        {
            if(disabledBackgroundDrawable != null) super.setBackground(disabledBackgroundDrawable);
            else if(disabledBackgroundResource != -1) super.setBackground(getContext().getDrawable(disabledBackgroundResource));
        }
    }

    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        btn.setFocusable(focusable);
    }

    @Override
    public void setFocusableInTouchMode(boolean touchMode) {
        super.setFocusableInTouchMode(touchMode);
        btn.setFocusableInTouchMode(touchMode);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        img.setPadding(left, top, right, bottom);
        text.setPadding(left, top, right, bottom);
    }

    /**
     * Sets v's height as a fraction of the layout; values outside 0..1, such as the -1 default
     * from attributes, are ignored.
     */
    public void setHeightPercent(View v, float percent)
    {
        if(percent > 1 || percent < 0) return;

        ConstraintSet c = new ConstraintSet();
        c.clone(this);
        c.constrainPercentHeight(v.getId(), percent);
        c.applyTo(this);
    }

    public void setWidthPercent(View v, float percent)
    {
        if(percent > 1 || percent < 0) return;

        ConstraintSet c = new ConstraintSet();
        c.clone(this);
        c.constrainPercentWidth(v.getId(), percent);
        c.applyTo(this);
    }

    /**
     * ratio uses ConstraintLayout's ratio string, e.g. "1:1"; null, as when the attribute is
     * absent, changes nothing.
     */
    public void setDimensionRatio(View v, String ratio)
    {
        if(ratio == null) return;

        ConstraintSet c = new ConstraintSet();
        c.clone(this);
        c.setDimensionRatio(v.getId(), ratio);
        c.applyTo(this);

    }


    /////////////////////////////////
    //////////////TEXT///////////////
    /////////////////////////////////
    public void setText(int id) {
        try {
            text.setText(id);
            text.setVisibility(VISIBLE);
        } catch (Exception ignore) {
        }
    }

    /**
     * Any text, even an empty one, makes the label visible.
     */
    public void setText(String text) {
        try {
            this.text.setText(text);
            this.text.setVisibility(VISIBLE);
        } catch (Exception ignore) {
        }
    }

    public void setTextColorWithRes(int id) {
    }

    /**
     * Colours only the label; the image colour is set through setColorFilter.
     */
    public void setTextColor(int color) {
        text.setTextColor(color);
    }

    public void setTextColor(ColorStateList color) {
        text.setTextColor(color);
    }

    public void setTypeface(Typeface tf) {
        this.text.setTypeface(tf);
    }

    public void setTextSize(float size) {
        // Autosize ignores setTextSize, so the size becomes its maximum: the text still shrinks to
        // fit but grows no larger.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // Example: 20sp on a display with scaledDensity 2 becomes a 40px maximum; the minimum
            // and step set in init are kept.
            text.setAutoSizeTextTypeUniformWithConfiguration(text.getAutoSizeMinTextSize(), Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics())), text.getAutoSizeStepGranularity(), TypedValue.COMPLEX_UNIT_PX);
        }
        text.setTextSize(size);
    }

    /**
     * Aligns the label's text only.
     */
    public void setGravity(int grav) {
        this.text.setGravity(grav);
    }

    /**
     * Ids of 0 or below are ignored; a font resource that cannot be found is logged and the
     * typeface is left unchanged.
     */
    public void setTextFontFamily(int fontFamilyId) {
        try {
            if (fontFamilyId > 0) text.setTypeface(ResourcesCompat.getFont(getContext(), fontFamilyId));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }


    /////////////////////////////////
    //////////////IMAGE//////////////
    /////////////////////////////////
    public void setScaleType(ImageView.ScaleType scale) {
        img.setScaleType(scale);
    }

    /**
     * Unlike setImageResource, this records no unselected image, so a later setSelected(false) can
     * replace the drawable with the last recorded resource.
     */
    public void setImageDrawable(Drawable drawable) {
        img.setImageDrawable(drawable);
    }

    /**
     * Also becomes the image shown on setSelected(false).
     */
    public void setImageResource(int resId) {
        img.setImageResource(resId);
        unSelectedImage = resId;
    }

    /**
     * Shown immediately when already selected, otherwise on the next setSelected(true).
     */
    public void setSelectedImage(int resId)
    {
        selectedImage = resId;
        if(selected) img.setImageResource(selectedImage);
    }

    public void setColorFilter(int color)
    {
        // SRC_ATOP paints the colour over the image's opaque pixels only, keeping its shape.
        this.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    public void setColorFilter(ColorStateList color)
    {
        this.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Swaps img between the recorded resources; a state with no recorded image (-1) leaves the
     * current one.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        this.selected = selected;

        if(selected == false && unSelectedImage != -1) img.setImageResource(unSelectedImage);
        if(selected && selectedImage != -1) img.setImageResource(selectedImage);
    }

    public void setColorFilter(int color, PorterDuff.Mode mode)
    {
        img.setColorFilter(color, mode);
    }

    /**
     * The colours go to the image tint list, so the image follows the colour for its current
     * state. mode is not passed on, and clearColorFilter does not remove this tint.
     */
    public void setColorFilter(ColorStateList colors, PorterDuff.Mode mode)
    {
        ImageViewCompat.setImageTintList(img, colors);
    }

    public void clearColorFilter()
    {
        img.clearColorFilter();
    }


    /////////////////////////////////
    ////////////ON CLICK/////////////
    /////////////////////////////////
    @Override
    public void setOnClickListener(View.OnClickListener onclick)
    {
        this.onclick = onclick;
    }

    /**
     * The time is stored before the check, so every attempt, even a dropped one, restarts the
     * window. Example: clicks at 1000, 1400 and 1800 ms give gaps of 400 and 400, so only the
     * first reaches onclick.
     */
    OnClickListener btn_clicked = v -> {

        final long thisTime = SystemClock.uptimeMillis();
        final long diffTime = thisTime - mLastClickTime;
        mLastClickTime = thisTime;
        if (diffTime <= MIN_CLICK_INTERVAL) {
            return;
        }
        if (onclick != null) onclick.onClick(mThis);
    };

    private final OnTouchListener btn_touch = new OnTouchListener() {

        // Runs on btn's touches. It plays the overlay animation for the action, then forwards the
        // event to btn.onTouchEvent itself so btn still presses and clicks; returning btn's result
        // tells the dispatch whether the event was handled.
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    {
                        // Press: the overlay grows from nothing to its 0.7 scale and 0.4 alpha
                        // rest look over 200 ms.
                        overlay.setScaleX(0);
                        overlay.setScaleY(0);
                        overlay.setAlpha(0);
                        overlay.animate()
                            .scaleX(0.7f)
                            .scaleY(0.7f)
                            .alpha(0.4f)
                            .setInterpolator(new AccelerateInterpolator())
                            .setDuration(200)
                            .start();
                        overlay.setVisibility(VISIBLE);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    {
                        // Release: the rest look is set first, so a release before the press
                        // animation ends still starts from it. The overlay then expands to full
                        // size while fading out over 300 ms, and is hidden at the end.
                        overlay.setScaleX(0.7f);
                        overlay.setScaleY(0.7f);
                        overlay.setAlpha(0.4f);

                        overlay.animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .alpha(0f)
                            .setInterpolator(new DecelerateInterpolator())
                            .setDuration(300)
                            .withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    overlay.setVisibility(GONE);
                                }
                            })
                            .start();
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                {
                    // Cancel: the overlay shrinks and fades to nothing over 200 ms, then is
                    // hidden.
                    overlay.setScaleX(0.7f);
                    overlay.setScaleY(0.7f);
                    overlay.setAlpha(0.4f);

                    overlay.animate()
                            .scaleX(0f)
                            .scaleY(0f)
                            .alpha(0f)
                            .setInterpolator(new DecelerateInterpolator())
                            .setDuration(200)
                            .withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    overlay.setVisibility(GONE);
                                }
                            })
                            .start();

                    // Returning false makes the view dispatch hand the cancel to btn's own
                    // onTouchEvent, so btn still receives it.
                    return false;
                }

            }

            // Down, up and actions with no animation, such as moves, are handed to btn here.
            return btn.onTouchEvent(event);
        }
    };

}
