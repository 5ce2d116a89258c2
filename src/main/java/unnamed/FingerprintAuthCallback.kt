package unnamed

import android.hardware.fingerprint.FingerprintManager
import com.hikvision.hikconnect.account.login.FingerprintLoginActivity

/**
 * The fingerprint login's sensor answer: a matching finger signs the stored account in; a finger
 * that does not match is told.
 */
@Suppress("DEPRECATION")
class FingerprintAuthCallback(private val activity: FingerprintLoginActivity) : FingerprintManager.AuthenticationCallback() {

    override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult?) {
        activity.showWaitingDialog()
        val task = FingerprintLoginTask(activity)
        task.mExecutor.execute(FingerprintLoginRunnable(task, LoginCallbackImpl(activity)))
    }

    override fun onAuthenticationFailed() {
        activity.showToast(R.string.fingerprint_not_match)
    }
}
