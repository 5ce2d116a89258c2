package unnamed

import com.hikvision.hikconnect.devicesetting.holder.common.SettingType

/** The setting row a holder class draws; the holder registry reads it. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class HolderType(val value: SettingType)
