package com.hikvision.hikconnect.axiom2.http.bean

/**
 *@title SubSysStatusResp
 *@description  子系统状态
 */
class SubSysStatusResp {
    //子系统ID
    var id:Int = 0
    //是否启用
    var enabled:Boolean? = null
    //布撤防状态
    var arming:String? = null

    //撤防延时时间
    var delayTime:Int? = null
    //子系统名称
    var name:String? = null
    //true : 报警中
    var alarm:Boolean? = null
}
