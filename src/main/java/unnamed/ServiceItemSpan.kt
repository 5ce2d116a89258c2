package unnamed

import android.text.style.ClickableSpan
import android.view.View
import com.hikvision.hikconnect.account.policy.AgreementFragment

/** The terms-of-service link of the migration's agreement. */
class ServiceItemSpan(private val fragment: AgreementFragment) : ClickableSpan() {
    override fun onClick(widget: View) = fragment.openTerms()
}
