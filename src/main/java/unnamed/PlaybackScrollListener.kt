package unnamed

import android.content.res.Configuration
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.playback.linkagemessage.page.LinkageMessagePlaybackFragment

/** Keeps how far the linked-alarm playback list is scrolled in portrait, to come back to it. */
class PlaybackScrollListener(private val fragment: LinkageMessagePlaybackFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (recyclerView.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            fragment.scrollOffset = recyclerView.computeVerticalScrollOffset()
        }
    }
}
