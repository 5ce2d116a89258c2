package unnamed

import com.ys.ezplayer.remoteplayback.RemotePlayBackManager

/** 2: a playback's sound opens now (RemotePlayBackManager.openSound queues it on the play executor). */
class ClientTask(private val owner: Any, private val id: Int) : Runnable {
    override fun run() {
        when (id) {
            2 -> RemotePlayBackManager.openSoundOn(owner as RemotePlayBackManager)
        }
    }
}
