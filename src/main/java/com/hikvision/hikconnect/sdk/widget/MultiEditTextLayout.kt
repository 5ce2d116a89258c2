/*
 * Wraps the first EditText found among its children and keeps up to three helpers in step with the
 * text: a clear button, a show-password button and a related view. The buttons are made on demand
 * as ImageViews added after the existing children, and are removed again when disabled. After
 * inflation a text watcher calls updateViews on every change. That keeps the clear button visible
 * and the related view enabled exactly while the text is not empty. The EditText is looked up on
 * first use, so it must exist among the children by then.
 */
package com.hikvision.hikconnect.sdk.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.hikvision.hikconnect.R

/**
 * A row around the EditText declared inside it in XML, with an optional clear button, an optional
 * show-password button, and a view (such as a "next" button) enabled only while there is text.
 */
class MultiEditTextLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var relationView: View? = null
    private var clearView: ImageView? = null
    private var eyeView: ImageView? = null

    /**
     * Found on first access and then cached. If no EditText is present at that moment, the access
     * throws, and a later access searches again.
     */
    private val input: EditText by lazy {
        findEditText(this) ?: throw IllegalStateException("MultiEditTextLayout holds no EditText")
    }

    init {
        orientation = HORIZONTAL
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateViews()
            }
        })
    }

    fun getEditText(): EditText = input

    fun setTextWatcher(watcher: TextWatcher) {
        input.addTextChangedListener(watcher)
    }

    /** view is enabled only while the text is not empty. */
    fun setRelationView(view: View) {
        relationView = view
        updateViews()
    }

    /** A button that empties the text, shown while there is text. */
    fun setClearEnable(enable: Boolean) {
        // A click empties the text, which fires the watcher and hides the button again.
        clearView = setButton(clearView, enable, R.drawable.edit_text_clear) { input.setText("") }
        updateViews()
    }

    /** A button that shows or hides the password. */
    fun setEyeEnable(enable: Boolean) {
        // Masks the text on every call, including calls that disable the button.
        input.transformationMethod = PasswordTransformationMethod.getInstance()
        eyeView = setButton(eyeView, enable, R.drawable.edit_text_eye) {
            // Toggles by checking the current transformation; the button is selected while the
            // password is shown.
            val hidden = input.transformationMethod is PasswordTransformationMethod
            input.transformationMethod =
                if (hidden) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
            it.isSelected = hidden
            // Puts the caret back at the end of the text after the switch.
            input.setSelection(input.text.length)
        }
    }

    private fun setButton(button: ImageView?, enable: Boolean, iconRes: Int, onClick: (View) -> Unit): ImageView? {
        if (!enable) {
            button?.let { removeView(it) }
            return null
        }
        // Reuses an existing button, so enabling twice does not add a second one.
        return button ?: ImageView(context).apply {
            setImageResource(iconRes)
            setOnClickListener { onClick(it) }
            addView(this, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    private fun updateViews() {
        val hasText = input.text.isNotEmpty()
        relationView?.isEnabled = hasText
        // GONE also frees the button's space while there is no text.
        clearView?.visibility = if (hasText) View.VISIBLE else View.GONE
    }

    private fun findEditText(group: ViewGroup): EditText? {
        // Searches depth first in child order, descending into nested groups, and returns the
        // first EditText met.
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is EditText) {
                return child
            }
            if (child is ViewGroup) {
                findEditText(child)?.let { return it }
            }
        }
        return null
    }
}
