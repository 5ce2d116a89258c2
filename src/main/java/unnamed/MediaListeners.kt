package unnamed

import android.media.MediaPlayer

/** Media player listeners of the call page. */
object MediaListeners {
    /** A prepared ring tone starts playing. */
    @JvmField
    val ON_PREPARED = MediaPlayer.OnPreparedListener { it.start() }
}
