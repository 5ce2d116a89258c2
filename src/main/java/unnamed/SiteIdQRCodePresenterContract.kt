package unnamed

/** Draws a site's id as a QR code of the given size. */
interface SiteIdQRCodePresenterContract {
    fun loadQRCode(qId: String, qrIconRes: Int)
}
