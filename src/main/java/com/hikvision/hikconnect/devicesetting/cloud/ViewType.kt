package com.hikvision.hikconnect.devicesetting.cloud

/** The row kinds of the cloud plan list: a channel's plan, a further plan, the channel's switch. */
enum class ViewType {
    Top, Center, Bottom
}
