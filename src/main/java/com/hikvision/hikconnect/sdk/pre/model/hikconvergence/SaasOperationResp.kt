package com.hikvision.hikconnect.sdk.pre.model.hikconvergence

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS
import java.io.Serializable

/**
 * The installer service's operation notices.
 */
class SaasOperationResp : BaseRespSaaS() {

    class Data : Serializable
}
