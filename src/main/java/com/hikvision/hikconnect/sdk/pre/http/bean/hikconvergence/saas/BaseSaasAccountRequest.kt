package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas

/**
 * The user's account as the installer service's requests carry it.
 */
class BaseSaasAccountRequest
