/*
 * Holds one push event type with its saved checked state, its working temp flag and its display
 * flags.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.model

/**
 * Because temp's default refers to checked, omitting temp copies the checked value.
 */
data class PushItemInfo(var pushType: PushItemTypeEnum? = null, var checked: Boolean = false, var temp: Boolean = checked,
                        var isImportant: Boolean = false, var isShow: Boolean = true, var important: List<PushItemInfo>? = null)
