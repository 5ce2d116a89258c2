package unnamed

import com.ys.ezplayer.remoteplayback.MediaPlayback

/** 1: the cloud playback asks a new ticket and starts again. */
class SetTicketRunnable(private val owner: Any, private val id: Int) : Runnable {
    override fun run() {
        when (id) {
            1 -> MediaPlayback.runSetTicket(owner as MediaPlayback)
        }
    }
}
