package com.hikvision.hikconnect.library.view.extlayout

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

/**
 * A view group that its subclasses measure and lay out themselves.
 */
abstract class ExtViewGroup(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs)
