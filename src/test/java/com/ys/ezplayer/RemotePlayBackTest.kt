/*
 * Plays one encrypted recording held on a camera through RemotePlayBackManager and checks the
 * password rule, pause, resume, speed and the end of the file. The test binds a new device and
 * builds a one-minute RemoteFileInfo starting an hour back, whose checkSum is Utils.md5md5 of the
 * password. It hands that file to the manager with the device, camera and collector handler.
 * startPlayback fails with PasswordErrorException until the device object from
 * GlobalHolder.convertDevice holds the matching password. After that, messages sent to collector
 * show playing, the speed change and the end.
 */
package com.ys.ezplayer

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.hikvision.hikconnect.TestCloud
import com.hikvision.hikconnect.TestCloud.waitFor
import com.hikvision.hikconnect.main.CustomApplication
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.ysplayer.api.error.PlayerException
import com.hikvision.hikconnect.ysplayer.api.model.RemotePlayBackFile
import com.hikvision.hikconnect.ysplayer.api.model.playback.RemoteFileInfo
import com.ys.devicemgr.DeviceManager
import com.ys.ezplayer.common.GlobalHolder
import com.ys.ezplayer.error.PasswordErrorException
import com.ys.ezplayer.remoteplayback.MediaPlayback
import com.ys.ezplayer.remoteplayback.RemotePlayBackManager
import com.ys.ezplayer.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar
import java.util.UUID

/**
 * Playback of a camera's recording kept on the device (RemotePlayBackManager), on the streaming
 * SDK stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class RemotePlayBackTest {

    private val serial = "R" + UUID.randomUUID().toString().take(8)
    private val messages = ArrayList<Message>()
    private val collector = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Copied, because the looper recycles the original Message once handleMessage returns.
            messages.add(Message.obtain(msg))
        }
    }

    @Test
    fun anEncryptedRecordingPlaysWithTheDevicesCodeUntilItEnds() {
        TestCloud.signIn()
        TestCloud.bind(serial, "IPC", "Cam $serial", 1)
        val device = DeviceManager.getDevice<DeviceInfoExt>(serial).remote()!!.deviceInfoEx
        val camera = DeviceManager.getCamera<CameraInfoExt>(serial, 1).local()!!.cameraInfoEx

        val start = Calendar.getInstance().apply { add(Calendar.HOUR, -1) }
        val stop = (start.clone() as Calendar).apply { add(Calendar.MINUTE, 1) }
        val recording = RemoteFileInfo().apply {
            startTime = start
            stopTime = stop
            isCrypt = 1
            // The password is checked against this value: md5md5 of ABCDEF, the same text set on
            // the device below.
            checkSum = Utils.md5md5("ABCDEF")
        }
        val manager = RemotePlayBackManager(CustomApplication.getApplication(), 1)
        manager.setDeviceCamera(device, camera)
        manager.setHandler(collector)
        manager.setFileInfo(RemotePlayBackFile().apply {
            remoteFileInfo = recording
            startTime = start
            stopTime = stop
        }, listOf(recording), null)

        // No code of the device is known yet: the recording stays closed.
        try {
            manager.startPlayback()
            fail("played without the password")
        } catch (e: PlayerException) {
            assertTrue(e is PasswordErrorException)
        }
        // Stops the refused attempt before the second start.
        manager.stopAllPlay()

        // The password is set on the converted device object, and it matches the checkSum above.
        GlobalHolder.convertDevice(device)!!.password = "ABCDEF"
        manager.startPlayback()
        waitFor("playing") { messages.any { it.what == 104 } }
        manager.pausePlay()
        manager.resumePlay()
        // adjustPlaySpeed returns true for 4; idling the main looper then delivers its 217
        // message, with the speed in arg1.
        assertTrue(manager.adjustPlaySpeed(4))
        ShadowLooper.idleMainLooper()
        assertEquals(4, messages.last { it.what == 217 }.arg1)
        assertEquals(4, manager.playSpeed)

        // The recording ends: without auto-next the playback stops and says it finished.
        (manager.playBack as MediaPlayback).ezMediaPlayer!!.complete()
        waitFor("finished") { messages.any { it.what == 106 } }
        // playStatus is 0 once the file has ended.
        assertEquals(0, manager.playStatus)
    }
}
