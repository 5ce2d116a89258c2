/*
 * Hosts a PyronixMessageListFragment in the content_layout container and passes the launching
 * intent's extras to it as its arguments.
 */
package com.hikvision.hikconnect.msg.page.pyronix

import android.os.Bundle

import androidx.fragment.app.FragmentTransaction

import com.hikvision.hikconnect.sdk.app.BaseActivity

import unnamed.LayoutResIds
import unnamed.MsgIds

class PyronixMessageListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResIds.fragment_calling_list_activity)
        if (savedInstanceState != null) return
        val listFragment = PyronixMessageListFragment()
        listFragment.arguments = intent.extras
        // Runs only on first creation; on re-creation the restored fragment is kept.
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.add(MsgIds.content_layout, listFragment)
        // Committed with commitAllowingStateLoss, so the add is not rejected when state has
        // already been saved.
        transaction.commitAllowingStateLoss()
    }

}
