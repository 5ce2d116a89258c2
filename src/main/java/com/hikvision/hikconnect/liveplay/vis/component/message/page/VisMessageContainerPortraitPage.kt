/*
 * Portrait form of the message container page. It inflates its own layout without attaching it to
 * the container, then gives the base class the tab bar and pager found in that layout.
 */
package com.hikvision.hikconnect.liveplay.vis.component.message.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import unnamed.LayoutIds
import unnamed.LivePlayIds

internal class VisMessageContainerPortraitPage : VisBaseMessageContainerPage() {

	/**
	 * Works only once the content view exists: before that, view is null and the !! throws.
	 */
	override fun getTabLayout(): TabLayout {
		return view?.findViewById<TabLayout>(LivePlayIds.tab_layout)!!
	}

	override fun getViewPager(): ViewPager {
		return view?.findViewById<ViewPager>(LivePlayIds.view_pager)!!
	}

	override fun createContentView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(LayoutIds.vis_message_container_portrait_page, container, false)
	}

}
