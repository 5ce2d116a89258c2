package unnamed

import com.hikvision.hikconnect.sdk.restful.bean.resp.AreaItem
import io.reactivex.functions.Function

/**
 * The area with the id from a list; the first area when the list lacks it.
 */
class AreaFinder(private val areaId: Int) : Function<List<AreaItem>, AreaItem> {
    override fun apply(list: List<AreaItem>): AreaItem = list.firstOrNull { it.id == areaId } ?: list.firstOrNull() ?: AreaItem()
}
