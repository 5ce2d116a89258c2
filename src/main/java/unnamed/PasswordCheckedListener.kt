package unnamed

import android.widget.CompoundButton

/** The password fields' "show" boxes, chosen by number. */
class PasswordCheckedListener(private val owner: Any, private val id: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (id) {
            // 5: the router activation's password.
            5 -> showPassword(owner, ResourceIds.et_router_activate_pwd, isChecked)
        }
    }
}
