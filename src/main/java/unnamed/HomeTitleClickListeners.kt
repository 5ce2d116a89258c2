package unnamed

import android.content.Intent
import android.provider.Settings
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.cameralist.home.HomeChannelListFragment
import com.hikvision.hikconnect.cameralist.search.line.page.SearchLineChannelListActivity
import com.hikvision.hikconnect.msg.page.calling.CallingMessageListActivity
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import com.hikvision.hikconnect.share.ShareReceiveListActivity

/*
 * The click handlers of the home page's title bar, each by the name its callers use; the owner is
 * the home page (HomeChannelListFragment, the HomePage of the page adapters).
 */

private fun home(owner: Any) = owner as HomeChannelListFragment

/** Playback: the channel picker for playback. */
class PlaybackClickListener @JvmOverloads constructor(private val owner: Any, private val id: Int = 0) : View.OnClickListener {
    override fun onClick(v: View) = home(owner).let { it.openPlaybackList(it) }
}

/** The phone layout's left button: playback. */
class LeftOneClickListener(private val owner: Any) : View.OnClickListener {
    override fun onClick(v: View) = home(owner).let { it.openPlaybackList(it) }
}

/** Search: the camera search page. */
class SearchClickListener @JvmOverloads constructor(private val owner: Any, private val id: Int = 0) : View.OnClickListener {
    override fun onClick(v: View) = v.context.startActivity(Intent(v.context, SearchLineChannelListActivity::class.java))
}

/** The phone layout's third button: search (see SearchClickListener). */
class LeftThreeClickListener(private val owner: Any) : View.OnClickListener {
    override fun onClick(v: View) = SearchClickListener(owner).onClick(v)
}

/** Switches the list between line (1) and card (2) mode. */
class CardModeClickListener @JvmOverloads constructor(private val owner: Any, private val id: Int = 0) : View.OnClickListener {
    override fun onClick(v: View) = home(owner).saveModeAndRefresh(if (AppStatus.homeMode.get() == 1) 2 else 1)
}

/** Add a device: by scanning its QR code. */
class AddClickListener(private val owner: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        ARouter.getInstance().build("/scancode/main").navigation(home(owner).activity)
    }
}

/** The call button: the log of calls from the account's intercoms. */
class CallClickListener2(private val owner: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        home(owner).activity?.let { it.startActivity(Intent(it, CallingMessageListActivity::class.java)) }
    }
}

/** The cloud's web portal. */
object WebClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        ARouter.getInstance().navigation(ActivityUtilsService::class.java)
            .openWebPage(v.context, ServerAddressManager.getBaseUrl() + "/", true, R.string.title_web)
    }
}

/** The cloud's help pages. */
object FaqClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        ARouter.getInstance().navigation(ActivityUtilsService::class.java)
            .openWebPage(v.context, ServerAddressManager.getBaseUrl() + "/faq", true, R.string.title_faq)
    }
}

/**
 * A tap on the banner leads to what it tells of: the shares received (0), the app's notification
 * settings (4), the network settings (5); a push notice (1) is only taken down.
 */
class BusinessMsgClickListener(private val owner: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        val fragment = home(owner)
        val type = fragment.businessMsg?.type ?: return
        val context = v.context
        when (type) {
            0 -> context.startActivity(Intent(context, ShareReceiveListActivity::class.java))
            4 -> context.startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName))
            5 -> context.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
        }
        if (type != 5) {
            fragment.dismissBusinessMessage(type)
        }
    }
}

/** The close button of the "notifications are off" banner: hides it for the next seven days. */
class BusinessCloseClickListener(private val owner: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        SettingsStore.notifyCloseTime.set(System.currentTimeMillis())
        home(owner).dismissBusinessMessage(4)
    }
}
