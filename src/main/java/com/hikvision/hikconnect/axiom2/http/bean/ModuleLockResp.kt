/*
 * Maps a list of module-lock entries, each wrapped in a ModuleLockItem under the ModuleLock key.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * @description：模块锁定或解锁
 */
class ModuleLockResp : BaseResponseStatusResp(){
   @SerializedName("List")
   var list : ArrayList<ModuleLockItem >? =null

    class ModuleLockItem{
       @SerializedName("ModuleLock")
       var moduleLock :ModuleLock? = null

    }

    class ModuleLock :Serializable{
        var id:Int=0
        var type:String ? = null
        var status : String ?= null
        var maxTryTimes : Int ? = null
        var lockedTime : Int ? = null

        /**
         * The return inside apply leaves copy with the new object, which works because apply is
         * inline. Every field is a number or an immutable string, so the copy shares no mutable
         * state with this one.
         */
        fun copy():ModuleLock{
            ModuleLock().apply {
                id = this@ModuleLock.id
                type = this@ModuleLock.type
                status = this@ModuleLock.status
                maxTryTimes = this@ModuleLock.maxTryTimes
                lockedTime = this@ModuleLock.lockedTime
                return this
            }
        }
    }
}
