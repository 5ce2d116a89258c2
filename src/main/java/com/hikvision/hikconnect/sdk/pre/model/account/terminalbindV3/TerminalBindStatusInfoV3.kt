package com.hikvision.hikconnect.sdk.pre.model.account.terminalbindV3

/**
 * The state of the user's terminal binding.
 */
class TerminalBindStatusInfoV3
