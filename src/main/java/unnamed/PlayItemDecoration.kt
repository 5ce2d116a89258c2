package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.utils.Utils

/** A gap of 1 dp around each window of the VIS fullscreen page. */
class PlayItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val gap = Utils.dp2px(context, 1f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(gap, gap, gap, gap)
    }
}
