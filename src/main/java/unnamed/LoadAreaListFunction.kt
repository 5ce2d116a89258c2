package unnamed

import com.hikvision.hikconnect.account.area.AreaSelectionPresenter
import com.hikvision.hikconnect.sdk.restful.bean.resp.AreaItem
import io.reactivex.functions.Function

/**
 * The area choice's loading of the area list, chosen by number.
 */
class LoadAreaListFunction(private val presenter: AreaSelectionPresenter, private val id: Int) : Function<Boolean, List<AreaItem>> {

    override fun apply(t: Boolean): List<AreaItem> = when (id) {
        0 -> presenter.loadAreaList()
        else -> emptyList()
    }
}
