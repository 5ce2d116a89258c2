/*
 * Request body carrying an operation type and the IDs of extensions to delete.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import java.util.ArrayList

class ExtensionDeleteReq {
    /**
     * 操作方式
     */
    var operationType: String? = null

    /**
     * 分机id列表
     */
    var extensionIDList: ArrayList<Int>? = null
}
