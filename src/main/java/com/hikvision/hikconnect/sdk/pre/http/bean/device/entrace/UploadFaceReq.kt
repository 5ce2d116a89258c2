package com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace

/**
 * Tells the service that a face picture was uploaded.
 */
class UploadFaceReq
