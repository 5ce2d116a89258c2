package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.CompoundButton
import com.hikvision.hikconnect.add.component.wificonfig.ap.ApConfigInfo
import com.hikvision.hikconnect.add.component.wificonfig.ap.activity.ApInputWifiInfoActivity
import com.hikvision.hikconnect.sdk.util.WebViewPreLoadHelper

/** Starts the configuration over the device's access point: the Wi-Fi input page, with its data. */
object ApConfigLauncher {
    /** The configuration being run. */
    @JvmStatic
    var info: ApConfigInfo = ApConfigInfo()

    @JvmStatic
    fun launch(context: Context, info: ApConfigInfo) {
        this.info = info
        context.startActivity(Intent(context, ApInputWifiInfoActivity::class.java))
    }
}

/** The reset hint's "the device has started" box: the confirm button works only while it is ticked. */
class DeviceStartedCheckListener(private val activity: Activity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        activity.findViewById<Button>(R.id.sure_btn).isEnabled = isChecked
    }
}

/** Tells the preload helper when its page has loaded. */
class PreLoadWebViewClient(private val helper: WebViewPreLoadHelper) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        helper.isLoaded = true
    }
}
