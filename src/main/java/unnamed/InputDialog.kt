package unnamed

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.widget.EditText

/**
 * A dialog with one text field: title, hint, length limit, input type, and two buttons; the
 * positive one hands the text to the listener. The screens call it InputDialog or EditTextDialog
 * and its setters by two sets of names.
 */
open class InputDialog(private val context: Context, private val listener: OnInputListener) {

    interface OnInputListener {
        fun cancel()
        fun onConfirm(text: String?)
    }

    interface Listener : OnInputListener

    val editText = EditText(context)
    private var title: CharSequence? = null
    private var positiveText: Int = android.R.string.ok
    private var negativeText: Int = android.R.string.cancel
    var cancelable = true
    /** The dialog itself (made at once, so its title can be set before it shows). */
    val dialog: AlertDialog = AlertDialog.Builder(context).setView(editText).create()

    /** Hides the typed characters. */
    var passwordMode = false
        set(value) {
            field = value
            editText.transformationMethod = if (value) PasswordTransformationMethod.getInstance() else null
        }

    fun setDialogTitle(title: CharSequence?) { this.title = title }
    fun setTitle(title: CharSequence?) = setDialogTitle(title)
    fun setPositiveText(resId: Int) { positiveText = resId }
    fun setNegativeText(resId: Int) { negativeText = resId }
    fun setHintText(hint: CharSequence?) { editText.hint = hint }
    fun setHint(hint: CharSequence?) = setHintText(hint)
    fun setHint(resId: Int) = setHintText(context.getText(resId))
    fun setPositiveButton(resId: Int) = setPositiveText(resId)
    fun setNegativeButton(resId: Int) = setNegativeText(resId)
    fun setOkButton(resId: Int) = setPositiveText(resId)
    fun setCancelButton(resId: Int) = setNegativeText(resId)

    /** null: no limit. */
    fun setMaxLength(max: Int?) { editText.filters = max?.let { arrayOf(InputFilter.LengthFilter(it)) } ?: arrayOf() }

    /** The setters are applied when it shows. */
    fun build() = this

    fun setEditInputType(type: Int) {
        editText.inputType = if ((type and InputType.TYPE_MASK_CLASS) != 0) type else InputType.TYPE_CLASS_TEXT or type
        if (passwordMode) editText.transformationMethod = PasswordTransformationMethod.getInstance()
    }

    fun setInputType(type: Int) = setEditInputType(type)

    fun setInputText(text: String?) {
        editText.setText(text)
        editText.setSelection(editText.text.length)
    }

    fun setText(text: String?) = setInputText(text)

    fun showDialog() {
        title?.let { dialog.setTitle(it) }
        dialog.setCancelable(cancelable)
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getText(negativeText)) { _, _ -> listener.cancel() }
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getText(positiveText)) { _, _ -> listener.onConfirm(editText.text?.toString()) }
        dialog.show()
    }

    fun show() = showDialog()

    /** Shows it with text in the field. */
    fun show(text: String?) {
        setInputText(text)
        showDialog()
    }

    fun setDefaultName(name: String?) = setInputText(name)
}

class EditTextDialog(context: Context, listener: InputDialog.OnInputListener) : InputDialog(context, listener) {
    interface OnInputListener : InputDialog.OnInputListener

    interface InputListener : InputDialog.OnInputListener
}
