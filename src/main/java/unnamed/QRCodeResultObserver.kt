package unnamed

import android.graphics.Bitmap
import com.hikvision.hikconnect.account.manager.qrcode.DeviceQRCodePresenter
import io.reactivex.observers.DisposableObserver

/**
 * The drawn QR code goes to the screen; if it cannot be drawn, the screen offers a retry.
 */
class QRCodeResultObserver(private val presenter: DeviceQRCodePresenter) : DisposableObserver<Bitmap>() {

    override fun onNext(bitmap: Bitmap) {
        presenter.view.showQRCodeImage(bitmap)
    }

    override fun onError(e: Throwable) {
        presenter.view.showRetry(0)
    }

    override fun onComplete() {}
}
