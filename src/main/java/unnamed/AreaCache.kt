package unnamed

import com.hikvision.hikconnect.sdk.restful.bean.resp.AreaItem

/**
 * One area of the kept area list, by id.
 */
class AreaCache(private val areaId: Int) {

    /** The area from the list kept on this device, or null when it is not there. */
    fun local(): AreaItem? = AreaManager.cachedAreas().firstOrNull { it.id == areaId }
}
