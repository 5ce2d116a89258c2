/*
 * Screen that lists devices that can be upgraded online, upgrades one of them or all of them, and
 * shows upgrade progress. onCreate sets up the title bar, the pull-to-refresh list and the click
 * handlers. It then asks the presenter for the device list and restarts the presenter's status
 * polling. The presenter reports back through the View2 callbacks: showUpgradeList, showError,
 * updateUpgradeStatus and hideRefreshing. Taps on a single device and on the upgrade-all text go
 * through confirmUpgrade or confirmUpgradeAll, which can show a warning dialog before calling
 * presenter.upgradeDevice or presenter.upgradeAll.
 */
package com.hikvision.hikconnect.axiom2.setting.deviceupgrade

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.AsyncAddStatus
import com.hikvision.hikconnect.axiom2.constant.DeviceUpgradeFailedReasonEnum
import com.hikvision.hikconnect.axiom2.constant.DeviceUpgradeStatusEnum
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.http.bean.OnlineUpgradeDeviceResp
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import com.hikvision.hikconnect.library.view.pulltorefresh.IPullToRefresh
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshRecyclerView

import unnamed.AlertDialogHelper
import unnamed.AppSession
import unnamed.AxiomLayouts
import unnamed.AxiomResourceIds
import unnamed.AxiomStrings
import unnamed.AxiomViewIds
import unnamed.DefaultLoadingLayoutCreator
import unnamed.DeviceUpgradeAdapter
import unnamed.DeviceUpgradeRefreshListener
import unnamed.UpgradeHelper

/**
 * 云端在线升级页面
 */
class DeviceUpgradeActivity : BaseActivity(), DeviceUpgradeContract.View2 {


    companion object {
        /**
         * Used when the intent has no "user_id_key" extra, so userId is 0 in that case.
         */
        private const val DEFAULT_VALUE = 0

    }

    /**
     * 升级前需要额外提示的外设型号
     */
    private val panicModelList = arrayListOf(
        ExtDeviceModelEnum.DS_PDEBP1_EG2_WE.modelStr,
        ExtDeviceModelEnum.DS_PDEBP2_EG2_WE.modelStr,
        ExtDeviceModelEnum.DS_PDEBP1_EG2_WB.modelStr,
        ExtDeviceModelEnum.DS_PDEBP2_EG2_WB.modelStr,
        ExtDeviceModelEnum.DS_PKF1_WE.modelStr,
        ExtDeviceModelEnum.DS_PKF1_WB.modelStr,
    )

    /**
     * Built on first use with this activity as its view; onCreate first reaches it through
     * getDeviceList.
     */
    val presenter by lazy {
        DeviceUpgradePresenter(this)
    }

    /**
     * Stays null until the first showUpgradeList call. Later calls only notify it, so it keeps
     * showing the list object passed on that first call.
     */
    private var adapter: DeviceUpgradeAdapter? = null
    /**
     * This is the view returned by TitleBar.setResText. updateUpgradeStatus disables it while an
     * upgrade is processing and enables it for every other status.
     */
    private var checkUpdateButton: View? = null

    var upgradeHelper: UpgradeHelper? = null
    //用户名
    val accountName = AppSession.getInstance().getAccountName()

    private var userId = DEFAULT_VALUE
    /**
     * Set by the list item click and read by confirmUpgrade, including when confirmUpgrade runs
     * again from onActivityResult with request code 1002.
     */
    private var selectedUpgradeInfo: OnlineUpgradeDeviceResp.OnlineDeviceUpgradeInfo? = null
    /**
     * Evaluated once, when the activity is constructed, by looking up Axiom2Service through
     * ARouter; it is true only when the app type is 2.
     */
    private var isSpecialAppType = ARouter.getInstance().navigation(Axiom2Service::class.java).getAppType() == 2

    override fun showLoading() {
        findViewById<PullToRefreshRecyclerView>(AxiomViewIds.recycler_view).setRefreshing(true)
    }

    private fun confirmUpgrade() {
        // A device whose earlier upgrade failed because the signal was not stable gets a restart
        // warning first. Returning here keeps the model warning below from also appearing.
        if (selectedUpgradeInfo?.status == DeviceUpgradeStatusEnum.failed.status && selectedUpgradeInfo?.failedReason == DeviceUpgradeFailedReasonEnum.signalNotStable.reason) {
            AlertDialog.Builder(this)
                .setTitle(selectedUpgradeInfo?.moduleName).setMessage(AxiomStrings.ax2_device_restart)
                .setNegativeButton(AxiomStrings.hc_public_cancel, null)
                .setPositiveButton(AxiomStrings.upgrade) { _, _ ->
                    selectedUpgradeInfo?.let {
                        presenter.upgradeDevice(it)
                    }
                }
                .create()
                .show()
            return
        }
        // A null selection or a null model matches nothing here, so it falls through to the plain
        // upgrade.
        if (panicModelList.contains(selectedUpgradeInfo?.moduleModel)) {
            AlertDialog.Builder(this)
                .setTitle(selectedUpgradeInfo?.moduleName).setMessage(AxiomStrings.ax2_panic_or_rc_awake)
                .setNegativeButton(AxiomStrings.hc_public_cancel, null)
                .setPositiveButton(AxiomStrings.upgrade) { _, _ ->
                    selectedUpgradeInfo?.let {
                        presenter.upgradeDevice(it)
                    }
                }
                .create()
                .show()
            return
        }
        // Neither warning applies, so the upgrade starts at once; if nothing is selected, nothing
        // happens.
        selectedUpgradeInfo?.let {
            presenter.upgradeDevice(it)
        }
    }

    private fun confirmUpgradeAll() {
        // One matching device anywhere in the list is enough to show a single notice. That dialog
        // has only an acknowledge button, which goes on to upgradeAll. With no adapter yet, the
        // result is null and upgradeAll runs directly.
        val isContain = adapter?.dataList?.firstOrNull {
            panicModelList.contains(it.moduleModel)
        }
        if (isContain != null) {
            AlertDialog.Builder(this).setMessage(AxiomStrings.ax2_panic_or_rc)
                .setPositiveButton(AxiomStrings.i_know) { _, _ ->
                    presenter.upgradeAll()
                }
                .create()
                .show()
            return
        }
        presenter.upgradeAll()
    }

    override fun showNoDeviceToUpgrade() {
        // Message-only dialog whose one button has no listener, so tapping it just closes the
        // dialog.
        AlertDialogHelper.showWithPositiveButton(
            AlertDialog.Builder(this)
                .setMessage(AxiomStrings.ax2_no_device_to_upgrade),
            AxiomStrings.scan_torch_off, null
        )
    }

    override fun showUpgradeList(successList: MutableList<OnlineUpgradeDeviceResp.OnlineDeviceUpgradeInfo>) {
        findViewById<RelativeLayout>(AxiomViewIds.rly_error).visibility = View.GONE
        // A non-empty list shows the header, the list and the upgrade-all text. An empty list
        // hides those three views and shows only the empty text.
        if (successList.isNotEmpty()) {
            findViewById<TextView>(AxiomViewIds.tv_header).visibility = View.VISIBLE
            findViewById<PullToRefreshRecyclerView>(AxiomViewIds.recycler_view).visibility = View.VISIBLE
            findViewById<TextView>(AxiomViewIds.tv_update_all).visibility = View.VISIBLE
            /**
             * 若部分设备存在某些失败状态，全部在线升级的按钮也应该可点
             */
            findViewById<TextView>(AxiomViewIds.tv_update_all).isEnabled =
                successList.any { it.status == DeviceUpgradeStatusEnum.allowance.status || it.status == DeviceUpgradeStatusEnum.failed.status }
            findViewById<TextView>(AxiomViewIds.tv_empty).visibility = View.GONE
        } else {
            findViewById<TextView>(AxiomViewIds.tv_header).visibility = View.GONE
            findViewById<PullToRefreshRecyclerView>(AxiomViewIds.recycler_view).visibility = View.GONE
            findViewById<TextView>(AxiomViewIds.tv_update_all).visibility = View.GONE
            findViewById<TextView>(AxiomViewIds.tv_empty).visibility = View.VISIBLE
        }

        // The adapter and its click callback are created only once. After that, new data only
        // triggers notifyDataSetChanged.
        if (adapter == null) {
            adapter = DeviceUpgradeAdapter(successList)
            adapter?.itemClickListener = { info: OnlineUpgradeDeviceResp.OnlineDeviceUpgradeInfo? ->
                //点击单个设备升级的事件回调
                selectedUpgradeInfo = info
                confirmUpgrade()
            }
            findViewById<PullToRefreshRecyclerView>(AxiomViewIds.recycler_view).refreshableView?.adapter =
                adapter
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Hides both the list views and the empty text so that only the error layout is visible;
     * tapping its image retries the load.
     */
    override fun showError() {
        findViewById<TextView>(AxiomViewIds.tv_header).visibility = View.GONE
        findViewById<PullToRefreshRecyclerView>(AxiomViewIds.recycler_view).visibility = View.GONE
        findViewById<TextView>(AxiomViewIds.tv_update_all).visibility = View.GONE
        findViewById<TextView>(AxiomViewIds.tv_empty).visibility = View.GONE
        findViewById<RelativeLayout>(AxiomViewIds.rly_error).visibility = View.VISIBLE
    }

    override fun updateUpgradeStatus(status: String?, progress: Int?) {
        when (status) {
            // A null progress is shown as 0%, and a progress of 45 is shown as "45%". The check
            // button stays disabled until some other status arrives.
            AsyncAddStatus.processing.name -> {
                findViewById<TextView>(AxiomViewIds.tv_check_upgrade_status).visibility = View.VISIBLE
                findViewById<TextView>(AxiomViewIds.tv_check_upgrade_status).text =
                    getString(AxiomStrings.ax2_upgrade_progress, "${progress ?: 0}%")
                checkUpdateButton?.isEnabled = false
            }

            AsyncAddStatus.success.name -> {
                findViewById<TextView>(AxiomViewIds.tv_check_upgrade_status).visibility = View.GONE
                checkUpdateButton?.isEnabled = true
            }

            else -> {
                findViewById<TextView>(AxiomViewIds.tv_check_upgrade_status).visibility = View.GONE
                checkUpdateButton?.isEnabled = true
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1001 resumes the upgrade-all confirmation and 1002 resumes the
        // single-device confirmation. Any other code, or a result other than RESULT_OK, is
        // ignored.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            confirmUpgradeAll()
        } else if (requestCode == 1002 && resultCode == RESULT_OK) {
            confirmUpgrade()
        }
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AxiomLayouts.activity_device_upgrade_axiom2_component)
        findViewById<TitleBar>(AxiomViewIds.title_bar).setTitle(AxiomStrings.ax2_detector_peripherals_update)
        findViewById<TitleBar>(AxiomViewIds.title_bar).setBack()
        // This title-bar action calls presenter.upgradeAll directly and does not go through the
        // dialog in confirmUpgradeAll.
        checkUpdateButton =
            findViewById<TitleBar>(AxiomViewIds.title_bar).setResText(AxiomResourceIds.title_check_update) {
                presenter.upgradeAll()
            }

        findViewById<PullToRefreshRecyclerView>(AxiomViewIds.recycler_view).setLoadingLayoutCreator(DefaultLoadingLayoutCreator())
        // Refresh can only be triggered by pulling from the start of the list;
        // DeviceUpgradeRefreshListener receives this activity.
        findViewById<PullToRefreshRecyclerView>(AxiomViewIds.recycler_view).mode = IPullToRefresh.Mode.PULL_FROM_START
        findViewById<PullToRefreshRecyclerView>(AxiomViewIds.recycler_view).setOnRefreshListener(DeviceUpgradeRefreshListener(this))
        findViewById<PullToRefreshRecyclerView>(AxiomViewIds.recycler_view).refreshableView?.layoutManager =
            LinearLayoutManager(this)
        // Retrying from the error image reloads the list with the same argument, 1, that onCreate
        // uses.
        findViewById<ImageView>(AxiomViewIds.iv_error).setOnClickListener {
            presenter.getDeviceList(1)
        }
        findViewById<TextView>(AxiomViewIds.tv_update_all).setOnClickListener {
            confirmUpgradeAll()
        }

        userId = intent.getIntExtra("user_id_key", DEFAULT_VALUE)
        presenter.getDeviceList(1)
        // 重新开始查询升级状态
        presenter.isPolling = true
        presenter.handler.removeMessages(presenter.pollMessageWhat)
        presenter.pollCount = 1
        presenter.pollUpgradeStatus()
    }

    override fun hideRefreshing() {
        // Ends the pull-to-refresh indicator started by showLoading or by a user pull.
        findViewById<PullToRefreshRecyclerView>(AxiomViewIds.recycler_view).onRefreshComplete()
    }
}
