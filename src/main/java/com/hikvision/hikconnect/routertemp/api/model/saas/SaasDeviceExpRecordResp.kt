package com.hikvision.hikconnect.routertemp.api.model.saas

/**
 * One device exception record.
 */
class SaasDeviceExpRecordResp
