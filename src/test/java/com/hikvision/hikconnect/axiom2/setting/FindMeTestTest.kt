package com.hikvision.hikconnect.axiom2.setting

import com.hikvision.hikconnect.axiom2.Panel
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.setting.zone.test.FindMeTestContract
import com.hikvision.hikconnect.axiom2.setting.zone.test.FindMeTestPresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Job 25: the find-me test of a detector, started and stopped on the panel. */
@RunWith(RobolectricTestRunner::class)
class FindMeTestTest {

    class Host : BaseActivity(), FindMeTestContract.View {
        var started: Int? = null
        var stopped = 0
        override fun onTestStarted(detectionTime: Int) { started = detectionTime }
        override fun onTestStopped() { stopped++ }
    }

    @Test
    fun startThenStopAndFinish() {
        Panel.open()
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val presenter = FindMeTestPresenter(host, host, "wirelessDetector", 3)
        presenter.operateTest("start")
        Panel.waitFor("the test started") { host.started != null }
        assertEquals(180, host.started)
        presenter.operateTest("stop")
        Panel.waitFor("the test stopped") { host.stopped == 1 }
        presenter.finishOnDone = true
        presenter.operateTest("stop")
        Panel.waitFor("the screen closed") { host.isFinishing }
        assertEquals(1, host.stopped)
    }

    @Test
    fun refusedOperationShowsThePanelsError() {
        Panel.open()
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val presenter = FindMeTestPresenter(host, host, "wirelessDetector", 3)
        presenter.finishOnDone = true
        presenter.operateTest("pause")
        Panel.waitFor("the error shown") { ShadowToast.getLatestToast() != null }
        assertEquals("badOperation", ShadowToast.getTextOfLatestToast())
        assertTrue(!host.isFinishing && !presenter.finishOnDone && host.stopped == 0)
    }
}
