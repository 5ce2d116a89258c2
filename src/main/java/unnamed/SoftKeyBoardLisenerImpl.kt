package unnamed

import android.graphics.Rect
import android.view.ViewTreeObserver
import com.hikvision.hikconnect.devicesetting.transfer.SoftKeyBoardHelper

/** Tells the helper's listeners when the keyboard covers part of the window or leaves it. */
class SoftKeyBoardLisenerImpl(private val helper: SoftKeyBoardHelper) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val root = helper.rootView ?: return
        val visible = Rect().also { root.getWindowVisibleDisplayFrame(it) }
        val covered = root.height - visible.bottom
        // A quarter of the window or more is the keyboard; less is bars.
        val height = if (covered > root.height / 4) covered else 0
        if (height == helper.keyboardHeight) return
        helper.keyboardHeight = height
        helper.listeners.toList().forEach { if (height > 0) it.onKeyboardShown(height) else it.onKeyboardHidden(height) }
    }
}
