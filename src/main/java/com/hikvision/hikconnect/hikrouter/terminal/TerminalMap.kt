/*
 * Immutable value pairing a MAC address with a terminal type string.
 */
package com.hikvision.hikconnect.hikrouter.terminal

import com.hikvision.hikconnect.network.bean.ProguardFree

class TerminalMap(val macAddress: String, val terminalType: String): ProguardFree
