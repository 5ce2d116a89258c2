package unnamed

import android.text.style.ClickableSpan
import android.view.View
import com.hikvision.hikconnect.account.policy.AgreementFragment

/** The privacy policy link of the migration's agreement. */
class PrivacyPolicySpan(private val fragment: AgreementFragment) : ClickableSpan() {
    override fun onClick(widget: View) = fragment.openPrivacyPolicy()
}
