package com.hikvision.hikconnect.library.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.R

/**
 * The title bar of the app's pages: buttons at the start (the left container), the title in the
 * middle, actions at the end. Each button calls its listener when clicked.
 */
class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    lateinit var leftLayout: LinearLayout
        private set

    /** The container of the end buttons. */
    lateinit var actionContainer: LinearLayout
        private set

    private lateinit var titleView: TextView
    private var backView: View? = null

    // The other names callers use for the left container.
    val leftContainer: LinearLayout get() = leftLayout
    val leftButton: LinearLayout get() = leftLayout
    val backButton: LinearLayout get() = leftLayout

    init {
        initView()
    }

    /** Builds the bar empty: no title, no buttons. */
    fun initView() {
        removeAllViews()
        backView = null
        LayoutInflater.from(context).inflate(R.layout.title_bar, this, true)
        leftLayout = findViewById(R.id.title_bar_left_layout)
        actionContainer = findViewById(R.id.title_bar_right_layout)
        titleView = findViewById(R.id.title_bar_title)
    }

    fun setTitle(resId: Int) = setTitle(context.getText(resId))

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    /** Adds an image button at the end of container; icon 0 is the back arrow. */
    fun addButton(container: ViewGroup, iconRes: Int, listener: View.OnClickListener): ImageButton {
        val button = ImageButton(context)
        button.setImageResource(if (iconRes == 0) R.drawable.title_bar_back else iconRes)
        button.setBackgroundColor(Color.TRANSPARENT)
        button.setOnClickListener(listener)
        container.addView(button, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return button
    }

    fun setButton(container: ViewGroup, iconRes: Int, listener: View.OnClickListener) = addButton(container, iconRes, listener)

    fun setupButton(container: ViewGroup, iconRes: Int, listener: View.OnClickListener) = addButton(container, iconRes, listener)

    fun addBackButton(container: ViewGroup, iconRes: Int, listener: View.OnClickListener) = addButton(container, iconRes, listener)

    /** The back arrow: works as the screen's back key. */
    fun addBackButton(): View = addBackButton(View.OnClickListener { findActivity(context)?.onBackPressed() })

    /** The back arrow with a listener of its own; a second call replaces the first arrow. */
    fun addBackButton(listener: View.OnClickListener): View {
        backView?.let { leftLayout.removeView(it) }
        return addButton(leftLayout, 0, listener).also { backView = it }
    }

    /** The back arrow: finishes the screen, whatever its back key does. */
    fun addBackButtonFinish(): View = addBackButton(View.OnClickListener { findActivity(context)?.finish() })

    /** An icon at the start (a close icon instead of the back arrow), padded on both sides. */
    fun addLeftIcon(iconRes: Int, padding: Int, listener: View.OnClickListener): ImageButton =
        addButton(leftLayout, iconRes, listener).apply { setPadding(padding, 0, padding, 0) }

    /** An image button at the end, with the id title_bar_right_save. */
    fun addRightButton(iconRes: Int, listener: View.OnClickListener): ImageButton =
        addButton(actionContainer, iconRes, listener).apply { id = R.id.title_bar_right_save }

    // The caller passes the same drawables as addRightButton (title_confirm).
    fun addRightTextButton(iconRes: Int, listener: View.OnClickListener) = addRightButton(iconRes, listener)

    /** A text button at the end. */
    fun addRightTextButton(text: String, listener: View.OnClickListener) = addRightButton(text, listener)

    /** An image button at the end, padded on both sides. */
    fun addRightButton(iconRes: Int, padding: Int, listener: View.OnClickListener): ImageButton =
        addRightButton(iconRes, listener).apply { setPadding(padding, 0, padding, 0) }

    /** Hides the back arrow, if there is one. */
    fun hideBackButton() {
        backView?.visibility = View.GONE
    }

    fun addRightButton(text: String, listener: View.OnClickListener): TextView =
        TextView(context).apply {
            this.text = text
            gravity = android.view.Gravity.CENTER
            setPadding(24, 0, 24, 0)
            setOnClickListener(listener)
            actionContainer.addView(this, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }

    fun addRightText(text: String, listener: View.OnClickListener) = addRightButton(text, listener)


    /** A text button at the end. */
    fun addTextButton(text: CharSequence, listener: View.OnClickListener): TextView =
        TextView(context).apply {
            this.text = text
            setOnClickListener(listener)
            actionContainer.addView(this, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }

    private fun findActivity(context: Context?): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }
}
