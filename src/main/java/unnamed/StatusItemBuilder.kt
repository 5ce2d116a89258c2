/*
 * Turns a detector's status values into display rows. Each add method reads one or a few values
 * and appends a StatusItem to the caller's list. A StatusItem holds an icon, a label string id and
 * a value text. When the value is null, or marks itself as absent, the method appends nothing. The
 * one shared instance keeps no state besides a fixed default icon. Calls can therefore come in any
 * order, and the rows appear in the order the caller makes them.
 */
package unnamed

import android.content.Context
import com.hikvision.hikconnect.axiom2.http.bean.MagneticContactItem
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.http.bean.constant.SensitivityLevelEnum

/** Adds the common rows of a detector's status page, each only when its value is known. */
class StatusItemBuilder private constructor() {
    companion object {
        @JvmStatic
        val instance = StatusItemBuilder()
    }

    /**
     * Default icon for every row except temperature and sensitivity, which pass their own
     * drawables.
     */
    private val icon = R.drawable.axiom2_default_device

    /**
     * Maps true to the enabled text and false to the disabled text. Both the bypass row and the
     * input rows use it.
     */
    private fun onOff(ctx: Context, on: Boolean) = ctx.getString(if (on) R.string.enabled else R.string.ax2_hostdef_disable)

    fun addTemperatureItem(temperature: Int?, list: MutableList<StatusItem>) {
        // A null temperature or the value -1000 gives no row. Otherwise the number is shown with a
        // degree sign, so 25 becomes 25℃.
        if (temperature != null && temperature != -1000) list.add(StatusItem(R.drawable.axiom2_status_temperature, R.string.ax2_status_temperature, "$temperature℃"))
    }

    /**
     * A number wins over the text, so 80 gives 80%. The charge text is used as it is only when the
     * number is null, and both null give no row.
     */
    fun addChargeItem(chargeValue: Int?, charge: String?, ctx: Context, list: MutableList<StatusItem>) {
        (chargeValue?.let { "$it%" } ?: charge)?.let { list.add(StatusItem(icon, R.string.ax2_status_battery, it)) }
    }

    fun addSignalItem(signal: Int?, list: MutableList<StatusItem>, pollingOptionEnable: Boolean?) {
        // An explicit false drops the row even when a signal is known. Null or true lets it
        // through, and the signal is shown as a plain number, so 3 shows as 3.
        if (pollingOptionEnable == false) return
        signal?.let { list.add(StatusItem(icon, R.string.ax2_status_signal, it.toString())) }
    }

    fun addRepeaterItem(viaRepeater: Boolean?, repeaterName: String?, ctx: Context, list: MutableList<StatusItem>) {
        // Only true adds a row. A missing repeater name shows as empty text.
        if (viaRepeater == true) list.add(StatusItem(icon, R.string.ax2_status_repeater, repeaterName ?: ""))
    }

    fun addWiredAlarmItem(alarm: Boolean?, reason: String?, ctx: Context, list: MutableList<StatusItem>) {
        // Null adds nothing. True shows the given reason, or the trigger text when there is none,
        // and false shows the normal text. The label is the same state label that addStatusItem
        // uses.
        alarm?.let { list.add(StatusItem(icon, R.string.ax2_status_state, if (it) reason ?: ctx.getString(R.string.ax2_zone_status_trigger) else ctx.getString(R.string.ax2_status_normal))) }
    }

    fun addStatusItem(strId: Int, ctx: Context, list: MutableList<StatusItem>) {
        // Adds a row on every call. strId must name a string resource, because it is resolved
        // through the Context.
        list.add(StatusItem(icon, R.string.ax2_status_state, ctx.getString(strId)))
    }

    fun addTamperItem(tamperEvident: Boolean?, ctx: Context, list: MutableList<StatusItem>) {
        tamperEvident?.let { list.add(StatusItem(icon, R.string.ax2_status_tamper, ctx.getString(if (it) R.string.ax2_status_tampered else R.string.ax2_status_normal))) }
    }

    fun addDetectorZoneItem(detectorType: String?, zoneType: String?, ctx: Context, list: MutableList<StatusItem>) {
        // A type the lookup does not recognise stops here. A recognised type whose text id is 0
        // adds no row either.
        val type = DetectorType.getDetectorType(detectorType) ?: return
        if (type.textResId != 0) list.add(StatusItem(icon, R.string.ax2_status_detector_type, ctx.getString(type.textResId)))
    }

    fun addBypassItem(bypassed: Boolean?, ctx: Context, list: MutableList<StatusItem>) {
        bypassed?.let { list.add(StatusItem(icon, R.string.ax2_status_bypass, onOff(ctx, it))) }
    }

    fun addZoneTypeItem(zoneType: String?, ctx: Context, list: MutableList<StatusItem>) {
        zoneType?.let { list.add(StatusItem(icon, R.string.ax2_status_zone_type, it)) }
    }

    fun addDelayItems(zoneType: String?, enterDelay: Int?, exitDelay: Int?, list: MutableList<StatusItem>) {
        // Each delay is added on its own, enter before exit, and a null one is skipped. A value of
        // 30 becomes 30s.
        enterDelay?.let { list.add(StatusItem(icon, R.string.ax2_status_enter_delay, "${it}s")) }
        exitDelay?.let { list.add(StatusItem(icon, R.string.ax2_status_exit_delay, "${it}s")) }
    }

    fun addLedStatusItem(ledStatus: String?, list: MutableList<StatusItem>) {
        ledStatus?.let { list.add(StatusItem(icon, R.string.ax2_status_led, it)) }
    }

    fun addSensitivityItem(level: String?, ctx: Context, list: MutableList<StatusItem>) {
        // The value text comes from the sensitivity lookup, called with the raw level and the
        // Context.
        level?.let { list.add(StatusItem(R.drawable.axiom2_status_pir_sensitivity, R.string.ax2_status_label_pir_sensitivity, SensitivityLevelEnum.getTypeDesc(ctx, it))) }
    }

    fun addInputItems(inputList: List<MagneticContactItem.Input>?, ctx: Context, list: MutableList<StatusItem>) {
        // Entries with no input are dropped, and an input whose enabled flag is null adds nothing.
        // Input id 2 with enabled true gives "2 " followed by the enabled text. A null id leaves
        // the text starting with a space.
        inputList?.mapNotNull { it.input }?.forEach { input ->
            input.enabled?.let { list.add(StatusItem(icon, R.string.ax2_status_input, "${input.id ?: ""} ${onOff(ctx, it)}")) }
        }
    }

    fun addHealthStatusItem(healthStatus: String?, ctx: Context, list: MutableList<StatusItem>) {
        // The health text is shown as it is, with the default icon.
        healthStatus?.let { list.add(StatusItem(icon, R.string.ax2_status_health, it)) }
    }
}
