/*
 * Holds the installer service's people counting groups as flow group entities; null until filled.
 */
package com.hikvision.hikconnect.sdk.pre.model.hikconvergence

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS

/**
 * The people counting groups.
 */
class PeoplecountingGroupListResp : BaseRespSaaS() {
    var data: List<com.hikvision.hikconnect.flow.control.group.entity.FlowGroupEntity>? = null
}
