package com.hikvision.hikconnect.isapi

/** Marks the parameter of an ISAPI method that names the device the request goes to. */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class DeviceSerial
