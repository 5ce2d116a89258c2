/*
 * Holds the domain, access token and app key of an open session.
 */
package com.hikvision.hikconnect.openplayer.data.bean

import com.hikvision.hikconnect.network.bean.ProguardFree

class OpenSessionInfo(
    val domain: String,
    val accessToken: String,
    val appKey: String
) : ProguardFree
