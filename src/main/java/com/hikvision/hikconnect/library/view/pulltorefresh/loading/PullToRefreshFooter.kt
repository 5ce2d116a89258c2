/*
 * Shows the load-more state under a list. Each state hook of the loading layout sets its prompt
 * text, and the spinner shows only while refreshing. disable replaces the prompt with a no-more
 * message and hides the spinner.
 */
package com.hikvision.hikconnect.library.view.pulltorefresh.loading

import android.content.Context
import android.view.View
import android.widget.TextView
import com.hikvision.hikconnect.R
import unnamed.LoadingLayout

/**
 * The footer of a pull from the end ("load more"). Disabled, it tells that there is no more to
 * load.
 */
class PullToRefreshFooter(context: Context, @Suppress("UNUSED_PARAMETER") style: Style) :
    LoadingLayout(context, false, R.layout.pull_to_refresh_footer) {

    enum class Style { NORMAL }

    private val stateText: TextView = content.findViewById(R.id.pull_to_refresh_text)
    private val progress: View = content.findViewById(R.id.pull_to_refresh_progress)

    init {
        // Starts in the idle state with the spinner hidden, because pullToRefresh and
        // releaseToRefresh change only the text and never the spinner.
        reset()
    }

    override fun pullToRefresh() {
        stateText.setText(R.string.pull_to_refresh_pull_up)
    }

    override fun releaseToRefresh() {
        stateText.setText(R.string.pull_to_refresh_release_load)
    }

    override fun refreshing() {
        stateText.setText(R.string.pull_to_refresh_loading)
        progress.visibility = View.VISIBLE
    }

    override fun reset() {
        progress.visibility = View.GONE
        stateText.setText(R.string.pull_to_refresh_pull_up)
    }

    override fun disable() {
        progress.visibility = View.GONE
        stateText.setText(R.string.pull_to_refresh_no_more)
    }
}
