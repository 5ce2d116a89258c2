/*
 * Hosts the camera search: the activity puts a title bar with a back button and the search title
 * above a list container, and places a SearchLineChannelListFragment there to do all the searching
 * and picking.
 */
package com.hikvision.hikconnect.cameralist.search.line.page

import android.os.Bundle
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.R

/**
 * The home page's camera search.
 */
class SearchLineChannelListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.camera_list_home_aty)
        findViewById<TitleBar>(R.id.title_bar).apply {
            addBackButton()
            setTitle(R.string.search)
        }
        // This runs on every creation, including after a restore. Replace swaps out any fragment
        // the fragment manager brought back for a fresh one.
        supportFragmentManager.beginTransaction().replace(R.id.camera_list_layout, SearchLineChannelListFragment()).commit()
    }
}
