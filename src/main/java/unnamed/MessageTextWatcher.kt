package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common.CommonMessageActivity
import kotlin.jvm.internal.Ref

/**
 * The custom alarm message being typed: a text longer than the panel allows goes back to the last
 * accepted one; the save button is enabled once the text differs from the loaded message, and the
 * clear button shows while there is text.
 */
class MessageTextWatcher(
    private val activity: CommonMessageActivity,
    private val previous: Ref.ObjectRef<String>
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: ""
        val edit = activity.findViewById<EditText>(AxiomViewIds.message_content)
        if (text.length > activity.maxLength) {
            edit.setText(previous.element)
            edit.setSelection(previous.element.length)
            return
        }
        previous.element = text
        activity.messageContent = text
        val loaded = activity.mPresenter.customMessage?.customMessageContent ?: ""
        activity.findViewById<Button>(AxiomViewIds.save_message).isEnabled = text != loaded
        activity.findViewById<View>(AxiomViewIds.iv_delete).visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }
}
