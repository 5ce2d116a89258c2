package com.hikvision.hikconnect.add.wificonfig.qrcode

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.hikvision.hikconnect.add.netconnect.SmartAddCameraActivity
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.R

/**
 * The Wi-Fi shown as a QR code for the camera to read (the usual WIFI: text); once the camera has
 * read it, the device is added as soon as it is online.
 */
class WiFiQRGenerateActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_wifi_config)
        findViewById<TitleBar>(R.id.title_bar).run {
            addBackButton()
            setTitle(R.string.add_config_qr)
        }
        val qr = findViewById<ImageView>(R.id.wifi_qr_iv)
        findViewById<View>(R.id.next_btn).setOnClickListener {
            if (qr.visibility == View.VISIBLE) {
                intent2activity(SmartAddCameraActivity::class.java)
                return@setOnClickListener
            }
            val ssid = findViewById<EditText>(R.id.wifi_ssid_et).text.toString()
            if (ssid.isEmpty()) {
                showToast(R.string.add_wifi_ssid_empty)
                return@setOnClickListener
            }
            qr.setImageBitmap(qrCode(wifiText(ssid, findViewById<EditText>(R.id.wifi_password_et).text.toString()), 400))
            qr.visibility = View.VISIBLE
        }
    }

    companion object {
        /** The Wi-Fi as phones and cameras read it from a QR code; \ ; , : " are escaped. */
        @JvmStatic
        fun wifiText(ssid: String, password: String): String {
            fun esc(s: String) = s.replace(Regex("""([\\;,:"])"""), """\\$1""")
            return if (password.isEmpty()) "WIFI:S:${esc(ssid)};T:nopass;;" else "WIFI:S:${esc(ssid)};T:WPA;P:${esc(password)};;"
        }

        @JvmStatic
        fun qrCode(text: String, size: Int): Bitmap {
            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
            val pixels = IntArray(size * size) { if (matrix[it % size, it / size]) Color.BLACK else Color.WHITE }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
        }
    }
}
