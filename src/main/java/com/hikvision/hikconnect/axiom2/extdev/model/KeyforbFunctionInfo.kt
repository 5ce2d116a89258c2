/*
 * Checkable entry that pairs a label with an optional key function; the label is also its
 * displayName, and it stays enabled and not select-all.
 */
package com.hikvision.hikconnect.axiom2.extdev.model

import com.hikvision.hikconnect.axiom2.http.bean.constant.KeyforFunctionEnum

class KeyforbFunctionInfo(
    val name: String,
    val function: KeyforFunctionEnum?,
    checked: Boolean = false
) : CheckInfo(name, checked) {
}
