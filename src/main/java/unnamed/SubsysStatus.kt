package unnamed

import com.hikvision.hikconnect.axiom2.http.bean.SubSysStatusResp

/** An area's status as the panel reports it. */
typealias SubsysStatus = SubSysStatusResp
