package com.hikvision.hikconnect.sdk.restful.bean.req

/**
 * The cloud files a request is about.
 */
class CloudDetailBean
