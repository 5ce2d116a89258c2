package unnamed

import android.graphics.Bitmap

/**
 * The "my QR code" screen as its presenter sees it.
 */
interface DeviceQRCodeView : BaseView {
    fun showQRCode(tempUserId: String)

    fun showQRCodeImage(bitmap: Bitmap)

    fun showRetry(msgType: Int)

    fun close()
}
