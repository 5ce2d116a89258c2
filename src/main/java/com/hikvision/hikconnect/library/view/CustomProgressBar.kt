/*
 * Offsets a SeekBar so it reports values in the range given to setRange. One change listener, set
 * in init, adds the stored low end back before telling progressListener, and passes touch start
 * and stop to slideListener as true and false.
 */
package com.hikvision.hikconnect.library.view

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar

/**
 * A level bar over a range (setRange): reports each level it is moved to, and when a slide
 * starts and ends.
 */
class CustomProgressBar(context: Context, attrs: AttributeSet?) : SeekBar(context, attrs) {

    interface OnProgressChangedListener {
        fun onProgressChanged(circleProgressView: CustomProgressBar?, progress: Int)
    }

    interface OnSensitityProgressChangedListener {
        fun onSensitityProgressChanged(circleProgressView: CustomProgressBar, isStart: Boolean)
    }

    private var minValue = 0
    private var progressListener: OnProgressChangedListener? = null
    private var slideListener: OnSensitityProgressChangedListener? = null

    init {
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // SeekBar progress starts at 0, so the low end is added back: with setRange(10,
                // 50), bar position 15 reports 25. This fires for changes made in code too, since
                // fromUser is not checked.
                progressListener?.onProgressChanged(this@CustomProgressBar, progress + minValue)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                slideListener?.onSensitityProgressChanged(this@CustomProgressBar, true)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                slideListener?.onSensitityProgressChanged(this@CustomProgressBar, false)
            }
        })
    }

    fun setRange(min: Int, max: Int) {
        minValue = min
        // The bar spans only the width of the range, so setRange(10, 50) gives max 40. Until
        // setRange is called, minValue is 0 and values pass through unchanged.
        this.max = max - min
    }

    /** The words that name the level (read out beside it); empty for none. */
    fun setmSensitityLevelStr(text: String) {
        contentDescription = text
    }

    fun setOnGetSensityNumListener(listener: OnProgressChangedListener) {
        progressListener = listener
    }

    fun setmOnSlideSensitityNumListener(listener: OnSensitityProgressChangedListener) {
        slideListener = listener
    }
}
