/*
 * Portrait-locked host screen that, on first creation only, adds a CallingMessageListFragment to
 * its content layout, passing the launching intent's extras as arguments. On recreation the
 * fragment manager restores the earlier fragment, so the savedInstanceState check prevents a
 * duplicate.
 */
package com.hikvision.hikconnect.msg.page.calling

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.LayoutResIds
import unnamed.MsgIds

class CallingMessageListActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        setContentView(LayoutResIds.fragment_calling_list_activity)
        if (savedInstanceState == null) {
            val fragment: Fragment = CallingMessageListFragment()
            fragment.arguments = intent.extras
            val fragmentAction: FragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentAction.add(MsgIds.content_layout, fragment)
            // Does not throw if state was already saved, at the cost of possibly losing this add.
            fragmentAction.commitAllowingStateLoss()
        }
    }
}
