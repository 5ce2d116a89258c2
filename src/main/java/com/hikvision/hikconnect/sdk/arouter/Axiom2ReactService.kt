/*
 * ARouter provider contract with two calls: one clears a session, the other takes five nullable
 * arguments and returns a nullable Axiom2ReactResponse directly rather than through a callback.
 */
package com.hikvision.hikconnect.sdk.arouter

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.Axiom2ReactResponse

interface Axiom2ReactService : IProvider {
    fun clearAxiom2ReactSession()
    /**
     * Any argument may be null, and callers must handle a null result.
     */
    fun requestAxiom2React(
        str: String?,
        str2: String?,
        arr: Array<String>?,
        str3: String?,
        str4: String?
    ): Axiom2ReactResponse?
}
