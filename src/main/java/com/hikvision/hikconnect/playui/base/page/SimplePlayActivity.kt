package com.hikvision.hikconnect.playui.base.page

import android.os.Bundle

/**
 * A play page of one fragment ([createPlayFragment]), which gets the page's extras as its
 * arguments; back asks the fragment first.
 */
abstract class SimplePlayActivity : PlayActivity() {

    abstract fun createPlayFragment(): PlayFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, createPlayFragment().apply { arguments = intent.extras })
                .commitNow()
        }
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(android.R.id.content) as PlayFragment?
        if (fragment?.onBackPressed() != false) super.onBackPressed()
    }
}
