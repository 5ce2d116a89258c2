package unnamed

/** Answers a site transfer message: the device move, the sites' authorisation, or giving the sites back. */
interface SiteTransferContract {
    fun acceptTransfer(agreement: Boolean)

    fun deliverSiteAuth(agreement: Boolean)

    fun unbindSite()
}
