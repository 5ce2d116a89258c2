package com.hikvision.hikconnect.liveplay.fullscreen.page

import android.content.Context
import android.view.View
import android.widget.Button
import com.hikvision.hikconnect.liveplay.LivePlayController
import com.hikvision.hikconnect.liveplay.PlayController
import unnamed.Component
import unnamed.R
import unnamed.ViewAdapterComponent

/**
 * A component of the old fullscreen page. One with [buttonText] has a button in the placeholder
 * [placeholderId]: the click runs [onButtonClick]; the button is enabled while a window plays.
 */
abstract class FullscreenPageComponent(val fragment: FullscreenLivePlayFragment) : PlayController(fragment),
    ViewAdapterComponent {

    open val buttonText: Int = 0

    open val placeholderId: Int = View.NO_ID

    private var button: View? = null

    private val adapter by lazy {
        object : ViewAdapterComponent.ViewAdapter {
            override fun viewCount(): Int = 1

            override fun createView(context: Context, index: Int): View =
                Button(context).apply { setText(buttonText); id = placeholderId }.also { button = it }

            override fun onViewClick(index: Int) = onButtonClick()

            override fun getViewId(index: Int): Int = placeholderId

            override fun refresh() {
                button?.isEnabled = isButtonEnabled()
            }
        }
    }

    override fun viewAdapter(): ViewAdapterComponent.ViewAdapter? = if (buttonText == 0) null else adapter

    open fun onButtonClick() {
    }

    open fun isButtonEnabled(): Boolean = player() != null

    fun player(): LivePlayController? = fragment.currentPlayController()

    /** Shows [component] over the window. */
    fun showPage(component: Component) = show(component, R.id.fullscreen_page_container)
}
