/*
 * Lists the permissions that can be granted for one device and submits the granted ones. onCreate
 * resolves the device from the serial argument and builds permissionList from its type.
 * onViewCreated sets the switch and shows that list in a RecyclerView. checkPermissions either
 * opens AutoHostingSecondConfirmDialog or reads the switch, and then calls submitPermissions. That
 * method checks the device and the app key, sends a bind request with the granted ids, and runs
 * check from its SubmitCallback on success or error.
 */
package com.hikvision.hikconnect.convergence.page.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.app.BaseFragment
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.user.UserInfo
import com.hikvision.hikconnect.sdk.widget.HikSwitchButton
import com.hikvision.hikconnect.utils.Utils
import com.ys.devicemgr.DeviceManager
import unnamed.ApiCallback3
import unnamed.AuthApi
import unnamed.AuthBindMapper
import unnamed.BindAccountCache
import unnamed.BtnEventLogger
import unnamed.ConsumerHolder
import unnamed.ConvergenceIdRes
import unnamed.ConvergenceLayoutRes
import unnamed.DeviceBindingRequest
import unnamed.DeviceTypeUtils
import unnamed.GoSetWifiClickListener
import unnamed.PermissionChecker
import unnamed.RemoteConfig
import unnamed.SchedulerProvider
import unnamed.StringRes
import unnamed.SubmitCallback
import unnamed.UserManager

class AutoHostingDeviceFragment : BaseFragment(), PermissionChecker.PermissionCheckListener {

    /**
     * Stays null when there are no arguments or the serial is not in the local cache;
     * permissionList is then left empty and submitPermissions fails at once.
     */
    private var device: DeviceInfoExt? = null
    /**
     * Becomes true after the first submission ends in either success or error. From then on, the
     * start and error button events are no longer logged.
     */
    private var hasSaved = false

    /**
     * Maps a permission id to its label string. Id -99 is the entry that is always added at the
     * top of the list.
     */
    private val permissionNames = hashMapOf(
            -99 to StringRes.permission_get_device_info,
            0 to StringRes.permission_preview,
            1 to StringRes.config_permission,
            2 to StringRes.site_device_policy_arc,
            3 to StringRes.live_playback,
            4 to StringRes.policy_attendance_service,
            5 to StringRes.policy_attendance_service
    )

    /**
     * Sets the switch's initial state and, together with the remote flag, decides whether
     * checkPermissions shows the second-confirm dialog.
     */
    private var firstTime = true;

    /**
     * Built once in onCreate. The adapter gets the same PermissionData objects, so isGranted
     * values changed through the list are what submitPermissions filters on.
     */
    private val permissionList: ArrayList<PermissionData> = ArrayList()
    /**
     * Empty string when there is no bind account cache or no installer email in it; it is passed
     * on to the confirm dialog.
     */
    private var installerEmail = ""

    /**
     * 校验允许配置设备信息
     */
    override fun checkPermissions(check: (() -> Unit)?) {
        // The second-confirm dialog shows only when the remote flag is on (null counts as off).
        // Otherwise the switch decides: if on, submit the list as is; if off, only continue via check.
        if (RemoteConfig.secondConfirm.get() != true || !firstTime) {
            // Switch on means submit the current list. Switch off skips the server call, and check
            // still runs so the caller can carry on.
            if (requireView().findViewById<HikSwitchButton>(ConvergenceIdRes.switch_button).isSwitchOn()) {
                submitPermissions(device, permissionList, check)
            } else {
                check?.invoke()
            }
            return
        }
        // 展示二次确认弹框
        val dialog = AutoHostingSecondConfirmDialog()
        val bundle = Bundle()
        bundle.putParcelableArrayList("param", permissionList)
        bundle.putString("installer_email", installerEmail)
        dialog.arguments = bundle
        dialog.isCancelable = false
        dialog.listener = object : AutoHostingSecondConfirmDialog.SecondConfirmListener {
            // Submits the list the dialog hands back, not permissionList, so edits made in the
            // dialog are what get sent.
            override fun onConfirm(permission: ArrayList<PermissionData>) {
                submitPermissions(device, permission, check)
            }
            // Cancelling sends nothing but still runs check, just like the switch-off path.
            override fun cancel() {
                check?.invoke()
            }
        }
        dialog.show(childFragmentManager, "dialog")
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also {
            // The device is assigned only when the local lookup returns one, so a missing device
            // leaves the field null instead of overwriting it.
            DeviceManager.getDevice<DeviceInfoExt>(it.getString("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL")).local()?.let { device = it }
            // Read only when arguments exist; otherwise installerEmail keeps its empty default.
            installerEmail = BindAccountCache.current?.installerEmail ?: ""
        }
        device?.also {
            var list = arrayListOf<Int>()
            // Any type not listed falls to else and leaves list empty, so only the -99 entry ends
            // up in permissionList.
            when (DeviceTypeUtils.getDeviceType(it)) {
                "IPC" -> {
                    list = arrayListOf(1, 0, 3)
                }
                "DVR" -> {
                    list = arrayListOf(1, 0, 3)
                }
                "NVR" -> {
                    list = arrayListOf(1, 0, 3)
                }
                "AXIOM" -> {
                    list = arrayListOf(1)
                }
                "ALARMBOX" -> {
                    list = arrayListOf(1)
                }
                "DOORBELL" -> {
                    list = arrayListOf(1, 0, 3)
                }
                "DOORDSK" -> {
                    list = arrayListOf(1)
                }
                "VIS" -> {
                    list = arrayListOf(1)
                }
                "CLOUDBOX" -> {
                    list = arrayListOf(1)
                }
                else -> {}
            }
            // Id -99 always goes first. For example, NVR gives [1, 0, 3], which becomes [-99, 1,
            // 0, 3] and is shown as get device info, config, preview and live playback.
            list.add(0, -99)
            // An id missing from permissionNames would show the fallback string resource instead
            // of failing.
            permissionList.addAll(list.map { PermissionData(it, getString(permissionNames[it] ?: StringRes.tmt_unknown_wear_mask)) })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(ConvergenceLayoutRes.fragment_auto_hosting_device, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // 默认开关打开
        requireView().findViewById<HikSwitchButton>(ConvergenceIdRes.switch_button)
            .setSwitchOn(firstTime)
        // The switch gets its click listener after its state is set, so setting the initial state
        // is not treated as a click.
        requireView().findViewById<HikSwitchButton>(ConvergenceIdRes.switch_button)
            .setOnClickListener(GoSetWifiClickListener(this, 8))
        //初始化权限列表
        HostingDevicePermissionListAdapter().apply {
            // The adapter list is cleared before it is filled, so it holds exactly the entries of
            // permissionList in the same order.
            mBindList.clear()
            mBindList.addAll(permissionList)
        }.also {
            requireView().findViewById<RecyclerView>(ConvergenceIdRes.rl_permission_list).layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            requireView().findViewById<RecyclerView>(ConvergenceIdRes.rl_permission_list).adapter = it
        }
    }

    fun submitPermissions(device: DeviceInfoExt?, mBindList: ArrayList<PermissionData>, check: (() -> Unit)?) {
        // With no device there is nothing to bind, so the user sees a failure toast and check runs
        // without a waiting dialog.
        if (device == null) {
            Utils.showToast(activity, StringRes.hc_public_operational_fail)
            check?.invoke()
            return
        }
        // Logged only before the first submission finishes, so retries are not counted again.
        if (!hasSaved) {
            BtnEventLogger.log(160032)
        }
        // The waiting dialog is shown before the app key check, so every later exit has to go
        // through callback, whose two methods both dismiss it.
        showWaitingDialog()
        val callback = object: SubmitCallback {
            override fun onError(e: Throwable) {
                dismissWaitingDialog()
                if (!hasSaved) {
                    BtnEventLogger.log(160033)
                }
                Utils.showToast(activity, StringRes.network_anomaly)
                check?.invoke()
                // Set after check runs, so a check that starts another submission still sees the
                // old value.
                hasSaved = true
            }

            override fun onSuccess() {
                dismissWaitingDialog()
                check?.invoke()
                hasSaved = true
            }
        }
        // 获取用户关键信息
        BindAccountCache.current?.email
        val appKey = BindAccountCache.current?.appKey
        // A null or empty app key fails through callback.onError: the waiting dialog is dismissed,
        // the error is logged the first time, the network toast is shown, and check runs.
        if (appKey.isNullOrEmpty()) {
            callback.onError(IllegalArgumentException("Appkey is null."))
            return
        }
        val user: UserInfo? = UserManager.INSTANCE.getUserInfo()
        // A missing user or missing fields become empty strings and are sent as they are.
        val ownerId: String = user?.email ?: ""
        val ownerPhone: String = user?.phone ?: ""
        val ownerAccount: String = user?.userId ?: ""
        // Only granted entries are sent, as their ids; -99 is always left out, so the
        // request can carry an empty id list.
        val arcSiteBindRequest = ArrayList<DeviceBindingRequest>().apply {
            // For example, with [-99 granted, 1 granted, 0 not granted, 3 granted] the id list
            // sent is [1, 3].
            add(DeviceBindingRequest(device,
                ArrayList(mBindList.filter { it.isGranted && it.id != -99}.map { it.id })
            ))
        }
        // The bind call is subscribed on the io scheduler. Its result goes to AuthBindMapper,
        // which holds the callback, the app key and the request. Errors go to ApiCallback3, which
        // is built around the same callback, and the subscriber's own result handler does nothing.
        RetrofitFactory.getRetrofit().create(AuthApi::class.java)
                .bindAccount(ownerId, ownerPhone, ownerAccount)
                .toObservable()
                .subscribeOn(SchedulerProvider.io)
                .map(AuthBindMapper(callback, appKey, arcSiteBindRequest))
                .subscribe(ConsumerHolder.NO_OP, ApiCallback3(callback, 23))
    }
}
