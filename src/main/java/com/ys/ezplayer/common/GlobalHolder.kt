package com.ys.ezplayer.common

import android.content.Context
import com.hikvision.hikconnect.ysplayer.api.model.init.CameraParam
import com.hikvision.hikconnect.ysplayer.api.model.init.ConfigParam
import com.hikvision.hikconnect.ysplayer.api.model.init.DeviceParam
import com.hikvision.hikconnect.ysplayer.api.model.init.GlobalParam
import com.hikvision.hikconnect.ysplayer.api.model.init.ParamConverter
import com.hikvision.hikconnect.ysplayer.api.model.init.PlayerBuilder
import com.hikvision.hikconnect.ysplayer.api.model.init.RemoteParam
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The player module's shared state: the app's parameters and converters (from PlayerBuilder),
 * the executors the players run on, the devices talking now and the cloud playback tickets.
 */
object GlobalHolder {

    lateinit var context: Context
        private set
    lateinit var configParam: ConfigParam
    lateinit var remoteParam: RemoteParam
    lateinit var globalParam: GlobalParam

    private var deviceConverters: Map<Class<*>, ParamConverter<Any, DeviceParam>> = emptyMap()
    private var cameraConverters: Map<Class<*>, ParamConverter<Any, CameraParam>> = emptyMap()

    /** Starts, stops and the player's own work; each task runs at once on a thread of the pool. */
    @JvmField
    val playExecutor: ExecutorService = Executors.newCachedThreadPool()

    /** Work that asks the cloud. */
    @JvmField
    val remoteExecutor: ExecutorService = Executors.newCachedThreadPool()

    /** Local file and log work. */
    @JvmField
    val localExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /** Serials of the devices a voice talk is open with. */
    @JvmField
    val talkStates: MutableSet<String> = Collections.synchronizedSet(HashSet())

    /** "serial-channel" -> cloud playback ticket. */
    @JvmField
    val cloudPlaybackTickets: MutableMap<String, String> = ConcurrentHashMap()

    /** Takes the app's parameters; the network watch starts here. */
    @JvmStatic
    fun init(builder: PlayerBuilder) {
        context = builder.context
        configParam = checkNotNull(builder.configParam)
        remoteParam = checkNotNull(builder.remoteParam)
        globalParam = checkNotNull(builder.globalParam)
        deviceConverters = LinkedHashMap(builder.deviceConverters)
        cameraConverters = LinkedHashMap(builder.cameraConverters)
        NetworkHelper.init(builder.context)
    }

    @JvmStatic
    fun isInit(): Boolean = ::globalParam.isInitialized

    @JvmStatic
    fun getPlayExecutor(): ExecutorService? = playExecutor

    @JvmStatic
    fun getRemoteExecutor(): ExecutorService = remoteExecutor

    @JvmStatic
    fun getLocalExecutor(): ExecutorService = localExecutor

    @JvmStatic
    fun getTalkStates(): MutableSet<String> = talkStates

    @JvmStatic
    fun getCloudPlaybackTickets(): MutableMap<String, String> = cloudPlaybackTickets

    /** A device record as the player's parameter: as it is, or through the converter of its class. */
    @JvmStatic
    fun convertDevice(device: Any?): DeviceParam? = when (device) {
        null -> null
        is DeviceParam -> device
        else -> converterOf(deviceConverters, device)?.convert(device)
    }

    @JvmStatic
    fun convertCamera(camera: Any?): CameraParam? = when (camera) {
        null -> null
        is CameraParam -> camera
        else -> converterOf(cameraConverters, camera)?.convert(camera)
    }

    /** The converter registered for the record's class, else for its nearest registered superclass. */
    private fun <T> converterOf(converters: Map<Class<*>, ParamConverter<Any, T>>, source: Any): ParamConverter<Any, T>? =
        generateSequence<Class<*>>(source.javaClass) { it.superclass }.mapNotNull { converters[it] }.firstOrNull()
            ?: converters.entries.firstOrNull { it.key.isInstance(source) }?.value
}
