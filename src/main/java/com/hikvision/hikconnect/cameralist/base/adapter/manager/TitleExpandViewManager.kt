/*
 * Inflates a title row for an expandable channel list and puts the item's title into its text
 * view.
 */
package com.hikvision.hikconnect.cameralist.base.adapter.manager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import unnamed.ItemViewManager
import unnamed.R
import unnamed.TitleItemModel

/**
 * Draws a title row of an expandable channel list.
 */
class TitleExpandViewManager : ItemViewManager<TitleItemModel> {
    /**
     * Inflated without attaching, so the list adds the row itself.
     */
    override fun createView(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(R.layout.channel_list_title_item, parent, false)

    override fun bindView(view: View, item: TitleItemModel) {
        // The text view is looked up on each bind, since no holder keeps it.
        view.findViewById<TextView>(R.id.title_tv).text = item.title
    }
}
