package com.hikvision.hikconnect.cameralist.live.line.page

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListFragment
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.arouter.CameraListService
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import unnamed.R

/**
 * Picks the channels of a live view: the live view's channels come in and the pick goes back
 * under the same extra; the title's back button closes the screen without a pick.
 */
@Route(path = "/cameralist/liveLineChannelListActivity")
class LiveLineChannelListActivity : BaseActivity(), CameraListService.ChannelSelectListener, CameraListService.CloseListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.camera_list_home_aty)
        findViewById<android.view.View>(R.id.title_bar).visibility = android.view.View.GONE
        val channels = intent.getParcelableArrayListExtra<SimpleDeviceCameraPair>(BaseChannelListFragment.EXTRA_CHANNEL_LIST)
        supportFragmentManager.beginTransaction()
            .replace(R.id.camera_list_layout, LiveLineChannelListFragment.newInstance(channels, true, this, this))
            .commit()
    }

    override fun onChannelSelected(list: List<SimpleDeviceCameraPair>) {
        setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra(BaseChannelListFragment.EXTRA_CHANNEL_LIST, ArrayList(list)))
        finish()
    }

    override fun onClose() = finish()
}
