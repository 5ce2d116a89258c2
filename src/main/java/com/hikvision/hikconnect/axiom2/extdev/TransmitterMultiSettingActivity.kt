/*
 * Drives the settings screen for one transmitter. onCreate reads the launch extras, builds a
 * presenter for the device id and wires each row's click listener. It then merges a capability
 * request, made only when no capability is cached, with a config request into one stream and
 * subscribes a TransmitterDataObserver to it. The presenter holds cap and resp. showDeviceInfo and
 * the row helpers read both fields to decide which rows to show and what text to put in them. A
 * name edit sends a modified copy of resp through the presenter, then refreshes the title with
 * TransmitterNameRefresher.
 */
package com.hikvision.hikconnect.axiom2.extdev

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterCapResp
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterParam
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterResp
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity
import com.hikvision.hikconnect.axiom2.util.StringUtils
import com.hikvision.hikconnect.axiom2.view.ArrowItemLayout
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import unnamed.AppSession
import unnamed.AxiomDrawables
import unnamed.AxiomLayouts
import unnamed.AxiomStrings
import unnamed.AxiomViewIds
import unnamed.ClickHandler
import unnamed.DeleteDeviceClickListener
import unnamed.EditTextDialog
import unnamed.HeartBeatClickListener
import unnamed.IsapiDataCache
import unnamed.NameEditClickListener
import unnamed.RetryClickListener2
import unnamed.ServiceRouteHelper
import unnamed.SettingClickListener
import unnamed.SignalTestClickListener
import unnamed.TransmitterDataObserver
import unnamed.UserGuideClickListener

class TransmitterMultiSettingActivity : BaseActivity(),
    TransmitterMultiSettingContract.TransmitterMultiSettingView {

    /**
     * Every key that start writes must match the constant that onCreate reads back. The two
     * abnormal keys are public so they can be referenced outside the companion.
     */
    companion object Launcher {
        private const val EXTRA_SIGNAL_KEY = "com.hikvision.hikconnectEXTRA_SIGNAL"
        private const val EXTRA_DEVICE_ID_KEY = "com.hikvision.hikconnect.EXTRA_DEVICE_ID"
        private const val EXTRA_DEVICE_NAME_KEY = "com.hikvision.hikconnectEXTRA_DEVICE_NAME"
        private const val EXTRA_DEVICE_SERIAL_KEY = "com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL"
        private const val ONLINE_STATUS_KEY = "online_status_key"
        private const val MODEL_KEY = "model_key"
        const val EXTRA_ABNORMAL_KEY = "com.hikvision.hikconnectEXTRA_ABNORMAL"
        const val EXTRA_ABNORMAL_REASON_KEY = "com.hikvision.hikconnectEXTRA_ABNORMAL_REASON"
        fun start(
            deviceId: Int?,
            context: Context,
            model: String?,
            deviceName: String?,
            serial: String?,
            onlineStatus: Boolean = true,
            signal: Int?,
            abnormal: Boolean? = null,
            abnormalReason: String? = null
        ) {
            val intent = Intent(context, TransmitterMultiSettingActivity::class.java).apply {
                putExtra(EXTRA_DEVICE_ID_KEY, deviceId)
                putExtra(MODEL_KEY, model)
                putExtra(EXTRA_DEVICE_NAME_KEY, deviceName)
                putExtra(EXTRA_DEVICE_SERIAL_KEY, serial)
                putExtra(ONLINE_STATUS_KEY, onlineStatus)
                putExtra(EXTRA_SIGNAL_KEY, signal)
                // The abnormal flag and the reason are put only when non-null. Without them,
                // onCreate falls back to false and null.
                abnormal?.also {
                    putExtra(EXTRA_ABNORMAL_KEY, it)
                }
                abnormalReason?.also {
                    putExtra(EXTRA_ABNORMAL_REASON_KEY, it)
                }
            }
            context.startActivity(intent)

        }

        /**
         * When the session routes through the service, the main tab is opened via Axiom2Service.
         * Otherwise an explicit intent with FLAG_ACTIVITY_CLEAR_TOP finishes the activities above
         * an existing Axiom2MainActivity. That intent passes the transmitter type number as
         * refresh_type_key.
         */
        fun openMainTab(activity: TransmitterMultiSettingActivity) {
            val number = ExtDevType.Transmitter.number
            if (AppSession.getInstance().useRouterService) {
                (ServiceRouteHelper.getService(number, EventBus.getDefault(), Axiom2Service::class.java) as Axiom2Service)
                    .gotoMainTab(activity, true)
            } else {
                val intent = Intent(activity, Axiom2MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.putExtra("refresh_type_key", number)
                activity.startActivity(intent)
            }
        }
    }

    /**
     * Read once, when the activity is constructed. A missing remote permission counts as enabled.
     * The flag gates name editing, the delete button, the subsystem and heartbeat rows, and signal
     * test.
     */
    var parameterConfigEnabled = AppSession.getInstance().getRemotePermission()?.parameterConfig ?: true
    private var nameDialog: EditTextDialog? = null
    private var alertDialog: AlertDialog? = null
    private var multiSelectDialog: MultiSelectDialog<MultiSelectDialog.ItemInfo>? = null
    /**
     * Rebuilt on each updateSubSystemItem call. When it has more than one entry, index 0 is the
     * select-all row with id -100 and the real subsystems follow, sorted by id.
     */
    var subSystemItems: MutableList<MultiSelectDialog.ItemInfo> = mutableListOf()
    private var actionSheetDialog: ActionSheetListDialog<ActionSheetListDialog.ItemInfo>? = null
    private var actionSheetItems: ArrayList<ActionSheetListDialog.ItemInfo> = arrayListOf()

    /**
     * Assigned in onCreate. Any earlier call that touches it, such as showNameDialog or the row
     * helpers, throws UninitializedPropertyAccessException.
     */
    lateinit var mPresenter: TransmitterMultiSettingPresenter
    private var abnormal: Boolean? = null
    private var onlineStatus = true
    private var abnormalReason: String? = null

    /**
     * The row appears only when the capability reports a heartbeat interval. Its text comes from
     * the response's interval, or is empty when the response has none.
     */
    private fun updateHeartBeatRange() {
        if (mPresenter.cap?.heartBeatInterval != null) {
            findViewById<ArrowItemLayout>(AxiomViewIds.heart_beat_range_item).visibility = View.VISIBLE
            if (mPresenter.resp?.heartBeatInterval != null) {
                findViewById<ArrowItemLayout>(AxiomViewIds.heart_beat_range_item).setContent(
                    StringUtils.formatInterval(
                        mPresenter.resp?.heartBeatInterval!!
                    )
                )
            } else {
                findViewById<ArrowItemLayout>(AxiomViewIds.heart_beat_range_item).setContent("")
            }
        } else {
            findViewById<ArrowItemLayout>(AxiomViewIds.heart_beat_range_item).visibility = View.GONE
        }
    }

    /**
     * Example: supported [1,2,3], linked [2,5], capability max 4. The first loop adds 1 unchecked,
     * 2 checked and 3 unchecked, and clears isSelectAll. The second loop adds 5 as checked.
     * Sorting gives 1,2,3,5. The text becomes the names of 2 and 5 joined by a comma, and an
     * unchecked select-all row goes in front.
     */
    private fun updateSubSystemItem() {
        val cap = mPresenter.cap
        val resp = mPresenter.resp
        if (cap?.linkageSubSystem != null) {
            findViewById<ArrowItemLayout>(AxiomViewIds.sub_system_item).visibility =
                View.VISIBLE
            subSystemItems.clear()
            var isSelectAll = true
            resp?.also { res ->
                res.supportLinkageSubSystemList?.forEach { uSid ->
                    val uName = AppSession.getInstance().getSubSystemName(uSid)
                        ?: getString(AxiomStrings.subsystem_name_format, uSid)
                    // When the response has no linked list, every supported subsystem is added
                    // unchecked and select-all is cleared.
                    if (res.linkageSubSystem?.contains(uSid) == true) {
                        subSystemItems.add(MultiSelectDialog.ItemInfo(uName, true, true, false, uSid))
                    } else {
                        isSelectAll = false
                        subSystemItems.add(MultiSelectDialog.ItemInfo(uName, false, true, false, uSid))
                    }
                }
                // Linked subsystems that are not in the supported list are still shown as checked
                res.linkageSubSystem?.forEach {
                    // This id lookup keeps a linked id that is also supported from being added
                    // twice.
                    if (subSystemItems.firstOrNull { item ->
                            item.id == it
                        } == null) {
                        val uName = AppSession.getInstance().getSubSystemName(it)
                            ?: getString(AxiomStrings.subsystem_name_format, it)
                        subSystemItems.add(MultiSelectDialog.ItemInfo(uName, true, true, false, it))
                    }

                }
            }
            // The sort runs before the select-all row is inserted, so that row stays first.
            if (subSystemItems.size > 1) {
                subSystemItems.sortBy {
                    it.id
                }
            }
            var selectText = StringBuilder()
            // The all-partitions text needs every supported id to be linked and the item count to
            // equal the capability maximum. With no items at all, isSelectAll stays true, so this
            // branch is taken only when the maximum is 0 or absent.
            if (isSelectAll && subSystemItems.size == (mPresenter.cap?.linkageSubSystem?.max ?: 0)
            ) {
                selectText.append(getString(AxiomStrings.axiom_AllPartition))
            } else {
                subSystemItems.forEach {
                    if (!it.isSelectAll && it.checked) {
                        if (selectText.isNotEmpty()) {
                            selectText.append(",")
                        }
                        selectText.append(it.name)
                    }
                }
            }
            // A single subsystem gets no select-all row.
            if (subSystemItems.size > 1) {
                // The "select all" entry is marked by id -100
                val selectAllItem =
                    MultiSelectDialog.ItemInfo(
                        getString(AxiomStrings.select_all),
                        isSelectAll,
                        true,
                        true,
                        -100
                    )
                subSystemItems.add(0, selectAllItem)
            }
            // Nothing checked gives an empty string, which shows the not-linked text.
            if (selectText.isEmpty()) {
                findViewById<ArrowItemLayout>(AxiomViewIds.sub_system_item)
                    .setContent(getString(AxiomStrings.ax2_notLinkArea))
            } else {
                findViewById<ArrowItemLayout>(AxiomViewIds.sub_system_item).setContent(
                    selectText.toString()
                )
            }
        } else {
            findViewById<ArrowItemLayout>(AxiomViewIds.sub_system_item).visibility = View.GONE
        }
    }

    /**
     * The dialog is built once and reused on later calls. Its listener keeps the name passed on
     * the first call, and a blank confirmation reopens the dialog with that kept name after a
     * toast.
     */
    fun showNameDialog(name: String?) {
        if (nameDialog == null) {
            nameDialog = EditTextDialog(this, object : EditTextDialog.InputListener {
                override fun onConfirm(inputText: String?) {
                    if (inputText.isNullOrBlank()) {
                        this@TransmitterMultiSettingActivity.showToast(AxiomStrings.kErrorDeviceNameNull)
                        showNameDialog(name)
                    } else {
                        val callback = TransmitterNameRefresher(
                            this@TransmitterMultiSettingActivity
                        )
                        // Only a copy is edited here, and nothing is sent when resp is null. The
                        // refresher reads mPresenter.resp?.name, so the title changes only once
                        // the presenter's resp holds the new name.
                        mPresenter.resp?.copy()?.also {
                            it.name = inputText
                            mPresenter.updateTransmitter(it, callback)
                        }
                    }
                }

                override fun cancel() {

                }

            }).apply {
                dialog.setTitle(AxiomStrings.ax2_device_name)
                // Input is limited to the capability's name maximum, or 32 when the capability or
                // its limit is absent.
                setMaxLength(mPresenter.cap?.name?.max ?: 32)
                setNegativeButton(AxiomStrings.hc_public_cancel)
                setPositiveButton(AxiomStrings.hc_public_ok)
                setHint(AxiomStrings.hint_input_name)
                build()
            }
        }
        nameDialog?.show(name)
    }


    /**
     * The name and serial set from the launch extras are replaced with the response values. The
     * signal test, find-me and reset rows are only ever set to VISIBLE here, never hidden.
     */
    override fun showDeviceInfo(resp: TransmitterResp?, cap: TransmitterCapResp?) {
        findViewById<TextView>(AxiomViewIds.tv_name).text = resp?.name
        findViewById<TextView>(AxiomViewIds.tv_seq).text = getString(AxiomStrings.scan_device_serial_no) + resp?.seq
        if (parameterConfigEnabled) {
            updateSubSystemItem()
            updateHeartBeatRange()
        }
        if (cap?.isSupportSignalTest == true && parameterConfigEnabled) {
            findViewById<ArrowItemLayout>(AxiomViewIds.signal_test).visibility = View.VISIBLE
        }
        if (cap?.isSupportFindMe == true) {
            findViewById<ArrowItemLayout>(AxiomViewIds.findme_test).visibility = View.VISIBLE
        }
        if (cap?.isSupportDetectorReboot == true) {
            findViewById<ArrowItemLayout>(AxiomViewIds.smoke_detector_reset).visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AxiomLayouts.activity_transmitter_multi_setting_axiom2_component)

        // A missing device id extra becomes 0.
        mPresenter = TransmitterMultiSettingPresenter(
            intent.getIntExtra(
                EXTRA_DEVICE_ID_KEY,
                0
            ), this
        )

        // The name and serial from the extras are shown right away, before any response arrives.
        findViewById<TextView>(AxiomViewIds.tv_name).text =
            intent.getStringExtra(EXTRA_DEVICE_NAME_KEY)
        val serial = intent.getStringExtra(EXTRA_DEVICE_SERIAL_KEY)
        if (serial != null) {
            findViewById<TextView>(AxiomViewIds.tv_seq).text =
                this.getString(AxiomStrings.scan_device_serial_no) + serial
        }
        val model = intent.getStringExtra(MODEL_KEY)
        intent.getIntExtra(EXTRA_SIGNAL_KEY, 0)
        onlineStatus = intent.getBooleanExtra(
            ONLINE_STATUS_KEY,
            true
        )
        // Defaults to false when start was called without an abnormal flag.
        abnormal = intent.getBooleanExtra(EXTRA_ABNORMAL_KEY, false)
        abnormalReason = intent.getStringExtra(
            EXTRA_ABNORMAL_REASON_KEY
        )
        if (onlineStatus) {
            findViewById<View>(AxiomViewIds.view_conver).visibility = View.GONE
        } else {
            findViewById<View>(AxiomViewIds.view_conver).visibility = View.VISIBLE
            // A null listener still makes the overlay clickable. While the device is offline, the
            // overlay therefore takes taps meant for the settings underneath.
            findViewById<View>(AxiomViewIds.view_conver).setOnClickListener(null)
        }

        val deviceModel = ExtDeviceModelEnum.fromModel(model)
        // An unknown model falls back to the default device image.
        findViewById<ImageView>(AxiomViewIds.iv_photo).setImageResource(deviceModel?.smallImg ?: AxiomDrawables.axiom2_default_device)
        // The user guide link appears only for a known model with a non-empty guide.
        deviceModel?.userGuide?.takeIf { !it.isNullOrEmpty() }?.apply {
            findViewById<TextView>(AxiomViewIds.user_guide).visibility = View.VISIBLE
            findViewById<TextView>(AxiomViewIds.user_guide).setOnClickListener(UserGuideClickListener(this@TransmitterMultiSettingActivity, deviceModel, 3))
        }
        findViewById<TitleBar>(AxiomViewIds.title_bar).setTitle(AxiomStrings.hc_settings)
        findViewById<TitleBar>(AxiomViewIds.title_bar).showBackButton()
        if (parameterConfigEnabled) {
            findViewById<TextView>(AxiomViewIds.tv_name).setOnClickListener(NameEditClickListener(this, 13))
            findViewById<Button>(AxiomViewIds.btn_del).visibility = View.VISIBLE
            findViewById<Button>(AxiomViewIds.btn_del).setOnClickListener(DeleteDeviceClickListener(this, 16))
        } else {
            // Clears the name's compound drawables when parameter configuration is disabled.
            findViewById<TextView>(AxiomViewIds.tv_name).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            findViewById<Button>(AxiomViewIds.btn_del).visibility = View.GONE
        }

        findViewById<ArrowItemLayout>(AxiomViewIds.sub_system_item)?.setOnClickListener(ClickHandler(this, 7))
        findViewById<ArrowItemLayout>(AxiomViewIds.heart_beat_range_item).setOnClickListener(HeartBeatClickListener(this, 4))
        findViewById<ArrowItemLayout>(AxiomViewIds.signal_test).setOnClickListener(SignalTestClickListener(this, 5))
        findViewById<ArrowItemLayout>(AxiomViewIds.findme_test).setOnClickListener(RetryClickListener2(this, 10))
        findViewById<ArrowItemLayout>(AxiomViewIds.smoke_detector_reset).setOnClickListener(SettingClickListener(this, 1))

        // The waiting dialog is shown before the requests are built.
        mPresenter.view.showWaitingDialog()
        val list = ArrayList<Observable<out Any>>()
        // Capabilities are requested only when they are not cached yet
        val cap = IsapiDataCache.dataMap[TransmitterCapResp::class.java.name] as TransmitterCapResp?
        mPresenter.cap = cap
        if (cap == null) {
            list.add(Axiom2HttpUtil.getTransmitterCap(mPresenter.deviceSerial))
        }
        val param = TransmitterParam()
        param.id = mPresenter.deviceId
        list.add(Axiom2HttpUtil.getTransmitterConfig(mPresenter.deviceSerial, param))
        // merge subscribes to every request at once and emits each result as it completes.
        // Capability and config may arrive in either order.
        val observable = Observable.merge(list)
        mPresenter.subscribe(observable, TransmitterDataObserver(mPresenter, mPresenter.view))
    }
}
