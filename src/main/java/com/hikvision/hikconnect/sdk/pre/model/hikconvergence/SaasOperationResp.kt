package com.hikvision.hikconnect.sdk.pre.model.hikconvergence

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS
import java.io.Serializable

/**
 * The installer service's operation notices.
 */
class SaasOperationResp : BaseRespSaaS() {

    /**
     * One notice: its text and picture (entry) and how it shows (extra: the dialog's style and its
     * buttons, each with a label and a URL to open).
     */
    class Data : Serializable {
        var id: String? = null
        var entry = Entry()
        var extra = Extra()
    }

    class Entry : Serializable {
        var title = ""
        var content = ""
        var imgUrl = ""
        /** Opened when the picture itself is tapped. */
        var jumpUrl = ""
    }

    class Extra : Serializable {
        /** 0 text only, 1 picture with buttons, 2 picture alone, 3 the credit system's notice. */
        var popupStyle = 0
        var btnInfo = BtnInfo()
    }

    class BtnInfo : Serializable {
        var btnLeftDes = ""
        var btnLeftUrl = ""
        var btnRightDes = ""
        var btnRightUrl = ""
    }
}
