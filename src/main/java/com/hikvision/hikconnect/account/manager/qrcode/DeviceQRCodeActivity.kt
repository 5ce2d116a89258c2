/*
 * Shows a device-share QR code built from a temporary user id. onCreate locks portrait, wires the
 * title bar and the two retry targets, then asks the lazily created presenter to load the id. The
 * presenter answers through showQRCode or showRetry. showQRCode turns the id into a share URL and
 * has the presenter subscribe a bitmap-rendering callable, with QRCodeResultObserver receiving the
 * result. The retry and content layouts are alternate states that each path toggles.
 */
package com.hikvision.hikconnect.account.manager.qrcode

import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity

import io.reactivex.Observable

import unnamed.DeviceQRCodeView
import unnamed.IdResources
import unnamed.LayoutResources
import unnamed.Logger
import unnamed.QRCodeBitmapCallable
import unnamed.QRCodeResultObserver
import unnamed.StringResources2

class DeviceQRCodeActivity : BaseActivity(), DeviceQRCodeView, View.OnClickListener {
    /**
     * Created on first access, which is the loadTempUserId call at the end of onCreate.
     */
    val presenter: DeviceQRCodePresenter by lazy { DeviceQRCodePresenter(this) }
    override fun showQRCode(tempUserId: String) {
        // Retry is hidden and content shown before the id check; an empty id switches back to the
        // retry layout.
        findViewById<RelativeLayout>(IdResources.retry_layout).visibility = View.GONE
        findViewById<LinearLayout>(IdResources.content_layout).visibility = View.VISIBLE
        if(TextUtils.isEmpty(tempUserId)){
            Logger.error("DeviceQRCodePresenter","获取的qId为空")
            showRetry(0)
            return
        }
        val qrcodeUrl = "hc://hikvision.com/device/share?u=$tempUserId"
        // fromCallable defers the rendering until the presenter subscribes, so this line itself
        // does no bitmap work.
        presenter.subscribe(Observable.fromCallable(QRCodeBitmapCallable(qrcodeUrl, 240, 0)), QRCodeResultObserver(presenter))
    }

    override fun showQRCodeImage(bitmap : Bitmap){
        findViewById<ImageView>(IdResources.qr_image)?.setImageBitmap(bitmap)
    }

    /**
     * msgType is ignored; every caller passes 0 and gets the same retry layout.
     */
    override fun showRetry(msgType: Int) {
        findViewById<RelativeLayout>(IdResources.retry_layout).visibility = View.VISIBLE
        findViewById<LinearLayout>(IdResources.content_layout).visibility = View.GONE
    }

    override fun close() {
        finish()
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            IdResources.retry_iv, IdResources.retry_tv -> {
                // Both layouts stay hidden while the id reloads, so neither the old image nor the
                // retry prompt shows until the presenter answers.
                findViewById<RelativeLayout>(IdResources.retry_layout).visibility = View.GONE
                findViewById<LinearLayout>(IdResources.content_layout).visibility = View.GONE
                presenter.loadTempUserId()
            }

            else -> {
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate and the layout, locking the screen to portrait.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.activity_device_qrcode)
        findViewById<TitleBar>(IdResources.title_bar).addBackButton()
        findViewById<TitleBar>(IdResources.title_bar).setTitle(StringResources2.my_qrcode)
        findViewById<ImageView>(IdResources.retry_iv).setOnClickListener(this)
        findViewById<TextView>(IdResources.retry_tv).setOnClickListener(this)
        presenter.loadTempUserId()
    }




}
