package com.hikvision.hikconnect.msg.api

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import com.hikvision.hikconnect.msg.api.model.bean.CallingListResp
import com.hikvision.hikconnect.msg.api.model.bean.FilterAlarmInfo
import com.hikvision.hikconnect.msg.api.model.bean.FilterListResp
import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.ys.ezdatasource.DataRequest

/**
 * The message module's service for other modules.
 */
interface IMsgApi : IProvider {
    /** The user logged out: the message module forgets the user's messages. */
    fun onLogout()

    /** The alarms of one device between two times ("yyyy-MM-dd HH:mm:ss"), from offset. */
    fun getFilteredAlarmList(deviceSerial: String, startTime: String, endTime: String, offset: Int):
        DataRequest<FilterListResp, YSNetSDKException>

    fun convertFilterAlarmInfo(info: FilterAlarmInfo): AlarmLogInfoEx

    /** The calls of one device older than endTime ("" for the newest); status -1 for any. */
    fun getDeviceCallingList(deviceSerial: String, endTime: String, status: Int, limit: Int):
        DataRequest<CallingListResp, YSNetSDKException>

    /** Marks the alarm read. */
    fun readAlarmLog(alarmLogId: String): DataRequest<BaseRespV3, YSNetSDKException>

    /** Sets the calls of ids (comma separated) to status 1 (read) or 2 (deleted). */
    fun updateMsgStatusByIds(status: Int, ids: String): DataRequest<BaseRespV3, YSNetSDKException>
}
