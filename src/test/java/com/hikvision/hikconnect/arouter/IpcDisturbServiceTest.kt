/*
 * A single test of the IpcDisturbService obtained through ARouter, run against the TestCloud
 * backend. A freshly bound camera starts with do-not-disturb off, can be switched on and given a
 * mode, and a serial the account does not hold is refused. The answer helper turns the service's
 * callback into a (succeeded, state) pair by polling the main looper.
 */
package com.hikvision.hikconnect.arouter

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.TestCloud
import com.hikvision.hikconnect.sdk.arouter.IpcDisturbService
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class IpcDisturbServiceTest {

    /** Calls the service and waits for its one answer, which comes on the main thread. */
    private fun answer(call: ((Boolean, Boolean) -> Unit) -> Unit): Pair<Boolean, Boolean> {
        // Up to 100 rounds of 50 ms sleeps give about five seconds. Each round idles the main
        // looper so callbacks posted there run. single() fails if the service answered more than
        // once.
        val results = ArrayList<Pair<Boolean, Boolean>>()
        call { ok, state -> results.add(ok to state) }
        repeat(100) {
            if (results.isNotEmpty()) return results.single()
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
        // This is reached only when no callback arrived within all 100 rounds.
        throw AssertionError("no answer")
    }

    @Test
    fun switchesACamerasDoNotDisturbThroughTheCloud() {
        TestCloud.signIn()
        // A random serial means each run binds a fresh device instead of one left over from an
        // earlier run.
        val serial = "D" + UUID.randomUUID().toString().take(8)
        TestCloud.bind(serial, "IPC", null, 1)
        val service = ARouter.getInstance().navigation(IpcDisturbService::class.java)
        val device = DeviceInfoEx().apply { setDeviceSerial(serial) }

        // Before any call, the freshly bound device reads as disabled; each answer after that is
        // (call succeeded, resulting state).
        assertFalse(service.isIpcDisturbEnabled(device))
        assertEquals(true to true, answer { service.setIpcDisturbEnabled(serial, true, it) })
        assertTrue(service.isIpcDisturbEnabled(device))
        // A mode is set on the same device once the switch is on, and the call reports success
        // with state true.
        assertEquals(true to true, answer { service.setIpcDisturbMode(serial, 1, it) })
        // A device the account does not hold is refused, and the state reported stays off.
        assertEquals(false to false, answer { service.setIpcDisturbEnabled("NOPE", true, it) })
    }
}
