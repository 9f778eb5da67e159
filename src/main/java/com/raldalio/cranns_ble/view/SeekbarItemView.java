/*
 * Shows a titled slider whose number label follows the bar and whose value range may start
 * anywhere, not only at 0. The inner SeekBar always counts from 0 up to max minus min, and every
 * public getter, setter and listener callback adds or subtracts min, so callers only ever see
 * shifted values. Each progress change, whether from the user or from setProgress, passes through
 * one inner listener that refreshes the number label and then forwards the shifted value to the
 * optional outside listener. Layout attributes are read once at construction, and min is applied
 * before max and progress so that both use the final offset.
 */
package com.raldalio.cranns_ble.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.SeekBar;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.raldalio.cranns_ble.R;
import com.raldalio.cranns_ble.databinding.ItemSeekbarBinding;

public class SeekbarItemView extends ConstraintLayout {
    protected ItemSeekbarBinding binding;
    private static final String ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android";
    private String unitString = null;

    private int max = 0;
    private int min = 0;

    private LabelFormatter formatter = null;

    private OnSeekBarChangeListener listener;
    /**
     * Forwards the shifted value: with min 10 and bar progress 5 the outside listener receives 15.
     */
    private final SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            updateProgressText();

            if (listener != null) {
                listener.onProgressChanged(SeekbarItemView.this, progress + min, fromUser);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (listener != null) {
                listener.onStartTrackingTouch(SeekbarItemView.this);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (listener != null) {
                listener.onStopTrackingTouch(SeekbarItemView.this);
            }
        }
    };

    /**
     * Reads no attributes, so min and max keep their field defaults of 0 until the setters are
     * called.
     */
    public SeekbarItemView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SeekbarItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
        initAttributeSet(context, attrs, 0, 0);
    }

    public SeekbarItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        initAttributeSet(context, attrs, 0, 0);
    }

    private void init(Context context) {
        // Must run before anything else, because every setter and the label refresh go through
        // binding; the layout is attached straight into this view.
        binding = ItemSeekbarBinding.inflate(LayoutInflater.from(context),this, true);
        binding.seekbar.setOnSeekBarChangeListener(seekBarChangeListener);
    }

    private void initAttributeSet(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (attrs == null) {
            return;
        }

        // A resource reference is tried first, with -1 meaning none; otherwise a literal string is
        // used, and an empty one is ignored.
        int textId = attrs.getAttributeResourceValue(ANDROID_NAMESPACE, "text", -1);
        if (textId != -1) {
            setText(textId);
        } else {
            String textString = attrs.getAttributeValue(ANDROID_NAMESPACE, "text");
            if (textString != null && !textString.isEmpty()) {
                setText(textString);
            }
        }

        int textColor = attrs.getAttributeResourceValue(ANDROID_NAMESPACE, "textColor", -1);
        if (textColor != -1) {
            setTextColorResource(textColor);
        }

        int progressDrawable = attrs.getAttributeResourceValue(ANDROID_NAMESPACE, "progressDrawable", -1);
        if (progressDrawable != -1) {
            setProgressDrawable(progressDrawable);
        }

        int thumbTint = attrs.getAttributeResourceValue(ANDROID_NAMESPACE, "thumbTint", -1);
        if (thumbTint != -1) {
            setThumbTintColorResource(thumbTint);
        }

        // The label unit and the value range come from the app's own styleable, read through the
        // current theme.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ItemSeekBarView, 0, 0);

        int unitId = ta.getResourceId(R.styleable.ItemSeekBarView_unitText, -1);
        if (unitId != -1) {
            setUnitString(unitId);
        } else {
            String unitString = ta.getString(R.styleable.ItemSeekBarView_unitText);
            if (unitString != null && !unitString.equals("")) {
                setUnitString(unitString);
            }
        }

        // The order matters: for from 20, to 80 and progress 50, min becomes 20, then the bar max
        // becomes 80 - 20 = 60, then the bar is set to 50 - 20 = 30. Missing attributes fall back
        // to the current values.
        setMin(ta.getInt(R.styleable.ItemSeekBarView_slider_value_from, min));
        setMax(ta.getInt(R.styleable.ItemSeekBarView_slider_value_to, max));
        setProgress(ta.getInt(R.styleable.ItemSeekBarView_slider_progress, binding.seekbar.getProgress()));

        ta.recycle();
    }

    /**
     * A colour state list is tried first and a single colour second; any exception is swallowed,
     * so a bad resource leaves the text colours as they were.
     */
    public void setTextColorResource(int colorRes) {
        try {
            ColorStateList colors = ContextCompat.getColorStateList(getContext(), colorRes);
            if (colors != null) {
                setTextColor(colors);
            } else {
                @ColorInt int color = ContextCompat.getColor(getContext(), colorRes);
                setTextColor(color);
            }
        } catch (Exception ignored) {}
    }


    /**
     * Both the number label and the title receive the same colour.
     */
    public void setTextColor(ColorStateList color) {
        try {
            binding.textNumber.setTextColor(color);
            binding.textTitle.setTextColor(color);
        } catch (Exception ignored) {}
    }

    public void setTextColor(@ColorInt int color) {
        try {
            binding.textNumber.setTextColor(color);
            binding.textTitle.setTextColor(color);
        } catch (Exception ignored) {}
    }


    /**
     * Only a colour state list is applied; when none resolves, the thumb keeps its tint.
     */
    public void setThumbTintColorResource(int colorRes) {
        try {
            ColorStateList colors = ContextCompat.getColorStateList(getContext(), colorRes);
            if (colors != null) {
                setThumbTintColor(colors);
            }
        } catch (Exception ignored) {}
    }

    public void setThumbTintColor(ColorStateList color) {
        try {
            binding.seekbar.setThumbTintList(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The drawable is resolved against the current theme; on failure the stack trace is printed
     * and the bar keeps its old drawable.
     */
    public void setProgressDrawable(int drawable) {
        try {
            binding.seekbar.setProgressDrawable(
                    ResourcesCompat.getDrawable(
                            getResources(),
                            drawable,
                            getContext().getTheme()
                    )
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setText(int id) {
        binding.textTitle.setText(id);
    }

    public void setText(String text) {
        binding.textTitle.setText(text);
    }

    public void setUnitString(int id) {
        setUnitString(getContext().getString(id));
    }

    /**
     * The label is refreshed at once; passing null drops the suffix and shows the bare number.
     */
    public void setUnitString(String unitString) {
        this.unitString = unitString;

        updateProgressText();
    }

    public void setLabelFormatter(LabelFormatter formatter)
    {
        this.formatter = formatter;
        updateProgressText();
    }

    /**
     * The bar's max is the width of the range: min 10 and max 110 give a bar max of 100. The label
     * is not refreshed here.
     */
    public void setMax(int max) {
        this.max = max;
        binding.seekbar.setMax(this.max - min);
    }

    public void setMin(int min) {
        this.min = min;
        // Only the SeekBar's max is changed. Its own minimum stays 0 and the min offset is applied
        // here instead, so the label is refreshed with the shifted value.
        binding.seekbar.setMax(max - this.min);
        updateProgressText();
    }

    /**
     * The SeekBar only reports changes, so the explicit refresh also updates the label when the
     * bar position stays the same.
     */
    public void setProgress(int progress) {
        int p = progress - min;
        binding.seekbar.setProgress(p);
        updateProgressText();
    }


    /**
     * Converts the bar's 0-based position back to the public range by adding min.
     */
    public int getProgress() {
        return binding.seekbar.getProgress() + min;
    }


    /**
     * A formatter takes priority, then the unit suffix, then the plain number.
     */
    protected void updateProgressText() {
        int progress = getProgress();
        if(formatter != null) {
            String formatted = formatter.format(progress);
            binding.textNumber.setText(formatted);
        }
        else if (unitString != null) {
            binding.textNumber.setText(progress + unitString);
        } else {
            binding.textNumber.setText(String.valueOf(progress));
        }
    }

    /**
     * Maps a value linearly between two ranges: 50 in 0..200 gives a ratio of 0.25, so 0..100
     * yields 25, or 75 with inverse set.
     */
    private static int convertValue(int value, int min_input, int max_input, int min_output, int max_output, boolean inverse) {
        float ratio = (float) (value - min_input) / (max_input - min_input);

        if (inverse) {
            ratio = 1 - ratio;
        }


        return Math.round(min_output + ratio * (max_output - min_output));
    }

    /**
     * Shows a value as a percentage of its range; with min 0 and max 200, a value of 50 reads
     * "25%". The format method receives the already shifted value that updateProgressText passes.
     */
    public static class PercentFormatter implements LabelFormatter
    {
        private final int min;
        private final int max;
        public PercentFormatter(int min, int max) {
            this.min = min;
            this.max = max;
        }
        @Override
        public String format(int progress) {
            return convertValue(progress, min, max, 0, 100, false) + "%";
        }
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    /**
     * Holds one listener, which replaces any earlier one; null stops the forwarding.
     */
    public void setSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * All values given to these callbacks are in the shifted range, with min already added.
     */
    public interface OnSeekBarChangeListener {

        void onProgressChanged(SeekbarItemView seekbarItemView, int value, boolean fromUser);

        void onStartTrackingTouch(SeekbarItemView seekbarItemView);

        void onStopTrackingTouch(SeekbarItemView seekbarItemView);
    }


    public interface LabelFormatter{
        String format(int progress);
    }
}
