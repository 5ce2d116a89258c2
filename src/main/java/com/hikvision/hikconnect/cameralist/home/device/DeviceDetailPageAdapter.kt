/*
 * Drives the DEVICE home mode, which hosts an alarm-host fragment and is available only when the
 * device list holds a single device of the AXIOM2 group. At construction it registers for EventBus
 * events and for convergence device updates, and those updates rebind the fragment only while this
 * mode is current. After attach, a list-loader listener switches the home page into DEVICE mode on
 * the first non-empty load. onModeChanged stores the previous mode, opens the fragment for the
 * device and restarts loading. Logout and refresh events send the page back to the stored mode.
 * The firstLoad flag ties these steps together.
 */
package com.hikvision.hikconnect.cameralist.home.device

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.sdk.arouter.AlarmHostService
import com.hikvision.hikconnect.sdk.arouter.ConvergencePageService
import com.hikvision.hikconnect.sdk.cameralist.HomeMode
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.eventbus.LogoutEvent
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.DeviceSiteInfo
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.loader.DeviceListListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.DeviceRefreshTask
import unnamed.HomeActionListener
import unnamed.HomePage
import unnamed.HomePageAdapter
import unnamed.LastModeStore
import unnamed.PageClickListener
import unnamed.PlaybackEntryListener
import unnamed.PlayStatusTask
import unnamed.R
import unnamed.RefreshEvent
import unnamed.ShareClickListener
import unnamed.TitleClickListener

class DeviceDetailPageAdapter : HomePageAdapter {

    override fun bindTitleBar(
        homePage: HomePage, titleText: TextView, iconLeftOne: View,
        iconLeftTwo: View, iconLeftThree: View, iconRightOne: View, iconRightTwo: View,
        titleCall: View, titleWeb: View
    ) {

        iconLeftOne.isVisible = true
        iconLeftOne.setBackgroundResource(R.drawable.title_axpro_to_device_list)
        iconLeftOne.setOnClickListener(HomeActionListener(homePage, this, 12))

        iconLeftTwo.isVisible = false
        iconLeftTwo.setBackgroundResource(R.drawable.home_search)
        iconLeftTwo.setOnClickListener(TitleClickListener(homePage, 2))

        iconLeftThree.isVisible = false
        iconLeftThree.setBackgroundResource(R.drawable.home_playback)
        iconLeftThree.setOnClickListener(PlaybackEntryListener(homePage, 1))

        // The title shows the first AXIOM2 device
        val deviceInfoEx = DeviceManager.getDevice<DeviceInfoExt>().firstOrNull { DeviceModelGroup.AXIOM2.isBelong(it.deviceModel) }?.deviceInfoEx
        // Caches the looked-up device so getDeviceInfo returns it later; it is null when no AXIOM2
        // device exists.
        this.deviceInfo = deviceInfoEx
        titleText.text = deviceInfoEx?.deviceName ?: ""
        iconRightTwo.isVisible = true
        // A null device gets the plain setting icon, because `null == true` is false.
        iconRightTwo.setBackgroundResource(if (deviceInfo?.hasUpgrade() == true) R.drawable.title_setting_has_upgrade else R.drawable.title_setting)
        iconRightTwo.setOnClickListener(PageClickListener(homePage, 1))

        // Taken only for a non-null device whose isShared returns false; a null or shared device
        // goes to the else branch and hides the share icon.
        if (deviceInfo?.isShared() == false) {
            rightShareVisible(homePage, iconRightOne)
            // Made invisible rather than gone, so it keeps its layout space and the title can
            // still anchor to its end.
            iconLeftTwo.isInvisible = true
            // Place the title between the left icon and the share icon
            val layoutParams = titleText.layoutParams as? ConstraintLayout.LayoutParams
            if (layoutParams != null) {
                layoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
                layoutParams.startToEnd = iconLeftTwo.id
                layoutParams.endToStart = iconRightOne.id
            }
            titleText.layoutParams = layoutParams
        } else {
            iconRightOne.isVisible = false
            val layoutParams = titleText.layoutParams as? ConstraintLayout.LayoutParams
            if (layoutParams != null) {
                // Here the title anchors to the first left icon and the settings icon, so the
                // hidden second left icon takes no space.
                iconLeftTwo.isVisible = false
                layoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
                layoutParams.startToEnd = iconLeftOne.id
                layoutParams.endToStart = iconRightTwo.id
            }
            titleText.layoutParams = layoutParams
        }

        titleWeb.isVisible = false
        titleCall.isVisible = false
    }

    private fun rightShareVisible(homePage: HomePage, iconRightOne: View) {
        iconRightOne.isVisible = true
        iconRightOne.setBackgroundResource(R.drawable.icon_share)
        iconRightOne.setOnClickListener(ShareClickListener(homePage, this, 11))
    }

    private val deviceMode = HomeMode.DEVICE
    private val priority = 100

    override fun getMode(): HomeMode {
        return deviceMode
    }

    /**
     * Example: two devices, one of them AXIOM2, gives false; exactly one AXIOM2 device gives true.
     */
    override fun isAvailable(homePage: HomePage): Boolean {
        val devices = DeviceManager.getDevice<DeviceInfoExt>()
        return devices.size == 1 && DeviceModelGroup.AXIOM2.isBelong(devices[0].deviceModel)
    }

    override fun getPriority(): Int {
        return priority
    }

    override fun onModeChanged(
        homePage: HomePage, oldMode: HomeMode?, after: HomeMode,
        from: Fragment?, afterPage: Fragment
    ) {
        // Saves the tag of the mode being left, which getCachedMode later reads back.
        LastModeStore.INSTANCE.save(oldMode?.tag)
        // The fragment is opened only when an AXIOM2 device can be found.
        getDeviceInfo()?.let {
            ARouter.getInstance().navigation(AlarmHostService::class.java).openAlarmHostFragment(alermHostFragment, it)
        }
        listLoader.restart()
        Handler(Looper.getMainLooper()).post(DeviceRefreshTask(this, 9))
        // Cleared so later loader finishes do not switch into DEVICE mode again.
        this.firstLoad = false
        // Keeps the page for the event handlers and the convergence listener, which do nothing
        // while it is null.
        this.homePage = homePage
    }

    /**
     * Created once at construction; the same instance is returned by getFragment and passed to the
     * open and bind calls.
     */
    val alermHostFragment = ARouter.getInstance().navigation(AlarmHostService::class.java).createAlarmHostFragment()

    override fun getFragment(homePage: HomePage): Fragment {
        return alermHostFragment
    }

    /**
     * True until a mode change or data load, and set back to true on logout.
     */
    private var firstLoad = true

    init {
        val convergenceListener = object : ConvergencePageService.ConvergenceListener {
            override fun onSitesLoaded(deviceSiteList: List<DeviceSiteInfo>?) {}

            override fun onDevicesLoaded(deviceInfos: List<DeviceInfoEx>?) {
                // homePage stays null until onModeChanged runs, so earlier updates are always
                // ignored.
                if (homePage?.getCurrentMode() != deviceMode) {
                    return
                }
                val deviceInfo = getDeviceInfo() ?: return
                deviceInfos?.forEach {
                    // Only an update whose serial matches the cached device rebinds the fragment.
                    if (it.deviceSerial == deviceInfo.deviceSerial) {
                        ARouter.getInstance().navigation(AlarmHostService::class.java).bindAlarmHostFragment(alermHostFragment, it)
                    }
                }
            }
        }
        EventBus.getDefault().register(this)
        ARouter.getInstance().navigation(ConvergencePageService::class.java).registerConvergenceListener(convergenceListener)
    }

    /**
     * Called after each non-empty load and on refresh; it posts the play-status task to the main
     * looper.
     */
    fun onDataLoaded() {
        if (firstLoad) {
            firstLoad = false
        }
        Handler(Looper.getMainLooper()).post(PlayStatusTask(this, 3))
    }

    private val listLoader = DeviceManager.getListLoader<DeviceInfoExt, CameraInfoExt>()

    private var homePage: HomePage? = null

    private var deviceInfo: DeviceInfoEx? = null

    /**
     * Looks up the device lazily; once it is non-null the cached value is kept even if the device
     * list changes, unless bindTitleBar replaces it.
     */
    fun getDeviceInfo(): DeviceInfoEx? {
        if (deviceInfo == null) {
            deviceInfo = DeviceManager.getDevice<DeviceInfoExt>().firstOrNull { DeviceModelGroup.AXIOM2.isBelong(it.deviceModel) }?.deviceInfoEx
        }
        return deviceInfo
    }

    private var listener: DeviceListListener<DeviceInfoExt, CameraInfoExt>? = null

    /**
     * The listener is kept in a field so the logout handler can register it again.
     */
    override fun onHomePageAttached(homePage: HomePage) {
        this.listener = object : DeviceListListener<DeviceInfoExt, CameraInfoExt> {
            override fun onFinish() {
                super.onFinish()
                // An empty device list leaves the mode and the firstLoad flag unchanged.
                if (DeviceManager.getDevice<DeviceInfoExt>().isEmpty()) {
                    return
                }
                if (firstLoad) {
                    homePage.switchMode(HomeMode.DEVICE)
                }
                onDataLoaded()
            }
        }
        this.listener?.let { listLoader.registerListener(it) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LogoutEvent) {
        if (homePage?.getCurrentMode() == deviceMode) {
            homePage?.switchMode(getCachedMode())
        }
        // Requires onHomePageAttached to have run first; otherwise listener is null and this
        // throws NullPointerException.
        listLoader.registerListener(listener!!)
        // Re-armed so the next non-empty load switches into DEVICE mode again.
        firstLoad = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshEvent) {
        // Only acts while DEVICE mode is current: it runs the loaded-data step and then leaves for
        // the cached mode.
        if (homePage?.getCurrentMode() == deviceMode) {
            onDataLoaded()
            homePage?.switchMode(getCachedMode())
        }
    }

    // Falls back to card mode when no previous mode was stored
    fun getCachedMode(): HomeMode {
        val cacheLastMode = LastModeStore.INSTANCE.load()
        // A missing stored value, or one of 0 or below, gives CARD; any positive value is resolved
        // through getModeByTag.
        return if (cacheLastMode != null && cacheLastMode > 0) HomeMode.getModeByTag(cacheLastMode) else HomeMode.CARD
    }
}
