/*
 * Portrait variant of the call title: it inflates the portrait ring-title layout and fills its
 * title_tv through bindTitle after the content view is created.
 */
package com.hikvision.hikconnect.liveplay.call.component.title.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import unnamed.LayoutIds
import unnamed.LivePlayIds

class CallTitlePortraitFragment: BaseCallTitleFragment() {
    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.ring_title_portrait_layout, container, false)
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onContentViewCreated(view, savedInstanceState)
        // The TextView is found through this.view and force-unwrapped, so the portrait layout must
        // define title_tv or this throws.
        bindTitle(this.view?.findViewById<TextView>(LivePlayIds.title_tv)!!)
    }
}
