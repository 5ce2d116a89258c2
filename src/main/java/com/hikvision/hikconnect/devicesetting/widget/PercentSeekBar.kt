/*
 * A SeekBar fixed to the range 0 to 100 that reports only the progress at the end of a touch drag,
 * not the changes along the way.
 */
package com.hikvision.hikconnect.devicesetting.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar

/** A 0-100 seek bar that tells its track listener where the finger let go. */
class PercentSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SeekBar(context, attrs) {

    fun interface TrackListener {
        fun onStopTrack(progress: Int)
    }

    init {
        max = 100
    }

    fun setTrackListener(listener: TrackListener) {
        // This replaces any change listener set before, because a SeekBar holds only one.
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            // Progress set from code never reaches the listener; only the end of a touch does.
            override fun onStopTrackingTouch(seekBar: SeekBar) = listener.onStopTrack(seekBar.progress)
        })
    }
}
