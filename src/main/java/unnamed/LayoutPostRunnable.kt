package unnamed

import com.ys.ezplayer.realplay.RealPlayerManager
import com.ys.ezplayer.remoteplayback.MediaPlayback

/**
 * 25: a live view's sound closes now (RealPlayerManager.closeSound queues it on the play executor);
 * 26: a playback that reached its end stops and reports it.
 */
class LayoutPostRunnable(private val owner: Any, private val id: Int) : Runnable {
    override fun run() {
        when (id) {
            25 -> RealPlayerManager.closeSoundOn(owner as RealPlayerManager)
            26 -> MediaPlayback.runPlayFinished(owner as MediaPlayback)
        }
    }
}
