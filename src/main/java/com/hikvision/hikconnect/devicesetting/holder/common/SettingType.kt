/*
 * Lists every kind of row the device settings screen can show. Holders declare which kind they are
 * through HolderType, for example TYPE_AGENCY_VIDEO_ENTRY for the agency encrypt holder. The
 * companion keeps one shared array of all entries in declaration order.
 */
package com.hikvision.hikconnect.devicesetting.holder.common

/**
 * ordinal() and the order of values() follow declaration order, so inserting or moving an entry
 * shifts the position of every entry after it.
 */
enum class SettingType {
    TYPE_DEVICE_INFO,
    TYPE_AXIOM,
    TYPE_DEVICE_REPAIR,
    TYPE_IPC_LINK,
    TYPE_DEVICE_TIME,
    TYPE_LANGUAGE,
    TYPE_DOOR_OPEN,
    TYPE_ALARM_REMIND,
    TYPE_ENTRANCE_MODIFY_PASSWORD,
    TYPE_SOUND_COLLECT,
    TYPE_DEFENCE_PLAN,
    TYPE_SPEAK_MICRO_VOLUME,
    TYPE_NET_RECONFIG,
    TYPE_WIFI_STORAGE_VERSION,
    TYPE_VIDEO_ENTRY,
    TYPE_ONLINE_TIME,
    TYPE_INFRARED,
    TYPE_VOICE_PROMPT,
    TYPE_ALARM_DURATION,
    TYPE_FUNCKEY_ENABLE,
    TYPE_PORT_INFO,
    TYPE_REMOTE_CONFIG,
    TYPE_VIDEO_MODEL,
    TYPE_ADVANCE_LAN_SETTING,
    TYPE_DEVICE_TRANSFER,
    TYPE_CHIME_TYPE,
    TYPE_RECEIVE_DOOBELL,
    TYPE_INDICATOR_LIGHT,
    TYPE_DELETE_DEVICE,
    TYPE_DEVICE_SLEEP,
    TYPE_AXIOM_SHARE_DELETE,
    TYPE_BLANK,
    TYPE_LINE,
    TYPE_DVR_FACE_MANAGE,
    FINGER_PRINT,
    TYPE_LIGHT,
    TYPE_HIK_CONVERGENCE,
    TYPE_IPC_MOTION_DETECTION,
    TYPE_CLOUD_PLAN,
    TYPE_NVR_SUBSYSTEM,
    TYPE_EVENT_MESSAGE_PUSH,
    TYPE_WIFI_TOPO,
    TYPE_CUSTOM_AUDIO,
    TYPE_CONSUMPTION_MODE,
    TYPE_SIGNAL_STATE,
    TYPE_CALL_NO_DISTURB,

    // 代理设备设置项: agency_
    TYPE_AGENCY_DEVICE_INFO,
    TYPE_AGENCY_IPC_LINK,
    TYPE_AGENCY_ALARM_REMIND,
    TYPE_AGENCY_STORAGE_VERSION,
    /**
     * This is the key used by AgencyVideoEncyptHolder.
     */
    TYPE_AGENCY_VIDEO_ENTRY,
    TYPE_AGENCY_DOOR_OPEN,
    TYPE_AGENCY_ENTRANCE_MODIFY_PASSWORD,
    TYPE_AGENCY_DELETE_DEVICE,
    TYPE_RELAY_OUTPUT,

    TYPE_REMOTE_LOG,
    TYPE_CHIME_RING_SETTING,
    TYPE_CHIME_VOLUME_SETTING,
    /**
     * The semicolon ends the entry list; it is required because the companion object follows.
     */
    TYPE_PEAP_WAKE_UP_BLANK;

    companion object {
        /**
         * Holds all entries. values() allocates a new array on each call, so this field can keep one
         * shared copy.
         */
        @JvmField
        var cacheValues: Array<SettingType> = values()
    }
}
