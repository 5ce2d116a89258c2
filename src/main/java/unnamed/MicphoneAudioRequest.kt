package unnamed

import com.google.common.base.Optional
import com.hikvision.hikconnect.isapi.DeviceSerial
import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp
import com.hikvision.hikconnect.isapi.common.tool.ISAPIFactory
import com.hikvision.hikconnect.isapi.exception.BaseISAPIException
import com.hikvision.hikconnect.network.bean.ProguardFree
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * A device's two-way audio channel over ISAPI (/ISAPI/System/TwoWayAudio/channels/{ch}): the
 * microphone's volume, on/off, input sensitivity and output power. A setting request reads the
 * channel, changes its part and writes it back; a device that has none stored yet starts from the
 * defaults.
 */
open class MicphoneAudioRequest(private val deviceSerial: String, private val channelNo: Int) {

    class AudioChannel : ProguardFree {
        var microphoneVolume = 50
        var enabled = true
        var micInSensitivity = 50
        var outputInPower = 50
    }

    class AudioChannelResp : ProguardFree {
        var TwoWayAudioChannel: AudioChannel? = null
    }

    interface AudioApi {
        @GET("/ISAPI/System/TwoWayAudio/channels/{channel}?format=json")
        fun get(@DeviceSerial deviceSerial: String, @Path("channel") channel: Int): Observable<AudioChannelResp>

        @PUT("/ISAPI/System/TwoWayAudio/channels/{channel}?format=json")
        fun put(@DeviceSerial deviceSerial: String, @Path("channel") channel: Int, @Body body: AudioChannelResp): Observable<BaseResponseStatusResp>
    }

    private val api get() = ISAPIFactory.emitter().create(AudioApi::class.java)

    protected fun read(): AudioChannel = try {
        api.get(deviceSerial, channelNo).blockingFirst().TwoWayAudioChannel ?: AudioChannel()
    } catch (e: RuntimeException) {
        if ((e.cause ?: e) is BaseISAPIException && ((e.cause ?: e) as BaseISAPIException).errorCode == 404) AudioChannel() else throw e
    }

    /** Present with the channel once written. */
    protected fun change(change: AudioChannel.() -> Unit): Observable<Optional<AudioChannel>> = Observable.fromCallable {
        val channel = read().apply(change)
        api.put(deviceSerial, channelNo, AudioChannelResp().apply { TwoWayAudioChannel = channel }).blockingFirst()
        Optional.of(channel)
    }.subscribeOn(Schedulers.io())

    /** The channel as the device has it. */
    protected fun load(): Observable<Optional<AudioChannel>> =
        Observable.fromCallable { Optional.of(read()) }.subscribeOn(Schedulers.io())
}
