package unnamed

import com.hikvision.hikconnect.axiom2.constant.ExtDevType

/** A device of the panel (of kind type) got a new id. */
class DeviceIdEvent(val oldId: Int?, val newId: Int?, val type: ExtDevType? = null)
