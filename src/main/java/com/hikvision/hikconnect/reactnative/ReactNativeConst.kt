/*
 * Collects string key names, such as subSerial, sessionId and saasEnvironment, in one object so
 * every user spells them alike. Being const, each value is inlined where it is used.
 */
package com.hikvision.hikconnect.reactnative

object ReactNativeConst {

    const val SUBSERIAL = "subSerial"
    const val HOST = "host"
    const val CHANNELNO = "channelNo"
    const val SESSION_ID = "sessionId"
    const val CLIENT_TYPE = "clientType"
    const val CLIENT_VERSION = "clientVersion"
    const val NET_TYPE = "netType"
    const val OS_VERSION = "osVersion"
    const val LOCAL_LANGUAGE = "localeLanguage"
    const val COLOR_MAP = "RNPageTextColor"
    const val SAAS_ENVIRONMENT = "saasEnvironment"
    const val SAAS_ENVIRONMENT_HEADER = "saasEnvironmentHeader"
    const val BIZ = "biz"
    const val ENTRY = "entry"
    const val SHOW_SKIP = "showSkip"

}
