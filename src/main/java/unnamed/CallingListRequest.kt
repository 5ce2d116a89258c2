package unnamed

import com.hikvision.hikconnect.msg.api.MessageApi
import com.hikvision.hikconnect.msg.api.model.bean.CallingListResp
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.ys.ezdatasource.BaseDataRequest

/**
 * The account's calls older than endTime ("" for the newest), at most limit of them; status -1
 * takes read and unread calls.
 */
open class CallingListRequest(
    private val endTime: String,
    private val status: Int,
    private val limit: Int
) : BaseDataRequest<CallingListResp, YSNetSDKException>() {

    open val deviceSerial: String? = null

    /** Nothing is kept on the phone: only the cloud answers. */
    override fun rawLocal(preResult: CallingListResp?): CallingListResp? = preResult

    override fun rawRemote(preResult: CallingListResp?): CallingListResp? = RetrofitFactory.createV3().create(MessageApi::class.java)
        .getCallingList(endTime, deviceSerial, status, limit).execute()
}
