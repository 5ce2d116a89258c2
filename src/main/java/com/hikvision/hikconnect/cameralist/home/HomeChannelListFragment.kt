/*
 * Hosts the home camera list. It swaps child pages for card, line, pad or single-panel device mode
 * inside camera_list_layout, sets up the title bar, and runs a one-line banner of business
 * messages plus a queue of dialogs. onViewCreated registers the EventBus, device-loader and
 * connectivity listeners that onDestroyView releases, builds the mode fragments, and then calls
 * updateModeFragment, which reads AppStatus.homeMode. Banner messages go through
 * addBusinessMessage into msgStack. The one taken by showBusinessMessage is held in businessMsg,
 * so dismissBusinessMessage and hideBusinessMessage can check whether the visible banner matches.
 * onResume settles the notification hint, any pending share hint and the first-load live view,
 * then either shows the next queued dialog or hides the banner.
 */
package com.hikvision.hikconnect.cameralist.home

import android.app.AlertDialog
import android.app.AppOpsManager
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.cameralist.home.card.page.HomeCardChannelListFragment
import com.hikvision.hikconnect.cameralist.home.device.DeviceDetailPageAdapter
import com.hikvision.hikconnect.cameralist.home.line.page.HomeLineChannelListFragment
import com.hikvision.hikconnect.cameralist.playback.line.page.PlaybackLineChannelListActivity
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent as LogEvent
import com.hikvision.hikconnect.others.CameraListUtils
import com.hikvision.hikconnect.sdk.app.BaseFragment
import com.hikvision.hikconnect.sdk.arouter.LivePlayService
import com.hikvision.hikconnect.sdk.cameralist.HomeMode
import com.hikvision.hikconnect.routertemp.api.constant.Constant
import com.hikvision.hikconnect.sdk.eventbus.UpdateCardListModeEvent
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.pre.model.config.GrayConfigType
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.PushStatus
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.loader.DeviceListListener
import com.ys.devicemgr.loader.DeviceListLoader
import com.ys.yslog.YsLog

import java.io.Serializable
import java.util.concurrent.LinkedBlockingQueue

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AddClickListener
import unnamed.AppStatus
import unnamed.BusinessCloseClickListener
import unnamed.BusinessMessage
import unnamed.BusinessMsgClickListener
import unnamed.CallClickListener2
import unnamed.CardModeClickListener
import unnamed.ChannelHolder
import unnamed.DrawableRes
import unnamed.FaqClickListener
import unnamed.HomePage
import unnamed.ForegroundState
import unnamed.IdRes
import unnamed.LayoutRes
import unnamed.LeftOneClickListener
import unnamed.LeftThreeClickListener
import unnamed.LocalInfo
import unnamed.MemoryChannelManager
import unnamed.NotificationHelper
import unnamed.PlaybackClickListener
import unnamed.PushEvent
import unnamed.SearchClickListener
import unnamed.SettingsStore
import unnamed.ShareHintEvent
import unnamed.StringRes
import unnamed.WebClickListener

/**
 * Besides being the page, it is the device loader's listener, and it implements HomePage through
 * getCurrentMode and switchMode.
 */
class HomeChannelListFragment : BaseFragment(), DeviceListListener<DeviceInfoExt, CameraInfoExt>, HomePage {
    /**
     * DEVICE never gets an entry in modeFragments; its page comes from deviceDetailAdapter, so
     * only PAD, CARD and LINE are looked up in the map.
     */
    enum class HomeModeMenu {
        PAD, CARD, LINE, DEVICE
    }

    /**
     * The banner message on screen, or null. Only showBusinessMessage sets it; dismiss and hide
     * clear it. Its type decides whether hideBusinessMessage leaves the banner up (type 5) and
     * whether showShareHeadHintDialog stays quiet (type 1).
     */
    var businessMsg: BusinessMessage? = null

    private var shareHintDialog: Dialog? = null

    private var popupWindow: PopupWindow? = null

    private var channelHolder: ChannelHolder? = null

    private var networkReceiver: BroadcastReceiver? = null

    /**
     * Filled in onViewCreated: PAD on pads, CARD and LINE otherwise. updateModeFragment adds an
     * instance from here only when its tag is not yet in childFragmentManager.
     */
    private val modeFragments = HashMap<HomeModeMenu, Fragment>()

    /**
     * Mode whose page is attached now. Its enum name doubles as the fragment tag, which is how
     * updateModeFragment and showDevicePage find the old page to detach.
     */
    private var currentMode: HomeModeMenu? = null

    private var modeImageView: ImageView? = null

    /**
     * Keeps onResume from opening the first-load live view more than once per instance.
     */
    private var liveStarted = false

    /**
     * Set once the device loader reports a device list; onResume checks it before reading the
     * auto-play setting.
     */
    private var deviceLoaded = false

    /** The single-panel page (an account whose only device is an AXIOM2 panel). */
    private var deviceDetailAdapter: DeviceDetailPageAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(LayoutRes.camera_list_home_fragment, null)
    }

    /**
     * Dialogs waiting to be shown one at a time by showNextDialog; showShareHeadHintDialog adds to
     * it.
     */
    private val dialogQueue = LinkedBlockingQueue<Dialog>()

    /**
     * The dialog last taken from dialogQueue; while it is still showing, showNextDialog does
     * nothing.
     */
    private var currentDialog: Dialog? = null

    /**
     * Releases the receiver, loader listener and EventBus registration made in onViewCreated, so
     * each created view holds one of each.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        activity?.unregisterReceiver(networkReceiver)
        deviceListLoader.unregisterListener(this)
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // The notification hint uses banner type 4. It is hidden when notifications are allowed,
        // and otherwise shown unless the user closed it within the last seven days.
        if (isVisible) {
            // 如果未登录，不显示
            if (!LocalInfo.instance.isLoggedIn()) {
                dismissBusinessMessage(4)
            } else {

                val notificationUtils = NotificationHelper(LocalInfo.instance.context)
                // From Android N the notification manager answers directly; older versions check
                // the OP_POST_NOTIFICATION app-op through reflection.
                val enabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    notificationUtils.notificationManager.areNotificationsEnabled()
                } else {
                    val appOpsManager = notificationUtils.context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                    val appInfo = notificationUtils.context.applicationInfo
                    val pkg = notificationUtils.context.applicationContext.packageName
                    val uid = appInfo.uid
                    try {
                        val appOpsClass = Class.forName(AppOpsManager::class.java.name)
                        val checkOpNoThrowMethod = appOpsClass.getMethod(
                            "checkOpNoThrow",
                            Integer.TYPE,
                            Integer.TYPE,
                            String::class.java
                        )
                        val opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION")
                        // The field is static, so the argument given to get is ignored and only
                        // the op code is read.
                        val value = opPostNotificationValue[Int::class.java] as Int
                        val result = checkOpNoThrowMethod.invoke(appOpsManager, value, uid, pkg) as Int
                        result == AppOpsManager.MODE_ALLOWED
                    } catch (e: Exception) {
                        // Any reflection failure counts as enabled, which hides the hint rather
                        // than showing it.
                        true
                    }
                }

                if (enabled) {
                    dismissBusinessMessage(4)
                } else {
                    // A close time of 0 is treated as never closed, so the hint is shown at once.
                    // Example: closed 259200000 ms (3 days) ago stays dismissed; 691200000 ms (8
                    // days) ago is over the limit, so the hint returns.
                    if ((SettingsStore.notifyCloseTime.get()) != 0L) {
                        // seven days since the user closed the hint
                        if (System.currentTimeMillis() - SettingsStore.notifyCloseTime.get()!! <= 604800000L) {
                            dismissBusinessMessage(4)
                        } else {
                            addBusinessMessage(
                                BusinessMessage(getString(StringRes.notify_close_hint), 4,
                                    BusinessMessage.CloseType.CLOSE)
                            )
                        }
                    } else {
                        addBusinessMessage(
                            BusinessMessage(getString(StringRes.notify_close_hint), 4,
                                BusinessMessage.CloseType.CLOSE)
                        )
                    }
                }
            }
        }


        // A positive count was saved by showShareHeadHintDialog while another page was current.
        // Replaying it resets the count to -1, unless a type 1 banner blocks it; then it waits for
        // the next resume.
        if (SettingsStore.shareHintCount.get()!! > 0) {
            showShareHeadHintDialog(SettingsStore.shareHintCount.get()!!)
        }

        // The live view opens only on first load, with cached channels, on a phone, with
        // liveStartFlag 0, logged in, and not yet opened. Every other branch sets liveStarted, so
        // only the not-logged-in case leaves a later resume free to open it.
        if (SettingsStore.firstLoad.get()!!) {
            if ((MemoryChannelManager.getInstance() as MemoryChannelManager).channels.isNotEmpty() && !Constant.IS_PAD) {
                if ((SettingsStore.liveStartFlag.get()) == 0) {
                    if (!liveStarted && LocalInfo.instance.isLoggedIn()) {
                        liveStarted = true
                        ARouter.getInstance().navigation(LivePlayService::class.java)
                            .openLivePlayHome(requireActivity())
                    }
                } else {
                    liveStarted = true
                }
            } else {
                liveStarted = true
            }
        } else {
            liveStarted = true
        }

        if (CameraListUtils.getCameraList().isNotEmpty() && deviceLoaded && autoRefresh) {
            // the auto-play setting is only read here
            SettingsStore.autoPlay.get()!!
        }
        // In the background no dialog is shown and the banner is hidden, except a network error
        // banner, which hideBusinessMessage keeps.
        if (ForegroundState.instance.isForeground()) {
            showNextDialog()
        } else {
            hideBusinessMessage()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Child pages would not otherwise get onHiddenChanged when this fragment is shown or
        // hidden, so each one is told directly.
        childFragmentManager.fragments.forEach {
            it.onHiddenChanged(hidden)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LocalInfo.instance.hasLoaded = true
        EventBus.getDefault().register(this)
        deviceListLoader.registerListener(this)
        // The receiver is given this fragment; onDestroyView unregisters it through the same
        // field.
        networkReceiver = ConnectivityReceiver(this)
        activity?.registerReceiver(networkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        if (Constant.IS_PAD) {
            modeFragments[HomeModeMenu.PAD] = HomeCardChannelListFragment()
        } else {
            modeFragments[HomeModeMenu.CARD] = HomeCardChannelListFragment()
            modeFragments[HomeModeMenu.LINE] = HomeLineChannelListFragment()
        }
        bindOwnTitleBar(view)
        // Must come after bindOwnTitleBar, because updateModeFragment sets the icon on
        // modeImageView, which bindOwnTitleBar assigns.
        updateModeFragment()
        // Reuses the adapter across view recreations and attaches this page to it each time a view
        // is created.
        deviceDetailAdapter = (deviceDetailAdapter ?: DeviceDetailPageAdapter()).also { it.onHomePageAttached(this) }
    }

    /** The list's own title bar (the single-panel page binds its adapter's in its place). */
    private fun bindOwnTitleBar(view: View) {
        // Called from onViewCreated, and again from switchMode when leaving the single-panel page,
        // whose adapter rebinds many of these same views.
        view.findViewById<TextView>(IdRes.title_text).text = ""
        view.findViewById<View>(IdRes.title_right_two_btn).visibility = View.GONE
        // Pads put search on left-two and playback on left-one. Phones put playback on left-one,
        // the card/list toggle on left-two and search on left-three.
        if (Constant.IS_PAD) {
            view.findViewById<ImageView>(IdRes.title_left_two_btn).apply {
                visibility = View.VISIBLE
                setBackgroundResource(DrawableRes.home_search)
                setOnClickListener(SearchClickListener(this@HomeChannelListFragment))
            }
            view.findViewById<ImageView>(IdRes.title_left_one_btn).apply {
                visibility = View.VISIBLE
                setBackgroundResource(DrawableRes.iocn_playback_index2)
                setOnClickListener(PlaybackClickListener(this@HomeChannelListFragment))
            }
        } else {
            view.findViewById<ImageView>(IdRes.title_left_one_btn).apply {
                visibility = View.VISIBLE
                setBackgroundResource(DrawableRes.iocn_playback_index2)
                setOnClickListener(LeftOneClickListener(this@HomeChannelListFragment))
            }

            // Kept so updateModeFragment can swap its icon between card and list; on pads it stays
            // null, so those calls do nothing.
            modeImageView = view.findViewById(IdRes.title_left_two_btn)
            view.findViewById<ImageView>(IdRes.title_left_two_btn).apply {
                visibility = View.GONE
                setBackgroundResource(DrawableRes.home_card_mode)
                setOnClickListener(CardModeClickListener(this@HomeChannelListFragment))
            }
            view.findViewById<ImageView>(IdRes.title_left_three_btn).apply {
                visibility = View.VISIBLE
                setBackgroundResource(DrawableRes.home_search)
                setOnClickListener(LeftThreeClickListener(this@HomeChannelListFragment))
            }
        }

        view.findViewById<ImageView>(IdRes.title_right_btn).apply {
            visibility = View.VISIBLE
            setBackgroundResource(DrawableRes.home_add)
            setOnClickListener(AddClickListener(this@HomeChannelListFragment))
        }

        view.findViewById<ImageView>(IdRes.title_call_btn).apply {
            setBackgroundResource(DrawableRes.title_phone_call)
            visibility = View.VISIBLE
            setOnClickListener(CallClickListener2(this@HomeChannelListFragment))
        }

        view.findViewById<ImageView>(IdRes.title_web_btn).apply {
            visibility = View.VISIBLE
            setBackgroundResource(DrawableRes.title_key_web)
            setOnClickListener(WebClickListener)
        }

        view.findViewById<ImageView>(IdRes.title_faq_btn).apply {
            visibility = View.VISIBLE
            setBackgroundResource(DrawableRes.title_faq)
            setOnClickListener(FaqClickListener)
        }

        view.findViewById<LinearLayout>(IdRes.business_msg_layout).apply {
            setOnClickListener(BusinessMsgClickListener(this@HomeChannelListFragment))
        }

        view.findViewById<ImageView>(IdRes.business_close_iv).apply {
            setOnClickListener(BusinessCloseClickListener(this@HomeChannelListFragment))
        }

        // The gray config sets the final visibility of left-two for both layouts, overriding the
        // values set above. When the config is not 1, homeMode is forced to 2, which
        // updateModeFragment reads as CARD, since only 1 means LINE.
        val newGrayMode = GrayConfigType.INDEX_LIST_MODE.get() as Int == 1

        view.findViewById<ImageView>(IdRes.title_left_two_btn).apply {
            visibility = if (newGrayMode) View.VISIBLE else View.GONE
        }

        if (!newGrayMode) {
            AppStatus.homeMode.set(2)
        }
    }

    fun addBusinessMessage(msg: BusinessMessage) {
        // The newest message of a type replaces any older one of that type. showBusinessMessage
        // then shows whatever msgStack.pop returns.
        msgStack.apply {
            // 同一种类型只存在一个，以最新为准
            removeType(msg.type)
            messages.add(msg)
        }
        showBusinessMessage()
    }

    private fun removeBusinessMessage(type: Int) {
        msgStack.removeType(type)
    }

    /**
     * Hides the banner only if the visible message has this type. The type is removed from
     * msgStack either way, so a queued message of that type will not appear later. No other
     * message is brought up.
     */
    fun dismissBusinessMessage(type: Int) {
        businessMsg?.apply {
            if (this.type == type) {
                requireView().findViewById<LinearLayout>(IdRes.business_msg_layout).apply {
                    visibility = View.GONE
                }
                businessMsg = null
            }
        }
        removeBusinessMessage(type)
    }

    /**
     * CloseType.CLOSE shows the close icon; any other close type shows the right arrow instead. If
     * pop yields null, businessMsg is cleared but the layout keeps its current visibility.
     */
    fun showBusinessMessage() {
        businessMsg = msgStack.pop()
        businessMsg?.apply {
            requireView().findViewById<LinearLayout>(IdRes.business_msg_layout).apply {
                visibility = View.VISIBLE
            }
            requireView().findViewById<TextView>(IdRes.business_msg_tv).text = text
            if (closeType == BusinessMessage.CloseType.CLOSE) {
                requireView().findViewById<ImageView>(IdRes.business_arrow_right_iv).visibility = View.GONE
                requireView().findViewById<ImageView>(IdRes.business_close_iv).visibility = View.VISIBLE
            } else {
                requireView().findViewById<ImageView>(IdRes.business_arrow_right_iv).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(IdRes.business_close_iv).visibility = View.GONE
            }
        }
    }

    fun hideBusinessMessage() {
        // the network error message stays visible
        if (businessMsg?.type == 5) {
            return
        }
        // For any other type, the shown message is dropped from msgStack, so it does not return
        // when the banner is next shown.
        businessMsg?.apply {
            removeBusinessMessage(this.type)
        }
        businessMsg = null
        requireView().findViewById<LinearLayout>(IdRes.business_msg_layout).visibility = View.GONE
    }

    /**
     * While another page is current, the count is only saved for onResume to replay. A visible
     * type 1 banner suppresses the dialog and leaves the stored count as it is. If a share dialog
     * is already showing, or there is no activity, nothing is queued, but the count is still reset
     * to -1.
     */
    fun showShareHeadHintDialog(count: Int) {
        val current = AppStatus.currentPage.get()
        if (!"HOME".equals(current)) {
            SettingsStore.shareHintCount.set(count)
            return
        }
        if (businessMsg?.type == 1) {
            return
        }
        if (shareHintDialog?.isShowing != true) {
            (activity)?.apply {
                shareHintDialog = AlertDialog.Builder(this@HomeChannelListFragment.context)
                    .setMessage(this@HomeChannelListFragment.resources.getString(StringRes.share_head_hint, count))
                    .setPositiveButton(StringRes.look_after, LookAfterClickListener)
                    .setNegativeButton(
                        StringRes.share_go_share_page,
                        ShareGoClickListener(this, this@HomeChannelListFragment, count)
                    )
                    .create().apply {
                        dialogQueue.add(this)
                    }
                showNextDialog()
            }
        }
        SettingsStore.shareHintCount.set(-1)
    }

    /**
     * Shows at most one queued dialog at a time, and only while this page is not hidden and the
     * app is in the foreground; a skipped dialog stays queued. An empty queue leaves currentDialog
     * null.
     */
    fun showNextDialog() {
        if (currentDialog?.isShowing == true) {
            return
        }
        if (isHidden) {
            return
        }

        if (!ForegroundState.instance.isForeground()) {
            return
        }

        currentDialog = dialogQueue.poll()
        currentDialog?.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ShareHintEvent) {
        // With cameras in the list, a positive count becomes a type 0 banner. With none, it
        // becomes a dialog, but only if the event asks for it. A count of zero or less clears the
        // message returned by msgStack.pop when it is type 0, then shows the next one.
        if (event.count > 0) {
            if (CameraListUtils.getCameraList().isNotEmpty()) {
                addBusinessMessage(
                    BusinessMessage(resources.getString(StringRes.share_head_hint, event.count),
                        0)
                )
            } else {
                if (event.shouldShow) {
                    showShareHeadHintDialog(event.count)
                }
            }
        } else {
            msgStack.pop()?.apply {
                if (this.type == 0) {
                    requireView().findViewById<LinearLayout>(IdRes.business_msg_layout).visibility = View.GONE
                    removeBusinessMessage(this.type)
                    showBusinessMessage()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PushEvent) {

        // Only TRANSFER_GROUP, TRUST_RESOURCE and TRANSFER_OWNER pushes become a banner, and only
        // while HOME is the current page. They use type 1, which also holds back the share dialog.
        val current = AppStatus.currentPage.get()
        if (!"HOME".equals(current)) {
            return
        }

        if (event.type == PushStatus.TRANSFER_GROUP.type ||
            event.type == PushStatus.TRUST_RESOURCE.type ||
            event.type == PushStatus.TRANSFER_OWNER.type
        ) {
            addBusinessMessage(BusinessMessage(event.text, 1))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UpdateCardListModeEvent) {
        val isCardMode = event.showList
        // Ignored on pads. showList shows or hides the card/list toggle. When it is false, the
        // saved mode is forced to 2 (card), and the page is swapped only if this fragment is
        // visible.
        if (!Constant.IS_PAD) {
            requireView().findViewById<ImageView>(IdRes.title_left_two_btn).visibility = if (isCardMode) View.VISIBLE else View.GONE
            if (!isCardMode) {
                AppStatus.homeMode.set(2)
                if (isVisible) {
                    updateModeFragment()
                }
            }
        }
    }

    /**
     * Property initializers run in declaration order at construction, so these are ready before
     * any lifecycle call, even though they are declared further down.
     */
    private val deviceListLoader: DeviceListLoader<DeviceInfoExt, CameraInfoExt> = DeviceManager.getListLoader()

    private val msgStack = HeaderMsgStack()

    private var autoRefresh = true

    fun updateModeFragment() {
        // Example: homeMode 1 on a phone gives LINE and the card-mode icon. The first time no
        // fragment is tagged LINE, so the instance from modeFragments is added; later switches
        // detach and reattach it. The page found under currentMode's tag is detached, which also
        // covers leaving DEVICE. commit is asynchronous, so the swap happens after this returns.
        val newMode = if (Constant.IS_PAD) {
            HomeModeMenu.PAD
        } else {
            if (AppStatus.homeMode.get() == 1) {
                modeImageView?.setBackgroundResource(DrawableRes.home_card_mode)
                HomeModeMenu.LINE
            } else {
                modeImageView?.setBackgroundResource(DrawableRes.home_list_mode)
                HomeModeMenu.CARD
            }
        }
        val oldFragment = currentMode?.let {
            childFragmentManager.findFragmentByTag(it.name)
        }
        val ft = childFragmentManager.beginTransaction()
        if (oldFragment != null) {
            ft.detach(oldFragment)
        }
        val newFragment = childFragmentManager.findFragmentByTag(newMode.name)
        if (newFragment == null) {
            ft.add(
                IdRes.camera_list_layout, modeFragments[newMode]!!,
                newMode.name
            )
        } else {
            ft.attach(newFragment)
        }
        currentMode = newMode
        ft.commit()
    }

    /**
     * PAD and CARD both report CARD, so callers cannot tell a pad layout from phone card mode.
     */
    override fun getCurrentMode(): HomeMode? = when (currentMode) {
        null -> null
        HomeModeMenu.LINE -> HomeMode.LINE
        HomeModeMenu.DEVICE -> HomeMode.DEVICE
        else -> HomeMode.CARD
    }

    /** Card and line mode are this page's own; the single-panel page is its adapter's. */
    override fun switchMode(mode: HomeMode) {
        if (mode != HomeMode.DEVICE) {
            // Leaving DEVICE first rebinds this page's title bar, because showDevicePage handed
            // those views to the adapter.
            if (currentMode == HomeModeMenu.DEVICE) view?.let { bindOwnTitleBar(it) }
            saveModeAndRefresh(mode.tag)
        } else {
            showDevicePage()
        }
    }

    /** Shows the single-panel page in place of the list, when the account has just that panel. */
    private fun showDevicePage() {
        // Returns with nothing changed if there is no adapter, the fragment is not added, or the
        // adapter reports the page unavailable.
        val adapter = deviceDetailAdapter ?: return
        if (!isAdded || !adapter.isAvailable(this)) {
            return
        }
        val oldMode = getCurrentMode()
        val oldFragment = currentMode?.let { childFragmentManager.findFragmentByTag(it.name) }
        val page = adapter.getFragment(this)
        val ft = childFragmentManager.beginTransaction()
        // The identity check stops the transaction from detaching the page it is about to attach
        // when DEVICE is already current.
        if (oldFragment != null && oldFragment !== page) {
            ft.detach(oldFragment)
        }
        // The adapter gives the page its panel before the page is added.
        adapter.onModeChanged(this, oldMode, HomeMode.DEVICE, oldFragment, page)
        // Tagged DEVICE so a later updateModeFragment finds and detaches it through currentMode.
        if (page.isAdded) ft.attach(page) else ft.add(IdRes.camera_list_layout, page, HomeModeMenu.DEVICE.name)
        currentMode = HomeModeMenu.DEVICE
        ft.commit()
        // The title bar goes to the adapter after the commit is scheduled; switchMode takes it
        // back with bindOwnTitleBar.
        requireView().run {
            adapter.bindTitleBar(this@HomeChannelListFragment, findViewById(IdRes.title_text), findViewById(IdRes.title_left_one_btn),
                findViewById(IdRes.title_left_two_btn), findViewById(IdRes.title_left_three_btn), findViewById(IdRes.title_right_btn),
                findViewById(IdRes.title_right_two_btn), findViewById(IdRes.title_call_btn), findViewById(IdRes.title_web_btn))
        }
    }

    fun saveModeAndRefresh(mode: Int) {
        // The mode is saved even while hidden; the page itself only changes while visible.
        AppStatus.homeMode.set(mode)
        if (isVisible) {
            updateModeFragment()
        }
    }

    /**
     * Acts on the fragment passed in rather than on this. With no playback camera it shows a toast
     * instead of opening the list.
     */
    fun openPlaybackList(fragment: HomeChannelListFragment) {
        YsLog.log(LogEvent(100007))
        if (CameraListUtils.getPlaybackCameraList().isEmpty()) {
            fragment.showToast(StringRes.no_device_record_playback)
        } else {
            fragment.context?.let { context ->
                fragment.startActivity(Intent(context, PlaybackLineChannelListActivity::class.java).apply {
                    putExtra("com.hikvision.hikconnect.EXTRA_PLAYBACK_DATE", null as Serializable?)
                    putParcelableArrayListExtra("com.hikvision.hikconnectEXTRA_CHANNEL_SELECT_CHANNELLIST", null)
                    putExtra("isCreatedPlayback", true)
                })
            }
        }
    }


    fun dismissPopupAndRestoreWindow(fragment: HomeChannelListFragment) {
        // Undoes a dimmed background: alpha back to 1, dim flag cleared and the attributes set
        // back on the window so the change applies, then the popup is dismissed.
        val attrs = (fragment.activity?.window)?.attributes
        attrs?.alpha = 1f
        fragment.activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        fragment.activity?.window?.attributes = attrs
        fragment.popupWindow?.dismiss()
    }


    override fun onLoadDeviceStart() {
        super.onLoadDeviceStart()
    }

    override fun onLoadDeviceError(exception: Exception) {
        super.onLoadDeviceError(exception)
    }

    override fun onLoadDevice(deviceList: MutableList<DeviceInfoExt>?) {
        super.onLoadDevice(deviceList)
        // Among the loader callbacks, only the device list changes state here; the others just
        // defer to the listener defaults.
        deviceLoaded = true
    }

    override fun onLoadCameraStart(deviceSerial: String?) {
        super.onLoadCameraStart(deviceSerial)
    }

    override fun onLoadCamera(deviceSerial: String?, cameraList: MutableList<CameraInfoExt>?) {
        super.onLoadCamera(deviceSerial, cameraList)
    }

    override fun onLoadCameraError(deviceSerial: String?, exception: Exception?) {
        super.onLoadCameraError(deviceSerial, exception)
    }

    override fun onFinish() {
        super.onFinish()
    }

    fun checkNetworkAndShowError(fragment: HomeChannelListFragment) {
        // A SecurityException from the query counts as connected, so no error banner appears; no
        // active network counts as offline. Offline adds the type 5 banner, which
        // hideBusinessMessage keeps up; back online dismisses it.
        val isNetworkAvailable = try {
            val cm = fragment.context?.getSystemService(Context.CONNECTIVITY_SERVICE)
                        as ConnectivityManager
            cm.activeNetworkInfo?.isAvailable ?: false
        } catch (e: SecurityException) {
            e.printStackTrace()
            true
        }
        if (isNetworkAvailable) {
            fragment.dismissBusinessMessage(5)
        } else {
            fragment.addBusinessMessage(
                BusinessMessage(
                    fragment.getString(StringRes.cameralist_network_error_tv2)
                    , 5
                )
            )
        }
    }
}
