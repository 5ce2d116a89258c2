package unnamed

import com.ys.ezplayer.remoteplayback.MediaPlayback

/** 2: the playback goes on with the next file (extra: the error that ended the last one, or 0). */
class PlayNextFileRunnable(private val owner: Any, private val extra: Int, private val id: Int) : Runnable {
    override fun run() {
        when (id) {
            2 -> MediaPlayback.runPlayNextFile(owner as MediaPlayback, extra)
        }
    }
}
