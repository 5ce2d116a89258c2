/*
 * Covers push and share flows: the share dialog opened by route, accepting a share on the share
 * list, the notification-tap receiver, the restart service that takes up a session, and the FCM
 * client's token and message handling. Accounts, devices and shares are set up through TestCloud
 * and CloudStandIn, and pages are built from the Intents that earlier pages started. Main-looper
 * work is run with ShadowLooper or awaited with waitFor. The last tests call the push classes
 * directly: HcPushClientManager without Play services, the FCM client from its ARouter path, and
 * ReceiverInfoTransformer reading each channel's payload into one form.
 */
package com.hikvision.hikconnect.push

import com.hikvision.hikconnect.TestCloud
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageInfo
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.messaging.FirebaseMessaging
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import android.content.Intent
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.cloud.CloudStandIn
import com.hikvision.hikconnect.login.LoadingActivity
import com.hikvision.hikconnect.main.MainTabActivity
import com.hikvision.hikconnect.sdk.restful.YSNetSDK
import com.hikvision.hikconnect.share.ShareReceiveListActivity
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.model.DeviceCacheInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.google.firebase.messaging.RemoteMessage
import com.hikvision.hikconnect.push.api.IPushClient
import com.hikvision.hikconnect.push.bean.PushReceiverInfo
import com.hikvision.hikconnect.push.bean.PushType
import com.hikvision.hikconnect.push.callback.HcMsgReceiverListener
import com.hikvision.hikconnect.push.callback.IPushLogCallback
import com.hikvision.hikconnect.push.callback.IPushOptions
import com.hikvision.hikconnect.push.client.HcPushClientManager
import com.hikvision.hikconnect.push.fcm.FcmPushService
import com.hikvision.hikconnect.push.v2.ReceiverInfoTransformer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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

    /**
     * Unlike TestCloud.signIn, this points AppInfoHolder at the address CloudStandIn.start()
     * returns. It then hands the sign-in's session id to YSNetSDK and returns it.
     */
    private fun signIn(account: String): String {
        AppInfoHolder.instance.setServerAddress(CloudStandIn.start())
        return CloudStandIn.signIn(account).also { YSNetSDK.getInstance().setSessionId(it) }
    }

    /** Opens the share dialog by its route, as a push or the main page does. */
    private fun openShareDialog(): Pair<Activity, AlertDialog> {
        // A bare Activity is the caller, so the dialog activity's Intent is read from the caller's
        // started activities.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouter.getInstance().build("/main/device/share")
            .withInt("com.hikvision.hikconnect.EXTRA_SHARE_COUNT", 2)
            .withInt("com.hikvision.hikconnect.EXTRA_REQUEST_SHARE_COUNT", 1)
            .navigation(caller)
        val intent = shadowOf(caller).nextStartedActivity
        // Returns the dialog activity together with the latest AlertDialog shown once that
        // activity is set up.
        val dialog = Robolectric.buildActivity(DeviceShareDialogActivity::class.java, intent).setup().get()
        return dialog to ShadowDialog.getLatestDialog() as AlertDialog
    }

    /**
     * Collects ShareHintEvent posts in order, for the banner checks.
     */
    class Hints {
        val events = ArrayList<ShareHintEvent>()

        @Subscribe
        fun onEvent(event: ShareHintEvent) {
            events.add(event)
        }
    }

    @Test
    fun shareDialogLaterLeavesTheHomePageABannerAndViewOpensTheShares() {
        // var lets the second openShareDialog call replace both halves of the pair.
        var (screen, dialog) = openShareDialog()
        // The two counts are added: 2 shares plus 1 request gives 3 in the share_head_hint
        // message.
        assertEquals(screen.getString(R.string.share_head_hint, 3), dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        // Registered after the dialog opens but before the click, so only the click's event is
        // counted.
        val hints = Hints().also { EventBus.getDefault().register(it) }
        // The positive button must post one hint with count 3 and shouldShow false, and finish the
        // dialog activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(3, hints.events.single().count)
        assertFalse(hints.events.single().shouldShow)
        assertTrue(screen.isFinishing)

        // A fresh dialog is opened, since the first dialog's activity is finishing.
        openShareDialog().let { screen = it.first; dialog = it.second }
        // The negative button instead starts ShareReceiveListActivity and finishes the dialog
        // activity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(ShareReceiveListActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aShareAcceptedOnTheShareListJoinsTheHomeDevices() {
        // The owner binds a device and offers it to a second account, which then signs in. The
        // cache is cleared after that, so the home page loads for the second account.
        val owner = "o" + UUID.randomUUID()
        val serial = "S" + UUID.randomUUID().toString().take(6)
        TestCloud.signIn(owner)
        TestCloud.bind(serial, "IPC", "Garage $serial", 1)
        val me = "u" + UUID.randomUUID()
        CloudStandIn.offerShare(serial, me)
        TestCloud.signIn(me)
        DeviceManager.clearCache()
        val main = Robolectric.buildActivity(MainTabActivity::class.java).setup().get()
        // Only the share count is given here, with no request count.
        ARouter.getInstance().build("/main/device/share").withInt("com.hikvision.hikconnect.EXTRA_SHARE_COUNT", 1).navigation(main)
        val dialog = Robolectric.buildActivity(DeviceShareDialogActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        TestCloud.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE))
        // The list page is built from the Intent that the negative button started on the dialog
        // activity.
        val page = Robolectric.buildActivity(ShareReceiveListActivity::class.java, shadowOf(dialog).nextStartedActivity).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.share_receive_list)
        TestCloud.waitFor("the share listed") { list.adapter?.itemCount == 1 }
        // Laying out the list creates its rows, so findViewHolderForAdapterPosition(0) finds the
        // first one.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Garage $serial", row.findViewById<TextView>(R.id.share_receive_device).text.toString())
        // The sharer line is share_receive_from formatted with the owner's account.
        assertEquals(page.getString(R.string.share_receive_from, owner), row.findViewById<TextView>(R.id.share_receive_sharer).text.toString())
        TestCloud.tap(row.findViewById(R.id.share_receive_accept))
        // Accepting must put the device name on the main page that was set up before the share was
        // taken, and then empty the list.
        TestCloud.waitFor("the device on the home page") { texts(main.window.decorView).contains("Garage $serial") }
        TestCloud.waitFor("the share gone from the list") { list.adapter!!.itemCount == 0 }
    }

    /**
     * Visible text in depth-first order. A hidden view hides its whole subtree.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun notificationTapLeadsToTheMainPageOrTheLogin() {
        // The extras carry a message, an ext of "1,D1" and an id, as a notification tap would.
        val extras = Intent().putExtra("message", "Motion").putExtra("ext", "1,D1").putExtra("id", "7")
        // With an empty session id the tap leads to LoadingActivity and the receiver finishes.
        UserManager.sessionId = ""
        var receiver = Robolectric.buildActivity(MessageReceiverActivity::class.java, extras).setup().get()
        assertEquals(LoadingActivity::class.java.name, shadowOf(receiver).nextStartedActivity.component!!.className)
        assertTrue(receiver.isFinishing)

        // Once signed in, the same extras lead to MainTabActivity, and the message extra is handed
        // on.
        signIn("u" + UUID.randomUUID())
        receiver = Robolectric.buildActivity(MessageReceiverActivity::class.java, extras).setup().get()
        val next = shadowOf(receiver).nextStartedActivity
        assertEquals(MainTabActivity::class.java.name, next.component!!.className)
        assertEquals("Motion", next.getStringExtra("message"))

        // Without extras there is nothing to handle.
        receiver = Robolectric.buildActivity(MessageReceiverActivity::class.java, Intent()).setup().get()
        // This case runs while signed in, yet no activity is started and the receiver still
        // finishes.
        assertNull(shadowOf(receiver).nextStartedActivity)
        assertTrue(receiver.isFinishing)
    }

    @Test
    fun afterARestartTheStoredSessionIsTakenUpAgainOrDropped() {
        val account = "u" + UUID.randomUUID()
        signIn(account)
        val serial = "D" + UUID.randomUUID().toString().take(6)
        TestCloud.bind(serial, "IPC", null, 1)
        DeviceManager.clearCache()
        // After the cache is cleared, one run of RebootService must fill it again with exactly the
        // bound device and keep the session.
        Robolectric.buildIntentService(RebootService::class.java).create().handleIntent()
        assertEquals(serial, DeviceCacheInfo.getAll().single().deviceSerial)
        assertTrue(UserManager.instance.isLoggedIn())

        // A session the cloud does not know is dropped.
        UserManager.sessionId = "stale"
        // With a session id the cloud does not know, the same service leaves the user logged out.
        Robolectric.buildIntentService(RebootService::class.java).create().handleIntent()
        assertFalse(UserManager.instance.isLoggedIn())
    }

    /** A phone with Google Play services. */
    @Implements(GoogleApiAvailability::class)
    class ShadowGooglePlayServices {
        /**
         * Reports SUCCESS for any Context, so code asking GoogleApiAvailability sees Play services
         * as present.
         */
        @Implementation
        fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
    }

    /**
     * Robolectric applies shadows only to instrumented classes, so the gms common package is
     * listed in instrumentedPackages.
     */
    @Test
    @Config(shadows = [ShadowGooglePlayServices::class], instrumentedPackages = ["com.google.android.gms.common"])
    fun signingInStartsThePushWhoseTokenTheCloudKeepsAndWhosePushesBecomeNotifications() {
        val app = RuntimeEnvironment.getApplication()
        // A package with that name is installed in the shadow package manager before sign-in.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.gsf" })
        val account = "u" + UUID.randomUUID()
        TestCloud.signIn(account)
        // The main page after sign-in starts the push.
        Robolectric.buildActivity(MainTabActivity::class.java).setup()
        // .result reads the Task's value directly, so the token must already be there once the
        // main page is set up.
        val token = FirebaseMessaging.getInstance().token.result!!
        // The token report is awaited, and the stored tokens must also contain "\"channel\":6".
        TestCloud.waitFor("the token reported") { CloudStandIn.pushTokensOf(account)?.contains(token) == true }
        assertTrue(CloudStandIn.pushTokensOf(account)!!.contains("\"channel\":6"))

        // An alarm push through FCM shows as a notification; its tap leads to the main page.
        Robolectric.buildService(FcmPushService::class.java).create().get()
            .onMessageReceived(RemoteMessage(mapOf("id" to "7", "ext" to "1,D1", "message" to "Motion detected"), null))
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val tap = shadowOf(notification.contentIntent).savedIntent
        val receiver = Robolectric.buildActivity(MessageReceiverActivity::class.java, tap).setup().get()
        val next = shadowOf(receiver).nextStartedActivity
        assertEquals(MainTabActivity::class.java.name, next.component!!.className)
        assertEquals("Motion detected", next.getStringExtra("message"))
    }

    /**
     * No log callback. Shared by the two tests that build push clients.
     */
    private val noOptions = object : IPushOptions {
        override val iPushLogCallback: IPushLogCallback? = null
    }

    @Test
    fun withoutGoogleServicesNoThirdPartyChannelIsChosen() {
        val app = RuntimeEnvironment.getApplication()
        // No Play services shadow is configured here, so the manager chooses no third-party type,
        // registers none, and reports "[]" and an empty token in both forms.
        val manager = HcPushClientManager(app, noOptions, null)
        assertNull(manager.getThirdPartPushType())
        assertTrue(manager.getRegisterPushType().isEmpty())
        assertEquals("[]", manager.getRegisterTokenJson())
        assertEquals("", manager.getTokenSync())
        val tokens = ArrayList<String>()
        manager.getTokenAsync { tokens.add(it) }
        // The list is checked right after getTokenAsync, with no looper idle in between.
        assertEquals(listOf(""), tokens)
    }

    @Test
    fun fcmChannelGivesItsTokenHandsOnMessagesAndDropsTheTokenWhenTurnedOff() {
        // The FCM client comes from its ARouter path. isSupport is false, as this test has no Play
        // services shadow.
        val client = ARouter.getInstance().build("/fcm/push/client").navigation() as IPushClient
        assertEquals(PushType.Fcm, client.type)
        assertFalse(client.isSupport(RuntimeEnvironment.getApplication()))
        val tokens = ArrayList<String>()
        client.getTokenAsync({ tokens.add(it) }, null)
        // The async token callback runs once the main looper is idled, giving exactly one token.
        ShadowLooper.idleMainLooper()
        val token = tokens.single()
        // The blocking form waits for the main thread's answer, so it runs on another thread.
        var sync: String? = null
        val worker = Thread { sync = client.getTokenSync() }.apply { start() }
        // Idles the main looper every 10 ms until the worker ends. Seeing isAlive return false
        // orders the worker's write of sync before the read below.
        while (worker.isAlive) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        assertEquals(token, sync)

        val received = ArrayList<PushReceiverInfo>()
        // The listener passed to initialize receives FcmPushService's messages, with the message's
        // data map as content.
        client.initialize(RuntimeEnvironment.getApplication(), noOptions, object : HcMsgReceiverListener {
            override fun onMessageReceived(info: PushReceiverInfo) { received.add(info) }
        })
        Robolectric.buildService(FcmPushService::class.java).create().get()
            .onMessageReceived(RemoteMessage(mapOf("id" to "9"), null))
        assertEquals(mapOf("id" to "9"), received.single().content)

        // A click Intent's extras become the content map.
        val tapped = client.parseIntentFromClick(Intent().putExtra("ext", "1,D1"))!!
        assertEquals(mapOf("ext" to "1,D1"), tapped.content)

        // After turnOffPush and a 200 ms pause, the next token asked for must differ from the
        // first.
        client.turnOffPush()
        Thread.sleep(200)
        client.getTokenAsync({ tokens.add(it) }, null)
        ShadowLooper.idleMainLooper()
        assertTrue(tokens.last() != token)
    }

    @Test
    fun pushMessagesOfEachChannelAreReadIntoOneForm() {
        val fcm = RemoteMessage(mapOf("id" to "1", "ext" to "e", "message" to "Motion", "t" to "100", "ver" to "2"), null)
        // Each field comes from the data key of the same meaning, and pushType reads "fcm".
        val read = ReceiverInfoTransformer.buildHcPushReceiverInfo(PushReceiverInfo(PushType.Fcm, fcm.data, fcm))!!
        assertEquals(listOf("1", "e", "Motion", "100", "2", "fcm"), listOf(read.id, read.ext, read.message, read.serverTime, read.serverVersion, read.pushType))

        // A Pyronix alarm: the message starts with "#".
        val pyx = RemoteMessage(mapOf("pyxid" to "P7", "message" to "#Alarm", "ipc" to "C1"), RemoteMessage.Notification("body", "siren"))
        // The expected text joins with "|" the leading 5, the message, the pyxid, the
        // notification's second argument and the ipc value.
        val pyronix = ReceiverInfoTransformer.buildHcPushReceiverInfo(PushReceiverInfo(PushType.Fcm, pyx.data, pyx))!!
        assertEquals("5|#Alarm|P7|siren|C1", pyronix.pyronix)
        val notPyx = RemoteMessage(mapOf("pyxid" to "P7"), RemoteMessage.Notification("plain", null))
        // A pyxid without a message starting with "#" reads to null.
        assertNull(ReceiverInfoTransformer.buildHcPushReceiverInfo(PushReceiverInfo(PushType.Fcm, notPyx.data, notPyx)))

        val longLink = "{\"id\":\"3\",\"alert\":\"Door\",\"pushType\":\"ll\",\"pushTime\":\"5\"}"
        // For LongLink the payload is a JSON string whose id, alert, pushType and pushTime fill
        // id, message, pushType and pushTime.
        val ll = ReceiverInfoTransformer.buildHcPushReceiverInfo(PushReceiverInfo(PushType.LongLink, emptyMap(), longLink))!!
        assertEquals(listOf("3", "Door", "ll", "5"), listOf(ll.id, ll.message, ll.pushType, ll.pushTime))
        // A Huawei payload that is null reads to null.
        assertNull(ReceiverInfoTransformer.buildHcPushReceiverInfo(PushReceiverInfo(PushType.Huawei, emptyMap(), null)))
    }
}
