package com.hikvision.hikconnect.axiom2.setting

import android.app.Activity
import com.hikvision.hikconnect.axiom2.Panel
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.extdev.extset.extmod.LiveStatusActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.AxiomStrings

/** The find-me test of a device, started and stopped on the panel from its button test page. */
@RunWith(RobolectricTestRunner::class)
class FindMeTestTest {

    /** The button test page, as the extension module's settings open it. */
    private fun open(): LiveStatusActivity {
        Panel.open()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        LiveStatusActivity.startForTest(from, ExtDevType.ExtensionModule, null, 3)
        return Robolectric.buildActivity(LiveStatusActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
    }

    @Test
    fun startThenStopAndFinish() {
        val page = open()
        Panel.waitFor("the test started") { page.stateText.text == page.getString(AxiomStrings.ax2_button_test_running, 180) }
        // Leaving stops the test; the page closes once the panel has stopped it.
        page.onBackPressed()
        assertTrue(page.presenter.finishOnDone)
        Panel.waitFor("the screen closed") { page.isFinishing }
    }

    @Test
    fun refusedOperationShowsThePanelsError() {
        val page = open()
        Panel.waitFor("the test started") { page.stateText.text == page.getString(AxiomStrings.ax2_button_test_running, 180) }
        page.presenter.finishOnDone = true
        page.presenter.operateTest("pause")
        Panel.waitFor("the error shown") { ShadowToast.getLatestToast() != null }
        assertEquals("badOperation", ShadowToast.getTextOfLatestToast())
        assertTrue(!page.isFinishing && !page.presenter.finishOnDone)
    }
}
