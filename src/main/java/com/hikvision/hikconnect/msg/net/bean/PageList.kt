package com.hikvision.hikconnect.msg.net.bean

/**
 * The pages of a list loaded so far.
 */
class PageList<T>
