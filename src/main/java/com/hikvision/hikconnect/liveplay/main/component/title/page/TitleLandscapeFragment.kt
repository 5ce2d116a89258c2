/*
 * Landscape title bar: the layout is inflated and, once the view exists, a button is added to the
 * title bar's left layout.
 */
package com.hikvision.hikconnect.liveplay.main.component.title.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.liveplay.base.component.base.page.ComponentFragment
import unnamed.LayoutIds
import unnamed.LivePlayIds
import unnamed.RetryClickListener

/**
 * 横屏标题栏
 */
class TitleLandscapeFragment : ComponentFragment() {

    companion object {
        /**
         * Passed as the button argument in addButton below.
         */
        private const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.title_landscape_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titleBar = requireView().findViewById<TitleBar>(LivePlayIds.landscape_title_bar)
        // A new view is inflated each time, so the button is added once per view; a
        // RetryClickListener bound to this fragment handles its clicks.
        titleBar.addButton(
            titleBar.leftLayout, DEFAULT_VALUE, RetryClickListener(
                this, 7
            )
        )
    }
}
