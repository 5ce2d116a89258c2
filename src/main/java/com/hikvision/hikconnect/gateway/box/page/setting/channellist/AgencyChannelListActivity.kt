/*
 * Lists the channels stored locally for the box serial given in KEY_SERIAL. onCreate sets up the
 * title bar and attaches the adapter. onResume reads the list again from AgencyCameraLocalSource
 * every time the activity is shown. It then switches the LoadingContentLayout between its empty
 * and content states. Each row shows the channel name and an offline marker, and passes taps to
 * ChannelClickListener.
 */
package com.hikvision.hikconnect.gateway.box.page.setting.channellist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.gateway.box.data.dao.AgencyCameraInfo
import com.hikvision.hikconnect.library.view.LoadingContentLayout
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.app.listfragment.BaseRecycleViewAdapter
import unnamed.AgencyCameraLocalSource
import unnamed.ChannelClickListener
import unnamed.R

/**
 * 近场设备设置，通道选择界面
 */
class AgencyChannelListActivity : BaseActivity() {

    var serialNo: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agency_channel_list)

        serialNo = intent.getStringExtra("KEY_SERIAL") ?: ""
        // A missing extra becomes "" and is treated like a blank serial: the screen closes before
        // the list is set up.
        if (serialNo.isBlank()) {
            finish()
            return
        }
        findViewById<TitleBar>(R.id.title_bar).addBackButton()
        findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.connect_bind_camera)
        findViewById<RecyclerView>(R.id.channel_list_rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.channel_list_rv).adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // The local result is cast to a nullable list, so null and an empty list both lead to the
        // empty state.
        val channelList = AgencyCameraLocalSource(serialNo).local() as List<AgencyCameraInfo>?
        if (channelList.isNullOrEmpty()) {
            val layout = findViewById<LoadingContentLayout>(R.id.ll_loading_content)
            layout.showState(layout.emptyState)
        } else {
            val layout = findViewById<LoadingContentLayout>(R.id.ll_loading_content)
            layout.showState(layout.contentState)
            // The list is passed as an ArrayList because setItems takes that type.
            adapter.setItems(channelList as ArrayList<AgencyCameraInfo>)
        }
    }

    /**
     * Created when the activity is constructed, so onCreate can attach it to the RecyclerView
     * straight away.
     */
    val adapter = ChannelAdapter()

    inner class ChannelAdapter : BaseRecycleViewAdapter<AgencyCameraInfo>() {
        override fun createItemView(parent: ViewGroup, viewType: Int): View {
            return LayoutInflater.from(parent.context).inflate(R.layout.agency_multi_channel_item, parent, false)
        }

        override fun bindItem(viewHolder: BaseRecycleViewAdapter.ViewHolder, position: Int, viewType: Int) {
            viewHolder.itemView.findViewById<TextView>(R.id.camera_name_tv).text =
                items[position].channelName
            // The status label is shown only for channels whose agencyCameraInfoEx reports
            // offline. Online rows use GONE, so the label takes up no space.
            viewHolder.itemView.findViewById<TextView>(R.id.status_tv).visibility = if (items[position].agencyCameraInfoEx.isOnline) View.GONE else View.VISIBLE
            // A new listener is made on every bind with the adapter and the position. A recycled
            // row therefore always reports its current position.
            viewHolder.itemView.setOnClickListener(ChannelClickListener(this@AgencyChannelListActivity, this, position, 3))
        }
    }
}
