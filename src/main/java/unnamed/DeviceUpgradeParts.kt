/*
 * Binds the online-upgrade list of peripherals and its pull-to-refresh. Each row shows name,
 * model, current and latest version, and a status label. The label also acts as the button. It is
 * enabled, and passes the row's info to itemClickListener, only for the allowance and failed
 * states. The refresh listener calls the activity presenter's getDeviceList again with 1.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.constant.DeviceUpgradeStatusEnum
import com.hikvision.hikconnect.axiom2.http.bean.OnlineUpgradeDeviceResp
import com.hikvision.hikconnect.axiom2.setting.deviceupgrade.DeviceUpgradeActivity
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase

/**
 * The peripherals of the online upgrade: name, model, versions and state; a row that may be
 * upgraded (or failed before) has an upgrade button.
 */
class DeviceUpgradeAdapter(val dataList: List<OnlineUpgradeDeviceResp.OnlineDeviceUpgradeInfo>) :
    RecyclerView.Adapter<DeviceUpgradeAdapter.Holder>() {

    /**
     * The owner sets this after construction. While it is null, taps do nothing.
     */
    var itemClickListener: ((OnlineUpgradeDeviceResp.OnlineDeviceUpgradeInfo?) -> Unit)? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(AxiomLayouts.item_device_upgrade_axiom2_component, parent, false))

    override fun getItemCount() = dataList.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val info = dataList[position]
        val view = holder.itemView
        view.findViewById<TextView>(AxiomViewIds.tv_name).text = info.moduleName
        view.findViewById<TextView>(AxiomViewIds.tv_type).text = info.moduleModel
        // Missing versions are formatted as empty text, not as null.
        view.findViewById<TextView>(AxiomViewIds.tv_version).text =
            view.context.getString(AxiomStrings.ax2_upgrade_version, info.curVersion.orEmpty(), info.latestVersion.orEmpty())
        val statusView = view.findViewById<TextView>(AxiomViewIds.tv_status)
        // upgradable is computed on each bind and captured by the click lambda below, so every
        // rebind replaces it.
        val upgradable = info.status == DeviceUpgradeStatusEnum.allowance.status || info.status == DeviceUpgradeStatusEnum.failed.status
        // Any status outside the three named here, allowance included, shows the plain upgrade
        // label.
        statusView.text = when (info.status) {
            DeviceUpgradeStatusEnum.upgrading.status -> view.context.getString(AxiomStrings.ax2_upgrading)
            DeviceUpgradeStatusEnum.latest.status -> view.context.getString(AxiomStrings.ax2_upgrade_latest)
            DeviceUpgradeStatusEnum.failed.status -> view.context.getString(AxiomStrings.ax2_upgrade_failed)
            else -> view.context.getString(AxiomStrings.upgrade)
        }
        statusView.isEnabled = upgradable
        // The view is disabled when not upgradable, and the lambda checks upgradable again as
        // well.
        statusView.setOnClickListener { if (upgradable) itemClickListener?.invoke(info) }
    }
}

/** The online upgrade's pull to refresh: reloads the peripherals. */
class DeviceUpgradeRefreshListener(private val owner: DeviceUpgradeActivity) : OnRefreshListener<RecyclerView> {
    /**
     * Both ends of the pull do the same thing. isHeader is ignored and the list is reloaded with
     * 1.
     */
    override fun onRefresh(refreshView: PullToRefreshBase<RecyclerView>, isHeader: Boolean) {
        owner.presenter.getDeviceList(1)
    }
}

/** The online upgrade screen's helper slot (nothing is set in it). */
class UpgradeHelper
