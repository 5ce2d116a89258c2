package com.hikvision.hikconnect.sdk.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.hikvision.hikconnect.R

/**
 * An on/off switch that shows the state its owner sets; a click only calls the click listener,
 * which decides (often after a request) whether the state changes.
 */
class HikSwitchButton(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    private var on = false

    init {
        setImageResource(R.drawable.switch_off)
    }

    /** 1 when on, 0 when off. */
    val status: Int
        get() = if (on) 1 else 0

    fun isSwitchOn(): Boolean = on

    fun setSwitchOn(on: Boolean) {
        this.on = on
        setImageResource(if (on) R.drawable.switch_on else R.drawable.switch_off)
    }

    // The other names callers use; the switch has no animation, so animated changes nothing.
    fun setChecked(checked: Boolean) = setSwitchOn(checked)

    fun setChecked(checked: Boolean, @Suppress("UNUSED_PARAMETER") animated: Boolean) = setSwitchOn(checked)

    fun setSwitchState(on: Boolean, @Suppress("UNUSED_PARAMETER") animated: Boolean) = setSwitchOn(on)

    fun setCheckedState(checked: Boolean) = setSwitchOn(checked)
}
