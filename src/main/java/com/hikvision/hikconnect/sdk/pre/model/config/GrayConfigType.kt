package com.hikvision.hikconnect.sdk.pre.model.config

import unnamed.AppConfig

/**
 * Features the cloud turns on step by step, each with the value it set (kept).
 * INDEX_LIST_MODE: 1 lets the home page switch between card and line mode.
 * STREAM_TIMEOUT_CONFIG: seconds without stream data before a live view counts as timed out.
 */
enum class GrayConfigType(key: String, default: Int) {
    INDEX_LIST_MODE("gray_index_list_mode", 1),
    STREAM_TIMEOUT_CONFIG("gray_stream_timeout_config", 30);

    private val value = AppConfig.Value(key, default)

    fun get(): Int = value.get()

    fun set(v: Int) = value.set(v)
}
