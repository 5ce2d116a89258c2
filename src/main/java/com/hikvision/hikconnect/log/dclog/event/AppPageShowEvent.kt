/*
 * Builds an "app_page_jump" event from a page name, jl and an optional title, and sets cn to 4
 * when Constant.IS_PAD is true, otherwise 3.
 */
package com.hikvision.hikconnect.log.dclog.event

import com.google.gson.annotations.SerializedName
import com.hikvision.hikconnect.routertemp.api.constant.Constant

/**
 * 页面跳转打点
 */
class AppPageShowEvent(pageName: String, jl: Int,pageTitle: String?) : HCEvent("app_page_jump") {
    @SerializedName("pn")
    var pageName: String = ""
    @SerializedName("pageTitle")
    var pageTitle: String = ""

    @SerializedName("jl")
    var jl: Int = 0

    @SerializedName("cn")
    var cn: Int = 0

    init {
        this.pageName = pageName
        this.jl = jl

        // cn is fixed once, from Constant.IS_PAD at construction.
        if(Constant.IS_PAD){
            cn = 4
        }else {
            cn = 3
        }
        // A null title leaves pageTitle as the empty string, so the serialized field is never
        // null.
        if(pageTitle!=null){
            this.pageTitle = pageTitle
        }
    }
}
