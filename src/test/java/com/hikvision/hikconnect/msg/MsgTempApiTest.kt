/*
 * Tests the message module's service, which other modules reach through ARouter at
 * /MsgTempApi/service. It covers unread counts, opening an alarm log with its picture, reading
 * that picture, opening a device's calling list, reaching the message tab of the main page, and
 * turning pyronix messages from JSON or parts into PyroMsgInfo. Before each test the app is
 * pointed at a newly started CloudStandIn and a random account is signed in. Its session is handed
 * to YSNetSDK, and only then is the service looked up, so its requests carry that session.
 */
package com.hikvision.hikconnect.msg

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.cloud.CloudStandIn
import com.hikvision.hikconnect.main.MainTabActivity
import com.hikvision.hikconnect.msg.api.IMsgTempApi
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfo
import com.hikvision.hikconnect.msg.api.model.PyroMsgInfo
import com.hikvision.hikconnect.msg.api.model.bean.CallingInfo
import com.hikvision.hikconnect.msg.page.calling.CallingMessageListActivity
import com.hikvision.hikconnect.msg.utils.picture.CommonImagePreviewActivity
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.restful.YSNetSDK
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppInfoHolder
import unnamed.AppStatus
import java.time.Duration
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class MsgTempApiTest {

    private lateinit var account: String
    private lateinit var api: IMsgTempApi

    @Before
    fun signIn() {
        AppInfoHolder.instance.setServerAddress(CloudStandIn.start())
        account = "u" + UUID.randomUUID()
        YSNetSDK.getInstance().setSessionId(CloudStandIn.signIn(account))
        // The cast throws ClassCastException if the route yields anything other than IMsgTempApi.
        api = ARouter.getInstance().build("/MsgTempApi/service").navigation() as IMsgTempApi
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /**
     * Seeds one alarm for the account on channel 1 at a fixed time; pic may be null for an alarm
     * without a picture. The returned id is used as the alarm log id.
     */
    private fun alarm(serial: String, pic: String?) = CloudStandIn.addMessage(account, "alarm",
        mapOf("deviceSerial" to serial, "channelNo" to 1, "alarmStartTime" to "2024-05-01 10:00:00", "alarmPicUrl" to pic))

    @Test
    fun alarmLogIsMarkedReadInTheCloudAndShowsItsPictureCallsOpenTheDevicesCallList() {
        // Stores three bytes as a picture and returns the address used below as alarmPicUrl.
        val pic = CloudStandIn.addPicture(byteArrayOf(1, 2, 3))
        val id = alarm("D1", pic)
        alarm("D1", null)
        // Both seeded alarms start unread.
        assertEquals(2, api.getUnreadCount())
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()

        // With a picture, showAlarmLog opens the preview activity and marks the log read in the
        // cloud. The unread alarm count drops from 2 to 1 only once that request completes, hence
        // the wait.
        api.showAlarmLog(activity, AlarmLogInfo().apply { alarmLogId = id; deviceSerial = "D1"; alarmPicUrl = pic }, true)
        assertEquals(CommonImagePreviewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        waitFor { api.getUnreadAlarmCount() == 1 }
        // use closes the stream after reading, and the bytes read must equal the three stored.
        assertEquals(listOf<Byte>(1, 2, 3), api.openImageStream(pic, null, activity).use { it.readBytes().toList() })

        // Only deviceSerial is set, and the calling list opens for that serial, passed on as the
        // device-id extra.
        api.openCallingInfo(activity, CallingInfo().apply { deviceSerial = "D9" })
        val calls = shadowOf(activity).nextStartedActivity
        assertEquals(CallingMessageListActivity::class.java.name, calls.component!!.className)
        assertEquals("D9", calls.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID"))
    }

    @Test
    fun messageCenterIsTheMainPagesMessageTab() {
        val main = Robolectric.buildActivity(MainTabActivity::class.java).setup().get()
        // Called with the main page itself, openMessageCenter sets AppStatus.currentPage to the
        // message tab.
        api.openMessageCenter(main)
        assertEquals(MainTabActivity.TAB_MESSAGE, AppStatus.currentPage.get())

        val other = Robolectric.buildActivity(Activity::class.java).setup().get()
        // From another activity, it starts an intent that carries the given extras. Building
        // MainTabActivity from that intent selects the message tab again.
        api.openMessageWithExtras(other, Bundle().apply { putString("msgId", "m1") })
        val intent = shadowOf(other).nextStartedActivity
        assertEquals("m1", intent.getStringExtra("msgId"))
        val opened = Robolectric.buildActivity(MainTabActivity::class.java, intent).setup().get()
        assertEquals(MainTabActivity.TAB_MESSAGE, AppStatus.currentPage.get())
        opened.finish()
    }

    @Test
    fun pyronixMessagesAreReadFromTheirJsonOrBuiltFromASerial() {
        // parsePyroMsg accepts a JSON string; a non-string such as 42 and malformed JSON both give
        // null. buildPyroMsg returns null without a serial.
        val parsed = api.parsePyroMsg("{\"msgId\":\"p1\",\"deviceSerial\":\"P1\",\"content\":\"Zone 1\"}")!!
        assertEquals("P1" to "Zone 1", parsed.deviceSerial to parsed.content)
        assertNull(api.parsePyroMsg(42))
        assertNull(api.parsePyroMsg("not json {"))
        val built = api.buildPyroMsg("P2", "Armed", null)!!
        assertEquals("P2" to "Armed", built.deviceSerial to built.content)
        assertNull(api.buildPyroMsg(null, "Armed", null))
        // A built PyroMsgInfo passed back into parsePyroMsg comes out as a PyroMsgInfo.
        assertEquals(PyroMsgInfo::class.java, api.parsePyroMsg(built)!!.javaClass)
    }
}
