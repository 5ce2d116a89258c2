/*
 * Hosts a portrait channel-selection screen that builds its fragment from the launching intent's
 * playback date, preselected channel list and playback flag, passing itself as both callbacks. The
 * fragment reports selection changes, which this activity shows as a count in the title bar, and
 * later returns the chosen camera pairs with a start time. Activity results are forwarded to the
 * fragment. When the flag is set, the playback route is opened before the result is set and the
 * screen finishes.
 */
package com.hikvision.hikconnect.cameralist.playback.line.page

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListFragment
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.arouter.CameraListService
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.hikvision.hikconnect.library.view.TitleBar
import java.util.Calendar
import unnamed.ChannelItem
import unnamed.IdResources
import unnamed.LayoutResources
import unnamed.StringResources

/**
 * Lets the user pick channels for playback and hands them back to the caller
 * together with the chosen start time.
 */
@Route(path = "/cameralist/playbackItemListActivity")
class PlaybackLineChannelListActivity : BaseActivity(), BaseChannelListFragment.ChannelListCallback,
    CameraListService.PlaybackChannelCallback {

    /**
     * Assigned in onCreate and kept so activity results can be forwarded to the same fragment
     * instance.
     */
    var channelListFragment: PlaybackLineChannelListFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(LayoutResources.camera_list_home_aty)
        findViewById<TitleBar>(IdResources.title_bar).addBackButton()
        findViewById<TitleBar>(IdResources.title_bar).setTitle(StringResources.select_option)
        // The activity is passed twice, once as the channel list callback and once as the playback
        // callback, so both title updates and the final choice come back here.
        channelListFragment = PlaybackLineChannelListFragment.newInstance(
            intent.getSerializableExtra("com.hikvision.hikconnect.EXTRA_PLAYBACK_DATE") as Calendar?,
            intent.getParcelableArrayListExtra("com.hikvision.hikconnectEXTRA_CHANNEL_SELECT_CHANNELLIST"),
            intent.getBooleanExtra("isCreatedPlayback", true),
            this,
            this
        )
        // Replace leaves only this fragment in the container.
        supportFragmentManager.beginTransaction().apply {
            replace(IdResources.camera_list_layout, channelListFragment!!)
            commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded explicitly so the fragment receives results of activities started through this
        // activity.
        channelListFragment?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Example: three selected items show the selected string followed by "(3)", while an empty
     * list restores the default title.
     */
    override fun updateSelectionTitle(list: List<ChannelItem>) {
        if (list.isNotEmpty()) {
            findViewById<TitleBar>(IdResources.title_bar).setTitle(resources.getString(StringResources.selected) + "(" + list.size + ")")
        } else {
            findViewById<TitleBar>(IdResources.title_bar).setTitle(StringResources.select_option)
        }
    }

    override fun returnSelectedChannels(list: List<SimpleDeviceCameraPair>, startTime: Long) {
        // A new playback (the home list's entry) opens the playback of the picked cameras.
        if (intent.getBooleanExtra("isCreatedPlayback", false)) {
            // The same camera list and start time are also put into the result below.
            ARouter.getInstance().build("/playback/main")
                .withParcelableArrayList("com.hikvision.hikconnect.EXTRA_CAMERA_LIST", ArrayList(list))
                .withSerializable("com.hikvision.hikconnect.EXTRA_START_TIME", startTime)
                .navigation(this)
        }
        // This local shadows the activity's intent property, so the flag check above reads the
        // launching intent, not this result.
        val intent = Intent()
        intent.putParcelableArrayListExtra(
            "com.hikvision.hikconnect.EXTRA_CAMERA_LIST", list as ArrayList<SimpleDeviceCameraPair>
        )
        intent.putExtra("com.hikvision.hikconnect.EXTRA_START_TIME", startTime)
        // The result uses the same keys as the route extras, and finish returns control to the
        // caller.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
