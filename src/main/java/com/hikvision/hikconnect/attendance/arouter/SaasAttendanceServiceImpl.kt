/*
 * Provides the attendance service through ARouter; its one real job is building the attendance
 * device list fragment with the attendance id stored in its arguments under KEY_ATTENDANCE_ID.
 */
package com.hikvision.hikconnect.attendance.arouter

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.attendance.page.device.AttendanceDeviceListFragment
import com.hikvision.hikconnect.sdk.app.BaseFragment
import com.hikvision.hikconnect.sdk.arouter.SaasAttendanceService

@Route(path = "/attendance/service")
class SaasAttendanceServiceImpl : SaasAttendanceService {
    override fun init(context: Context?) {
    }

    /**
     * 获取考勤和门禁列表页面fragment
     */
    override fun createSaasAttendanceFragment(attendanceId: String): BaseFragment {
        val fragment = AttendanceDeviceListFragment()
        val bundle = Bundle()
        bundle.putString("KEY_ATTENDANCE_ID", attendanceId)
        // Passing the id through arguments rather than a constructor keeps it available if the
        // system recreates the fragment.
        fragment.arguments = bundle
        return fragment
    }
}
