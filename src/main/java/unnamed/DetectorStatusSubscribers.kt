/*
 * Two Axiom2Subscriber callbacks feed the detector status page from different answers. One takes a
 * zone's status directly. The other searches the alarm host's status for the IPC zone whose id
 * matches presenter.deviceInfo.id. Both turn the zone into status, config and detector data
 * through the presenter's companion and pass all three to setZoneData. On error, both call
 * showLoadFailure(true) before the base subscriber handles the error.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.external.DetectorStatusContract
import com.hikvision.hikconnect.axiom2.external.DetectorStatusV2Presenter
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneStatusInfo

/** A zone's status answered: the detector page keeps it with its settings and detector data. */
class ZoneStatusSubscriber(
    private val presenter: DetectorStatusV2Presenter,
    private val view: DetectorStatusContract.View2
) : Axiom2Subscriber<ZoneStatusInfo>(view) {
    override fun onNext(t: ZoneStatusInfo) {
        // with brings the companion's members into scope for these conversion calls.
        with(DetectorStatusV2Presenter.Companion) {
            presenter.setZoneData(presenter.toZoneStatusResp(t), presenter.toZoneConfig(t), presenter.getDetectorStatusByType(t, t.detectorType))
        }
    }

    override fun onError(e: Throwable) {
        view.showLoadFailure(true)
        super.onError(e)
    }
}

/** An IPC zone's status search answered: the zone of this channel is kept as a detector's zone status. */
class ExternalStatusSubscriber(
    private val presenter: DetectorStatusV2Presenter,
    private val view: DetectorStatusContract.View2
) : Axiom2Subscriber<AlarmHostStatusResp>(view) {
    override fun onNext(t: AlarmHostStatusResp) {
        // A null list at any level, or no zone with the matching id, ends in
        // showLoadFailure(false) instead of data. Entries without an ipcZone are skipped.
        val zone = t.hostStatus?.exDevStatus?.ipcZoneList?.mapNotNull { it.ipcZone }?.firstOrNull { it.id == presenter.deviceInfo.id }
            ?: return view.showLoadFailure(false)
        with(DetectorStatusV2Presenter.Companion) {
            presenter.setZoneData(presenter.toZoneStatusResp(zone), presenter.toZoneConfig(zone), presenter.getDetectorStatusByType(zone, zone.detectorType))
        }
    }

    override fun onError(e: Throwable) {
        view.showLoadFailure(true)
        super.onError(e)
    }
}
