package com.hikvision.hikconnect.sdk.pre.http.bean.other

/**
 * The logs to send by email as a spreadsheet.
 */
class ExportExcelReq
