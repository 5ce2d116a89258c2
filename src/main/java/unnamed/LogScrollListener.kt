package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * Writes a list's scroll states to the debug log.
 */
class LogScrollListener : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        Logger.d("LogScrollListener", "scroll state $newState")
    }
}
