/*
 * Switches an EditText between shown and masked text when a check box changes, with id choosing
 * the field. For id 2 the owner is cast to ResetPasswordHomeFragment, so any other owner type
 * throws.
 */
package unnamed

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.CompoundButton
import android.widget.EditText
import com.hikvision.hikconnect.devicesetting.safemode.ResetPasswordHomeFragment

/** 2: the LAN reset page's eye box shows or hides the password typed. */
class PasswordVisibilityListener(private val owner: Any, private val id: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        when (id) {
            // If the fragment has no view or the field is missing, nothing happens.
            2 -> (owner as ResetPasswordHomeFragment).view?.findViewById<EditText>(AreaIdRes.edit_device_password)?.let {
                it.transformationMethod = if (checked) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
                it.setSelection(it.text.length)
            }
        }
    }
}
