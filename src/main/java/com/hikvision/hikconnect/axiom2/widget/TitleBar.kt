package com.hikvision.hikconnect.axiom2.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.R

/**
 * The title bar of the alarm panel's screens: a back arrow at the start, the title in the middle,
 * buttons at the end. A button given a string resource shows the text, one given a drawable the
 * picture. The screens call the same things by several names (setTitle, addBackButton / setBack /
 * showBackButton, addRightButton / setResText / addTextButton).
 */
class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val leftLayout: LinearLayout
    private val rightLayout: LinearLayout
    private val titleView: TextView
    private var backView: View? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.title_bar, this, true)
        leftLayout = findViewById(R.id.title_bar_left_layout)
        rightLayout = findViewById(R.id.title_bar_right_layout)
        titleView = findViewById(R.id.title_bar_title)
    }

    fun setTitle(resId: Int) = setTitle(context.getText(resId))

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setTitleText(resId: Int) = setTitle(resId)

    fun setTitleText(title: CharSequence?) = setTitle(title)

    fun setTitleRes(resId: Int) = setTitle(resId)

    /** The back arrow: works as the screen's back key. */
    fun addBackButton(): View = addBackButton(View.OnClickListener { activity()?.onBackPressed() })

    /** The back arrow with a listener of its own; a second call replaces the first arrow. */
    fun addBackButton(listener: View.OnClickListener): View {
        backView?.let { leftLayout.removeView(it) }
        val button = ImageButton(context)
        button.setImageResource(R.drawable.title_bar_back)
        button.setBackgroundColor(Color.TRANSPARENT)
        button.setOnClickListener(listener)
        leftLayout.addView(button, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        backView = button
        return button
    }

    fun setBack(): View = addBackButton()

    fun showBackButton(): View = addBackButton()

    fun setTitleBarClickListener(listener: View.OnClickListener): View = addBackButton(listener)

    /** A button at the end: the text of a string resource or the picture of a drawable. */
    fun addRightButton(resId: Int, listener: View.OnClickListener): View {
        val button: View = if (resources.getResourceTypeName(resId) == "string") {
            Button(context).also { it.setText(resId) }
        } else {
            ImageButton(context).also { it.setImageResource(resId) }
        }
        button.id = resId
        button.setBackgroundColor(Color.TRANSPARENT)
        button.setOnClickListener(listener)
        rightLayout.addView(button, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return button
    }

    /** The buttons at the end. */
    val actionContainer: LinearLayout
        get() = rightLayout

    fun setResText(resId: Int, listener: View.OnClickListener): View = addRightButton(resId, listener)

    fun addTextButton(resId: Int, listener: View.OnClickListener): View = addRightButton(resId, listener)

    private fun activity(): Activity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }
}
