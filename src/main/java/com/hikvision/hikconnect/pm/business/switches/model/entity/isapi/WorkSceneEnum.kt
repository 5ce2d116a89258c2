/*
 * Maps a work-scene string to its enum constant by comparing it with each constant's desc.
 */
package com.hikvision.hikconnect.pm.business.switches.model.entity.isapi

enum class WorkSceneEnum(val desc: String) {
    COMPUTER_ROOM("computerRoom"),
    MONITOR_TERMINAL("monitorTerminal"),
    CENTRAL_TERMINAL("centralTerminal");

    companion object {
        fun from(desc: String): WorkSceneEnum {
            values().forEach {
                if (it.desc == desc) {
                    return it
                }
            }
            // Any unmatched string, including an empty one, falls back to COMPUTER_ROOM and never
            // throws.
            return COMPUTER_ROOM
        }
    }
}
