package com.hikvision.hikconnect.playui.base.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The area of a play page that its components put their controls in, one under the other. */
class ReferenceLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }
}
