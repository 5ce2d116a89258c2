package com.hikvision.hikconnect.liveplay.main.page

import android.content.Context
import android.view.View
import android.widget.Button
import com.hikvision.hikconnect.liveplay.ComponentButtonProvider
import com.hikvision.hikconnect.liveplay.LivePlayController
import com.hikvision.hikconnect.liveplay.PlayController
import unnamed.ButtonComponent
import unnamed.Component
import unnamed.R

/**
 * A component of the old main live page. One with [buttonText] has one button in the page's
 * operation row: the click runs [onButtonClick]; the button is enabled and selected as the
 * component says. Its pages open in the panel under the windows.
 */
abstract class MainPageComponent(val fragment: MainLivePlayFragment) : PlayController(fragment), ButtonComponent {

    /** Whether the page shown is in the panel under the windows. */
    private var inPanel = false

    /** The button's text; 0 for a component without a button. */
    open val buttonText: Int = 0

    open val buttonId: Int = View.NO_ID

    private val provider by lazy {
        object : ComponentButtonProvider(this@MainPageComponent) {
            override fun getButtonCount(): Int = 1

            override fun getButtonId(index: Int): Int = buttonId

            override fun createButtonView(context: Context, index: Int): View = Button(context).apply { setText(buttonText) }

            override fun onButtonClick(index: Int, view: View) = this@MainPageComponent.onButtonClick()

            override fun refreshButton(index: Int, view: View) {
                view.isEnabled = isButtonEnabled()
                view.isSelected = isButtonSelected()
            }
        }
    }

    override fun getButtonProvider(): ComponentButtonProvider? = if (buttonText == 0) null else provider

    open fun onButtonClick() {
    }

    /** A button acts on the selected window, so it waits for one. */
    open fun isButtonEnabled(): Boolean = player() != null

    open fun isButtonSelected(): Boolean = false

    /** The player of the selected window. */
    fun player(): LivePlayController? = fragment.currentPlayController()

    /** Shows [component] in the panel under the windows. */
    fun showPanel(component: Component) = show(component, R.id.portrait_component_layout)

    override fun show(component: Component, containerId: Int) {
        inPanel = containerId == R.id.portrait_component_layout
        super.show(component, containerId)
    }

    fun isPanelOpen(): Boolean = inPanel && page != null
}
