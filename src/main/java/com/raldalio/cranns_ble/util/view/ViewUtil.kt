package com.raldalio.cranns_ble.util.view

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object ViewUtil {
    fun hideKeyboard(activity: Activity, view: View) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Maps value linearly from the input range onto the output range, as SeekbarItemView's
     * private twin does (same float ratio, same Math.round); inverse flips the ratio (1 - ratio).
     */
    fun convertValue(value: Int, minInput: Int, maxInput: Int, minOutput: Int, maxOutput: Int, inverse: Boolean): Int {
        var ratio = (value - minInput).toFloat() / (maxInput - minInput).toFloat()

        if (inverse) {
            ratio = 1 - ratio
        }

        return Math.round(minOutput.toFloat() + ratio * (maxOutput - minOutput).toFloat())
    }
}
