/*
 * Robolectric tests of the launch flow, each run against the cloud whose address
 * CloudStandIn.start() returns. The state in AppConfig and UserManager decides which screens come;
 * each step waits for the next started activity, checks its class and builds it as the system
 * would.
 */
package com.hikvision.hikconnect

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.hikvision.hikconnect.TestCloud.waitUntil
import com.hikvision.hikconnect.account.area.AreaSelectionActivity
import com.hikvision.hikconnect.account.login.LoginActivity
import com.hikvision.hikconnect.account.policy.LaunchPrivacyPolicyDialog
import com.hikvision.hikconnect.cloud.CloudStandIn
import com.hikvision.hikconnect.guide.GuideActivity
import com.hikvision.hikconnect.login.LoadingActivity
import com.hikvision.hikconnect.main.MainTabActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppConfig
import unnamed.AppInfoHolder
import unnamed.R
import unnamed.UserManager

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Before
    fun pointAtStandIn() {
        AppInfoHolder.instance.setServerAddress(CloudStandIn.start())
    }

    /**
     * Waits until from has started an activity and takes that intent. The test fails unless the
     * intent names type; otherwise the activity is created, started and resumed with that intent.
     */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        waitUntil { shadowOf(from).peekNextStartedActivity() != null }
        // The peek above leaves the intent in place; nextStartedActivity removes it, so a later
        // call on the same activity sees only later starts.
        val intent: Intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * The dialog is found by its fragment tag; the cast fails the test if the tag is absent or
     * another fragment holds it.
     */
    private fun privacyDialog(loading: LoadingActivity) =
        loading.supportFragmentManager.findFragmentByTag("launch privacy policy") as LaunchPrivacyPolicyDialog

    @Test
    fun firstLaunchGoesPrivacyAreaGuideLoginMainPage() {
        CloudStandIn.seedAccount("first@mail.example", "secret123")
        val loading = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()
        // Nothing opens before the privacy policy is agreed to.
        assertEquals(null, shadowOf(loading).peekNextStartedActivity())
        privacyDialog(loading).requireView().findViewById<TextView>(R.id.tv_launch_privacy_policy_agree).performClick()
        assertTrue(AppConfig.privacyPolicyAgreed.get())

        // No area yet: the area choice, which cannot be left without one.
        val area = next(loading, AreaSelectionActivity::class.java)
        waitUntil { area.adapter.dataList.isNotEmpty() }
        area.onBackPressed()
        assertTrue(!area.isFinishing)
        val list = area.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.area_list)
        // Laying the list out at 1080 by 1920 binds its visible rows, so the holder lookup below
        // can find one; an unbound position gives null, and the !! fails.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // indexOfFirst gives -1 if no area is named Germany; the holder lookup then yields null,
        // and the test fails at !!.
        val germany = area.adapter.dataList.indexOfFirst { it.name == "Germany" }
        list.findViewHolderForAdapterPosition(germany)!!.itemView.performClick()
        area.findViewById<android.view.View>(R.id.title_bar_right_save).performClick()
        // The area is set by the cloud; the start begins again, now on to the guide.
        val reload = next(area, LoadingActivity::class.java)
        assertEquals(49, AppConfig.areaId.get())
        val guide = next(reload, GuideActivity::class.java)
        assertTrue(guide.findViewById<TextView>(R.id.user_experience_plan_title).text.contains("Cloud Security"))

        // Not logged in: the guide leads to the login, which signs in and opens the main page.
        guide.findViewById<TextView>(R.id.agreed_button).performClick()
        val login = next(guide, LoginActivity::class.java)
        login.findViewById<EditText>(R.id.account_et).setText("first@mail.example")
        login.findViewById<EditText>(R.id.password_et).setText("secret123")
        login.findViewById<TextView>(R.id.login_btn).performClick()
        next(login, MainTabActivity::class.java)
        // isLoggedIn only checks that the stored session id is non-empty, so this passes once
        // sign-in has written any id.
        assertTrue(UserManager.instance.isLoggedIn())
        // getUserInfo prefers the user in memory, then the stored record; an empty UserInfo here
        // would fail the name check.
        assertEquals("first@mail.example", UserManager.getUserInfo().username)
    }

    @Test
    fun decliningThePrivacyPolicyEndsTheApp() {
        val loading = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()
        privacyDialog(loading).requireView().findViewById<TextView>(R.id.tv_launch_privacy_policy_not_agree).performClick()
        assertTrue(loading.isFinishing)
        assertEquals(null, shadowOf(loading).peekNextStartedActivity())
        assertTrue(!AppConfig.privacyPolicyAgreed.get())
    }

    @Test
    fun guideSkipWhenLoggedInOpensTheMainPage() {
        // The agreement, the area and a session are set beforehand, so the launch goes straight
        // from loading to the guide.
        AppConfig.privacyPolicyAgreed.set(true)
        AppConfig.areaId.set(49)
        // Setting sessionId writes the value through AppConfig, which is what isLoggedIn reads.
        UserManager.sessionId = CloudStandIn.signIn("skip@mail.example")
        val loading = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()
        val guide = next(loading, GuideActivity::class.java)
        guide.findViewById<TextView>(R.id.skip_tv).performClick()
        next(guide, MainTabActivity::class.java)
        assertTrue(guide.isFinishing)
    }
}
