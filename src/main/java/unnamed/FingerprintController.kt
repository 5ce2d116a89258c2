package unnamed

import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.CancellationSignal
import com.hikvision.hikconnect.main.CustomApplication

/**
 * The fingerprint sensor through the platform's fingerprint service: one authentication at a time,
 * reported to its callback; nothing happens on a device without a sensor or enrolled fingers.
 */
@Suppress("DEPRECATION")
object FingerprintController {

    private var cancellation: CancellationSignal? = null

    private fun manager(): FingerprintManager? =
        CustomApplication.getApplication().getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager?

    /** Whether the device can authenticate a finger. */
    @JvmStatic
    fun isAvailable(): Boolean = manager()?.let { it.isHardwareDetected && it.hasEnrolledFingerprints() } == true

    @JvmStatic
    fun startAuth(callback: FingerprintManager.AuthenticationCallback) {
        stopAuth()
        if (!isAvailable()) return
        val signal = CancellationSignal()
        cancellation = signal
        manager()?.authenticate(null, signal, 0, callback, null)
    }

    @JvmStatic
    fun stopAuth() {
        cancellation?.cancel()
        cancellation = null
    }
}
