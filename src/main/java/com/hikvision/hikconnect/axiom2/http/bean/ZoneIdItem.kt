/*
 * Wraps a nullable zone id; it is null by default.
 */
package com.hikvision.hikconnect.axiom2.http.bean

class ZoneIdItem(var zoneID: Int? = null)
