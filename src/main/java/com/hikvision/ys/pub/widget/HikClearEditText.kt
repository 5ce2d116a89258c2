package com.hikvision.ys.pub.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

/** A text field (the clear button is left out). */
class HikClearEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : EditText(context, attrs)
