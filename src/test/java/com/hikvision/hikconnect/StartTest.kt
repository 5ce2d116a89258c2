package com.hikvision.hikconnect

import android.content.Intent
import android.widget.TextView
import com.hikvision.hikconnect.guide.GuideActivity
import com.hikvision.hikconnect.login.LoadingActivity
import com.hikvision.hikconnect.main.MainTabActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.R

@RunWith(RobolectricTestRunner::class)
class StartTest {

    private fun openGuide(): GuideActivity {
        val loading = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()
        val intent: Intent = shadowOf(loading).nextStartedActivity
        assertEquals(GuideActivity::class.java.name, intent.component!!.className)
        assertTrue(loading.isFinishing)
        return Robolectric.buildActivity(GuideActivity::class.java, intent).setup().get()
    }

    @Test
    fun launcherRoutesToGuideAndAgreeMovesOnToMainPage() {
        val guide = openGuide()
        assertTrue(guide.findViewById<TextView>(R.id.user_experience_plan_title).text.contains("Hik-Connect"))
        guide.findViewById<TextView>(R.id.agreed_button).performClick()
        assertEquals(MainTabActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
        assertTrue(guide.isFinishing)
    }

    @Test
    fun guideSkipMovesOnToMainPage() {
        val guide = openGuide()
        guide.findViewById<TextView>(R.id.skip_tv).performClick()
        assertEquals(MainTabActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
        assertTrue(guide.isFinishing)
    }
}
