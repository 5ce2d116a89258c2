package com.hikvision.hikconnect.msg.api.impl

import android.content.Context
import com.hikvision.hikconnect.msg.api.IMsgApi
import com.hikvision.hikconnect.msg.api.MessageApi
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import com.hikvision.hikconnect.msg.api.model.bean.CallingListResp
import com.hikvision.hikconnect.msg.api.model.bean.FilterAlarmInfo
import com.hikvision.hikconnect.msg.api.model.bean.FilterListResp
import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.ys.ezdatasource.BaseDataRequest
import com.ys.ezdatasource.DataRequest
import unnamed.FilteredCallingRequest
import unnamed.SelectedLogsStatusRequest

/**
 * The message module's service (/msg/api). Messages are not kept on the phone: every list comes
 * from the cloud, so a logout leaves nothing to forget.
 */
class MsgApiImpl : IMsgApi {

    override fun init(context: Context?) {}

    override fun onLogout() {}

    override fun getFilteredAlarmList(deviceSerial: String, startTime: String, endTime: String, offset: Int):
        DataRequest<FilterListResp, YSNetSDKException> =
        CloudRequest { api().getFilteredAlarms(deviceSerial, startTime, endTime, offset).execute() }

    override fun convertFilterAlarmInfo(info: FilterAlarmInfo): AlarmLogInfoEx = AlarmLogInfoEx().apply {
        alarmLogId = info.alarmLogId
        deviceSerial = info.deviceSerial
        channelNo = info.channelNo
        alarmStartTime = info.alarmStartTime
        alarmPicUrl = info.alarmPicUrl
        checkState = info.checkState
    }

    override fun getDeviceCallingList(deviceSerial: String, endTime: String, status: Int, limit: Int):
        DataRequest<CallingListResp, YSNetSDKException> = FilteredCallingRequest(deviceSerial, endTime, status, limit)

    override fun readAlarmLog(alarmLogId: String): DataRequest<BaseRespV3, YSNetSDKException> =
        CloudRequest { api().setAlarmStatus(alarmLogId, 1).execute() }

    override fun updateMsgStatusByIds(status: Int, ids: String): DataRequest<BaseRespV3, YSNetSDKException> =
        SelectedLogsStatusRequest(status, ids)

    private fun api() = RetrofitFactory.createV3().create(MessageApi::class.java)

    /** A request only the cloud answers. */
    private class CloudRequest<T>(private val call: () -> T?) : BaseDataRequest<T, YSNetSDKException>() {
        override fun rawLocal(preResult: T?): T? = preResult

        override fun rawRemote(preResult: T?): T? = call()
    }
}
