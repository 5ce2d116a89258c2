package com.hikvision.hikconnect.msg.api.model.bean

/**
 * A camera linked to a Pyronix alarm panel.
 */
class PyroIPCInfo
