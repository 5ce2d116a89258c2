package com.hikvision.hikconnect.sdk.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text with its compound picture (drawableStart/Top) as the layout gives it. */
class TextViewDrawable @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs)
