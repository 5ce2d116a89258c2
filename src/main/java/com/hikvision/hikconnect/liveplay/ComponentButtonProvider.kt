package com.hikvision.hikconnect.liveplay

import android.content.Context
import android.view.View
import unnamed.ButtonComponent

/**
 * The buttons of a component: builds each button's view, remembers it, runs its click and
 * refreshes its look from the component's state.
 */
abstract class ComponentButtonProvider(val host: Any, private val count: Int) : ButtonComponent.ButtonProvider {

    /** The views built so far, by button index. */
    val buttonViews: Lazy<Array<View?>> = lazy { arrayOfNulls<View>(count) }

    override fun getButtonCount(): Int = count

    abstract fun createButtonView(context: Context, index: Int): View

    abstract fun onButtonClick(index: Int)

    abstract fun refreshButton(index: Int, view: View)

    fun refreshButtons() {
        buttonViews.value.forEachIndexed { index, view -> if (view != null) refreshButton(index, view) }
    }
}
