package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas

/**
 * Asks whether the installer entrance is shown.
 */
class ConvergenceEntranceRequest
