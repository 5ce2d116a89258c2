package unnamed

import com.hikvision.hikconnect.audioprocess.manage.model.PcmModel
import com.hikvision.hikconnect.audioprocess.widget.CustomAudioConfigResultModel
import com.hikvision.hikconnect.sdk.app.listfragment.BaseRecycleViewAdapter

/** The voice list of the custom audio page (V2), as its presenter drives it. */
interface CustomAudioConfigView : BaseView {
    fun getAdapter(): BaseRecycleViewAdapter<PcmModel>

    fun showToast(resId: Int)

    fun showList(items: List<PcmModel>)

    fun showErrorView()

    fun showResults(data: ArrayList<CustomAudioConfigResultModel>)
}
