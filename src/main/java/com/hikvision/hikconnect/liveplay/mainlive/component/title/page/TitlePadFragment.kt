/*
 * Reuses the portrait title component for pad layouts, and after the parent's setup gives the
 * portrait title bar the black_a60 background color from resources.
 */
package com.hikvision.hikconnect.liveplay.mainlive.component.title.page

import android.os.Bundle
import android.view.View
import com.hikvision.hikconnect.library.view.TitleBar
import unnamed.LivePlayColors
import com.hikvision.hikconnect.liveplay.main.component.title.page.TitlePortraitFragment
import unnamed.LivePlayIds

open class TitlePadFragment : TitlePortraitFragment() {

    override fun onContentViewCreated(view: View, bundle: Bundle?) {
        // Calling the parent first means the color set below comes after, and overrides, whatever
        // the parent's setup did.
        super.onContentViewCreated(view, bundle)
        (this.view?.findViewById<TitleBar>(LivePlayIds.portrait_title_bar) as TitleBar)
            .setBackgroundColor(resources.getColor(LivePlayColors.black_a60))
    }
}
