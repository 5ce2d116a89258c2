/*
 * Draws a phone-line title row with the same layout (channel_list_title_item) and text view as
 * ChannelListAdapter's title rows: createView inflates without attaching to the parent, and
 * bindView copies the model's title.
 */
package com.hikvision.hikconnect.cameralist.home.line.adapter.manager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import unnamed.ItemViewManager
import unnamed.PhoneLineTitleModel
import unnamed.R

/**
 * Draws a title row of the phone's line lists.
 */
class TitlePhoneLineExViewManager : ItemViewManager<PhoneLineTitleModel> {
    override fun createView(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(R.layout.channel_list_title_item, parent, false)

    override fun bindView(view: View, item: PhoneLineTitleModel) {
        view.findViewById<TextView>(R.id.title_tv).text = item.title
    }
}
