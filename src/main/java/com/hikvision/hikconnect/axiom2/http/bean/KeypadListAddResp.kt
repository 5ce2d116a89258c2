/*
 * Reads the reply to adding keypads: a list of wrappers, each holding one KeyPadAdd with an id, an
 * address and two support flags.
 */
package com.hikvision.hikconnect.axiom2.http.bean

class KeypadListAddResp : BaseResponseStatusResp() {

    val KeypadAddList: List<KeypadAddListItem>? = null

    class KeypadAddListItem {
        val KeypadAdd: KeyPadAdd? = null
    }

    class KeyPadAdd {
        val id = 0

        val address = 0

        val isSupportCardAdd = false
        val isSupportRemoteCtrlAdd = false
    }
}
