package com.hikvision.hikconnect.sdk.cloud

/** A channel's cloud storage plan: recordings kept 7 days, 30 days, or no plan. */
enum class CloudPlanType {
    WEEK, MONTH, NULL
}
