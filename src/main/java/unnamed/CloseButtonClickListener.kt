/*
 * Holds two click handlers, chosen by number. Handler 0 switches the area list into search mode.
 * CompleteClickListener's handler 0 clears that state again through clearSearchState. Handler 5
 * sends the registration form to the presenter to request a verification code, but only if the
 * password passes.
 */
package unnamed

import android.view.View
import android.widget.EditText
import com.hikvision.hikconnect.account.area.AreaSelectionActivity
import com.hikvision.hikconnect.account.register.RegisterAccountActivity
import com.hikvision.hikconnect.account.register.base.RegisterBean
import kotlinx.android.synthetic.main.area_selection_activity.area_select_sidebar
import kotlinx.android.synthetic.main.area_selection_activity.area_shadow
import kotlinx.android.synthetic.main.area_selection_activity.cancel_tv
import kotlinx.android.synthetic.main.area_selection_activity.search_et
import kotlinx.android.synthetic.main.area_selection_activity.title_bar

/**
 * The app's click handlers of this name, chosen by number.
 */
class CloseButtonClickListener(private val owner: Any, private val id: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (id) {
            // A tap on the area choice's search field starts the search.
            0 -> (owner as AreaSelectionActivity).let {
                // In touch mode, requestFocus has no effect on a view that is not focusable in
                // touch mode, so this flag must be set first.
                it.search_et.isFocusableInTouchMode = true
                it.search_et.requestFocus()
                it.cancel_tv.visibility = View.VISIBLE
                it.area_shadow.visibility = View.VISIBLE
                it.area_select_sidebar.visibility = View.GONE
                it.title_bar.visibility = View.GONE
                // The adapter's mode changes what every row shows, so the whole list is redrawn
                // rather than single items.
                it.adapter.isSearchMode = true
                it.adapter.notifyDataSetChanged()
            }
            // The registration asks for a verification code, once the password passes its rules.
            5 -> (owner as RegisterAccountActivity).let {
                // The password is sent exactly as typed and is not trimmed, unlike the phone and
                // e-mail fields.
                val password = it.findViewById<EditText>(R.id.password_et).text.toString()
                if (it.checkPassword(password)) {
                    it.getPresenter().getVercode(RegisterBean().apply {
                        accountType = it.registerType
                        // With no area chosen, the state code stays null.
                        stateCode = it.areaItem?.telephoneCode
                        // Spaces typed for grouping are removed, so "138 0000 0000" is sent as
                        // "13800000000".
                        phone = it.findViewById<EditText>(R.id.phone_et).text.toString().replace(" ", "")
                        email = it.findViewById<EditText>(R.id.email_et).text.toString().replace(" ", "")
                        // Inside apply, a bare "password" would name the local value, so
                        // this.password is needed to set the bean's field.
                        this.password = password
                    })
                }
            }
        }
    }
}
