package unnamed

import android.graphics.Bitmap

/** A page showing a site's id as a QR code. */
interface SiteIdQRCodeView : BaseView {
    fun showQRCode(bitmap: Bitmap)

    fun showQRCodeFailed()
}
