/*
 * Turns a raw response string into an instance of cls and throws BaseISAPIException on failure;
 * the string may be a full HTTP/1.1 message or a bare body. It first isolates the body, using the
 * status code in the first line to pick either the body or an error. It then decodes the body as
 * XML or JSON according to bodyType and rejects a decoded status whose statusCode is not 1. An
 * empty input fails at once, while a null or unknown bodyType ends in IllegalArgumentException
 * after the body is found.
 */
package com.hikvision.hikconnect.isapi.common.tool

import android.text.TextUtils

import com.hikvision.hikconnect.isapi.BodyConvert
import com.hikvision.hikconnect.isapi.BodyType
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp
import com.hikvision.hikconnect.isapi.exception.BaseISAPIException
import com.hikvision.hikconnect.utils.JsonUtils
import com.hikvision.hikconnect.utils.XmlUtils

import unnamed.ListUtils
import unnamed.Logger

class DeserializeBodyConvert<T>(private val cls: Class<T>, private val bodyType: BodyType?) :
    BodyConvert<String, T> {

    override fun covert(value: String): T {
        if (TextUtils.isEmpty(value)) {
            throw BaseISAPIException( -1)
        }
        val headerSplits = value.split("\r\n\r\n")
        // Text with no blank-line separator and no HTTP/1.1 prefix is taken as the body itself.
        // For example, "<Status/>" passes straight through, while "HTTP/1.1 404 Not Found" alone
        // still goes to status handling.
        val body = if (headerSplits.size == 1 && !headerSplits[0].startsWith("HTTP/1.1")) {
            headerSplits[0]
        } else {
            val headerLines = headerSplits[0].split("\r\n")
            // For "HTTP/1.1 200 OK" this gives ["HTTP/1.1", "200", "OK"], so index 1 holds the
            // status code compared below.
            val firstLineSplits = headerLines[0].split(" ")
            if (firstLineSplits.size < 2) {
                throw BaseISAPIException( -1)
            }

            when {
                TextUtils.equals(firstLineSplits[1], "200") -> {
                    // The body is the segment after the first blank line; when getElement finds
                    // none, the fallback makes the body empty.
                    ListUtils.getElement(headerSplits, 1) ?: ""
                }
                TextUtils.equals(firstLineSplits[1], "401") || TextUtils.equals(firstLineSplits[1], "400") -> {
                    // Error text comes from the second header line. For a="x",b="7", the part
                    // after the first comma is b="7", removing quotes gives b=7, and the value
                    // after = ("7") becomes the message, with the HTTP status as the code.
                    val line = ListUtils.getElement(headerLines, 1) ?: ""
                    val parts = line.split(",")
                    val errLine = ListUtils.getElement(parts, 1) ?: ""
                    val errSplits = errLine.replace("\"", "").split("=")
                    throw BaseISAPIException(ListUtils.getElement(errSplits, 1) ?: "", firstLineSplits[1].toInt())
                }
                TextUtils.equals(firstLineSplits[1], "404") -> {
                    throw BaseISAPIException( 404)
                }
                TextUtils.equals(firstLineSplits[1], "403") -> {
                    throw BaseISAPIException( 403)
                }
                TextUtils.equals(firstLineSplits[1], "503") -> {
                    throw BaseISAPIException( 503)
                }
                TextUtils.equals(firstLineSplits[1], "407") -> {
                    throw BaseISAPIException( 407)
                }
                TextUtils.equals(firstLineSplits[1], "410") -> {
                    throw BaseISAPIException( 410)
                }
                else -> {
                    throw BaseISAPIException( -1)
                }
            }
        }
        when (bodyType) {
            BodyType.XML -> {
                try {
                    val xmlStatus = XmlUtils.fromXml(body, ResponseStatus::class.java)
                    if (xmlStatus.statusCode != 1) {
                        throw BaseISAPIException(xmlStatus.errorMsg, xmlStatus.errorCode, xmlStatus.statusCode,
                            xmlStatus.subStatusCode)
                    }
                    return XmlUtils.fromXml(body, cls)
                } catch (e: Exception) {
                    // Status failures thrown just above pass through unchanged; only parser
                    // failures are reduced to code -1.
                    if (e is BaseISAPIException) {
                        throw e
                    }else{
                            throw BaseISAPIException( -1)
                    }
                }
            }
            BodyType.JSON -> {
                var resp: Any
                try {
                    // A null parse result is thrown inside the try, so it is caught and reported
                    // like any parse error, with the body logged.
                    resp = JsonUtils.fromJson(body, cls) ?: throw BaseISAPIException(-1)
                } catch (e: Exception) {
                    Logger.log("okhttp", "json parse error ${e.message}\n$body")
                    throw BaseISAPIException(-1)
                }
                if (resp is BaseResponseStatusResp) {
                    if (resp.statusCode != 1) {
                        // AttachInfo is preferred; AdditionalErr is used only when AttachInfo is
                        // null.
                        val err = resp.AttachInfo?: resp.AdditionalErr
                        throw BaseISAPIException(resp.errorMsg, resp.errorCode, resp.statusCode,
                            resp.subStatusCode, err)
                    }
                }
                return resp as T
            }
            else -> throw java.lang.IllegalArgumentException("can not resolve the data!!!")
        }
    }
}
