/*
 * Inflates its bound layout into itself on construction and exposes setters for the name label,
 * the lock image and the removing indicator.
 */
package com.raldalio.cranns_ble.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldalio.cranns_ble.databinding.LockItemViewBinding;

public class LockItemView extends ConstraintLayout
{
    /**
     * Holds the inflated children; init sets it in every constructor, so the setters may be called
     * at any time after construction.
     */
    protected LockItemViewBinding binding;

    public LockItemView(Context context) {
        super(context);
        init(context);
    }

    public LockItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LockItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public LockItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context)
    {
        // With attachToRoot set to true, the inflated layout's views become children of this view.
        binding = LockItemViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setLockName(String lockName)
    {
        binding.textItemName.setText(lockName);
    }

    public void setLockImage(int resId)
    {
        binding.imgLockItem.setImageResource(resId);
    }

    /**
     * true shows the removing image; false hides it with GONE, so it takes no space in the layout.
     */
    public void setRemovingImage(boolean isRemoving)
    {
        if(isRemoving) binding.imgRemovingItem.setVisibility(View.VISIBLE);
        else binding.imgRemovingItem.setVisibility(View.GONE);
    }
}
