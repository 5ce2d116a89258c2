/*
 * Builds the landscape title area by inflating its layout. After the view is created, it finds the
 * title bar and adds one TitleBarAction, made with this fragment and the value 10, to the bar's
 * action container, passing 0 as the second argument.
 */
package com.hikvision.hikconnect.liveplay.mainlive.component.title.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.playui.base.component.base.page.ComponentFragment
import unnamed.LayoutIds
import unnamed.LivePlayIds
import unnamed.TitleBarAction

class TitleLandscapeFragment : ComponentFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        return inflater.inflate(LayoutIds.title_landscape_layout, group, false)
    }

    override fun onContentViewCreated(view: View, bundle: Bundle?) {
        // 初始化头部头部
        val bar = this.view?.findViewById<TitleBar>(LivePlayIds.landscape_title_bar) as TitleBar
        // By this point bar is not null, because the cast above throws if the lookup finds
        // nothing.
        val action = TitleBarAction(this, 10)
        bar.addButton(bar.actionContainer, 0, action)
    }
}
