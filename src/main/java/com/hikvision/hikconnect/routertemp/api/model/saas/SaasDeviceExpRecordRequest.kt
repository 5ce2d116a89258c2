package com.hikvision.hikconnect.routertemp.api.model.saas

/**
 * The filter and page of a device exception search.
 */
class SaasDeviceExpRecordRequest
