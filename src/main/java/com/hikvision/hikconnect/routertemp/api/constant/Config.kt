package com.hikvision.hikconnect.routertemp.api.constant

/**
 * The build's edition switches.
 */
object Config {
    /** The maker's own brand edition (not a partner's relabelled one). */
    @JvmField
    var isHikvision = true

    /** The launch privacy dialog also links the terms of service. */
    @JvmField
    var showServiceTerms = true

    /** The installer (convergence) edition, which opens the installer home after sign-in. */
    @JvmField
    var isConvergenceVersion = false
}
