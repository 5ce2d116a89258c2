package unnamed

import com.hikvision.hikconnect.sdk.restful.bean.resp.AreaItem

/**
 * The area choice as its presenter sees it.
 */
interface AreaSelectionView : BaseView {
    fun showAreaList(areaItems: List<AreaItem>)

    fun onSetAreaError(errorCode: Int)

    fun onSetAreaSuccess()
}
