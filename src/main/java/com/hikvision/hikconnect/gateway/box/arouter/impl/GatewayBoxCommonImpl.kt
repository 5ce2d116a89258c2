/*
 * Exposes agency devices, which are devices reached through a box, to other modules through the
 * common gateway interface. Most methods first look up the locally cached agency record by serial.
 * They then either return fields of that record and the box data in DeviceManager, or pass its box
 * serial and device index to remote requests. Asynchronous methods run their work on the io
 * scheduler and deliver the outcome to the callback on the main thread. They return the Disposable
 * so the caller can cancel, and every error maps to a fixed fallback value. The class keeps no
 * state of its own: all data comes from the queries and from AgencyApiProvider.
 */
package com.hikvision.hikconnect.gateway.box.arouter.impl

import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.hikvision.hikconnect.gateway.box.api.arouter.api.IGatewayBoxCommonApi
import com.hikvision.hikconnect.gateway.box.api.bean.AgencyAlarmBean
import com.hikvision.hikconnect.gateway.box.data.AgencyDeviceCameraPair
import com.hikvision.hikconnect.gateway.box.data.AgencyDeviceInfoEx
import com.hikvision.hikconnect.gateway.box.data.AgencyDeviceModel
import com.hikvision.hikconnect.gateway.box.data.dao.AgencyCameraInfo
import com.hikvision.hikconnect.gateway.box.data.dao.AgencyDeviceInfo
import com.hikvision.hikconnect.gateway.box.http.request.AgencyBoxInfoParam
import com.hikvision.hikconnect.gateway.box.http.request.AgencyDeviceInfoParam
import com.hikvision.hikconnect.gateway.box.page.setting.channellist.AgencyChannelListActivity
import com.hikvision.hikconnect.gateway.box.page.setting.deviceinfo.ModifyAgencyDeviceNameActivity
import com.hikvision.hikconnect.gateway.box.page.setting.storage.AgencyStorageListActivity
import com.hikvision.hikconnect.network.bean.ProguardFree
import com.hikvision.hikconnect.sdk.arouter.DeviceSettingService
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.ys.devicemgr.DeviceManager
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.HashMap

import unnamed.AgencyApiProvider
import unnamed.AgencyCameraListQuery
import unnamed.AgencyCameraQuery
import unnamed.AgencyDeviceListQuery
import unnamed.AgencyDeviceQuery
import unnamed.CameraItem
import unnamed.CameraStatusInfo
import unnamed.DeviceBasicInfo
import unnamed.DoorDurationRequest
import unnamed.DoorParamsRequest
import unnamed.SchedulerProvider
import unnamed.ServiceLocator

/**
 * ARouter registers this implementation under this path, so other modules obtain it through the
 * router by that path rather than by referencing the class.
 */
@Route(path = "/gateway/box/service")
class GatewayBoxCommonImpl : IGatewayBoxCommonApi {
    override fun setAlarmEnabledAsync(
        deviceSerial: String,
        callBack: Function1<Boolean, Unit>
    ): Disposable {
        // The box serial and device index are read before the request so they are still available
        // to clearAgencyDevice after success. An uncached serial yields empty strings, and the
        // request is still sent.
        val deviceInfo = findAgencyDeviceInfo(deviceSerial)
        var boxSerial=deviceInfo?.boxSerial?:""
        var deviceIndex=deviceInfo?.deviceIndex?:""

        // Sends the serial as a one-element list in the delete request. The callback receives true
        // once the server call succeeds and false on any error, including a failure in the local
        // cleanup step.
        return AgencyApiProvider.deviceSettingApi.value.deleteAgencyDevice(AgencyDeviceInfoParam().apply {
            this.deviceSerial= listOf(deviceSerial)
        }).rxResult()
            .subscribeOn(SchedulerProvider.io)
            .observeOn(SchedulerProvider.mainThread())
            .subscribe({
                // drop the locally cached device data once the server side deletion succeeded
                AgencyApiProvider.clearAgencyDevice(deviceInfo, boxSerial, deviceIndex)
                callBack.invoke(true)
            }, {
                callBack.invoke(false)
            })
    }

    override fun getAlarmConfig(
        deviceSerial: String,
        callBack: Function1<AgencyAlarmBean?, Unit>
    ): Disposable {
        val deviceInfo = findAgencyDeviceInfo(deviceSerial)
        var boxSerial=deviceInfo?.boxSerial?:""
        var deviceIndex=deviceInfo?.deviceIndex?:""
        // The lookup runs on the io thread. RxJava 2 treats a null returned from fromCallable as
        // an error, so a null config, like a thrown exception, reaches the callback as null.
        return Observable.fromCallable {
            AgencyApiProvider.getAlarmConfig(boxSerial, deviceIndex)
        }.subscribeOn(SchedulerProvider.io)
            .observeOn(SchedulerProvider.mainThread())
            .subscribe({
                callBack.invoke(it)
            }, {
                callBack.invoke(null)
            })
    }

    /**
     * Keeps only the cached devices whose box serial matches and returns their extended info. For
     * example, a cache holding devices on boxes A, A and B yields two entries for A. A null or
     * empty cache returns null, while a cache with no match returns an empty list.
     */
    override fun getChannelList(boxSerial: String): MutableList<DeviceBasicInfo>? {
        val listSet=AgencyDeviceListQuery().local()
        val agencyDeviceList = if (listSet.isNullOrEmpty()) null else listSet
        if (agencyDeviceList.isNullOrEmpty()) {
            return null
        }
        val list=ArrayList<AgencyDeviceInfo>()
        agencyDeviceList.forEach {
           if (boxSerial== it.boxSerial){
               list.add(it)
           }
        }
        return list.map { it->
           it.agencyDeviceInfoEx
        }.toMutableList()
    }


    override fun getCameraPair(
        serial: String,
        channelNo: Int
    ): SimpleDeviceCameraPair {
        // Builds the pair directly from its arguments without checking that the device or channel
        // exists.
        return AgencyDeviceCameraPair(serial,channelNo)
    }


    override fun getCameraInfo(
        serial: String,
        channelNo: Int
    ): CameraItem? {
        // The agency camera record supplies the box serial and the box-side connection channel.
        // The camera is then fetched from DeviceManager under the box, not under the agency
        // serial.
        val deviceInfo = AgencyCameraQuery(serial,channelNo).local()
        var boxSerial=deviceInfo?.boxSerial?:""
        if (deviceInfo==null|| boxSerial.isNullOrEmpty()){
            return null
        }
        val netInfo=DeviceManager.getCamera<CameraInfoExt>(boxSerial,deviceInfo.connectionChannel).local()
        return netInfo?.cameraInfoEx
    }


    override fun setCameraEnabledAsync(
        deviceSerial: String,
        enabled: Boolean,
        callBack: Function1<Boolean, Unit>
    ): Disposable {
        val deviceInfo=findAgencyDeviceInfo(deviceSerial)
        var boxSerial=deviceInfo?.boxSerial?:""
        var deviceIndex=deviceInfo?.deviceIndex?:""
         // blockingFirst runs the request synchronously inside the io-scheduled callable, so any
         // request error surfaces in the error branch. The returned value is ignored, and only
         // success or failure reaches the callback.
         return Observable.fromCallable {
             AgencyApiProvider.deviceSettingApi.value
                 .setDeviceEnable(boxSerial, deviceIndex, enabled).rxResult().blockingFirst()
        }.subscribeOn(SchedulerProvider.io)
            .observeOn(SchedulerProvider.mainThread())
            .subscribe({
                callBack.invoke(true)
            }, {
                callBack.invoke(false)
            })
    }

    /**
     * Nothing to initialise; every method reads its data on demand.
     */
    override fun init(context: Context?) {
    }




    override fun navigateToDevice(
        context: Context,
        deviceSerial: String
    ) {
    // Opens the channel list screen, which receives the serial under the extra key "KEY_SERIAL".
    context.startActivity(Intent(context,AgencyChannelListActivity::class.java).apply {
        putExtra("KEY_SERIAL",deviceSerial)
    })
    }


    override fun getDeviceNameAsync(
        deviceSerial: String,
        callBack: Function1<String, Unit>
    ): Disposable {
        val deviceInfo=findAgencyDeviceInfo(deviceSerial)
         var boxSerial=deviceInfo?.boxSerial?:""
         var deviceIndex=deviceInfo?.deviceIndex?:""
        return Observable.fromCallable {
            // The device index is passed before the box serial here. Both a null name and any
            // error reach the callback as an empty string, so the caller cannot tell them apart.
            AgencyApiProvider.serviceApi.value.getAgencyDeviceName(deviceIndex,boxSerial,1).rxResult().blockingFirst()
        }.subscribeOn(SchedulerProvider.io)
            .observeOn(SchedulerProvider.mainThread())
            .subscribe({
                callBack.invoke(it.data.orEmpty())
            },{
                callBack.invoke("")
            })

    }


    /**
     * Returns null when the serial is not cached; otherwise it returns the record's isTenant flag.
     */
    override fun isSupportDoorControl(deviceSerial: String): Boolean?{
        val deviceInfo=findAgencyDeviceInfo(deviceSerial)
        return deviceInfo?.isTenant
    }

    /**
     * True whenever an agency record for the serial exists in the local cache; no remote state is
     * consulted.
     */
    override fun isAlarmEnabled(serial: String): Boolean {
        return AgencyDeviceQuery(serial).local()!=null
    }

    override fun setChannelEnabledAsync(
        deviceSerial: String,
        channelNo: Int,
        callBack: Function1<Boolean, Unit>
    ): Disposable {
        val deviceInfo = findAgencyDeviceInfo(deviceSerial)
        var boxSerial = deviceInfo?.boxSerial ?: ""
        var deviceIndex = deviceInfo?.deviceIndex ?: ""
        // Only completion matters: the response is discarded, true is reported on success and
        // false on any error.
        return DoorDurationRequest(boxSerial, deviceIndex, 1, channelNo).rxRemote()
            .subscribeOn(SchedulerProvider.io)
            .observeOn(SchedulerProvider.mainThread())
            .subscribe({
                callBack.invoke(true)
            }, {
                callBack.invoke(false)
            })
    }

    /**
     * Returns the box's own device info from DeviceManager, keyed by box serial, rather than the
     * agency device's info; null when the record or its box serial is missing.
     */
    override fun getChannelInfo(serial: String): DeviceBasicInfo?{
        val deviceInfo=AgencyDeviceQuery(serial).local()
        var boxSerial=deviceInfo?.boxSerial?:""
        if (deviceInfo==null|| boxSerial.isNullOrEmpty()){
            return null
        }
       var netInfo=DeviceManager.getDevice<DeviceInfoExt>(boxSerial).local()
        return netInfo?.deviceInfoEx

    }

    /**
     * Local cache lookup only, with no network; null when the serial is unknown.
     */
    fun findAgencyDeviceInfo(deviceSerial: String): AgencyDeviceInfo? {
        return AgencyDeviceQuery(deviceSerial).local()
    }

    /**
     * Returns 0 both when the serial is not cached and when its channel list is null.
     */
    override fun getCameraCount(serial: String): Int {
        val deviceInfo=AgencyDeviceQuery(serial).local()
        return deviceInfo?.channelList?.size?:0
    }

    /**
     * Counts cached devices per box serial. For example, devices on boxes A, B, A give {A=2, B=1}.
     * A null or empty cache returns null.
     */
    override fun getDeviceStatusMap(): HashMap<String, Int>? {
        val deviceInfo=AgencyDeviceListQuery().local()
        val agencyDeviceList = if (deviceInfo.isNullOrEmpty()) null else deviceInfo
        if (agencyDeviceList.isNullOrEmpty()) {
            return null
        }
        // Serves only as a set of distinct box serials; each key maps to itself.
        var statusMap = HashMap<String, String>()
        agencyDeviceList.forEach {
            statusMap[it.boxSerial] = it.boxSerial
        }
        val map = HashMap<String, Int>()
        // Each box rescans the whole device list, so the work grows with boxes times devices.
        for (entry in statusMap.entries) {
            val arrayList=ArrayList<AgencyDeviceInfo>()
            agencyDeviceList.forEach { item->
                if (item.boxSerial==entry.key){
                    arrayList.add(item)
                }
            }
            map[entry.key] = arrayList.size
        }
        return map
    }

    override fun getCachedCameraInfo(
        serial: String,
        channelNo: Int
    ): CameraItem?{
        val deviceInfo = AgencyCameraQuery(serial, channelNo).local()
        if (deviceInfo == null) {
            return null
        }
        return deviceInfo.agencyCameraInfoEx
    }



    /**
     * Both records are required: the device record supplies the box serial and the camera record
     * supplies the connection channel. The result combines the agency serial and channel with that
     * box-side location.
     */
    override fun getCameraStatus(
        serial: String,
        channelNo: Int
    ): CameraStatusInfo?{
        val findAgencyDeviceInfo=AgencyDeviceQuery(serial).local()
        var boxSerial=findAgencyDeviceInfo?.boxSerial?:""
        if (findAgencyDeviceInfo==null|| boxSerial.isNullOrEmpty()){
            return null
        }
        val deviceInfo = AgencyCameraQuery(serial, channelNo).local()
        var connectionChannel=deviceInfo?.connectionChannel
        if (connectionChannel==null){
            return null
        }
        return CameraStatusInfo(serial,channelNo,boxSerial,connectionChannel)
    }


    override fun getDeviceStatusAsync(
        deviceSerial: String,
        callBack: Function1<Int, Unit>
    ): Disposable {
        val deviceInfo=findAgencyDeviceInfo(deviceSerial)
        var boxSerial=deviceInfo?.boxSerial?:""
        var deviceIndex=deviceInfo?.deviceIndex?:""
        // The door status is passed through when present. A missing door status and any request
        // error both give the callback 2.
        return DoorParamsRequest(boxSerial, deviceIndex, 1, 1).rxRemote()
            .subscribeOn(SchedulerProvider.io)
            .observeOn(SchedulerProvider.mainThread())
            .subscribe({
                callBack.invoke(it.doorParams?.doorStatus ?: 2)
            }, {
                callBack.invoke(2)
            })
    }


    override fun getDeviceModel(serial: String): DeviceModel?{
        val deviceInfo=getChannelInfoByIndex(serial) ?: return null
        // The cast relies on the cached extended info being an AgencyDeviceInfoEx; its device
        // category selects the model.
        return AgencyDeviceModel.findDeviceModel((deviceInfo as AgencyDeviceInfoEx).deviceCategory)
    }

    /**
     * Returns the box serial of the cached record, or null when the serial is not cached.
     */
    override fun getDeviceSerialAlias(serial: String): String?{
        return AgencyDeviceQuery(serial).local()?.boxSerial
    }

    override fun isDeviceShared(deviceSerial: String): Boolean {
        val findAgencyDeviceInfo=findAgencyDeviceInfo(deviceSerial)
        // True only when the record exists and its delegate state equals 2.
        return  findAgencyDeviceInfo!=null&&findAgencyDeviceInfo.delegateState==2
    }

    override fun getDeviceInfo(serial: String): DeviceInfoEx?{
       // Same lookup as getChannelInfoByIndex.
       return AgencyDeviceQuery(serial).local()?.agencyDeviceInfoEx
    }

    override fun getDeviceAlias(serial: String): String?{
        // Returns the device index of the cached record.
        return AgencyDeviceQuery(serial).local()?.deviceIndex
    }

    override fun openDeviceSettings(
        context: Context,
        deviceName: String,
        deviceSerial: String
    ) {
        // The target screen receives the current name and the serial under these fully qualified
        // extra keys.
        context.startActivity(Intent(context, ModifyAgencyDeviceNameActivity::class.java).apply {
            putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_NAME", deviceName)
            putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", deviceSerial)
        })
    }


    override fun getChannelInfoByIndex(serial: String): DeviceInfoEx?{
        return AgencyDeviceQuery(serial).local()?.agencyDeviceInfoEx
    }

    override fun startDevicePreview(
        deviceSerial: String,
        context: Context
    ) {
        // Opens the storage list screen; unlike navigateToDevice, the serial goes under
        // "KEY_DEVICE_SERIAL".
        context.startActivity(Intent(context,AgencyStorageListActivity::class.java).apply {
            putExtra("KEY_DEVICE_SERIAL",deviceSerial)
        })
    }

    /**
     * Returns JSON grouping cached devices by box serial rather than a session id. For example, d1
     * and d2 on box A give {"A":[{"name":…,"serial":"d1"},{"name":…,"serial":"d2"}]}. A null or
     * empty cache returns null.
     */
    override fun getLoginSessionId(): String? {
        val listSet=AgencyDeviceListQuery().local()
        val agencyDeviceList = if (listSet.isNullOrEmpty()) null else listSet
        if (agencyDeviceList.isNullOrEmpty()) {
            return null
        }
        val formattingDevice  = HashMap<String, String>()
        agencyDeviceList.forEach {
            formattingDevice[it.boxSerial] = it.boxSerial
        }
        // box serial -> devices attached to that box
        val formattingDeviceObj = HashMap<String, List<AgencyRNModel>>()
        for (entry in formattingDevice.entries) {
            val arrayList= ArrayList<AgencyDeviceInfo>()
            agencyDeviceList.forEach {
                if (it.boxSerial==entry.key){
                    arrayList.add(it)
                }
            }
            formattingDeviceObj[entry.key] = arrayList.map {
                var agencyRNModel= AgencyRNModel()
                agencyRNModel.name = it.deviceName
                agencyRNModel.serial = it.deviceSerial
                agencyRNModel
            }
        }
        // Gson serialises AgencyRNModel by field names, so renaming its fields changes the JSON
        // keys consumers read.
        return Gson().toJson(formattingDeviceObj)
    }

    override  fun refreshDeviceStatus(
        boxSerial: String,
        callBack: Function1<Boolean, Unit>
    ): Disposable {
        // Sends the box serial as a one-element list in the cloud host deletion request and
        // reports only success or failure.
        return AgencyApiProvider.serviceApi.value.deleteCloudHost(AgencyBoxInfoParam().apply {
            deviceSerials= listOf(boxSerial)
        }).rxResult()
            .subscribeOn(SchedulerProvider.io)
            .observeOn(SchedulerProvider.mainThread())
            .subscribe({
                callBack.invoke(true)
            }, {
                callBack.invoke(false)
            })
    }



     override  fun checkDeviceUpgrade(
         deviceSerial: String,
         callBack: Function1<Boolean, Unit>
    ): Disposable {
        val deviceInfo=findAgencyDeviceInfo(deviceSerial)
        var boxSerial=deviceInfo?.boxSerial?:""
        var deviceIndex=deviceInfo?.deviceIndex?:""
        return Observable.fromCallable {
            // The callback gets true when isNew equals 0, false when data is missing or isNew has
            // any other value, and true on any error.
            AgencyApiProvider.serviceApi.value.getAgencyDeviceVersion(deviceIndex,boxSerial,7).rxResult().blockingFirst()
        }.subscribeOn(SchedulerProvider.io)
            .observeOn(SchedulerProvider.mainThread())
            .subscribe({
                callBack.invoke(it.data?.isNew==0)
            },{
                    callBack.invoke(true)
            })
    }

    override  fun removeDevice(serial: String) {
        // When no service is found for the serial, the call is silently skipped; otherwise the
        // service is told to update the value to 2.
        val service = ServiceLocator.find(
            serial, "serial", DeviceSettingService::class.java
        )
        service?.updateDeviceSettingValue(serial, 2)
    }

    /**
     * Returns the cached box serial, or an empty string when the serial is not cached.
     */
    override  fun getDeviceCloudId(deviceSerial: String): String {
        var findDeviceInfo=findAgencyDeviceInfo(deviceSerial)
        var boxSerial=findDeviceInfo?.boxSerial?:""
        return  boxSerial

    }

    /**
     * Returns the cached device index, or an empty string when the serial is not cached.
     */
    override  fun getDeviceVersion(deviceSerial: String): String {
        var findDeviceInfo=findAgencyDeviceInfo(deviceSerial)
        var deviceIndex=findDeviceInfo?.deviceIndex?:""
        return  deviceIndex

    }

    override  fun getCameraInfoById(
        boxSerial: String,
        channelNo: Int
    ): CameraItem? {
        // Searches the box's cached cameras for those whose connection channel equals channelNo
        // and returns the first match. It returns null when there is no list or no match.
        val deviceInfo = AgencyCameraListQuery(boxSerial).local()
        var list=if (deviceInfo==null) null else( ArrayList<AgencyCameraInfo>().apply {
            deviceInfo.forEach {
                if (it.connectionChannel==channelNo){
                    add(it)
                }
            }
        })
        if (list != null && list.size>0){
            return  list[0].agencyCameraInfoEx
        }
        return  null
    }

    /**
     * One JSON element of getLoginSessionId; both fields start as empty strings.
     */
    class AgencyRNModel: ProguardFree {
        var name=""
        var serial=""
    }


}
