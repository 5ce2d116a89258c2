package unnamed

import com.ys.ezplayer.player.Streamer

/** 0: the stream starts again (after the video level was lowered on an error). */
class RestartPlayTask(private val owner: Any, private val id: Int) : Runnable {
    override fun run() {
        when (id) {
            0 -> (owner as Streamer).restart()
        }
    }
}
