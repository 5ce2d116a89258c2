package unnamed

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import com.hikvision.audio.AudioCodecParam
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.File

/** Plays a voice file (raw PCM) on the phone's speaker, one at a time, to preview it. */
object Device433h5Api {

    @Volatile
    private var track: AudioTrack? = null

    @JvmStatic
    fun isPlaying(): Boolean = track != null

    /**
     * Plays the file in the given format to its end or until stopPlay; blocks meanwhile. False when
     * the file cannot be read or the format cannot be played.
     */
    @JvmStatic
    fun startPlay(path: String, param: AudioCodecParam): Boolean {
        stopPlay { }
        val data = File(path).takeIf { it.isFile }?.readBytes() ?: return false
        val channels = if (param.nChannel == 2) AudioFormat.CHANNEL_OUT_STEREO else AudioFormat.CHANNEL_OUT_MONO
        val encoding = if (param.nBitWidth == 1) AudioFormat.ENCODING_PCM_8BIT else AudioFormat.ENCODING_PCM_16BIT
        val buffer = AudioTrack.getMinBufferSize(param.nSampleRate, channels, encoding)
        if (buffer <= 0) {
            return false
        }
        val player = AudioTrack(AudioManager.STREAM_MUSIC, param.nSampleRate, channels, encoding, buffer, AudioTrack.MODE_STREAM)
        track = player
        player.play()
        var offset = 0
        while (offset < data.size && track === player) {
            val written = player.write(data, offset, minOf(buffer, data.size - offset))
            if (written <= 0) break
            offset += written
        }
        take(player)?.release()
        return offset >= data.size
    }

    /**
     * Stops the voice playing, if one is; else plays the file (stored voices' format: 8 kHz, 16
     * bits, mono) on a worker thread.
     */
    @JvmStatic
    fun preview(path: String): Disposable? {
        if (isPlaying()) {
            stopPlay { }
            return null
        }
        val param = AudioCodecParam().apply {
            nSampleRate = 8000
            nBitRate = 128000
            nBitWidth = 2
            nChannel = 1
        }
        return Observable.fromCallable { startPlay(path, param) }.subscribeOn(SchedulerProvider.io).subscribe({ }, ErrorConsumers.ignore)
    }

    @JvmStatic
    fun stopPlay(callback: () -> Unit) {
        take(null)?.run {
            stop()
            release()
        }
        callback()
    }

    /** Takes the playing track (only if it is expected, when given) so one caller ends it. */
    @Synchronized
    private fun take(expected: AudioTrack?): AudioTrack? =
        track?.takeIf { expected == null || it === expected }?.also { track = null }
}
