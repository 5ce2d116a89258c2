package com.hikvision.hikconnect.main

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.arouter.HcPushBizService
import com.hikvision.hikconnect.cameralist.home.HomeChannelListFragment
import com.hikvision.hikconnect.msg.page.MainMessageFragment
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.AppStatus
import unnamed.R

/**
 * The main page: hosts the app's tab pages under a tab bar; the page on view is kept in
 * AppStatus.currentPage under its tab's name.
 */
@Route(path = "/main/home/tab")
class MainTabActivity : BaseActivity() {

    private class Tab(val name: String, val titleRes: Int, val page: () -> Fragment)

    /** The tabs, in the order of the tab bar. */
    private val tabs = listOf(
        Tab(TAB_HOME, R.string.main_tab_home) { HomeChannelListFragment() },
        Tab(TAB_MESSAGE, R.string.main_tab_message) { MainMessageFragment() }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_tab_activity)
        val bar = findViewById<LinearLayout>(R.id.main_tab_bar)
        tabs.forEach { tab ->
            val button = layoutInflater.inflate(R.layout.main_tab_item, bar, false) as TextView
            button.setText(tab.titleRes)
            button.tag = tab.name
            button.setOnClickListener { selectTab(tab.name) }
            bar.addView(button)
        }
        selectTab(savedInstanceState?.getString(KEY_TAB) ?: intent.getStringExtra(KEY_TAB) ?: TAB_HOME)
        // The user is signed in: the push starts.
        ARouter.getInstance().navigation(HcPushBizService::class.java)?.startPush()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_TAB, AppStatus.currentPage.get())
    }

    /** Shows the tab's page (made on its first showing) and hides the others. */
    fun selectTab(name: String) {
        val transaction = supportFragmentManager.beginTransaction()
        tabs.forEach { tab ->
            val page = supportFragmentManager.findFragmentByTag(tab.name)
            if (tab.name == name) {
                if (page == null) transaction.add(R.id.main_tab_content, tab.page(), tab.name) else transaction.show(page)
            } else if (page != null) {
                transaction.hide(page)
            }
            findViewById<LinearLayout>(R.id.main_tab_bar).findViewWithTag<View>(tab.name).isSelected = tab.name == name
        }
        transaction.commitNow()
        AppStatus.currentPage.set(name)
    }

    companion object {
        const val TAB_HOME = "HOME"
        const val TAB_MESSAGE = "MESSAGE"
        private const val KEY_TAB = "main_tab"
    }
}
