/*
 * Checks two layout rules of the entrance live page under Robolectric. The first is the margins of
 * the record fragment's capture tip in portrait and landscape. The second is the fullscreen
 * overlay's back button, which shows only in landscape and finishes the activity. Both tests
 * switch to landscape with the "+land" qualifier and then make the view react, through
 * onConfigurationChanged or a new layout pass.
 */
package com.hikvision.hikconnect.liveplay.entrance

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.RelativeLayout
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.liveplay.entrance.component.fullscreen.page.EntranceFullscreenView
import com.hikvision.hikconnect.liveplay.entrance.component.record.page.EntranceRecordFragment
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.LivePlayIds

@RunWith(RobolectricTestRunner::class)
class EntranceTest {

    @Test
    fun recordTipSitsAboveTheDoorStationControlsInEachOrientation() {
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val page = EntranceRecordFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // The same params object is read again after rotation, so the check passes only if the
        // fragment edits this instance in place. Bottom goes from 35 dp to 45 dp; left stays 5 dp.
        val params = page.requireView().findViewById<FrameLayout>(LivePlayIds.capture_layout).layoutParams as RelativeLayout.LayoutParams
        assertEquals(Utils.dp2px(activity, 35f), params.bottomMargin)
        assertEquals(Utils.dp2px(activity, 5f), params.leftMargin)

        RuntimeEnvironment.setQualifiers("+land")
        // Setting the qualifier alone does not notify the activity; this call hands it the new
        // configuration.
        activity.onConfigurationChanged(activity.resources.configuration)
        assertEquals(Utils.dp2px(activity, 45f), params.bottomMargin)
        assertEquals(Utils.dp2px(activity, 5f), params.leftMargin)
    }

    @Test
    fun fullscreenBackButtonShowsOnlyInLandscapeAndGoesBack() {
        val controller = Robolectric.buildActivity(BaseActivity::class.java).setup()
        val activity = controller.get()
        val window = LivePlayView(activity)
        val overlay = EntranceFullscreenView(window)
        window.addComponentView(overlay)
        activity.setContentView(window)
        val back = overlay.findViewById<ImageButton>(LivePlayIds.back_btn)
        assertEquals(View.GONE, back.visibility)

        RuntimeEnvironment.setQualifiers("+land")
        // The overlay settles the button's visibility during layout, so a layout pass at a
        // landscape size of 800x480 must run before the check.
        overlay.requestLayout()
        overlay.layout(0, 0, 800, 480)
        assertEquals(View.VISIBLE, back.visibility)
        back.performClick()
        assertTrue(activity.isFinishing)
    }
}
