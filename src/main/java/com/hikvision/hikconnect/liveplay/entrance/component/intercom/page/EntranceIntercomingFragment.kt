/*
 * Supplies the intercom page's content by inflating the talking layout without attaching it, so
 * the fragment framework attaches it; nothing else is overridden from ComponentFragment.
 */
package com.hikvision.hikconnect.liveplay.entrance.component.intercom.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hikvision.hikconnect.liveplay.base.component.base.page.ComponentFragment
import unnamed.LayoutIds

class EntranceIntercomingFragment : ComponentFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            LayoutIds.entrance_talking_fragment, container, false
        )
    }
}
