/*
 * An event carrying one showList flag, false unless given; data-class equality compares only that
 * flag.
 */
package com.hikvision.hikconnect.sdk.eventbus

data class UpdateCardListModeEvent(
    val showList: Boolean = false,
)
