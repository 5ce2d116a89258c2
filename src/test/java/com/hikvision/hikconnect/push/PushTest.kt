package com.hikvision.hikconnect.push

import android.app.Activity
import android.content.Intent
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.cloud.CloudStandIn
import com.hikvision.hikconnect.login.LoadingActivity
import com.hikvision.hikconnect.main.MainTabActivity
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.http.api.DeviceOperateApi
import com.hikvision.hikconnect.sdk.restful.YSNetSDK
import com.hikvision.hikconnect.share.ShareReceiveListActivity
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.model.DeviceCacheInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import unnamed.AppInfoHolder
import unnamed.R
import unnamed.ShareHintEvent
import unnamed.UserManager
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class PushTest {

    private fun signIn(account: String): String {
        AppInfoHolder.instance.setServerAddress(CloudStandIn.start())
        return CloudStandIn.signIn(account).also { YSNetSDK.getInstance().setSessionId(it) }
    }

    /** Opens the share dialog by its route, as a push or the main page does. */
    private fun openShareDialog(): Pair<Activity, AlertDialog> {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouter.getInstance().build("/main/device/share")
            .withInt("com.hikvision.hikconnect.EXTRA_SHARE_COUNT", 2)
            .withInt("com.hikvision.hikconnect.EXTRA_REQUEST_SHARE_COUNT", 1)
            .navigation(caller)
        val intent = shadowOf(caller).nextStartedActivity
        val dialog = Robolectric.buildActivity(DeviceShareDialogActivity::class.java, intent).setup().get()
        return dialog to ShadowDialog.getLatestDialog() as AlertDialog
    }

    class Hints {
        val events = ArrayList<ShareHintEvent>()

        @Subscribe
        fun onEvent(event: ShareHintEvent) {
            events.add(event)
        }
    }

    @Test
    fun shareDialogLaterLeavesTheHomePageABannerAndViewOpensTheShares() {
        var (screen, dialog) = openShareDialog()
        assertEquals(screen.getString(R.string.share_head_hint, 3), dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        val hints = Hints().also { EventBus.getDefault().register(it) }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(3, hints.events.single().count)
        assertFalse(hints.events.single().shouldShow)
        assertTrue(screen.isFinishing)

        openShareDialog().let { screen = it.first; dialog = it.second }
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(ShareReceiveListActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun notificationTapLeadsToTheMainPageOrTheLogin() {
        val extras = Intent().putExtra("message", "Motion").putExtra("ext", "1,D1").putExtra("id", "7")
        UserManager.sessionId = ""
        var receiver = Robolectric.buildActivity(MessageReceiverActivity::class.java, extras).setup().get()
        assertEquals(LoadingActivity::class.java.name, shadowOf(receiver).nextStartedActivity.component!!.className)
        assertTrue(receiver.isFinishing)

        signIn("u" + UUID.randomUUID())
        receiver = Robolectric.buildActivity(MessageReceiverActivity::class.java, extras).setup().get()
        val next = shadowOf(receiver).nextStartedActivity
        assertEquals(MainTabActivity::class.java.name, next.component!!.className)
        assertEquals("Motion", next.getStringExtra("message"))

        // Without extras there is nothing to handle.
        receiver = Robolectric.buildActivity(MessageReceiverActivity::class.java, Intent()).setup().get()
        assertNull(shadowOf(receiver).nextStartedActivity)
        assertTrue(receiver.isFinishing)
    }

    @Test
    fun afterARestartTheStoredSessionIsTakenUpAgainOrDropped() {
        val account = "u" + UUID.randomUUID()
        signIn(account)
        val serial = "D" + UUID.randomUUID().toString().take(6)
        RetrofitFactory.createV3().create(DeviceOperateApi::class.java).addDevice(serial, "ABCDEF")!!.execute()
        DeviceManager.clearCache()
        Robolectric.buildIntentService(RebootService::class.java).create().handleIntent()
        assertEquals(serial, DeviceCacheInfo.getAll().single().deviceSerial)
        assertTrue(UserManager.instance.isLoggedIn())

        // A session the cloud does not know is dropped.
        UserManager.sessionId = "stale"
        Robolectric.buildIntentService(RebootService::class.java).create().handleIntent()
        assertFalse(UserManager.instance.isLoggedIn())
    }
}
