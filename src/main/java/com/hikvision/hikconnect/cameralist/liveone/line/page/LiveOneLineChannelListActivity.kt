/*
 * Hosts LiveOneLineChannelListFragment in the camera_list_home_aty layout and is its
 * SinglePairCallback. The intent's channel list goes into the fragment's arguments, where it
 * becomes the cameras not offered; the fragment's tapped camera comes back here and ends the
 * screen with RESULT_OK.
 */
package com.hikvision.hikconnect.cameralist.liveone.line.page

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListFragment
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.arouter.CameraListService
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import unnamed.R

/**
 * Picks the one channel of a live view; the channels already on view are not offered. The pick
 * goes back as a one-element list under the channel list extra.
 */
@Route(path = "/cameralist/liveOneItemListActivity")
class LiveOneLineChannelListActivity : BaseActivity(), CameraListService.SinglePairCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.camera_list_home_aty)
        findViewById<TitleBar>(R.id.title_bar).apply {
            addBackButton()
            setTitle(R.string.select_option)
        }
        // May be null when the caller sent no list; the fragment then finds no list and offers
        // every camera.
        val channels = intent.getParcelableArrayListExtra<SimpleDeviceCameraPair>(BaseChannelListFragment.EXTRA_CHANNEL_LIST)
        supportFragmentManager.beginTransaction()
            .replace(R.id.camera_list_layout, LiveOneLineChannelListFragment.newInstance(channels, this))
            .commit()
    }

    override fun onSinglePairSelected(pair: SimpleDeviceCameraPair) {
        // Wrapping the pair in a list lets the caller read it under the same key and type as
        // LiveLineChannelListActivity's result.
        setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra(BaseChannelListFragment.EXTRA_CHANNEL_LIST, arrayListOf(pair)))
        finish()
    }
}
