package unnamed

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.widget.EditText
import android.widget.TextView
import com.hikvision.hikconnect.hikrouter.page.add.RouterActivateActivity
import com.hikvision.hikconnect.hikrouter.page.add.RouterProgressActivity
import com.hikvision.hikconnect.sdk.util.Utils
import com.hikvision.router.network.net.bean.router.UpdatePwd
import android.view.View
import com.hikvision.hikconnect.msg.page.deviceexp.DeviceExceptionLogListFragment
import kotlinx.android.synthetic.main.device_exception_recordlist_page.no_record_view
import kotlinx.android.synthetic.main.device_exception_recordlist_page.progress_loading
import kotlinx.android.synthetic.main.device_exception_recordlist_page.refresh_layout

/**
 * The app's "retry" click handlers, chosen by number.
 */
class RetryClickListener(private val owner: Any, private val id: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (id) {
            // 1: the router activation: the two passwords agree and the meter rates them (no label
            // for a risky one), then the router takes it as its administrator password and the
            // app logs in with it.
            1 -> (owner as RouterActivateActivity).let { page ->
                val pwd = page.findViewById<EditText>(ResourceIds.et_router_activate_pwd).text.toString()
                when {
                    pwd != page.findViewById<EditText>(ResourceIds.et_router_activate_confirm_pwd).text.toString() ->
                        Utils.showToast(page, StringResources.hik_router_pwd_not_same)
                    page.findViewById<TextView>(ResourceIds.tv_pwd_safety_status).text.isEmpty() ->
                        Utils.showToast(page, StringResources.hik_router_pwd_too_weak)
                    else -> {
                        page.showWaitingDialog()
                        ApiHolder.routerApi.updatePassword(UpdatePwd().apply { old_pwd = ""; new_pwd = pwd }) { result ->
                            page.dismissWaitingDialog()
                            if (result.code != 0) return@updatePassword Utils.showToast(page, StringResources.hik_router_control_failed)
                            page.startActivity(Intent(page, RouterProgressActivity::class.java).putExtra("KEY_PWD", pwd))
                            page.finish()
                        }
                    }
                }
            }
            // 2: the phone's Wi-Fi settings, to join the router's Wi-Fi.
            2 -> (owner as Activity).startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            // The device exception list failed to load: show the loading state and load page 1.
            16 -> (owner as DeviceExceptionLogListFragment).run {
                progress_loading.visibility = View.VISIBLE
                refresh_layout.visibility = View.GONE
                no_record_view.visibility = View.GONE
                presenter?.requestLogs(true, deviceSerials)
            }
        }
    }
}
