/*
 * Holds the state for the user settings presenter. It receives a context, the view and the
 * selected UserManageInfo, and hands the view to BaseAxiomPresenter. It keeps nullable slots for
 * user, security capability and permission data, all empty until filled, plus a permission list it
 * owns.
 */
package com.hikvision.hikconnect.alarmhost.axiom.setting.account

import android.content.Context

import com.hikvision.hikconnect.alarmhost.axiom.main.BaseAxiomPresenter
import com.hikvision.hikconnect.alarmhost.axiom.model.UserManageInfo
import com.hikvision.hikconnect.alarmhost.axiom.model.UserPermissionInfo
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.SecurityCapResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.UserInfo
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.UserPermission
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.UserPermissionCapResp

import unnamed.LocalInfo

/**
 * The view is passed to BaseAxiomPresenter and is also kept in a private field of its own.
 */
class UserSettingPresenter(
    private val context: Context,
    private val view: UserSettingContract.UserSettingView,
    private val userInfo: UserManageInfo
) : BaseAxiomPresenter(view), UserSettingContract.UserSettingPresenter {
    /**
     * Both UserInfo slots start as null, so any reader must check for null before use.
     */
    private var currentUserInfo: UserInfo? = null
    private var targetUserInfo: UserInfo? = null
    private var securityCapResp: SecurityCapResp? = null
    private var userPermission: UserPermission? = null
    private var remotePermissionCap: UserPermissionCapResp.RemotePermissionCap? = null
    /**
     * Read once from LocalInfo when the presenter is constructed, so later changes to LocalInfo's
     * appKey are not seen here.
     */
    private val appKey: String = LocalInfo.instance.appKey
    /**
     * Starts empty and is a val, so its contents can change but the list object is never replaced.
     */
    private val permissionList = mutableListOf<UserPermissionInfo>()

}
