package com.hikvision.hikconnect.audioprocess.manage.model

/** A voice kept on the phone (PcmStore): raw 8 kHz 16-bit mono PCM in filePath. */
class PcmModel(var fileId: String = "", var displayName: String = "", var filePath: String = "") {
    var isSelected = false

    /** Another name of isSelected. */
    var selected: Boolean
        @JvmName("getSelectedAlias") get() = isSelected
        @JvmName("setSelectedAlias") set(value) {
            isSelected = value
        }
}
