package unnamed

import com.ys.ezplayer.realplay.RealPlayerManager
import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.cameralist.home.HomeChannelListFragment
import com.hikvision.hikconnect.cameralist.home.device.DeviceDetailPageAdapter
import com.hikvision.hikconnect.msg.page.calling.CallingMessageListActivity
import com.hikvision.hikconnect.others.CameraListUtils
import com.hikvision.hikconnect.sdk.arouter.AlarmHostService
import com.hikvision.hikconnect.sdk.arouter.DeviceSettingService
import com.hikvision.hikconnect.sdk.arouter.reactnative.ShareReactService
import com.hikvision.hikconnect.sdk.cameralist.HomeMode
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup

/*
 * The click handlers that the home page's mode adapters give its title bar, by name and number;
 * the owner is the home page (HomeChannelListFragment).
 */

private fun page(owner: Any) = owner as HomeChannelListFragment

private fun openPlayback(owner: Any) = page(owner).let { it.openPlaybackList(it) }

private fun openAdd(owner: Any) {
    ARouter.getInstance().build("/scancode/main").navigation(page(owner).activity)
}

private fun openCalls(owner: Any) {
    page(owner).activity?.let { it.startActivity(Intent(it, CallingMessageListActivity::class.java)) }
}

/** 0: search (the code holds no search page); 1: the single device's settings. */
class PageClickListener(private val owner: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (id == 1) {
            val device = CameraListUtils.getDeviceList().firstOrNull { DeviceModelGroup.AXIOM2.isBelong(it.enumModel) } ?: return
            ARouter.getInstance().navigation(DeviceSettingService::class.java)
                ?.openDeviceSettingPage(v.context, device.getDeviceSerial())
        }
    }
}

/** 0: line mode. */
class ListModeClickListener(private val owner: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) = (owner as HomePage).switchMode(HomeMode.LINE)
}

/** 6: add a device. 12: from the single device's page back to the device list. */
class HomeActionListener(private val owner: Any, private val target: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            6 -> openAdd(owner)
            12 -> (owner as HomePage).switchMode((target as DeviceDetailPageAdapter).getCachedMode())
        }
    }
}

/** 1: the call log. 2: search (the code holds no search page). */
class TitleClickListener(private val owner: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (id == 1) openCalls(owner)
    }
}

/** 1: playback. */
class HomePageClickListener(private val owner: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        openPlayback(owner)
    }
}

/** 1: playback. */
class PlaybackEntryListener(private val owner: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        openPlayback(owner)
    }
}

/**
 * 13: the line mode's search (the code holds no search page).
 * 12: the AX PRO fault dialog's "do not arm": closes it.
 */
class CancelClickListener(private val owner: Any, private val id: Int) : View.OnClickListener, android.content.DialogInterface.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            // 15: an installer-service notice's right button opens its URL.
            15 -> (owner as com.hikvision.hikconnect.convergence.operation.ui.SaasOperationBaseDialog)
                .let { it.openButtonUrl(it.operation.extra.btnInfo.btnRightUrl) }
            // 16: the add-device-to-site guide's back closes it.
            16 -> (owner as android.app.Activity).finish()
            // 1: the linked devices' back arrow: as the back key (leaves the edit first).
            1 -> (owner as? com.hikvision.hikconnect.axiom2.setting.subsystem.LinkedExtDeviceActivity)?.onBackPressed()
        }
    }

    override fun onClick(dialog: android.content.DialogInterface, which: Int) = dialog.dismiss()
}

/** 9: add a device. */
class TimeLimitClickListener(private val owner: Any, private val anchor: View, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) = openAdd(owner)
}

/** 2: the call log. */
class CallClickListener(private val owner: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) = openCalls(owner)
}

/** 11: shares the single device. */
class ShareClickListener(private val owner: Any, private val adapter: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val device = (adapter as DeviceDetailPageAdapter).getDeviceInfo() ?: return
        ARouter.getInstance().navigation(ShareReactService::class.java)?.gotoShareDevice(v.context, device as DeviceBasicInfo)
    }
}

/** 9 (after a mode change) and PlayStatusTask 3 (after a load): the device page shows the device again. */
class DeviceRefreshTask(private val owner: Any, private val id: Int) : Runnable {
    override fun run() {
        val adapter = owner as DeviceDetailPageAdapter
        val device = adapter.getDeviceInfo() ?: return
        ARouter.getInstance().navigation(AlarmHostService::class.java)?.bindAlarmHostFragment(adapter.alermHostFragment, device)
    }
}

/** 18: a live view's sound opens now (RealPlayerManager.openSound queues it on the play executor). */
class PlayStatusTask(private val owner: Any, private val id: Int) : Runnable {
    override fun run() = when (id) {
        18 -> RealPlayerManager.openSoundOn(owner as RealPlayerManager)
        else -> DeviceRefreshTask(owner, id).run()
    }
}
