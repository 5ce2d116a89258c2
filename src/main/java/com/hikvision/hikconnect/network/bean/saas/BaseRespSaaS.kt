package com.hikvision.hikconnect.network.bean.saas

/**
 * The base of the installer service's (SaaS) responses.
 */
open class BaseRespSaaS
