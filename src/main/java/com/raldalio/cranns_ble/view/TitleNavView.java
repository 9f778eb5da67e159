/*
 * Builds a navigation bar from an inflated layout with a back control, an optional back arrow, a
 * title and a settings button. The view registers itself as the click handler for both buttons and
 * passes each click to one optional listener, choosing the callback by which view was clicked. The
 * setters only change the text, icon or visibility of the bound views.
 */
package com.raldalio.cranns_ble.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldalio.cranns_ble.databinding.TitleNavViewBinding;

/**
 * Acting as its own click listener lets one onClick handle both buttons.
 */
public class TitleNavView extends ConstraintLayout implements View.OnClickListener {
    protected TitleNavViewBinding binding;


    private OnTitleBarClickListener listener;

    public TitleNavView(Context context) {
        super(context);
        init(context);
    }

    public TitleNavView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TitleNavView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public TitleNavView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Must run before the listeners are attached and before any setter, since all of them use
        // binding.
        binding = TitleNavViewBinding.inflate(LayoutInflater.from(context),this,true);

        binding.btnBack.setOnClickListener(this);
        binding.btnSettings.setOnClickListener(this);
        binding.navTitle.setTypeface(Typeface.DEFAULT_BOLD);
    }


    /**
     * The int overload writes the back button's text, while the String overload below writes the
     * title view.
     */
    public void setBackTitle(int id) {
        binding.btnBack.setText(id);
    }

    public void setBackTitle(String title) {
        binding.navTitle.setText(title);
    }

    public void setMenuIcon(int id) {
        binding.btnSettings.setImageResource(id);
    }

    /**
     * GONE removes the arrow from layout, so neighbouring views can take its space.
     */
    public void setBackArrow(boolean on) {
        if(on) binding.btnBackImg.setVisibility(VISIBLE);
        else binding.btnBackImg.setVisibility(GONE);
    }

    public void setMenuEnable(boolean on) {
        if(on) binding.btnSettings.setVisibility(VISIBLE);
        else binding.btnSettings.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by reference to the bound views; clicks are dropped while no
        // listener is set.
        if (v == binding.btnBack) {
            if (listener != null)
                listener.onBackButtonClick(v);
        } else if (v == binding.btnSettings) {
            if (listener != null)
                listener.onMenuButtonClick(v);
        }
    }

    /**
     * Holds one listener, which replaces any earlier one.
     */
    public void setListener(OnTitleBarClickListener listener) {
        this.listener = listener;
    }

    public interface OnTitleBarClickListener {
        void onBackButtonClick(View btn_back);

        void onMenuButtonClick(View btn_menu);
    }
}
