package com.hikvision.hikconnect.sdk.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text with a drawable beside it, as declared in XML.
 */
class TextViewDrawable(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
