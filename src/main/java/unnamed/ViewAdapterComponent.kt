package unnamed

import android.content.Context
import android.view.View

/**
 * A live-page component with views of its own put in the page's placeholders.
 */
interface ViewAdapterComponent {

    interface ViewAdapter {
        fun viewCount(): Int

        fun createView(context: Context, index: Int): View

        fun onViewClick(index: Int)

        /** The id of the placeholder the view takes the place of. */
        fun getViewId(index: Int): Int

        fun refresh()
    }

    /** Null when the component has no views. */
    fun viewAdapter(): ViewAdapter?
}
