package com.hikvision.hikconnect.axiom2.http.bean

/**
 * Marks a capability or configuration read from the panel that IsapiDataCache keeps by class.
 */
interface IsapiData
