package com.hikvision.hikconnect.axiom2.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

/**
 * A settings row with a switch: its title (the android:text of the layout) and the switch. The
 * listener hears a switch the user turns, not one set by setSwitchState.
 */
class SwitchItemLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    val switchView = Switch(context)
    private var listener: ((Boolean) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val title = TextView(context)
        title.text = attrs?.getAttributeValue("http://schemas.android.com/apk/res/android", "text")?.let {
            if (it.startsWith("@")) context.getString(it.substring(1).toInt()) else it
        }
        addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(switchView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        switchView.setOnClickListener { listener?.invoke(switchView.isChecked) }
    }

    fun setSwitchState(on: Boolean) {
        switchView.isChecked = on
    }

    fun setOnSwitchListener(listener: (Boolean) -> Unit) {
        this.listener = listener
    }
}
