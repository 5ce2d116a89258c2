package unnamed

import com.ys.ezplayer.realplay.RealPlayerManager

/** 25: a live view's sound closes now (RealPlayerManager.closeSound queues it on the play executor). */
class LayoutPostRunnable(private val owner: Any, private val id: Int) : Runnable {
    override fun run() {
        when (id) {
            25 -> RealPlayerManager.closeSoundOn(owner as RealPlayerManager)
        }
    }
}
