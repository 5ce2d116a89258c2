package unnamed

import com.hikvision.hikconnect.audioprocess.widget.CustomAudioConfigResultModel

/** The V3 custom audio page: the V2 page's view under its own names. */
interface AudioConfigV3View : CustomAudioConfigView {
    fun getAudioAdapter() = getAdapter()

    fun showAudioConfigResult(params: ArrayList<CustomAudioConfigResultModel>)

    override fun showResults(data: ArrayList<CustomAudioConfigResultModel>) = showAudioConfigResult(data)
}
