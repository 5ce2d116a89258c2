package com.hikvision.hikconnect.library.view.pulltorefresh.loading

import android.content.Context
import android.view.View
import android.widget.TextView
import com.hikvision.hikconnect.R
import java.text.DateFormat
import java.util.Date
import unnamed.LoadingLayout

/**
 * The header of a pull from the start: a spinner and the state text; the NORMAL style also shows
 * when the last refresh finished.
 */
class PullToRefreshHeader(context: Context, private val style: Style) :
    LoadingLayout(context, true, R.layout.pull_to_refresh_header) {

    enum class Style { NORMAL, NO_TIME }

    private val stateText: TextView = content.findViewById(R.id.pull_to_refresh_text)
    private val timeText: TextView = content.findViewById(R.id.pull_to_refresh_time)
    private val progress: View = content.findViewById(R.id.pull_to_refresh_progress)
    private var wasRefreshing = false

    init {
        reset()
    }

    override fun pullToRefresh() {
        stateText.setText(R.string.pull_to_refresh_pull_down)
    }

    override fun releaseToRefresh() {
        stateText.setText(R.string.pull_to_refresh_release)
    }

    override fun refreshing() {
        wasRefreshing = true
        stateText.setText(R.string.pull_to_refresh_refreshing)
        progress.visibility = View.VISIBLE
    }

    /** The end of a refresh is the time the NORMAL style shows from then on. */
    override fun reset() {
        content.visibility = View.VISIBLE
        progress.visibility = View.GONE
        stateText.setText(R.string.pull_to_refresh_pull_down)
        if (wasRefreshing && style == Style.NORMAL) {
            timeText.text = context.getString(R.string.pull_to_refresh_last_update,
                DateFormat.getTimeInstance(DateFormat.SHORT).format(Date()))
            timeText.visibility = View.VISIBLE
        }
        wasRefreshing = false
    }

    override fun disable() {
        content.visibility = View.INVISIBLE
    }
}
