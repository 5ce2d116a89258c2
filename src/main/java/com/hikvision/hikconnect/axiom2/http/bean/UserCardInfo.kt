/*
 * Data class wrapping one UserCard under a nullable Card property.
 */
package com.hikvision.hikconnect.axiom2.http.bean

data class UserCardInfo(var Card: UserCard?=null)
