package com.hikvision.hikconnect.axiom2.http.bean

/** The XML min/max attribute range, as StreamingChannelCap writes it. */
typealias MinMaxRange = StreamingChannelCap.MinMaxRange

/** The XML opt attribute with text, as StreamingChannelCap writes it. */
typealias OptValue = StreamingChannelCap.OptValue
