/*
 * Base for response parsers: subclasses implement paser, while paserCode reads the resultCode of a
 * JSON body, returns true when it is zero and otherwise throws YSNetSDKException carrying a
 * remapped code. In debug builds the body is logged first, pretty-printed when it parses as a JSON
 * object or array. getResultDes lets subclasses replace the error text that goes into the
 * exception.
 */
package com.hikvision.hikconnect.network.restful.model

import com.hikvision.hikconnect.network.bean.ProguardFree
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.Logger

abstract class BaseResponse : ProguardFree {
    /**
     * Stays -100 until paserCode stores the server's code, which happens before the success check,
     * so failing codes are kept too.
     */
    open var resultCode: Int = -100
    open var mobileStatKey: Int = -1

    /**
     * Receives the remapped code, not the server's raw one; the default returns the server's
     * description unchanged.
     */
    open fun getResultDes(code: Int, desc: String): String = desc

    @Throws(YSNetSDKException::class, JSONException::class)
    abstract fun paser(str: String): Any?

    @Throws(YSNetSDKException::class, JSONException::class)
    open fun paserCode(str: String): Boolean {
        var processedStr = str
        if (Logger.isDebug) {
            try {
                // A body that starts with neither brace nor bracket, or fails to parse, is logged
                // as is.
                processedStr = if (str.startsWith("{")) JSONObject(str).toString(4) else if (str.startsWith("[")) JSONArray(str).toString(4) else str
            } catch (e: JSONException) {
                processedStr = str
            }
            // The leading separator makes the first logged line empty; splitting then gives one
            // log call per output line.
            val text = System.getProperty("line.separator") + processedStr
            val prefix = System.getProperty("line.separator") ?: ""
            val list = text.split(prefix)
            for (content in list) {
                Logger.d("RestfulUtils", "\u2551 $content")
            }
        }
        // Parses the raw str, not the pretty copy; a missing or non-integer resultCode makes
        // getInt throw JSONException.
        val json = JSONObject(str)
        val code = json.getInt(RESP_RESULT_CODE)
        val desc = json.optString(RESP_RESULT_DES, "")
        resultCode = code
        if (code == 0) {
            return true
        }
        // Strip the server-specific base offset from the error code
        val mappedCode = when {
            code > 1324256 -> code - 1324256
            code > 1259720 -> code - 1259720
            code > 1064112 -> code - 1064112
            else -> code
        }
        // 44 becomes 100044 and 250000 becomes 1250000; a negative code such as -5 becomes 99995.
        val code2 = if (mappedCode >= 100000) mappedCode + 1000000 else mappedCode + 100000
        throw YSNetSDKException("Server Exception", code2, getResultDes(code2, desc), 1, str)
    }

    companion object {
        const val NULL_STRING = ""
        private const val RESP_SUSCCEED = 0
        /**
         * JSON keys read by paserCode.
         */
        const val RESP_RESULT_CODE = "resultCode"
        const val RESP_RESULT_DES = "resultDes"
        const val DESC_SERVER_EXCEPTION = "Server Exception"
    }
}
