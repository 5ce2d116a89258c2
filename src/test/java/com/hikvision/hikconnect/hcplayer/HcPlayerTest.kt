/*
 * Tests the app side of the player under Robolectric. Each test signs in and binds a two-channel
 * NVR under a random serial. The tests check that the converters from IHcPlayerInit, which
 * IPlayerCommonApi also uses, turn device and camera records into player parameters. They check
 * that reading a device again drops its cloud playback tickets, and that RemoteParamImpl gets P2P
 * and streaming settings from the cloud only while a session is set. The last test checks that
 * configParam reads ConfigValueHolder each time it is asked.
 */
package com.hikvision.hikconnect.hcplayer

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.TestCloud
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.restful.YSNetSDK
import com.hikvision.hikconnect.ysplayer.api.arouter.api.IHcPlayerInit
import com.hikvision.hikconnect.ysplayer.api.arouter.api.IPlayerCommonApi
import com.ys.devicemgr.DeviceManager
import com.ys.ezplayer.common.GlobalHolder
import com.ys.ezplayer.common.StreamClientManager
import com.ys.ezplayer.data.datasource.GlobalRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ConfigValueHolder
import java.util.UUID

/**
 * The app's part of the player: its converters and listeners (HcPlayerInit), its settings and the
 * cloud's streaming configuration (ConfigParamImpl, RemoteParamImpl).
 */
@RunWith(RobolectricTestRunner::class)
class HcPlayerTest {

    /**
     * Eight characters of a random UUID behind H, so every test binds a different NVR.
     */
    private val serial = "H" + UUID.randomUUID().toString().take(8)

    @Before
    fun signInWithAnNvr() {
        TestCloud.signIn()
        TestCloud.bind(serial, "NVR", "Nvr $serial", 2)
    }

    @Test
    fun convertersTurnTheAppsRecordsIntoPlayerParameters() {
        // Fetching the device from the cloud fills the local store that the camera lookup on the
        // next line reads.
        val device = DeviceManager.getDevice<DeviceInfoExt>(serial).remote()!!.deviceInfoEx
        val camera = DeviceManager.getCamera<CameraInfoExt>(serial, 2).local()!!.cameraInfoEx
        val init = ARouter.getInstance().navigation(IHcPlayerInit::class.java)
        val deviceParam = init.getDeviceParamConverter()!!.convert(device)
        val cameraParam = init.getCameraParamConverter()!!.convert(camera)
        assertEquals(serial, deviceParam.deviceSerial)
        assertEquals(2, deviceParam.channelNumber)
        // Camera ids join the serial and channel number with a dash, for example H1234abcd-2.
        assertEquals("$serial-2", cameraParam.cameraId)
        // The player's common API converts through the converters the app registered at its start.
        val common = ARouter.getInstance().navigation(IPlayerCommonApi::class.java)
        assertEquals(serial, common.convertDevice(device)!!.deviceSerial)
        assertEquals(2, common.convertCamera(camera)!!.channelNo)
        // The device converter casts its input, so a camera makes it throw ClassCastException
        // rather than return null.
        try {
            init.getDeviceParamConverter()!!.convert(camera)
            fail("a camera is no device")
        } catch (e: ClassCastException) {
        }
    }

    @Test
    fun deviceListChangesReachThePlayer() {
        DeviceManager.getDevice<DeviceInfoExt>(serial).remote()
        // Tickets are keyed by serial and channel joined with a dash.
        GlobalHolder.cloudPlaybackTickets["$serial-1"] = "ticket"
        // The list is read again: the device changed, so its cloud playback tickets are dropped.
        DeviceManager.getDevice<DeviceInfoExt>(serial).remote()
        assertFalse(GlobalHolder.cloudPlaybackTickets.containsKey("$serial-1"))
    }

    @Test
    fun theCloudGivesTheP2pConfigurationAndTheStreamingServers() {
        // assertSame on the class requires exactly RemoteParamImpl, not a subclass.
        assertSame(RemoteParamImpl::class.java, GlobalHolder.remoteParam.javaClass)
        val info = GlobalRepository.p2pConfigInfo.remote()!!
        assertTrue(info.salt!!.isNotEmpty())
        // setP2PConfigInfo reports success by returning true.
        assertTrue(StreamClientManager.getInstance().setP2PConfigInfo())
        val config = GlobalHolder.remoteParam.getSystemConfig()
        assertNotNull(config)
        assertEquals("127.0.0.1", config!!.stun1Addr)
        assertEquals(config.stun1Port, config.ttsPort)

        // Signed out, the cloud refuses.
        YSNetSDK.getInstance().setSessionId(null)
        try {
            RemoteParamImpl().getP2pConfigInfo()
            fail("answered without a session")
        } catch (e: YSNetSDKException) {
            // The refusal comes back as a YSNetSDKException whose errorCode is 401.
            assertEquals(401, e.errorCode)
        }
    }

    @Test
    fun settingsComeFromTheAppsConfiguration() {
        val config = GlobalHolder.configParam
        assertFalse(config.hardDecodeFirst)
        // configParam reads the holder on every access, so the change shows at once without
        // rebuilding the object.
        ConfigValueHolder.hardDecodeFirst.set(true)
        assertTrue(config.hardDecodeFirst)
        assertEquals(30, config.streamTimeoutConfig)
        assertFalse(config.saveRawPlayStream)
    }
}
