package unnamed

import com.hikvision.hikconnect.audioprocess.v2.config.channel.model.ChannelCameraInfoV2Model

/** The custom audio channel picker's list, as its presenter's lambdas drive it. */
interface AudioChannelContractView : BaseView {
    fun loadCameras(isRefresh: Boolean)

    fun showList(items: List<ChannelCameraInfoV2Model>)

    fun showEmptyView()

    fun showErrorView()
}
