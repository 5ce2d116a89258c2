/*
 * Maps each platform variant to its text key, stored in platform; several variants share a prefix
 * but each key is distinct.
 */
package hik.common.os.commondownload

import androidx.annotation.Keep

@Keep
enum class PlatformType(val platform: String) {
    HPC_HIK("hpc"),
    HPC_NEUTRAL("hpc-neutral"),
    HPC_INDIA("hpc-india"),
    HCC_HIK("hcc"),
    HCC_NEUTRAL("hcc-neutral"),
    HC_HIK("hc"),
    HC_INDIA("hc-india")
}
