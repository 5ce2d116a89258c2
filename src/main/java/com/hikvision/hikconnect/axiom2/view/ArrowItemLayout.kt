/*
 * Builds a horizontal settings row in code: a title, a value text and a ">" arrow, with the title
 * read from the layout's android:text.
 */
package com.hikvision.hikconnect.axiom2.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A settings row: its title (the android:text of the layout), the value on the right and an arrow
 * telling that a tap opens something.
 */
class ArrowItemLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val titleView = TextView(context)
    val contentTextView = TextView(context)

    var title: String?
        get() = titleView.text?.toString()
        set(value) { titleView.text = value }

    var content: String?
        get() = contentTextView.text?.toString()
        @JvmName("putContent") set(value) { contentTextView.text = value }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        titleView.text = attrs?.getAttributeValue("http://schemas.android.com/apk/res/android", "text")?.let {
            // A resource reference arrives as "@" plus the id in decimal, so the id is parsed from
            // the rest; plain text is used as it is.
            if (it.startsWith("@")) context.getString(it.substring(1).toInt()) else it
        }
        // Zero width with weight 1 lets the title take whatever space the value and arrow leave.
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(contentTextView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(TextView(context).also { it.text = ">" }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setContent(text: String?) {
        content = text
    }
}
