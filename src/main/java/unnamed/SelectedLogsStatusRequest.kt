package unnamed

import com.hikvision.hikconnect.msg.api.MessageApi
import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.ys.ezdatasource.BaseDataRequest

/**
 * Sets the calls of logIds (comma separated) to status 1 (read) or 2 (deleted).
 */
open class SelectedLogsStatusRequest(
    private val status: Int,
    private val logIds: String?
) : BaseDataRequest<BaseRespV3, YSNetSDKException>() {

    /** Nothing is kept on the phone: only the cloud answers. */
    override fun rawLocal(preResult: BaseRespV3?): BaseRespV3? = preResult

    override fun rawRemote(preResult: BaseRespV3?): BaseRespV3? = RetrofitFactory.createV3().create(MessageApi::class.java)
        .setCallingStatus(logIds, status).execute()
}
