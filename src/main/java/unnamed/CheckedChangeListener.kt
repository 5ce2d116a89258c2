package unnamed

import android.app.Activity
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView

/** Shows [field]'s password as text while checked. */
internal fun showPassword(owner: Any, field: Int, show: Boolean) {
    (owner as Activity).findViewById<EditText>(field).transformationMethod =
        if (show) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
}

/** The app's check box handlers, chosen by number. */
class CheckedChangeListener(private val owner: Any, private val id: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (id) {
            // 3: the router activation's confirmation password shown or hidden.
            3 -> showPassword(owner, ResourceIds.et_router_activate_confirm_pwd, isChecked)
            // 4: adding a router goes on once the phone joined the router's Wi-Fi.
            4 -> (owner as Activity).findViewById<TextView>(ResourceIds.tv_add_next).isEnabled = isChecked
        }
    }
}
