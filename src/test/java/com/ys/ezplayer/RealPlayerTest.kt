/*
 * Drives RealPlayerManager through RealPlayerHelper's tasks on a camera bound to a freshly
 * signed-in TestCloud account, and reads results from the Messages the manager sends to collector.
 * Before each test, the route probe in NetworkHelper and the STUN address in InitParamConverter
 * are pointed at the local host, a new serial is bound, and the device is loaded with remote().
 * manager() then builds a manager from the local copies. Tasks finish asynchronously, so each step
 * uses TestCloud.waitFor on a message what or a state before it asserts. Also covered:
 * BaseProcedure's error routing, recording, sound ownership, stream retries, voice talk and stream
 * type.
 */
package com.ys.ezplayer

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.ez.player.EZMediaPlayer
import com.hikvision.hikconnect.TestCloud
import com.hikvision.hikconnect.TestCloud.waitFor
import com.hikvision.hikconnect.main.CustomApplication
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.DeviceManager
import com.ys.ezplayer.common.InitParamConverter
import com.ys.ezplayer.common.NetworkHelper
import com.ys.ezplayer.common.GlobalHolder
import com.ys.ezplayer.procedure.BaseProcedure
import com.ys.ezplayer.procedure.Callback
import com.hikvision.hikconnect.ysplayer.api.error.PlayerException
import com.ys.ezplayer.realplay.RealPlayerHelper
import com.ys.ezplayer.voicetalk.VoiceTalkManager
import org.junit.Assert.assertFalse
import com.ys.ezplayer.realplay.RealPlayerManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.URI
import java.util.UUID

/**
 * The live view's player (RealPlayerManager driven by RealPlayerHelper's tasks) on a camera of
 * the account, with the cloud stand-in and the streaming SDK stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class RealPlayerTest {

    /**
     * A random serial gives each test its own device.
     */
    private val serial = "P" + UUID.randomUUID().toString().take(8)
    private val messages = ArrayList<Message>()
    private val collector = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Copied, because the looper recycles the original Message once handleMessage returns.
            messages.add(Message.obtain(msg))
        }
    }

    @Before
    fun signInWithACamera() {
        val cloud = TestCloud.signIn()
        // The player's own addresses point at this machine.
        NetworkHelper.routeProbeHost = "127.0.0.1"
        // The probe port is the cloud server's own port, taken from its URL.
        NetworkHelper.routeProbePort = URI(cloud).port
        InitParamConverter.defaultStunIp = "127.0.0.1"
        TestCloud.bind(serial, "IPC", "Cam $serial", 2)
        // manager() relies on this fetch: its local() reads are asserted non-null.
        DeviceManager.getDevice<DeviceInfoExt>(serial).remote()
    }

    private fun manager(channel: Int = 1): RealPlayerManager {
        val device = DeviceManager.getDevice<DeviceInfoExt>(serial).local()!!
        val camera = DeviceManager.getCamera<CameraInfoExt>(serial, channel).local()!!
        return RealPlayerManager(CustomApplication.getApplication()).apply {
            setDeviceCamera(device.deviceInfoEx, camera.cameraInfoEx)
            setHandler(collector)
        }
    }

    /**
     * Returns the latest message with that what, since a retry or a second task can send the same
     * what again.
     */
    private fun message(what: Int): Message? = messages.lastOrNull { it.what == what }

    private fun play(manager: RealPlayerManager) {
        RealPlayerHelper.getInstance().startRealPlayTask(manager, null)
        // Waits both for a message with what 104 and for PLAYING_STAGE, so the asserts after
        // play() see a fully started player.
        waitFor("playing") { message(104) != null && manager.realPlayStage == RealPlayerHelper.PlayStage.PLAYING_STAGE }
    }

    @Test
    fun startPlaysTheCameraAndStopEndsIt() {
        val manager = manager()
        play(manager)
        // distinct() drops repeats, so this checks the order in which the first message of each
        // what arrived.
        assertEquals(listOf(101, 102, 104), messages.map { it.what }.distinct())
        assertEquals(2, manager.playStatus)
        // Both arg1 and arg2 of that message are positive after a start.
        assertTrue(message(104)!!.arg1 > 0 && message(104)!!.arg2 > 0)

        RealPlayerHelper.getInstance().stopRealPlayTask(manager, 1)
        waitFor("stopped") { manager.realPlayStage == RealPlayerHelper.PlayStage.STOP_STAGE }
        assertEquals(0, manager.playStatus)
    }

    @Test
    fun captureWritesThePictureAndItsThumbnail() {
        val manager = manager()
        // Not playing yet: nothing to capture.
        RealPlayerHelper.getInstance().capturePictureTask(manager)
        waitFor("capture refused") { message(109) != null }
        // Before play, the capture task answers with what 109 and 400007 in arg1.
        assertEquals(400007, message(109)!!.arg1)

        play(manager)
        RealPlayerHelper.getInstance().capturePictureTask(manager)
        waitFor("captured") { message(108) != null }
        // obj of the 108 message is the picture's path; a non-empty file with the same name sits
        // in a thumbnails folder beside it.
        val picture = File(message(108)!!.obj as String)
        assertTrue(picture.name.endsWith(".jpg") && picture.length() > 0)
        assertTrue(File(picture.parentFile, "thumbnails/" + picture.name).length() > 0)
    }

    @Test
    fun aProceduresTypedErrorGoesToItsCallbackAndAnUncheckedOneIsThrownOn() {
        val codes = ArrayList<Int>()
        val callback = object : Callback<String, PlayerException> {
            override fun onResult(result: String?) {}
            override fun onError(error: PlayerException) { codes.add(error.errorCode) }
        }
        // A PlayerException thrown inside the procedure reaches onError with its code.
        BaseProcedure.create<String, PlayerException> { throw PlayerException(400002) }.execute(callback)
        assertEquals(listOf(400002), codes)
        // Any other exception bypasses the callback; execute throws it on unchanged, message
        // included.
        val thrown = assertThrows(IllegalStateException::class.java) {
            BaseProcedure.create<String, PlayerException> { throw IllegalStateException("no player") }.execute(callback)
        }
        assertEquals("no player", thrown.message)
    }

    @Test
    fun recordWritesAnMp4WhenStopped() {
        val manager = manager()
        play(manager)
        RealPlayerHelper.getInstance().startRecordTask(manager)
        waitFor("recording") { message(110) != null }
        val thumbnail = File(message(110)!!.obj as String)
        // The 110 message carries the thumbnail's path; the video has the same name with .mp4 in
        // place of .jpeg, one folder up.
        val video = File(thumbnail.parentFile!!.parentFile, thumbnail.name.replace(".jpeg", ".mp4"))
        assertTrue(thumbnail.length() > 0)

        RealPlayerHelper.getInstance().stopRecordTask(manager)
        waitFor("the video written") { video.length() > 0 }
        // Bytes 4 to 8 of an MP4 file hold the ftyp box type, so this proves the file was written
        // as MP4.
        assertEquals("ftyp", String(video.readBytes().copyOfRange(4, 8)))
    }

    @Test
    fun onlyOneLiveViewKeepsItsSoundOpen() {
        val first = manager(1)
        val second = manager(2)
        play(first)
        play(second)
        // Right after play, both managers report their sound open.
        assertTrue(first.isSoundOpen && second.isSoundOpen)

        first.closeSound()
        waitFor("first muted") { !first.isSoundOpen }
        first.openSound()
        waitFor("first heard again") { first.isSoundOpen }
        // Opening the second's sound closes the first's.
        second.openSound()
        // The first manager's sound closes without being asked to.
        waitFor("only the second heard") { !first.isSoundOpen }
        assertTrue(second.isSoundOpen)
    }

    @Test
    fun refusedStreamsAreRetriedWithNewTokensOrReported() {
        // A token refusal: the player fetches stream tokens from the cloud and starts again.
        EZMediaPlayer.refuseNextStream(serial, EZMediaPlayer.MediaError.MEDIA_ERROR_GENERAL, 245411)
        val manager = manager()
        play(manager)
        // The play still succeeds: a 120 message is sent and no 105.
        assertTrue(messages.any { it.what == 120 })
        assertTrue(messages.none { it.what == 105 })

        // A refusal by the stream server: the camera's server is asked of the cloud, and the play
        // starts again through it.
        EZMediaPlayer.refuseNextStream(serial, EZMediaPlayer.MediaError.MEDIA_ERROR_GENERAL, 241006)
        messages.clear()
        val second = manager(2)
        play(second)
        assertTrue(messages.any { it.what == 120 })
        // vtmIp now holds the server address the cloud returned, which is the local host.
        assertEquals("127.0.0.1", second.cameraInfo.vtmIp)

        // A stream that times out fails the play with its code.
        EZMediaPlayer.refuseNextStream(serial, EZMediaPlayer.MediaError.MEDIA_ERROR_TIMEOUT, 1)
        messages.clear()
        val third = manager(1)
        RealPlayerHelper.getInstance().startRealPlayTask(third, null)
        waitFor("failed") { message(105) != null }
        // The failure comes as message 105 with 260015 in arg1.
        assertEquals(260015, message(105)!!.arg1)
    }

    @Test
    fun voiceTalkMutesTheLiveViewsOfTheDeviceUntilItCloses() {
        val manager = manager()
        play(manager)
        val camera = manager.cameraInfo
        val talk = VoiceTalkManager(manager.deviceInfo, camera).apply { handler = collector }
        RealPlayerHelper.getInstance().startVoiceTalkTask(talk, arrayOf(manager))
        waitFor("talking") { message(116) != null }
        // talkStates holds the serial while the device talks and drops it once the talk closes.
        assertTrue(GlobalHolder.talkStates.contains(serial))
        // While the device talks, the live view's sound stays off.
        manager.openSound()
        // The manager's openSound has no effect here, and realPlayer.openSound() keeps returning
        // false until the talk stops.
        waitFor("sound refused") { !manager.realPlayer.openSound() }

        RealPlayerHelper.getInstance().stopVoiceTalkTask(talk, arrayOf(manager), null)
        waitFor("talk closed") { message(118) != null }
        assertFalse(GlobalHolder.talkStates.contains(serial))
        // Once the talk is closed, the sound can be opened again.
        assertTrue(manager.realPlayer.openSound())
    }

    @Test
    fun aHigherDefinitionAsksForTheMainStream() {
        val manager = manager()
        val camera = manager.cameraInfo
        // The camera starts on stream type 2.
        assertEquals(2, camera.streamType)
        RealPlayerHelper.getInstance().setVideoModeTask(manager.deviceInfo, camera, collector, 2)
        waitFor("level set") { message(114) != null }
        // arg1 of the 114 message echoes the level asked for.
        assertEquals(2, message(114)!!.arg1)
        // The camera's next stream is the main one.
        assertEquals(1, manager().cameraInfo.streamType)
    }
}
