/*
 * Base screen for one external device's status. onCreate takes a DeviceInfo from the intent, sets
 * up the title bar and a pull-to-refresh list whose adapter gets a header (image, add-camera and
 * photo views) and a footer (device number and version), then calls the subclass's loadData. The
 * activity is registered on EventBus from onCreate until onDestroy. Its main-thread subscribers
 * rename the title, swap the device id, update the detector type, and send host status changes to
 * overridable hooks.
 */
package com.hikvision.hikconnect.axiom2.external

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.eventbus.RefreshAlarmHostStatusEvent
import com.hikvision.hikconnect.axiom2.eventbus.RefreshExtDevAllEvent
import com.hikvision.hikconnect.axiom2.eventbus.RefreshExtStatusEvent
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import com.hikvision.hikconnect.library.view.pulltorefresh.IPullToRefresh
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.PullToRefreshRecyclerView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AxiomLayouts
import unnamed.AxiomResourceIds
import unnamed.AxiomStrings
import unnamed.AxiomViewIds
import unnamed.AppSession
import unnamed.DeviceIdEvent
import unnamed.ExtStatusAdapter
import unnamed.LoadingLayoutCreator2
import unnamed.RefreshListener
import unnamed.RetryClickListener2
import unnamed.SettingClickListener
import unnamed.StatusItem
import unnamed.TitleEvent

/**
 *   base screen showing the status of an external device
 */
abstract class BaseExtStatusActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Starts empty; onCreate fills in its type and id from extDevInfo.
     */
    var statusEvent: RefreshExtStatusEvent = RefreshExtStatusEvent()

    protected lateinit var adapter: ExtStatusAdapter

    var takePhotoView: ImageView? = null

    var deviceImageView: ImageView? = null

    var addCameraView: TextView? = null

    var deviceNoView: TextView? = null

    var versionView: TextView? = null

    /**
     * onCreate assigns a new empty list here and passes it to the adapter's constructor.
     */
    protected lateinit var statusList: MutableList<StatusItem>

    /**
     * Set only from the intent extra "intent_external_device_info" in onCreate, before any other
     * step reads it.
     */
    protected lateinit var extDevInfo: DeviceInfo

    /**
     * A null name is ignored, so the model and the title bar keep their current name; otherwise
     * both are updated together.
     */
    fun setDeviceName(deviceName: String?) {
        if (deviceName != null) {
            extDevInfo.name = deviceName
            findViewById<TitleBar>(AxiomViewIds.title_bar).setTitle(deviceName)
        }
    }

    /**
     * A null number hides the label only while it has no text. After setDeviceNo(5), a later
     * setDeviceNo(null) leaves the old number showing. Before onCreate inflates the footer,
     * deviceNoView is null and this method changes nothing.
     */
    fun setDeviceNo(deviceNo: Int?) {
        if (deviceNo != null) {
            deviceNoView?.text = getString(AxiomStrings.ax2_device_no, deviceNo.toString())
            deviceNoView?.visibility = View.VISIBLE
        } else {
            if (deviceNoView?.text.isNullOrEmpty()) {
                deviceNoView?.visibility = View.GONE
            }
        }
    }

    /**
     * Uses the same null rule as setDeviceNo; the version is appended directly to the label
     * string, with no separator added.
     */
    fun setVersion(version: String?) {
        if (version != null) {
            versionView?.apply {
                text = getString(AxiomStrings.about_page_version_text) + version
                visibility = View.VISIBLE
            }
        } else {
            if (versionView?.text.isNullOrEmpty()) {
                versionView?.visibility = View.GONE
            }

        }
    }

    fun startRefreshing() {
        findViewById<PullToRefreshRecyclerView>(AxiomViewIds.settingRv).setRefreshing(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AxiomLayouts.activity_base_ext_status_device_axiom2_component)
        EventBus.getDefault().register(this)
        // Anything that is not a DeviceInfo, null included, closes the screen and returns at once.
        // None of the setup below runs, so extDevInfo, statusList and adapter stay unassigned.
        intent.getSerializableExtra("intent_external_device_info").let {
            if (it is DeviceInfo) {
                extDevInfo = it
            } else {
                // invalid device info, close the page
                finish()
                return
            }
        }
        statusEvent = statusEvent.apply {
            type = extDevInfo.typeEnum
            id = extDevInfo.id
        }
        statusList = arrayListOf()
        adapter = ExtStatusAdapter(statusList, extDevInfo.wiredDetector())
        setDeviceName(extDevInfo.name)
        findViewById<TitleBar>(AxiomViewIds.title_bar).addRightButton(AxiomResourceIds.title_setting, SettingClickListener(this, 2))
        findViewById<TitleBar>(AxiomViewIds.title_bar).addBackButton()
        findViewById<TextView>(AxiomViewIds.area_retry).setOnClickListener(RetryClickListener2(this, 12))
        // If the view or its refreshableView is null, the nullable cast and the ?. calls leave the
        // adapter unattached instead of throwing here.
        val recyclerView = findViewById<PullToRefreshRecyclerView>(AxiomViewIds.settingRv)?.refreshableView as RecyclerView?
        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = LinearLayoutManager(this)
        // Inflated with no parent and added as the adapter's header; its three views are kept in
        // fields.
        val headerView: View = LayoutInflater.from(this).inflate(AxiomLayouts.header_external_device_axiom2_component, null)
        deviceImageView = headerView?.findViewById(AxiomViewIds.iv_external_device_image)
        addCameraView = headerView?.findViewById(AxiomViewIds.tv_external_add_camera)
        takePhotoView = headerView?.findViewById(AxiomViewIds.iv_external_take_photo)
        adapter.addHeaderView(headerView)
        // The footer views must be stored before setDeviceNo and setVersion run below; while those
        // fields are null, the calls would change nothing.
        val footerView = LayoutInflater.from(this).inflate(AxiomLayouts.footer_external_device_axiom2_component, null)
        deviceNoView = footerView.findViewById(AxiomViewIds.device_no_tv)
        versionView = footerView.findViewById(AxiomViewIds.device_version_tv)
        adapter.addFooterView(footerView)
        findViewById<PullToRefreshRecyclerView>(AxiomViewIds.settingRv).setLoadingLayoutCreator(LoadingLayoutCreator2())
        findViewById<PullToRefreshRecyclerView>(AxiomViewIds.settingRv).mode = IPullToRefresh.Mode.PULL_FROM_START
        findViewById<PullToRefreshRecyclerView>(AxiomViewIds.settingRv).setOnRefreshListener(RefreshListener(this))
        setDeviceNo(extDevInfo.deviceNo)
        setVersion(extDevInfo.version)
        // Called last, once extDevInfo, the adapter and the header and footer views are all set.
        loadData()
    }

    override fun onDestroy() {
        // Pairs with the register call in onCreate, which also ran when onCreate returned early.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshTitle(event: TitleEvent) {
        setDeviceName(event.name)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshStatus(event: RefreshAlarmHostStatusEvent) {
        // Status events for any host other than the one in the current session are ignored.
        if (AppSession.getInstance().getCurrentDeviceSerial() != event.deviceSerial) {
            return
        }
        // Detector and IPC zone devices go to the detector hook; every other type goes to the
        // alarm host hook.
        if (extDevInfo.typeEnum == ExtDevType.Detector || extDevInfo.typeEnum == ExtDevType.IPCZone) {
            onDetectorStatusChanged(event)
        } else {
            onAlarmHostStatusChanged(event)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshId(deviceIdEvent: DeviceIdEvent) {
        // The event applies only if its oldId matches this device's id. With id 3, oldId 3 and
        // newId 7 set the id to 7 and start a refresh; oldId 4 or a null newId changes nothing.
        val owner = deviceIdEvent.oldId
        val id = extDevInfo.id
        if (owner != null && owner == id) {
            val value = deviceIdEvent.newId ?: return
            extDevInfo.id = value.toInt()
            startRefreshing()

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshAll(refreshExtDevAllEvent: RefreshExtDevAllEvent) {
        // A reported detector type is converted and stored before the hook runs, so
        // onDetectorTypeChanged sees the new value. The refresh starts whether or not a type was
        // sent.
        if (refreshExtDevAllEvent.detectorType != null) {
            extDevInfo.detectorType = DetectorType.getDetectorType(refreshExtDevAllEvent.detectorType)
            onDetectorTypeChanged()
        }
        startRefreshing()
    }

    fun stopRefreshing() {
        findViewById<PullToRefreshRecyclerView>(AxiomViewIds.settingRv).onRefreshComplete()
    }

    /**
     * Replaces the list with the retry layout; nothing in this class shows the list again.
     */
    fun showErrorRetry() {
        findViewById<LinearLayout>(AxiomViewIds.errorRetryLayout).visibility = View.VISIBLE
        findViewById<PullToRefreshRecyclerView>(AxiomViewIds.settingRv).visibility = View.GONE
    }

    /**
     * init views
     */
    abstract fun initViews()

    /**
     * load data
     */
    abstract fun loadData()

    /**
     * init listeners
     */
    abstract fun initListeners()

    /**
     * the status of a detector or IPC zone changed
     *
     * @param event on change for sub device status
     */
    open fun onDetectorStatusChanged(event: RefreshAlarmHostStatusEvent) {}

    /**
     * the status changed for any external device other than a detector or IPC zone
     *
     * @param event on change for alarmHost status
     */
    open fun onAlarmHostStatusChanged(event: RefreshAlarmHostStatusEvent) {}

    /**
     * Empty by default; onRefreshAll calls it after updating extDevInfo.detectorType and before
     * the refresh starts.
     */
    open fun onDetectorTypeChanged() {}
}
