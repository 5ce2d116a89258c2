package unnamed

import com.hikvision.hikconnect.msg.model.UIDeviceExpLogInfo

/**
 * The device exception list as its presenter sees it.
 */
interface DeviceExceptionLogView : BaseView {
    fun onRefreshSuccess(records: List<UIDeviceExpLogInfo>)

    fun onRefreshError()

    fun onLoadMoreSuccess(records: List<UIDeviceExpLogInfo>)

    fun onLoadMoreError()
}
