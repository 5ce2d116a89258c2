package unnamed

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import com.hikvision.hikconnect.axiom2.setting.communication.wifichange.WifiChangeActivity
import com.hikvision.hikconnect.axiom2.setting.communication.wifichange.WifiInfoActivity
import com.hikvision.hikconnect.axiom2.setting.communication.wifichange.WifiNetInfo

/** 1: the panel's Wi-Fi list, connect confirmed: the panel joins info's network with password. */
class ConnectConfirmListener(
    private val owner: Any,
    private val info: WifiNetInfo,
    private val password: String,
    private val id: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (id) {
            1 -> (owner as WifiChangeActivity).mPresenter.connectWifi(info, password, password.length)
        }
    }
}

/** 10: a network of the panel's Wi-Fi list tapped: asks its password to connect, unless connected. */
class WifiItemClickListener(private val owner: Any, private val id: Int) : ItemAdapterBase.OnItemClickListener {
    override fun onItemClick(adapter: ItemAdapterBase<*>, view: View, position: Int) {
        when (id) {
            10 -> {
                val info = adapter.getItem(position) as WifiNetInfo? ?: return
                if (info.connected != true) (owner as WifiChangeActivity).showConnectDialog(info, null)
            }
        }
    }
}

/** 13: a network's info icon tapped: its details page. */
class WifiInfoClickListener(private val owner: Any, private val id: Int) : ItemAdapterBase.OnItemChildClickListener {
    override fun onItemChildClick(adapter: ItemAdapterBase<*>, view: View, position: Int) {
        when (id) {
            13 -> {
                val activity = owner as WifiChangeActivity
                val info = adapter.getItem(position) as WifiNetInfo? ?: return
                activity.startActivity(Intent(activity, WifiInfoActivity::class.java).putExtra(WifiInfoActivity.EXTRA_INFO, info))
            }
        }
    }
}

/**
 * The custom Wi-Fi's security modes to pick from; the picked one is shown, and the password row
 * only when the mode has a password.
 */
internal fun pickWifiSecurityMode(activity: com.hikvision.hikconnect.axiom2.setting.communication.wifichange.WifiAddActivity) {
    val modes = com.hikvision.hikconnect.axiom2.setting.communication.wifichange.WifiSecurityEnum.values()
    android.app.AlertDialog.Builder(activity)
        .setItems(modes.map { activity.getString(it.strId) }.toTypedArray()) { _, which ->
            val mode = modes[which]
            activity.securityMode = mode.type
            activity.findViewById<com.hikvision.hikconnect.axiom2.view.ArrowItemLayout>(AxiomViewIds.safeModeAIL).content = activity.getString(mode.strId)
            activity.findViewById<View>(AxiomViewIds.pwdAIL).visibility =
                if (mode == com.hikvision.hikconnect.axiom2.setting.communication.wifichange.WifiSecurityEnum.Disable) View.GONE else View.VISIBLE
            activity.updateConnectButton()
        }
        .show()
}

/** 12: the panel's custom Wi-Fi, connect: the panel joins the network typed in. */
class ConnectClickListener(private val owner: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            12 -> {
                val activity = owner as com.hikvision.hikconnect.axiom2.setting.communication.wifichange.WifiAddActivity
                val info = WifiNetInfo()
                info.ssid = activity.findViewById<com.hikvision.hikconnect.axiom2.view.ArrowItemLayout>(AxiomViewIds.ssidAIL).content
                info.securityMode = activity.securityMode
                val password = activity.findViewById<com.hikvision.hikconnect.axiom2.view.ArrowItemLayout>(AxiomViewIds.pwdAIL).content ?: ""
                activity.presenter.connectWifi(info, password, password.length)
            }
        }
    }
}
