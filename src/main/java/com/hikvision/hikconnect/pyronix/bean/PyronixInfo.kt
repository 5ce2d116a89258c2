package com.hikvision.hikconnect.pyronix.bean

/**
 * A Pyronix panel's state, as the panel's pages and the React Native pages exchange it (sent as
 * JSON in the update notice).
 */
class PyronixInfo
