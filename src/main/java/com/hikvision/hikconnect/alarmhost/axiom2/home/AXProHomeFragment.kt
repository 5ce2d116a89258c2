/*
 * Shows the home screen for one alarm host. It hosts a three-page ViewPager2 (subsystems, devices,
 * status) inside a pull-to-refresh scroll view, and it passes button, list and page actions to
 * AXProMainPresenter. The presenter calls back through the Axiom2MainContract.View methods here to
 * fill the pages and to open fault, arm and upgrade dialogs. The lifecycle runs in this order:
 * onCreate reads the arguments and registers with EventBus, onViewCreated builds the adapter and
 * calls initData, which creates the presenter and fills AppSession, and the first onResume logs in
 * through AlarmHostService. refreshHome resets the presenter's loaded flags and reloads
 * everything, and the EventBus subscribers turn bus events into presenter calls or a pull refresh.
 */
package com.hikvision.hikconnect.alarmhost.axiom2.home

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.alarmhost.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseFragment
import com.hikvision.hikconnect.axiom2.main.onekeyalarm.OneKeyAlarmActivity
import com.hikvision.hikconnect.axiom2.eventbus.DeviceOfflineEvent
import com.hikvision.hikconnect.axiom2.eventbus.RefreshAXProHomeEvent
import com.hikvision.hikconnect.axiom2.eventbus.RefreshAlarmHostStatusEvent
import com.hikvision.hikconnect.axiom2.eventbus.RefreshAreaPictureEvent
import com.hikvision.hikconnect.axiom2.eventbus.RefreshExtDevAllEvent
import com.hikvision.hikconnect.axiom2.eventbus.RefreshExtStatusEvent
import com.hikvision.hikconnect.axiom2.eventbus.RetryLoginEvent
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.BatteryResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManage
import com.hikvision.hikconnect.axiom2.http.bean.CommuniStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem
import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.ArmWay
import com.hikvision.hikconnect.axiom2.main.AXProMainPresenter
import com.hikvision.hikconnect.axiom2.main.ArmProcessDialogFragment
import com.hikvision.hikconnect.axiom2.main.Axiom2MainContract
import com.hikvision.hikconnect.axiom2.main.DelayArmDialogFragment
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import com.hikvision.hikconnect.axiom2.setting.subsystem.picture.CropActivity
import com.hikvision.hikconnect.axiom2.util.Utils
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog
import com.hikvision.hikconnect.library.view.pulltorefresh.IPullToRefresh
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.PullToRefreshNestedScrollView
import com.hikvision.hikconnect.sdk.arouter.AlarmHostService
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppSession
import unnamed.CancelClickListener
import unnamed.ConfigNetworkClickListener
import unnamed.ContinueArmClickListener
import unnamed.DeviceDataManager
import unnamed.DeviceIdEvent
import unnamed.DialogDismissClickListener
import unnamed.DialogDismissListener
import unnamed.DialogUtils
import unnamed.EditTextUtils
import unnamed.EventRegistry
import unnamed.FaultCancelClickListener
import unnamed.HcDeviceInfo
import unnamed.HomePagerAdapter
import unnamed.IsapiDataCache
import unnamed.LayoutListener
import unnamed.LoadingLayoutCreator
import unnamed.NetworkUtils
import unnamed.OkClickListener
import unnamed.PageChangeCallback
import unnamed.RefreshConsumer
import unnamed.RefreshListener
import unnamed.SchedulerProvider
import unnamed.SubsysItem
import unnamed.SubsysPage
import unnamed.SubsysStatus
import unnamed.SubsysStatusEvent
import unnamed.SyncCompleteListener
import unnamed.TitleEvent
import java.util.ArrayList

class AXProHomeFragment : BaseFragment(), Axiom2MainContract.View, View.OnClickListener, ActionSheetListDialog.OnItemClickListener, SubsysPage.Listener {
    private var adapter: HomePagerAdapter? = null
    private var alertDialog: AlertDialog? = null
    /**
     * Only the value 1 lets showHostStatus go on to the force-upgrade prompts. initData overwrites
     * it from Axiom2Service on each call.
     */
    private var appType: Int = 1
    /**
     * Passed as is to CropActivity.start when a picked image comes back under request 1002.
     */
    private var cropMode: Int = 1
    private var deviceId: String = ""
    private var faultDialog: AlertDialog? = null
    /**
     * Makes the login in onResume run only on the first resume of this fragment instance.
     */
    private var firstResume: Boolean = true
    /**
     * Set as soon as a force-upgrade prompt is chosen, so showHostStatus makes that choice at most
     * once per instance, even when no dialog ends up shown.
     */
    private var forceUpgradeShown: Boolean = false
    /**
     * A value of 1 sends a non-operator user to the installer upgrade tip instead of the upgrade
     * offer.
     */
    private var groupPushStatus: Int = 0
    private var hcDeviceInfo: HcDeviceInfo? = null
    private var isOnline: Boolean = false
    private var isShared: Boolean = false
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Never set in this class. It is copied into the arguments of the delay-arm and arm-process
     * dialogs, and may be null.
     */
    var operatePwd: String? = null
    var presenter: AXProMainPresenter? = null
    /**
     * Holds the last refresh kind asked for. refreshByType and the SubsysStatusEvent handler set
     * it just before they start the refresh spinner, and stopRefresh puts back 2002.
     */
    var refreshType: Int = 2006
    /**
     * When true, the four operate buttons act on the adapter's selected subsystem ids instead of
     * subsystem -1.
     */
    var subsysCheckMode: Boolean = false
    private var subsysDialog: ActionSheetListDialog<SubsysItem>? = null
    /**
     * Backs the selection dialog. showSubsysList rebuilds it with the -1 entry at index 0 and the
     * -2 entry last, so onItemClick positions count those two entries.
     */
    val subsysList: ArrayList<SubsysItem> = ArrayList<SubsysItem>()
    private var supportLightWeight: Int = 0
    private var tabIndex: Int = 0
    private var viewCreated: Boolean = false
    /**
     * Loaded in initData from NetworkUtils.isMobileTipShown and set to true when the
     * mobile-network tip is shown, which limits that tip to once.
     */
    private var networkWarningShown: Boolean = false
    /**
     * No message is posted to it in this class. onDestroy still clears it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Carries the delayed auto-dismiss of faultDialog. showFaultDialog posts to it and onDestroy
     * clears it.
     */
    private val dismissHandler = DismissHandler()

    // Closes the fault dialog once the delayed message arrives
    @SuppressLint("HandlerLeak")
    private inner class DismissHandler : Handler() {
        // Reacts to any message, whatever its what value. It dismisses only a fault dialog that
        // still exists and is showing.
        override fun handleMessage(msg: Message) {
            val dialog = faultDialog
            if (dialog != null && dialog.isShowing) {
                val fDialog = faultDialog
                if (fDialog != null) {
                    fDialog.dismiss()
                }
            }
        }
    }

    /**
     * Like the other subsystem callbacks, this does nothing while presenter is null, that is,
     * before initData has run.
     */
    override fun onSubsysArm(subStatus: SubsysStatus) {
        val presenter = presenter ?: return
        presenter.armSubsys(subStatus)
    }

    /**
     * Uses requireView, so it must only be called while the view exists. refreshByType uses view?
     * instead.
     */
    override fun enablePullRefresh(enable: Boolean) {
        requireView().findViewById<PullToRefreshNestedScrollView>(R.id.scroll_view).setCanPullToRefresh(enable)
    }

    /**
     * Position 0 is the all-partitions item (id -1) and the last position is the not-linked item
     * (id -2). For example, with two real subsystems, position 3 selects id -2.
     */
    override fun onItemClick(position: Int) {
        val presenter = presenter ?: return
        presenter.selectSubsys(subsysList.get(position))
    }

    /**
     * Builds the fault text and shows a modal dialog that closes by itself 60 seconds later unless
     * a button closes it first.
     */
    override fun showFaultDialog(errorList: List<String>, generalFault: Boolean) {
        val faultView = LayoutInflater.from(requireContext()).inflate(R.layout.fault_dialog_layout, null)
        val tvFault = faultView.findViewById<TextView>(R.id.tv_fault)
        val faultList = StringBuilder()
        for (fault in errorList) {
            // Skips any fault text already found anywhere in the text built so far, including as
            // part of a longer entry. For example, ["Tamper", "Low battery", "Tamper"] gives
            // "Tamper\r\nLow battery\r\n".
            if (!faultList.toString().contains(fault)) {
                faultList.append(fault)
                faultList.append("\r\n")
            }
        }
        // With a general fault, the user may continue arming. The text gets the continue tip, and
        // the dialog gets OK (continue) and Cancel buttons. Otherwise it only gets a single cancel
        // button.
        if (generalFault) {
            // The blank line that separates the list from the tip is added only when at least one
            // fault was listed. An empty list shows only the tip.
            if (faultList.length > 0) {
                faultList.append("\r\n")
            }
            tvFault.text = faultList.append(getString(R.string.continue_arm_tip)).toString()
            this.faultDialog = AlertDialog.Builder(requireContext())
                    .setTitle(R.string.host_break_down)
                    .setView(faultView)
                    .setPositiveButton(R.string.hc_public_ok, ContinueArmClickListener(this, 11))
                    .setNegativeButton(R.string.hc_public_cancel, CancelClickListener(this, 12))
                    .setCancelable(false)
                    .create()
        } else {
            tvFault.text = faultList.toString()
            this.faultDialog = AlertDialog.Builder(requireContext())
                    .setTitle(R.string.host_break_down)
                    .setView(faultView)
                    .setPositiveButton(R.string.hc_public_cancel, FaultCancelClickListener(this, 8))
                    .setCancelable(false)
                    .create()
        }
        // The dialog already cannot be cancelled with back, and this also blocks closing it by
        // touching outside, so only a button or the timer closes it.
        val dialog = this.faultDialog
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false)
        }
        val faultDialog = this.faultDialog
        if (faultDialog != null) {
            faultDialog.show()
        }
        // Clears any timer left from an earlier fault dialog, so the new one gets the full 60
        // seconds instead of being dismissed early by an old message.
        dismissHandler.removeCallbacksAndMessages(null)
        dismissHandler.sendEmptyMessageDelayed(0, 60000)
    }

    /**
     * Uses the same rule as showFaultDialog to drop repeated faults, but the dialog here is not
     * kept in faultDialog and DismissHandler never closes it.
     */
    override fun showFaultList(errorList: List<String>) {
        val faultView = LayoutInflater.from(requireContext()).inflate(R.layout.fault_dialog_layout, null)
        val tvFault = faultView.findViewById<TextView>(R.id.tv_fault)
        val faultList = StringBuilder()
        for (fault in errorList) {
            if (!faultList.toString().contains(fault)) {
                faultList.append(fault)
                faultList.append("\r\n")
            }
        }
        tvFault.setText(faultList.toString())
        // The builder is passed to EditTextUtils.show along with the OK label and a null third
        // argument.
        val builder = AlertDialog.Builder(requireContext()).setTitle(R.string.host_break_down).setView(faultView)
        EditTextUtils.show(builder, R.string.hc_public_ok, null)
    }

    override fun onSubsysRename(name: String, sys: SubsysConfigItem) {
        val presenter = presenter ?: return
        presenter.renameSubsys(name, sys)
    }

    override fun showOneKeyAlarm() {
        requireView().findViewById<ImageView>(R.id.iv_one_key_alarm).setVisibility(View.VISIBLE)
    }

    /**
     * view? makes this do nothing once the view is gone. The type is still stored, though.
     */
    override fun refreshByType(type: Int) {
        this.refreshType = type
        view?.findViewById<PullToRefreshNestedScrollView>(R.id.scroll_view)?.setRefreshing(true)
    }

    override fun onSubsysClick(subsysId: Int) {
        val presenter = presenter ?: return
        presenter.openSubsys(subsysId)
    }

    override fun showDeviceList(list: List<DeviceInfo>) {
        val adapter = adapter ?: return
        adapter.setDeviceList(list)
    }

    override fun isSubsysCheckMode(): Boolean {
        return subsysCheckMode
    }

    /**
     * Rebuilds subsysList from the statuses. For example, statuses (1, "Hall") and (2, null) give
     * [(-1, all partitions), (1, "Hall"), (2, formatted from 2), (-2, not linked)]. The adapter
     * gets the raw status list, not these items.
     */
    override fun showSubsysList(list: List<SubsysStatus>) {
        subsysList.clear()
        val statusList = ArrayList<SubsysItem>(list.size)
        for (status in list) {
            val id = status.id
            // A null or empty name falls back to the subsystem_name_format string filled with the
            // id.
            val name = if (status.name.isNullOrEmpty()) this@AXProHomeFragment.getString(R.string.subsystem_name_format, status.id) else status.name!!
            statusList.add(SubsysItem(id, name))
        }
        // Real entries are added first and the two extra entries after, so index 0 ends up as -1
        // and the last index as -2.
        subsysList.addAll(statusList)
        subsysList.add(0, SubsysItem(-1, this@AXProHomeFragment.getString(R.string.axiom_AllPartition)))
        subsysList.add(SubsysItem(-2, this@AXProHomeFragment.getString(R.string.ax2_notLinkArea)))
        val adapter = adapter
        if (adapter != null) {
            adapter.setSubsysList(list, this)
        }
    }

    override fun setHostName(name: String) {
        val adapter = adapter ?: return
        adapter.setHostName(name)
    }

    override fun onSubsysDisarm(subStatus: SubsysStatus) {
        val presenter = presenter ?: return
        presenter.disarmSubsys(subStatus)
    }

    override fun onSubsysSwitch(subsysId: Int, checked: Boolean) {
        val presenter = presenter ?: return
        presenter.switchSubsys(subsysId, checked)
    }

    /**
     * Shows at most one prompt per call, then always passes the statuses to the adapter. The
     * mobile-network tip comes first, so when it shows, the force-upgrade check waits for a later
     * call.
     */
    override fun showHostStatus(res: AlarmHostStatusResp.HostStatus?, communiStatusRes: CommuniStatusResp?, batteryRes: BatteryResp?) {
        val isNetworkWarningShown = networkWarningShown
        var canUpgrade = true
        // The tip appears only when the host status reports its network as "mobile" and the tip
        // has not been shown yet. A null res skips it.
        if (!isNetworkWarningShown && res?.ezvizNetwork == "mobile") {
            val configNetworkDialog = AlertDialog.Builder(requireContext()).setMessage(R.string.ax2_useflowtip).setNegativeButton(R.string.i_know, DialogDismissListener.INSTANCE).setPositiveButton(R.string.config_network, ConfigNetworkClickListener(this, 11)).create()
            configNetworkDialog.show()
            networkWarningShown = true
            // Records the tip through NetworkUtils as well, because initData reloads
            // networkWarningShown from there.
            NetworkUtils.markMobileTipShown(requireContext())
        } else if (!forceUpgradeShown) {
            // The force-upgrade prompts need appType 1 and a cached hcDeviceInfo whose
            // forceUpgrade flag is set.
            if (appType == 1) {
                val hcDeviceInfo = this.hcDeviceInfo
                if (hcDeviceInfo != null && hcDeviceInfo.forceUpgrade) {
                    forceUpgradeShown = true
                    // Operators get a tip that only has an OK button.
                    if (hcDeviceInfo.isOperator == true) {
                        EditTextUtils.show(AlertDialog.Builder(requireContext()).setTitle(R.string.ax2_important_prompt).setMessage(R.string.ax2_operator_forceupgrade_tips), R.string.hc_public_ok, null)
                    } else {
                        // A user with no installer, and a groupPushStatus other than 1, may be
                        // offered the upgrade itself. Otherwise the code falls through to the
                        // installer tip.
                        if (!hcDeviceInfo.hasInstaller && this.groupPushStatus != 1) {
                            val permission: UserPermissionResp.RemotePermission? = AppSession.getInstance().getRemotePermission()
                            // canUpgrade stays true when there is no remote permission or its
                            // upgrade flag is null. Only an explicit false hides the offer.
                            if (permission != null) {
                                val upgrade = permission.upgrade
                                if (upgrade != null) {
                                    canUpgrade = upgrade
                                }
                            }
                            if (canUpgrade) {
                                DialogUtils.show(AlertDialog.Builder(requireContext()).setTitle(R.string.ax2_important_prompt).setMessage(R.string.ax2_add_forceupgrade_tips).setPositiveButton(R.string.ax2_forceupgrade_next, DialogDismissClickListener(this, 8)), R.string.hc_public_cancel, null)
                            }
                        } else {
                            // Covers devices that have an installer, and the case where
                            // groupPushStatus is 1.
                            EditTextUtils.show(AlertDialog.Builder(requireContext()).setTitle(R.string.ax2_important_prompt).setMessage(R.string.ax2_installer_forceupgrade_tips), R.string.hc_public_ok, null)
                        }
                    }
                }
            }
        }
        // Runs whichever branch ran above, so the adapter always gets the latest host, battery and
        // communication status.
        val adapter = adapter
        if (adapter != null) {
            adapter.setHostStatus(res, batteryRes, communiStatusRes)
        }
    }

    override fun onSubsysSetting(subsysId: Int) {
        val presenter = presenter ?: return
        presenter.openSubsysSetting(subsysId)
    }

    /**
     * Passes two callbacks to EventRegistry.load. The first one sends the presenter's cached
     * subsystem and device lists back through the view. The second passes the boolean result and
     * the cached hcDeviceInfo to presenter.onUserManageLoaded.
     */
    override fun loadCloudUserManage() {
        EventRegistry.load(this, null, { _: CloudUserManage ->
            val presenter = presenter
            if (presenter != null) {
                presenter.view.showSubsysList(presenter.subsysStatusList)
                presenter.view.showDeviceList(presenter.deviceList)
            }
        }, { result: Boolean -> presenter?.onUserManageLoaded(hcDeviceInfo, result) })
    }

    /**
     * Repeats the login from the first onResume with the same arguments, for each RetryLoginEvent
     * received on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginDevice(retryLoginEvent: RetryLoginEvent) {
        (ARouter.getInstance().navigation(AlarmHostService::class.java) as AlarmHostService).login(getChildFragmentManager(), deviceId, 9, isShared, isOnline, supportLightWeight)
    }

    /**
     * The dialog is built only on the first call and then reused. It is built over the subsysList
     * object itself, which showSubsysList changes in place.
     */
    override fun showSubsysSelectDialog() {
        if (subsysDialog == null) {
            subsysDialog = ActionSheetListDialog(requireContext(), subsysList, this)
        }
        val dialog = subsysDialog
        if (dialog != null) {
            dialog.show()
        }
    }

    /**
     * operate() takes no arguments, so the subsysId and operateType set just before it are its
     * inputs, and they must be set first.
     */
    override fun onSubsysClearAlarm(subStatus: SubsysStatus) {
        val presenter = presenter ?: return
        presenter.subsysId = subStatus.id
        presenter.operateType = 3
        presenter.operate()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This is a two-step flow. Request 1002 returns a picked image URI that is passed to
        // CropActivity under request 1003. Request 1003 returns after cropping and reloads the
        // area picture. Results other than RESULT_OK are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode != 1002) {
                if (requestCode == 1003) {
                    val presenter = presenter ?: return
                    presenter.refreshAreaPicture()
                }
            } else {
                // A missing intent or a missing URI ends the flow without opening the crop screen.
                val uri = data?.data
                if (uri != null) {
                    CropActivity.start(requireActivity(), uri, this.cropMode, 1003)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        val viewId = v?.id ?: return
        // This first block handles the four operate buttons and the check-mode toggle, and each
        // case returns. Any other id falls through to the second block. In check mode the action
        // targets the ids selected in the adapter. Otherwise it uses subsysId -1, the same id the
        // selection list labels as all partitions. Its operateType is 1 for arm, 2 for disarm and
        // 3 for clear alarm.
        // In check mode an empty pick targets no areas: nothing is sent (the panel takes an empty list as all).
        if (subsysCheckMode && viewId in intArrayOf(R.id.iv_away_arm, R.id.iv_stay_arm, R.id.iv_all_disarm, R.id.iv_clear) && getSelectedSubsysIds().isEmpty()) return
        when (viewId) {
            R.id.iv_away_arm -> {
                if (this.subsysCheckMode) {
                    val presenter = this.presenter ?: return
                    presenter.awayArm(getSelectedSubsysIds())
                } else {
                    val presenter = this.presenter ?: return
                    presenter.subsysId = -1
                    presenter.armWay = ArmWay.AWAY
                    presenter.operateType = 1
                    presenter.operate()
                }
                return
            }
            R.id.iv_stay_arm -> {
                if (this.subsysCheckMode) {
                    val presenter = this.presenter ?: return
                    presenter.stayArm(getSelectedSubsysIds())
                } else {
                    val presenter = this.presenter ?: return
                    presenter.subsysId = -1
                    presenter.armWay = ArmWay.STAY
                    presenter.operateType = 1
                    presenter.operate()
                }
                return
            }
            R.id.iv_all_disarm -> {
                if (this.subsysCheckMode) {
                    val presenter = this.presenter ?: return
                    presenter.disarm(getSelectedSubsysIds())
                } else {
                    val presenter = this.presenter ?: return
                    presenter.subsysId = -1
                    presenter.operateType = 2
                    presenter.operate()
                }
                return
            }
            R.id.iv_clear -> {
                if (this.subsysCheckMode) {
                    val presenter = this.presenter ?: return
                    presenter.clearAlarm(getSelectedSubsysIds())
                } else {
                    val presenter = this.presenter ?: return
                    presenter.subsysId = -1
                    presenter.operateType = 3
                    presenter.operate()
                }
                return
            }
            // Flips check mode, swaps the toggle icon, and tells the adapter. The selected ids
            // that later button presses use are read back from the adapter.
            R.id.subsys_check_mode -> {
                this.subsysCheckMode = !this.subsysCheckMode
                requireView().findViewById<ImageView>(R.id.subsys_check_mode).setImageResource(if (this.subsysCheckMode) R.drawable.ax2_subsys_check_mode else R.drawable.ax2_subsys_uncheck_mode)
                val adapter = this.adapter
                if (adapter != null) {
                    adapter.setCheckMode(this.subsysCheckMode);
                    return
                }
                return
            }
        }
        when (viewId) {
            // Resets the presenter to the all-subsystems id (-1) and page 0 before it loads
            // faults, so a list loaded earlier for one subsystem or page does not carry over.
            R.id.iv_fault -> {
                val presenter = presenter ?: return
                presenter.subsysId = -1
                presenter.pageIndex = 0
                presenter.loadFaults(true, 2)
            }
            R.id.iv_one_key_alarm -> {
                startActivity(Intent(requireActivity(), OneKeyAlarmActivity::class.java))
            }
            // The tab headers map to pager pages 1 (device), 2 (status) and 0 (subsystems).
            // switchTab styles the headers before the pager moves.
            R.id.rly_device_tab -> {
                switchTab(1);
                requireView().findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(1)
            }
            R.id.rly_status_tab -> {
                switchTab(2);
                requireView().findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(2)
            }
            R.id.rly_subsys_tab -> {
                switchTab(0);
                requireView().findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(0)
            }
        }
    }

    /**
     * Registers with EventBus here, not in a view callback, so the subscribers below stay active
     * from creation until onDestroy, even while there is no view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        // Any missing argument leaves its default: an empty deviceId, false for isOnline and
        // isShared, and 0 for supportLightWeight.
        var arguments = getArguments()
        if (arguments != null) {
            val id = arguments.getString("com.hikvision.hikconnect.EXTRA_DEVICE_ID")
            if (id != null) {
                this.deviceId = id
            }
        }
        arguments = getArguments()
        if (arguments != null) {
            this.isOnline = arguments.getBoolean("com.hikvision.hikconnectEXTRA_IS_ONLINE")
        }
        arguments = getArguments()
        if (arguments != null) {
            this.supportLightWeight = arguments.getInt("com.hikvision.hikconnectEXTRA_SUPPORT_LIGHT_WEIGHT")
        }
        arguments = getArguments()
        if (arguments != null) {
            this.isShared = arguments.getBoolean("com.hikvision.hikconnectEXTRA_IS_SHARED")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_axpro_home_layout, container, false)
    }

    /**
     * Undoes every registration this class makes: EventBus, EventRegistry, the DeviceDataManager
     * listener and sets, and both handlers. Clearing dismissHandler stops a pending fault
     * auto-dismiss from running after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        EventRegistry.unregister(this)
        DeviceDataManager.removeListener(this)
        DeviceDataManager.statusListeners.remove(this)
        DeviceDataManager.dataListeners.remove(this)
        // Cleared unconditionally, whichever view DeviceDataManager currently holds.
        DeviceDataManager.currentView = null
        mainHandler.removeCallbacksAndMessages(null)
        dismissHandler.removeCallbacksAndMessages(null)
        // Unregisters the page callback only if the view can still be found at this point.
        // Otherwise the step is skipped.
        val callback = pageChangeCallback
        if (callback != null) {
            val viewPager2 = view?.findViewById<ViewPager2>(R.id.view_pager)
            if (viewPager2 != null) {
                viewPager2.unregisterOnPageChangeCallback(callback)
            }
        }
    }

    /**
     * When the fragment is hidden, an active pull refresh is ended. Showing it again does nothing
     * here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            val scrollView = view?.findViewById<PullToRefreshNestedScrollView>(R.id.scroll_view)
            if (scrollView != null) {
                scrollView.onRefreshComplete()
            }
        }
    }

    /**
     * Only the first resume logs in. Later resumes rely on RetryLoginEvent or on the refresh
     * events.
     */
    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
            (ARouter.getInstance().navigation(AlarmHostService::class.java) as AlarmHostService).login(getChildFragmentManager(), deviceId, 9, isShared, isOnline, supportLightWeight)
        }
    }

    /**
     * Wires the page in this order: pull-to-refresh setup, the pager with its callback and
     * adapter, the click listeners, the first tab, and then initData. Clicks that arrive before
     * initData has created the presenter do nothing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val refreshableView = requireView().findViewById<PullToRefreshNestedScrollView>(R.id.scroll_view).refreshableView
        if (refreshableView != null) {
            val viewTreeObserver = refreshableView.getViewTreeObserver()
            if (viewTreeObserver != null) {
                viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(this))
            }
        }
        val scrollView = requireView().findViewById<PullToRefreshNestedScrollView>(R.id.scroll_view)
        scrollView.setLoadingLayoutCreator(LoadingLayoutCreator())
        // Allows pulling only from the top.
        scrollView.mode = IPullToRefresh.Mode.PULL_FROM_START
        // Converts 130 dp to pixels for the current screen density before setTopHeight receives
        // it.
        scrollView.setTopHeight(Utils.dp2px(getContext(), 130.0f))
        scrollView.setOnRefreshListener(RefreshListener(this))
        this.pageChangeCallback = PageChangeCallback(this)
        this.adapter = HomePagerAdapter(requireActivity(), this)
        val viewPager2 = requireView().findViewById<ViewPager2>(R.id.view_pager)
        // The callback is registered before the adapter is set, so it is already in place when the
        // pager first gets content.
        viewPager2.registerOnPageChangeCallback(this.pageChangeCallback!!)
        viewPager2.setAdapter(this.adapter)
        // A limit of 3 covers all three pages, so the subsystem, device and status pages are kept
        // around off screen.
        viewPager2.setOffscreenPageLimit(3)
        requireView().findViewById<ImageView>(R.id.iv_away_arm).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_stay_arm).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_all_disarm).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_clear).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.rly_subsys_tab).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.rly_device_tab).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.rly_status_tab).setOnClickListener(this)
        // Called after the listeners are set and before data loads, so the subsystem tab and its
        // operate bar show first.
        switchTab(0)
        requireView().findViewById<ImageView>(R.id.iv_one_key_alarm).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_fault).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.subsys_check_mode).setOnClickListener(this)
        val context = getContext()
        if (context != null) {
            // initData runs only when a context is available, so with no context the presenter
            // stays null.
            initData(context)
        }
        this.viewCreated = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(subsysStatusEvent: SubsysStatusEvent) {
        val type = subsysStatusEvent.type
        if (type == 2004) {
            val presenter = presenter ?: return
            presenter.updateSubsysStatus(subsysStatusEvent.subsysId, subsysStatusEvent.status)
            return
        }
        this.refreshType = type
        view?.findViewById<PullToRefreshNestedScrollView>(R.id.scroll_view)?.setRefreshing(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshAXProHome(refreshAXProHomeEvent: RefreshAXProHomeEvent) {
        val context = getContext()
        if (context != null) {
            initData(context)
        }
        ARouter.getInstance().navigation(Axiom2Service::class.java).startLoadingRecord()
        // SyncCompleteListener is attached as the subscribe-time action and RefreshConsumer
        // receives the loaded result.
        IsapiDataCache.loadAll().subscribeOn(SchedulerProvider.io).observeOn(SchedulerProvider.mainThread()).doOnSubscribe(SyncCompleteListener(this, 1)).subscribe(RefreshConsumer(this))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshAlarmHostStatus(refreshAlarmHostStatusEvent: RefreshAlarmHostStatusEvent) {
        // Events for another device serial are ignored, and so is an event with a null status.
        if (refreshAlarmHostStatusEvent.deviceSerial == AppSession.getInstance().getDeviceId()) {
            val res = refreshAlarmHostStatusEvent.status ?: return
            val presenter = presenter ?: return
            presenter.updateAlarmHostStatus(res)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshAreaPicture(refreshAreaPictureEvent: RefreshAreaPictureEvent) {
        val presenter = presenter ?: return
        presenter.refreshAreaPicture()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshDetector(refreshExtDetectorEvent: RefreshExtDevAllEvent) {
        // The detector type's number becomes refreshType. An event with no type does nothing.
        val devType = refreshExtDetectorEvent.extDevType
        if (devType != null) {
            refreshByType(devType.number)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshDevName(titleEvent: TitleEvent) {
        val presenter = presenter ?: return
        presenter.refreshDevName(titleEvent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshExtDevId(deviceIdEvent: DeviceIdEvent) {
        val presenter = presenter ?: return
        presenter.refreshExtDevId(deviceIdEvent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshExtDevStatus(refreshExtStatusEvent: RefreshExtStatusEvent) {
        val presenter = presenter ?: return
        presenter.refreshExtDevStatus(refreshExtStatusEvent)
    }

    /**
     * Opens the delay-arm dialog with an explicit null device id. The password goes under
     * "PWD_KEY", while the arm-process dialog reads it from "operate_pwd_key".
     */
    override fun showDelayArmDialog(subsysId: Int, subsysIds: ArrayList<Int>?) {
        val fragment = DelayArmDialogFragment()
        val bundle = Bundle()
        bundle.putInt("sub_sys_id_key", subsysId)
        bundle.putString("device_id_key", null)
        bundle.putString("PWD_KEY", this.operatePwd)
        bundle.putIntegerArrayList("sub_sys_id_list_key", subsysIds)
        fragment.setArguments(bundle)
        fragment.show(getChildFragmentManager(), "delay_arm")
    }

    /**
     * The subsystem id list may be null. In that case only the single subsysId argument identifies
     * the target.
     */
    override fun showArmProcessDialog(subsysId: Int, armWay: String, subsysIds: ArrayList<Int>?) {
        val fragment = ArmProcessDialogFragment()
        val bundle = Bundle()
        bundle.putInt("sub_sys_id_key", subsysId)
        bundle.putString("arm_way_key", armWay)
        bundle.putString("device_id_key", null)
        bundle.putInt("flag_key", 1)
        bundle.putString("operate_pwd_key", this.operatePwd)
        bundle.putIntegerArrayList("sub_sys_id_list_key", subsysIds)
        fragment.setArguments(bundle)
        fragment.show(getChildFragmentManager(), "arm_process")
    }

    /**
     * Builds and shows a new dialog for each offline event. Nothing keeps track of it, so several
     * events stack several dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showDeviceOffline(deviceOfflineEvent: DeviceOfflineEvent) {
        AlertDialog.Builder(requireContext()).setMessage(R.string.device_not_online).setPositiveButton(R.string.hc_btn_ensure, OkClickListener.INSTANCE).create().show()
    }

    /**
     * Puts refreshType back to 2002 before it ends the spinner. Unlike refreshByType, this uses
     * requireView and needs the view to exist.
     */
    override fun stopRefresh() {
        this.refreshType = 2002
        requireView().findViewById<PullToRefreshNestedScrollView>(R.id.scroll_view).onRefreshComplete()
    }

    /**
     * Never returns null. When there is no adapter, or the adapter gives back null, the result is
     * a new empty list.
     */
    fun getSelectedSubsysIds(): ArrayList<Int> {
        val adapter = this.adapter
        return (if (adapter != null) adapter.getSelectedIds() else null) ?: ArrayList<Int>()
    }

    /**
     * Creates the presenter only once and reuses it afterwards. Device info, group push status,
     * app type and the AppSession values are re-read on every call.
     */
    fun initData(context: Context) {
        val presenter = presenter
        if (presenter == null) {
            this.presenter = AXProMainPresenter(this, context)
        }
        val hcDeviceInfo = ARouter.getInstance().navigation(Axiom2Service::class.java).getHCDeviceInfo(this.deviceId)
        this.hcDeviceInfo = hcDeviceInfo
        this.groupPushStatus = ARouter.getInstance().navigation(Axiom2Service::class.java).getGroupPushStatus(this.deviceId)
        this.appType = ARouter.getInstance().navigation(Axiom2Service::class.java).getAppType()
        // When hcDeviceInfo is null, AppSession gets the defaults: isOperator false, cloudLevel 0,
        // deviceVersion null and isLightWeight false.
        AppSession.getInstance().isOperator = hcDeviceInfo?.isOperator ?: false
        AppSession.getInstance().userId = ARouter.getInstance().navigation(Axiom2Service::class.java).getHCUserInfo()?.userId
        AppSession.getInstance().cloudLevel = if (hcDeviceInfo != null) hcDeviceInfo.cloudLevel else 0
        AppSession.getInstance().deviceVersion = if (hcDeviceInfo != null) hcDeviceInfo.deviceVersion else null
        AppSession.getInstance().isLightWeight = if (hcDeviceInfo != null) hcDeviceInfo.isLightWeight else false
        // Reloads the flag that showHostStatus records through NetworkUtils.markMobileTipShown.
        this.networkWarningShown = NetworkUtils.isMobileTipShown(context)
        IsapiDataCache.init(context)
    }

    /**
     * Tab 0 is subsystems, 1 is devices and 2 is status. Each branch selects and bolds one header,
     * hides all three point markers, and shows the operate bar only for tab 0. Any other value
     * updates tabIndex and nothing else.
     */
    fun switchTab(tabType: Int) {
        tabIndex = tabType
        val view = requireView()
        val typeBold = Typeface.defaultFromStyle(Typeface.BOLD)
        val typeNormal = Typeface.defaultFromStyle(Typeface.NORMAL)
        if (tabIndex == 0) {
            view.findViewById<RelativeLayout>(R.id.rly_subsys).setSelected(true)
            view.findViewById<RelativeLayout>(R.id.rly_device).setSelected(false)
            view.findViewById<RelativeLayout>(R.id.rly_status).setSelected(false)
            view.findViewById<TextView>(R.id.tv_subsys).setSelected(true)
            view.findViewById<TextView>(R.id.tv_device).setSelected(false)
            view.findViewById<TextView>(R.id.tv_status).setSelected(false)
            view.findViewById<View>(R.id.point_subsys).setVisibility(View.GONE)
            view.findViewById<View>(R.id.point_device).setVisibility(View.GONE)
            view.findViewById<View>(R.id.point_status).setVisibility(View.GONE)
            view.findViewById<TextView>(R.id.tv_subsys).setTypeface(typeBold)
            view.findViewById<TextView>(R.id.tv_device).setTypeface(typeNormal)
            view.findViewById<TextView>(R.id.tv_status).setTypeface(typeNormal)
            view.findViewById<LinearLayout>(R.id.ly_subsys_operate).setVisibility(View.VISIBLE)
        } else if (tabIndex == 1) {
            view.findViewById<RelativeLayout>(R.id.rly_device).setSelected(true)
            view.findViewById<RelativeLayout>(R.id.rly_subsys).setSelected(false)
            view.findViewById<RelativeLayout>(R.id.rly_status).setSelected(false)
            view.findViewById<TextView>(R.id.tv_subsys).setSelected(false)
            view.findViewById<TextView>(R.id.tv_device).setSelected(true)
            view.findViewById<TextView>(R.id.tv_status).setSelected(false)
            view.findViewById<View>(R.id.point_subsys).setVisibility(View.GONE)
            view.findViewById<View>(R.id.point_device).setVisibility(View.GONE)
            view.findViewById<View>(R.id.point_status).setVisibility(View.GONE)
            view.findViewById<TextView>(R.id.tv_subsys).setTypeface(typeNormal)
            view.findViewById<TextView>(R.id.tv_device).setTypeface(typeBold)
            view.findViewById<TextView>(R.id.tv_status).setTypeface(typeNormal)
            view.findViewById<LinearLayout>(R.id.ly_subsys_operate).setVisibility(View.GONE)
        } else if (tabIndex == 2) {
            view.findViewById<RelativeLayout>(R.id.rly_status).setSelected(true)
            view.findViewById<RelativeLayout>(R.id.rly_subsys).setSelected(false)
            view.findViewById<RelativeLayout>(R.id.rly_device).setSelected(false)
            view.findViewById<TextView>(R.id.tv_subsys).setSelected(false)
            view.findViewById<TextView>(R.id.tv_device).setSelected(false)
            view.findViewById<TextView>(R.id.tv_status).setSelected(true)
            view.findViewById<View>(R.id.point_subsys).setVisibility(View.GONE)
            view.findViewById<View>(R.id.point_status).setVisibility(View.GONE)
            view.findViewById<View>(R.id.point_device).setVisibility(View.GONE)
            view.findViewById<TextView>(R.id.tv_subsys).setTypeface(typeNormal)
            view.findViewById<TextView>(R.id.tv_device).setTypeface(typeNormal)
            view.findViewById<TextView>(R.id.tv_status).setTypeface(typeBold)
            view.findViewById<LinearLayout>(R.id.ly_subsys_operate).setVisibility(View.GONE)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Sets the host image from the device model's detail image, or the default image when
         * there is no device info or model, and ends the spinner. It then resets the presenter's
         * five loaded flags and reloads.
         */
        @JvmStatic
        fun refreshHome(fragment: AXProHomeFragment, context: Context) {
            fragment.requireView().findViewById<ImageView>(R.id.iv_device).setImageResource(fragment.hcDeviceInfo?.getDeviceModel()?.detailImgResId ?: R.drawable.axiom2_host_detail_img)
            fragment.requireView().findViewById<PullToRefreshNestedScrollView>(R.id.scroll_view).onRefreshComplete()
            val mainPresenter = fragment.presenter
            if (mainPresenter != null) {
                // deviceId and isOperator are copied from this fragment and from AppSession, which
                // initData filled, before loadData runs. If initData has not run, the presenter is
                // null and loading is skipped.
                mainPresenter.deviceId = fragment.deviceId
                mainPresenter.statusLoaded = false
                mainPresenter.subsysLoaded = false
                mainPresenter.isOperator = AppSession.getInstance().isOperator
                mainPresenter.deviceLoaded = false
                mainPresenter.zoneLoaded = false
                mainPresenter.pictureLoaded = false
                mainPresenter.loadData()
            }
            val presenter = fragment.presenter
            if (presenter != null) {
                // Registers the fragment and presenter with DeviceDataManager. onDestroy removes
                // this registration.
                DeviceDataManager.addListener(fragment, presenter)
            }
        }
    }
}
