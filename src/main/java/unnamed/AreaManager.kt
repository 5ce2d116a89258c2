package unnamed

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.api.UserApi
import com.hikvision.hikconnect.sdk.restful.bean.resp.AreaItem
import io.reactivex.Observable

/**
 * The service area the user chose (its id decides the servers the app talks to), and the list of
 * areas the cloud offers, kept from its last answer.
 */
object AreaManager {

    private val areaList = AppConfig.Value<String?>("area_list", null)

    /** The chosen area's id, or -1 while none is chosen. */
    @JvmStatic
    fun getAreaId(): Int = AppConfig.areaId.get()

    @JvmStatic
    fun currentAreaId(): Int = getAreaId()

    /** The chosen area as last listed, or an empty item while none is chosen or listed. */
    @JvmStatic
    fun getCurrentArea(): AreaItem = cachedAreas().firstOrNull { it.id == getAreaId() } ?: AreaItem()

    @JvmStatic
    fun getAreaName(): String = getCurrentArea().name

    @JvmStatic
    fun getAreaCode(): String = getCurrentArea().telephoneCode

    /** Asks the cloud for the areas and keeps the list; without an answer, the kept list. */
    @JvmStatic
    @Throws(YSNetSDKException::class)
    fun loadAreaList(): List<AreaItem> = try {
        val list = RetrofitFactory.getRetrofit().create(UserApi::class.java).getAreaList().execute().areaList.orEmpty()
        areaList.set(Gson().toJson(list))
        list
    } catch (e: YSNetSDKException) {
        cachedAreas().ifEmpty { throw e }
    }

    /** loadAreaList in the background, delivered on the main thread. */
    @JvmStatic
    fun getAreaListAsync(context: Context?): Observable<List<AreaItem>> =
        Observable.fromCallable { loadAreaList() }.subscribeOn(SchedulerProvider.io).observeOn(SchedulerProvider.mainThread())

    @JvmStatic
    fun getAreaList(context: Context?): Observable<List<AreaItem>> = getAreaListAsync(context)

    /** The areas of the cloud's last answer. */
    @JvmStatic
    fun cachedAreas(): List<AreaItem> = areaList.get()?.let {
        Gson().fromJson<List<AreaItem>>(it, object : TypeToken<List<AreaItem>>() {}.type)
    }.orEmpty()

    /** Makes the area the chosen one, with the server address of its domain. */
    @JvmStatic
    fun setArea(area: AreaItem, serverAddress: String) {
        AppConfig.areaId.set(area.id)
        AppConfig.region.set(area.telephoneCode)
        AppInfoHolder.instance.setServerAddress(serverAddress)
    }
}
