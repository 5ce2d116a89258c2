/*
 * Holds the keyboard height, the listeners and the root view for the transfer screens. Assigning
 * rootView registers, on that view's tree observer, a SoftKeyBoardLisenerImpl that is given this
 * helper.
 */
package com.hikvision.hikconnect.devicesetting.transfer

import android.view.View
import unnamed.SoftKeyBoardLisenerImpl

/**
 * 软键盘弹出/隐藏监听
 */
class SoftKeyBoardHelper {
    var keyboardHeight: Int = 0
    val listeners: MutableList<KeyBoardListener> = mutableListOf()
    var rootView: View? = null
        set(value) {
            field = value
            // Each assignment registers one more listener, and assigning null registers none.
            rootView?.viewTreeObserver?.addOnGlobalLayoutListener(SoftKeyBoardLisenerImpl(this))
        }

    interface KeyBoardListener {
        fun onKeyboardShown(keyboardHeight: Int)
        fun onKeyboardHidden(keyboardHeight: Int)
    }
}
