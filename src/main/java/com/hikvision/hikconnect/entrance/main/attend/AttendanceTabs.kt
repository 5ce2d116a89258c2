package com.hikvision.hikconnect.entrance.main.attend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.annotations.SerializedName
import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS
import com.hikvision.hikconnect.sdk.app.BaseFragment
import com.hikvision.hikconnect.sdk.arouter.ConvergencePageService
import unnamed.R

/** The account's attendance systems and how each lets its employees check in. */
class HikAttendanceManagerService : BaseRespSaaS() {
    var data: List<AttendanceCodeInfo> = emptyList()

    /** The settings of the system; one not listed allows nothing. */
    fun getAttendanceCodeInfo(systemId: String): AttendanceCodeInfo =
        data.firstOrNull { it.systemId == systemId } ?: AttendanceCodeInfo()
}

class AttendanceCodeInfo {
    var systemId = ""
    /** Employees may check in with the phone. */
    @SerializedName("enableOsdf")
    var isEnableOsdf = false
}

/** One tab of the attendance page: its title and the employee's attendance system. */
open class AttendanceTabFragment(private val title: Int) : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_attendance_tab, container, false).apply {
            findViewById<TextView>(R.id.attendance_tab_title).setText(title)
            findViewById<TextView>(R.id.attendance_system_name).text =
                ARouter.getInstance().navigation(ConvergencePageService::class.java).getAttendanceEmployee().systemName
        }
}

class AttendanceStatisticsFragment : AttendanceTabFragment(R.string.attendance_statistics)

class AttendanceCheckInFragment : AttendanceTabFragment(R.string.attendance_check_in)
