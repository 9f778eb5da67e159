/*
 * Builds the app's custom views from its resources with hand-made attribute sets, as layout
 * inflation would. It checks AnimatedButton's attributes, selected and disabled images and its
 * dropping of rapid clicks; SeekbarItemView's mapping between its value range and the bar;
 * LockItemView's remove mark; AutoFitGridManager's span count from width and padding;
 * TranslationManager's locale and language lists; and AutoResizeTextView's shrinking of long text.
 * Time is advanced with idle(ms) and layout is forced through the layout helper.
 */
package com.raldalio.cranns_ble.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.RecyclerView;

import com.raldalio.cranns_ble.AppTestCase;
import com.raldalio.cranns_ble.R;
import com.raldalio.cranns_ble.adapter.LockSelectionAdapter;
import com.raldalio.cranns_ble.autoSize.AutoResizeTextView;
import com.raldalio.cranns_ble.manager.AutoFitGridManager;
import com.raldalio.cranns_ble.manager.TranslationManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The controls the code offers, built from the app's own resources as a layout would build them. */
public class ViewsTest extends AppTestCase {
    private Context ctx;

    @Before
    public void themed() {
        // The app theme is applied so theme attributes used by the views' layouts resolve.
        ctx = new ContextThemeWrapper(app, R.style.Theme_Cranns);
    }

    private AnimatedButton animatedButton() {
        // enabled is false here, so the grey disabled background must already show right after
        // construction.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.src, "@drawable/img_control_power")
                .addAttribute(android.R.attr.text, "Go")
                .addAttribute(android.R.attr.enabled, "false")
                .addAttribute(R.attr.selectedImage, "@drawable/img_control_record")
                .addAttribute(android.R.attr.background, "@drawable/background_button_rounded")
                .addAttribute(R.attr.disabledDrawable, "@drawable/background_button_grey_rounded")
                .addAttribute(R.attr.padding, "8px")
                .build();
        return new AnimatedButton(ctx, attrs);
    }

    /**
     * Drawables are compared by the resource id Robolectric records for them, since the drawable
     * objects themselves differ.
     */
    private static int resId(Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    @Test
    public void animatedButtonReadsItsAttrsAndShowsSelectedAndDisabledImages() {
        AnimatedButton button = animatedButton();
        // The checks rely on the image being child 0 and the text child 1.
        ImageView img = (ImageView) button.getChildAt(0);
        TextView text = (TextView) button.getChildAt(1);
        assertEquals(R.drawable.img_control_power, resId(img.getDrawable()));
        assertEquals("Go", text.getText().toString());
        assertEquals(View.VISIBLE, text.getVisibility());
        // The "8px" padding attribute lands on the image as 8.
        assertEquals(8, img.getPaddingLeft());
        assertFalse(button.isEnabled());
        assertEquals(R.drawable.background_button_grey_rounded, resId(button.getBackground()));

        button.setSelected(true);
        assertEquals(R.drawable.img_control_record, resId(img.getDrawable()));
        button.setSelected(false);
        assertEquals(R.drawable.img_control_power, resId(img.getDrawable()));

        button.setEnabled(false);
        assertEquals(R.drawable.background_button_grey_rounded, resId(button.getBackground()));
        button.setEnabled(true);
        // The button keeps the background from its attributes and puts it back when re-enabled.
        assertEquals("enabled again, the layout's background is back", R.drawable.background_button_rounded, resId(button.getBackground()));
    }

    @Test
    public void animatedButtonDropsASecondClickWithin500Ms() {
        AnimatedButton button = animatedButton();
        button.setEnabled(true);
        int[] clicks = {0};
        button.setOnClickListener(v -> clicks[0]++);
        // Clicks are performed on the inner ImageButton, the child that carries them.
        View inner = null;
        for (int i = 0; i < button.getChildCount(); i++) {
            if (button.getChildAt(i) instanceof ImageButton) inner = button.getChildAt(i);
        }

        // The clock is moved past 500 ms first, so the first click is not treated as coming within
        // 500 ms of time zero.
        idle(1000); // the phone has been up a while
        inner.performClick();
        assertEquals(1, clicks[0]);
        // At 300 ms after the accepted click the next is dropped; at 900 ms one gets through.
        idle(300);
        inner.performClick();
        assertEquals("a click 300 ms after the last is dropped", 1, clicks[0]);
        idle(600);
        inner.performClick();
        assertEquals(2, clicks[0]);
    }

    @Test
    public void seekbarItemViewReadsItsRangeAndUnitAndLabelsItsValue() {
        // Range 10 to 90 with value 40 and unit "%".
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.text, "Volume")
                .addAttribute(R.attr.unitText, "%")
                .addAttribute(R.attr.slider_value_from, "10")
                .addAttribute(R.attr.slider_value_to, "90")
                .addAttribute(R.attr.slider_progress, "40")
                .build();
        SeekbarItemView view = new SeekbarItemView(ctx, attrs);
        TextView label = view.findViewById(R.id.text_number);
        SeekBar bar = view.findViewById(R.id.seekbar);
        assertEquals("Volume", ((TextView) view.findViewById(R.id.text_title)).getText().toString());
        assertEquals("40%", label.getText().toString());
        // The bar runs from 0, so its max is 90 - 10 = 80 and its progress 40 - 10 = 30.
        assertEquals(80, bar.getMax());
        assertEquals(30, bar.getProgress());

        int[] reported = {-1};
        view.setSeekBarChangeListener(new SeekbarItemView.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekbarItemView v, int value, boolean fromUser) { reported[0] = value; }
            @Override public void onStartTrackingTouch(SeekbarItemView v) { }
            @Override public void onStopTrackingTouch(SeekbarItemView v) { }
        });
        // Bar position 0 is reported as 10 + 0 = 10 and labelled with the unit.
        bar.setProgress(0);
        assertEquals("the bar's start is the view's minimum", 10, reported[0]);
        assertEquals("10%", label.getText().toString());

        // With the range 10 to 90, value 30 is (30 - 10) / (90 - 10) = 25%.
        view.setLabelFormatter(new SeekbarItemView.PercentFormatter(10, 90));
        view.setProgress(30);
        assertEquals("the formatter wins over the unit", "25%", label.getText().toString());
    }

    @Test
    public void lockItemViewShowsTheRemoveMarkOnlyWhileRemoving() {
        // An empty attribute set: the item builds from its layout alone.
        LockItemView item = new LockItemView(ctx, Robolectric.buildAttributeSet().build());
        View lockImage = item.findViewById(R.id.img_lock_item);
        View removeMark = item.findViewById(R.id.img_removing_item);

        item.setRemovingImage(true);
        assertEquals(View.VISIBLE, removeMark.getVisibility());
        assertEquals(View.VISIBLE, lockImage.getVisibility());
        item.setRemovingImage(false);
        assertEquals(View.GONE, removeMark.getVisibility());
        assertEquals("the lock's picture stays", View.VISIBLE, lockImage.getVisibility());
    }

    @Test
    public void autoFitGridManagerTakesItsSpanCountFromTheWidth() {
        // Width 1080 less 20 px padding on each side leaves 1040; 1040 / 300 rounds down to 3
        // columns.
        RecyclerView grid = new RecyclerView(ctx);
        AutoFitGridManager manager = new AutoFitGridManager(ctx, 300);
        grid.setPadding(20, 0, 20, 0);
        grid.setLayoutManager(manager);
        grid.setAdapter(new LockSelectionAdapter(new ArrayList<>(), null));
        layout(grid, 1080);
        assertEquals("(1080 - 2 x 20) / 300", 3, manager.getSpanCount());

        // The last width set, 2000, fits no whole column in 1040 px, and the count is held at one.
        manager.setColumnWidth(0);
        manager.setColumnWidth(2000);
        layout(grid, 1080);
        assertEquals("never below one column", 1, manager.getSpanCount());
    }

    /**
     * requestLayout marks the view dirty so the grid manager recomputes; then an exact measure at
     * the given width and 800 px high, and layout.
     */
    private static void layout(View view, int width) {
        view.requestLayout();
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, 800);
    }

    @Test
    public void translationManagerNamesEachLanguageOnceInItsOwnLanguage() {
        // The supported list matches the asset locales exactly, region variants such as fr-FR
        // included.
        List<String> locales = TranslationManager.INSTANCE.getSupportedLocales(app);
        assertEquals(Arrays.asList(app.getAssets().getLocales()), locales);
        assertTrue(locales.contains("fr") && locales.contains("fr-FR"));

        List<String> names = TranslationManager.INSTANCE.getSupportedLanguageNames(app);
        assertTrue(names.toString(), names.contains("English") && names.contains("français") && names.contains("Deutsch"));
        // Names are counted per language: each tag is cut at its first - or _, so fr and fr-FR
        // give one name.
        assertEquals("one name per language", locales.stream().map(t -> t.split("[-_]")[0]).distinct().count(), names.size());
    }

    @Test
    public void autoResizeTextViewShrinksATextTooLongForItsWidth() {
        // The real page layout is inflated so the text view gets its XML size settings, then laid
        // out 320 px wide.
        ViewGroup page = (ViewGroup) LayoutInflater.from(ctx).inflate(R.layout.activity_device_profile, null);
        AutoResizeTextView intro = page.findViewById(R.id.text_device_name_intro);
        layout(page, 320);
        // The expected sizes are 13 sp and 10 sp in pixels for the test display.
        float max = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, ctx.getResources().getDisplayMetrics());
        float min = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, ctx.getResources().getDisplayMetrics());
        assertEquals(max, intro.getTextSize(), 0.01);

        // Roughly 400 characters of repeated "Lock name " can't fit 320 px at full size.
        StringBuilder longName = new StringBuilder();
        while (longName.length() < 400) longName.append("Lock name ");
        intro.setText(longName);
        assertTrue(intro.getTextSize() + " < " + max, intro.getTextSize() < max);
        assertTrue(intro.getTextSize() >= min);

        // Short text goes back to the full size, so shrinking does not persist.
        intro.setText("Lock name");
        assertEquals(max, intro.getTextSize(), 0.01);
    }
}
