package com.hikvision.hikconnect.pyronix.bean

/**
 * A Pyronix panel's state, as the panel's pages and the React Native pages exchange it (sent as
 * JSON in the update notice): its areas, outputs, inputs, the user signed in, and whether the
 * app is connected to it.
 */
class PyronixInfo {
    var pyroAreaBeanList: List<Any> = emptyList()
    var pyroOutputInfos: List<Any> = emptyList()
    var pyroInputBeans: List<Any> = emptyList()
    var pyronixUserInfo: Map<String, Any?> = emptyMap()
    var connected = false
}
