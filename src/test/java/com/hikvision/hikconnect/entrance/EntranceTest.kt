/*
 * Exercises the entrance module through its public services and pages. It covers door status
 * tracking, the attendance subscriber that opens an expiry message, the face capture and upload
 * screens, the check-in distance dialog, and the attendance page's tab logic. Device data is
 * written and read back with raw ISAPI `transfer` calls through the shared Retrofit instance.
 * Upload screens report how they ended as `CaptureCompleteEvent` codes on the default EventBus,
 * which a test-local subscriber collects. Asynchronous work is awaited by pumping the main looper
 * in `waitFor`, and started pages are taken from Robolectric shadows and built from their Intents.
 */
package com.hikvision.hikconnect.entrance

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.hardware.Camera
import com.hikvision.hikconnect.TestCloud
import com.hikvision.hikconnect.entrance.capture.EntranceCaptureActivity
import java.io.File
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.hikvision.hikconnect.entrance.main.attend.checkin.NearestLocationDialog
import com.hikvision.hikconnect.entrance.main.attend.AttendanceStatisticsActivity
import com.hikvision.hikconnect.entrance.main.attend.HikAttendanceManagerService
import com.hikvision.hikconnect.sdk.arouter.ConvergencePageService
import android.widget.RadioButton
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowLooper
import com.hikvision.hikconnect.entrance.arouter.DoorGuardReactServiceImpl
import com.hikvision.hikconnect.entrance.capture.EntranceAlbumActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.entrance.convergence.user.FaceCaptureActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import unnamed.R
import com.alibaba.android.arouter.launcher.ARouter
import com.google.common.base.Optional
import com.hikvision.hikconnect.cloud.CloudStandIn
import com.hikvision.hikconnect.entrance.api.arouter.IEntranceStatusService
import com.hikvision.hikconnect.entrance.common.AttendanceSubscirber
import com.hikvision.hikconnect.isapi.common.api.ISApi
import com.hikvision.hikconnect.msg.api.model.SaasMessageInfo
import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS
import com.hikvision.hikconnect.network.bean.saas.BaseSaasResponse
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.push.SaasMessageDialogActivity
import com.hikvision.hikconnect.routertemp.api.constant.PushStatus
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.restful.YSNetSDK
import com.ys.devicemgr.model.DeviceInfo
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppInfoHolder
import java.time.Duration
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class EntranceTest {

    /**
     * There are 300 rounds of 50 ms simulated looper time plus 10 ms real sleep. That allows about
     * 15 s of simulated time and 3 s of real sleep before "timed out" is thrown.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /**
     * `status` is 1 when online and 0 when offline. The service reports the opposite, as the test
     * shows: `getDeviceStatus` returns 0 after an online update and 1 after an offline one.
     */
    private fun device(serial: String, online: Boolean) = DeviceInfoEx(DeviceInfo().apply {
        deviceSerial = serial
        status = if (online) 1 else 0
    })

    @Test
    fun doorStationComingOnlineHasItsDoorStatusReadOnce() {
        TestCloud.signIn()
        val serial = "E" + UUID.randomUUID().toString().take(8)
        TestCloud.bind(serial, "VIS", "Door", 1)
        val isapi = RetrofitFactory.getRetrofit().create(ISApi::class.java)
        // Each `put` writes a single door lock status to the device and blocks until the write is
        // stored.
        fun put(status: Int) = isapi.transfer(serial, RequestBody.create(MediaType.parse("text/plain"),
            "PUT /ISAPI/AccessControl/AcsWorkStatus?format=json\r\n{\"AcsWorkStatus\":{\"doorLockStatus\":[$status]}}")).blockingFirst()
        put(2)

        val service = ARouter.getInstance().navigation(IEntranceStatusService::class.java)
        // Before any update, the service knows nothing about the serial and answers -1 for both
        // the device status and the entrance status.
        assertEquals(-1, service.getDeviceStatus(serial))
        assertEquals(-1, service.getEntranceStatus(serial))
        service.updateDeviceStatus(device(serial, true))
        assertEquals(0, service.getDeviceStatus(serial))
        // The door status is read asynchronously after the online update, so the test waits for
        // the value 2 written above.
        waitFor { service.getEntranceStatus(serial) == 2 }

        // Online again: not read again. Offline and back online: read again.
        put(1)
        service.updateDeviceStatus(device(serial, true))
        // A real pause gives any second read time to land. The 2 that is still present afterwards
        // shows that a repeated online update does not read the status again.
        Thread.sleep(300)
        assertEquals(2, service.getEntranceStatus(serial))
        service.updateDeviceStatus(device(serial, false))
        assertEquals(1, service.getDeviceStatus(serial))
        service.updateDeviceStatus(device(serial, true))
        // Only the offline update in between resets the status, so this online update reads the
        // newly written 1.
        waitFor { service.getEntranceStatus(serial) == 1 }
    }

    /**
     * Collects every delivered item and ignores errors and completion. This lets a test check what
     * the subscriber passes through, apart from any page it opens.
     */
    private class Recorder<T : Any> : AttendanceSubscirber<T>() {
        val results = ArrayList<T>()
        override fun onResult(t: T) { results.add(t) }
        override fun onError(e: Throwable) {}
        override fun onComplete() {}
    }

    @Test
    fun expiredCloudAttendanceOpensTheExpiryMessageOthersDoNot() {
        // These pages are started from the application, not from an Activity, so they are recorded
        // on the application's shadow.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val expired = BaseSaasResponse<String>().apply { errorCode = "LAP012050" }
        val recorder = Recorder<Optional<BaseRespSaaS>>()
        Observable.just(Optional.of<BaseRespSaaS>(expired)).subscribe(recorder)
        // The expired response is still delivered to `onResult`, besides opening the message page.
        assertEquals(1, recorder.results.size)
        val page = app.nextStartedActivity
        assertEquals(SaasMessageDialogActivity::class.java.name, page.component!!.className)
        // The message info travels as a Serializable extra, and its push status marks cloud
        // attendance as over.
        val info = page.getSerializableExtra("com.hikvision.hikconnectEXTRA_MESSAGE_INFO") as SaasMessageInfo
        assertEquals(PushStatus.CLOUD_ATTENDANCE_OVER.type, info.pushStatus)

        val others = Recorder<Optional<BaseRespSaaS>>()
        // Another code and a plain item are only delivered; a bare response with the code (read as the
        // base type) opens the page too.
        Observable.just(Optional.of<BaseRespSaaS>(BaseSaasResponse<String>().apply { errorCode = "LAP000001" }),
            Optional.of(BaseRespSaaS().apply { errorCode = "LAP030066" })).subscribe(others)
        val plain = Recorder<String>()
        Observable.just("x").subscribe(plain)
        // Both items of the second batch are delivered, whatever their codes.
        assertEquals(2, others.results.size)
        assertEquals(listOf("x"), plain.results)
        assertEquals(SaasMessageDialogActivity::class.java.name, app.nextStartedActivity.component!!.className)
        // `nextStartedActivity` removes each entry as it is read, so a null here proves that the
        // three items started exactly one more page.
        assertNull(app.nextStartedActivity)
    }

    @Test
    fun faceCapturePageShowsItsThreeTipsAndPassesAChildsPictureBack() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Request code 5 is recorded by the caller's shadow, and the page is built from the
        // recorded Intent.
        caller.startActivityForResult(Intent(caller, FaceCaptureActivity::class.java), 5)
        val page = Robolectric.buildActivity(FaceCaptureActivity::class.java, shadowOf(caller).nextStartedActivityForResult.intent).setup().get()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.requestedOrientation)
        // The start Intent has no facing extra, so this checks the page's default for
        // `cameraFacing`.
        assertTrue(page.cameraFacing)
        val tips = page.findViewById<RecyclerView>(R.id.rv_capture)
        // No real layout pass runs in this test, so the RecyclerView is measured and laid out at
        // 480×800 by hand. Without this it creates no child views.
        tips.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        tips.layout(0, 0, 480, 800)
        assertEquals(listOf("Face the phone", "Good light", "No mask"),
            (0 until tips.childCount).map { tips.getChildAt(it).findViewById<TextView>(R.id.capture_face_tv).text.toString() })

        // A picture taken by a child screen goes back to the caller; a cancelled child keeps it open.
        val child = Intent(page, Activity::class.java)
        page.startActivityForResult(child, 1)
        // A cancelled child result carries no data and must leave the page open.
        shadowOf(page).receiveResult(child, Activity.RESULT_CANCELED, null)
        assertFalse(page.isFinishing)
        page.startActivityForResult(child, 1)
        // A successful child result must finish the page and pass the file path on to the caller
        // under the same extra key.
        shadowOf(page).receiveResult(child, Activity.RESULT_OK, Intent().putExtra("com.hikvision.hikconnect.EXTRA_FILE_PATH", "/p/face.jpg"))
        assertTrue(page.isFinishing)
        assertEquals("/p/face.jpg", shadowOf(page).resultIntent.getStringExtra("com.hikvision.hikconnect.EXTRA_FILE_PATH"))
    }

    /**
     * EventBus delivers `CaptureCompleteEvent` codes here in the order they are posted. Each test
     * registers the subscriber before starting a screen and unregisters it at the end.
     */
    class CaptureEnds {
        val codes = ArrayList<Int>()
        @Subscribe
        fun onEvent(event: DoorGuardReactServiceImpl.CaptureCompleteEvent) { codes.add(event.code) }
    }

    @Test
    fun galleryPictureIsUploadedToTheDoorStationsFaceLibrary() {
        TestCloud.signIn()
        val serial = "E" + UUID.randomUUID().toString().take(8)
        TestCloud.bind(serial, "VIS", "Door", 1)
        val ends = CaptureEnds()
        EventBus.getDefault().register(ends)

        val start = Intent().putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL", serial)
            .putExtra("request_url", "/ISAPI/Intelligent/FDLib/pictureUpload?type=concurrent")
        // Setting up the page starts the system picker for JPEG images straight away, with no
        // click.
        val album = Robolectric.buildActivity(EntranceAlbumActivity::class.java, start).setup().get()
        val pick = shadowOf(album).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, pick.action)
        assertEquals("image/jpeg", pick.type)
        val picture = Uri.parse("content://media/external/images/media/7")
        // An 8×8 bitmap is compressed to real JPEG bytes and registered as the content stream of
        // the picked Uri, so the page can read and upload it.
        val jpeg = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(album.contentResolver).registerInputStream(picture, ByteArrayInputStream(jpeg.toByteArray()))
        shadowOf(album).receiveResult(pick, Activity.RESULT_OK, Intent().setData(picture))
        waitFor { ends.codes.isNotEmpty() }
        // Code 0 marks the successful upload, and the page then finishes.
        assertEquals(listOf(0), ends.codes)
        assertTrue(album.isFinishing)
        val stored = RetrofitFactory.getRetrofit().create(ISApi::class.java).transfer(serial, RequestBody.create(MediaType.parse("text/plain"),
            "GET /ISAPI/Intelligent/FDLib/pictureUpload\r\n")).blockingFirst().string()
        assertTrue(stored.startsWith("HTTP/1.1 200"))
        assertTrue(stored.contains("\"faceImage\":\""))

        // Nothing picked: the page learns it (2) and nothing is sent.
        val cancelled = Robolectric.buildActivity(EntranceAlbumActivity::class.java, start).setup().get()
        // The cancelled page posts code 2 and sends nothing, so the list grows from [0] to [0, 2].
        shadowOf(cancelled).receiveResult(shadowOf(cancelled).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals(listOf(0, 2), ends.codes)
        EventBus.getDefault().unregister(ends)
    }

    @Test
    fun cameraPictureIsTakenKeptAndUploadedOrTheScreenClosesWithoutTheCamera() {
        TestCloud.signIn()
        val serial = "E" + UUID.randomUUID().toString().take(8)
        TestCloud.bind(serial, "VIS", "Door", 1)
        val ends = CaptureEnds()
        EventBus.getDefault().register(ends)
        // With `camera_facing_key` false the screen uses the back camera; `fdid` "3" must appear
        // in the stored upload.
        val start = Intent().putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL", serial)
            .putExtra("request_url", "/ISAPI/Intelligent/FDLib/pictureUpload").putExtra("fdid", "3")
            .putExtra("camera_facing_key", false)

        // Without the camera permission the screen asks; refused, it closes.
        val refused = Robolectric.buildActivity(EntranceCaptureActivity::class.java, start).setup().get()
        val asked = shadowOf(refused).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
        // The test answers the request with the camera denied, and one denial is enough to close
        // the screen.
        refused.onRequestPermissionsResult(asked.requestCode, arrayOf(android.Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(refused.isFinishing)

        // Once both permissions are granted, the next screen opens the camera without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val capture = Robolectric.buildActivity(EntranceCaptureActivity::class.java, start).setup().get()
        assertEquals(Camera.CameraInfo.CAMERA_FACING_BACK, capture.cameraHelper!!.facing)
        capture.findViewById<View>(R.id.capture_tv).performClick()
        // Taking a picture swaps the preview layout for the result layout and writes the temporary
        // JPEG under the app root path.
        assertEquals(View.VISIBLE, capture.findViewById<View>(R.id.capture_success_layout).visibility)
        assertEquals(View.GONE, capture.findViewById<View>(R.id.capture_layout).visibility)
        assertTrue(File(AppInfoHolder.instance.getRootPath(), "capture/tempUploadPic.jpg").length() > 0)
        // Again: back to the preview; taken once more and kept.
        capture.findViewById<View>(R.id.retry_capture_tv).performClick()
        assertEquals(View.VISIBLE, capture.findViewById<View>(R.id.capture_layout).visibility)
        capture.findViewById<View>(R.id.capture_tv).performClick()
        // Only "complete" uploads; the retry and the second capture post no events, so the list is
        // exactly [0].
        capture.findViewById<View>(R.id.complete_tv).performClick()
        waitFor { ends.codes.isNotEmpty() }
        assertEquals(listOf(0), ends.codes)
        assertTrue(capture.isFinishing)
        val stored = RetrofitFactory.getRetrofit().create(ISApi::class.java).transfer(serial, RequestBody.create(MediaType.parse("text/plain"),
            "GET /ISAPI/Intelligent/FDLib/pictureUpload\r\n")).blockingFirst().string()
        assertTrue(stored.contains("\"FDID\":\"3\""))
        EventBus.getDefault().unregister(ends)
    }

    @Test
    fun nearestLocationDialogTellsRangeAndWholeMetresAway() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = NearestLocationDialog().apply { locationName = "Main gate"; scope = 200; distance = 12.9 }
        // Showing the dialog commits a fragment transaction, so the looper is idled before its
        // view is read.
        dialog.show(host.supportFragmentManager, "nearest")
        ShadowLooper.idleMainLooper()
        val view = dialog.requireView()
        assertEquals("Main gate", view.findViewById<TextView>(R.id.location_name).text.toString())
        assertEquals("Check-in range: 200 m", view.findViewById<TextView>(R.id.location_scope).text.toString())
        // The distance 12.9 is shown as 12: it is truncated to whole metres, not rounded.
        assertEquals("You are 12 m away", view.findViewById<TextView>(R.id.location_distance).text.toString())
        view.findViewById<View>(R.id.bt_i_know).performClick()
        ShadowLooper.idleMainLooper()
        // The button removes the dialog, and this too takes effect only after the looper is idled.
        assertFalse(dialog.isAdded)
    }

    private fun employee(systemId: String, checkIn: Boolean): ConvergencePageService {
        val account = "u" + UUID.randomUUID()
        TestCloud.signIn(account)
        CloudStandIn.addEmployee(account, mapOf("systemId" to systemId, "systemName" to "Front office", "employeeId" to "e1"))
        CloudStandIn.setMobileCheckIn(systemId, checkIn)
        val service = ARouter.getInstance().navigation(ConvergencePageService::class.java)
        var loaded = false
        service.loadAttendanceEmployee { loaded = true }
        waitFor { loaded }
        return service
    }

    @Test
    fun attendancePageOpensOnCheckInWhereTheSystemAllowsItAndSwitchesTabs() {
        employee("att-" + UUID.randomUUID(), true)
        val page = Robolectric.buildActivity(AttendanceStatisticsActivity::class.java).setup().get()
        val fragments = page.supportFragmentManager
        // With check-in allowed, the page opens on the check-in tab; its fragment view appears
        // only after loading.
        waitFor { fragments.findFragmentByTag("CheckInFragment")?.view != null }
        val checkIn = fragments.findFragmentByTag("CheckInFragment")!!
        assertEquals("Check in", checkIn.requireView().findViewById<TextView>(R.id.attendance_tab_title).text.toString())
        assertEquals("Front office", checkIn.requireView().findViewById<TextView>(R.id.attendance_system_name).text.toString())

        page.findViewById<RadioButton>(R.id.statisticsRb).isChecked = true
        ShadowLooper.idleMainLooper()
        // `currentTab` is 0 for statistics and 1 for check-in.
        assertEquals(0, page.currentTab)
        assertTrue(checkIn.isHidden)
        val statistics = fragments.findFragmentByTag("AttendanceStatisticsFragment")!!
        assertEquals("Attendance statistics", statistics.requireView().findViewById<TextView>(R.id.attendance_tab_title).text.toString())
        page.findViewById<RadioButton>(R.id.checkInRb).isChecked = true
        ShadowLooper.idleMainLooper()
        assertEquals(1, page.currentTab)
        assertFalse(checkIn.isHidden)
        assertTrue(statistics.isHidden)
        // Switching tabs hides and shows the existing fragments and never adds a second check-in
        // fragment.
        assertEquals(1, fragments.fragments.count { it.tag == "CheckInFragment" })
    }

    @Test
    fun attendancePageClosesWithoutASystemOrWhenTheServiceRefusesAndOpensOnStatisticsOtherwise() {
        val service = employee("att-" + UUID.randomUUID(), false)
        val statistics = Robolectric.buildActivity(AttendanceStatisticsActivity::class.java).setup().get()
        waitFor { statistics.supportFragmentManager.findFragmentByTag("AttendanceStatisticsFragment") != null }
        // With mobile check-in off, the page opens on statistics and never creates the check-in
        // fragment.
        assertTrue(statistics.findViewById<RadioButton>(R.id.statisticsRb).isChecked)
        assertNull(statistics.supportFragmentManager.findFragmentByTag("CheckInFragment"))
        // A system the service does not list allows no check-in.
        assertFalse(HikAttendanceManagerService().getAttendanceCodeInfo("other").isEnableOsdf)

        // Another account, no employee of the system still held: the service refuses, the page closes.
        YSNetSDK.getInstance().setSessionId(CloudStandIn.signIn("u" + UUID.randomUUID()))
        val refused = Robolectric.buildActivity(AttendanceStatisticsActivity::class.java).setup().get()
        waitFor { refused.isFinishing }
        assertTrue(ShadowToast.getTextOfLatestToast().contains("LAP000404"))

        service.resetConvergence()
        // After `resetConvergence` the page has already finished by the end of setup, with no
        // waiting needed.
        assertTrue(Robolectric.buildActivity(AttendanceStatisticsActivity::class.java).setup().get().isFinishing)
    }
}
