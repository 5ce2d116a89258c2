/*
 * Pairs a list of block-list entries with an integer operation type.
 */
package com.hikvision.hikconnect.hikrouter.entity

class BlackListFlutterBean(val macList: List<BlackListBean>,
                           val operaType: Int)
