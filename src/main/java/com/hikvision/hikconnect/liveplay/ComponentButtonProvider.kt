package com.hikvision.hikconnect.liveplay

import android.content.Context
import android.view.View

/**
 * The buttons a component puts in the live page's button bar: how many, their ids and views, and
 * their refresh when the selected window or its state changes.
 */
abstract class ComponentButtonProvider(val host: LiveStateManager) {

    /** The views made for the buttons, by index. */
    val buttonViews = lazy { arrayOfNulls<View>(getButtonCount()) }

    abstract fun getButtonCount(): Int

    abstract fun getButtonId(index: Int): Int

    abstract fun createButtonView(context: Context, index: Int): View

    /** Brings each button's view up to the selected window's state. */
    open fun refreshButtons() {
        if (!buttonViews.isInitialized()) return
        buttonViews.value.forEachIndexed { index, view -> view?.let { refreshButton(index, it) } }
    }

    open fun refreshButton(index: Int, view: View) {
    }

    /** The button at [index] was clicked. */
    abstract fun onButtonClick(index: Int, view: View)
}
