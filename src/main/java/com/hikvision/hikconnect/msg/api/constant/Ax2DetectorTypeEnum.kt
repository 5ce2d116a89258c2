/*
 * Maps numeric model codes of detectors and peripherals to two drawable ids each, a small image
 * for message lists and a larger one for message details. getDetectorType turns a reported code
 * into an entry by exact match. getDetectorTypeByColor takes an already resolved entry and, for
 * the two DS_PS1_E codes, swaps in the blue or orange variant, because those variants share their
 * code with the plain entry and can't be told apart by code alone. Neither method keeps any state.
 */
package com.hikvision.hikconnect.msg.api.constant

import kotlin.jvm.JvmStatic

import unnamed.Drawables

/**
 * modelInt is the key both lookups compare; smallImg and bigImg are drawable resource ids,
 * list-sized and detail-sized going by the resources each entry passes. Several entries share
 * drawables, so an image alone does not identify a model.
 */
enum class Ax2DetectorTypeEnum(val modelInt: Int, val smallImg: Int, val bigImg: Int) {
    /**
     * Codes need not be contiguous or follow declaration order: among the low codes 7 and 10 to 15
     * are absent, and getDetectorType returns null for them.
     */
    DS_PDP15P_EG2_WE(1, Drawables.axiom2_msg_pir, Drawables.axiom2_msg_pir_detail),
    DS_PDD12_EG2_WE(2, Drawables.axiom2_msg_pir, Drawables.axiom2_msg_pir_detail),
    DS_PDPG12P_EG2_WE(3, Drawables.axiom2_msg_pirbg, Drawables.axiom2_msg_pirbg_detail),
    DS_PDC15_EG2_WE(4, Drawables.axiom2_msg_pir, Drawables.axiom2_msg_pir_detail),
    DS_PDMCS_EG2_WE(5, Drawables.axiom2_msg_slim, Drawables.axiom2_msg_slim_detail),
    DS_PDMC_EG2_WE(6, Drawables.axiom2_msg_mc, Drawables.axiom2_msg_mc_detail),
    DS_PDEB1_EG2_WE(8, Drawables.axiom2_msg_pdeb, Drawables.axiom2_msg_pdeb_detail),
    DS_PDEB2_EG2_WE(9, Drawables.axiom2_msg_pdeb2, Drawables.axiom2_msg_pdeb2_detail),
    DS_PDEBP1_EG2_WE(16, Drawables.axiom2_msg_pdebp, Drawables.axiom2_msg_pdebp_detail),
    DS_PDEBP2_EG2_WE(17, Drawables.axiom2_msg_pdebp2, Drawables.axiom2_msg_pdebp2_detail),
    DS_PDPC12P_EG2_WE(18, Drawables.axiom2_msg_pircam, Drawables.axiom2_msg_pircam_detail),
    /**
     * This variant's code 57 sits out of numeric order; the lookup only tests equality, so an
     * entry's position matters only when codes repeat.
     */
    DS_PDPC12P_EG2_WE_S(57, Drawables.axiom2_msg_pircam, Drawables.axiom2_msg_pircam_detail),
    DS_PDPC12PF_EG2_WE(37, Drawables.axiom2_msg_pircam, Drawables.axiom2_msg_pircam_detail),
    DS_PDC10DM_EG2_WE(50, Drawables.axiom2_msg_dtam_curtain, Drawables.axiom2_msg_dtam_curtain_detail),
    DS_PDC10AM_EG2_WE(51, Drawables.axiom2_msg_dtam_curtain, Drawables.axiom2_msg_dtam_curtain_detail),

    /**
     * These _B entries reuse the non-_B drawables except DS_PDEB2_EG2_WE_B and DS_PDEB2_EG2_WB_B,
     * which point at separate ax2_ list and detail images.
     */
    DS_PDPC12P_EG2_WE_B(53, Drawables.axiom2_msg_pircam, Drawables.axiom2_msg_pircam_detail),
    DS_PDPC12PF_EG2_WE_B(54, Drawables.axiom2_msg_pircam, Drawables.axiom2_msg_pircam_detail),
    DS_PDPC12P_EG2_WB_B(237, Drawables.axiom2_msg_pircam, Drawables.axiom2_msg_pircam_detail),
    DS_PDPC12PF_EG2_WB_B(239, Drawables.axiom2_msg_pircam, Drawables.axiom2_msg_pircam_detail),
    DS_PDEB1_EG2_WE_B(55, Drawables.axiom2_msg_pdeb, Drawables.axiom2_msg_pdeb_detail),
    DS_PDEB2_EG2_WE_B(56, Drawables.ax2_message_list_pdeb2, Drawables.ax2_message_detail_pdeb2),

    /**
     * Each WE model above has a WB counterpart in the 200s, but the offset is not fixed: DS_PDP15P
     * is 1 and 201 while DS_PDEB1 is 8 and 209, so both codes must be listed rather than derived.
     */
    DS_PDP15P_EG2_WB(201, Drawables.axiom2_msg_pir, Drawables.axiom2_msg_pir_detail),
    DS_PDD12P_EG2_WB(202, Drawables.axiom2_msg_pir, Drawables.axiom2_msg_pir_detail),
    DS_PDPG12P_EG2_WB(203, Drawables.axiom2_msg_pirbg, Drawables.axiom2_msg_pirbg_detail),
    DS_PDC15_EG2_WB(204, Drawables.axiom2_msg_pir, Drawables.axiom2_msg_pir_detail),
    DS_PDMCS_EG2_WB(205, Drawables.axiom2_msg_slim, Drawables.axiom2_msg_slim_detail),
    DS_PDMC_EG2_WB(206, Drawables.axiom2_msg_mc, Drawables.axiom2_msg_mc_detail),
    DS_PDEB1_EG2_WB(209, Drawables.axiom2_msg_pdeb, Drawables.axiom2_msg_pdeb_detail),
    DS_PDEB2_EG2_WB(210, Drawables.axiom2_msg_pdeb2, Drawables.axiom2_msg_pdeb2_detail),
    DS_PDEBP1_EG2_WB(211, Drawables.axiom2_msg_pdebp, Drawables.axiom2_msg_pdebp_detail),
    DS_PDEBP2_EG2_WB(212, Drawables.axiom2_msg_pdebp2, Drawables.axiom2_msg_pdebp2_detail),
    DS_PDPC12P_EG2_WB(213, Drawables.axiom2_msg_pircam, Drawables.axiom2_msg_pircam_detail),
    DS_PDPC12PF_EG2_WB(227, Drawables.axiom2_msg_pircam, Drawables.axiom2_msg_pircam_detail),
    DS_PDC10DM_EG2_WB(234, Drawables.axiom2_msg_dtam_curtain, Drawables.axiom2_msg_dtam_curtain_detail),
    DS_PDC10AM_EG2_WB(235, Drawables.axiom2_msg_dtam_curtain, Drawables.axiom2_msg_dtam_curtain_detail),
    DS_PDEB1_EG2_WB_B(240, Drawables.axiom2_msg_pdeb, Drawables.axiom2_msg_pdeb_detail),
    DS_PDEB2_EG2_WB_B(241, Drawables.ax2_message_list_pdeb2, Drawables.ax2_message_detail_pdeb2),

    DS_PDBG8_EG2_WE(24, Drawables.axiom2_detector_r3_bg_msg, Drawables.axiom2_r3_bg_msg_detail),
    DS_PDMCK_EG2_WE(23, Drawables.axiom2_detector_mc_shock_msg, Drawables.axiom2_mc_shock_msg_detail),
    DS_PDSMK_S_WE(21, Drawables.axiom2_detector_rx_smoke_msg, Drawables.axiom2_rx_smoke_msg_detail),
    DS_PDWL_E_WE(22, Drawables.axiom2_detector_waterleak_msg, Drawables.axiom2_wl_msg_detail),
    DS_PDBG8_EG2_WB(219, Drawables.axiom2_detector_r3_bg_msg, Drawables.axiom2_r3_bg_msg_detail),
    DS_PDMCK_EG2_WB(218, Drawables.axiom2_detector_mc_shock_msg, Drawables.axiom2_mc_shock_msg_detail),
    DS_PDSMK_S_WB(216, Drawables.axiom2_detector_rx_smoke_msg, Drawables.axiom2_rx_smoke_msg_detail),
    DS_PDWL_E_WB(217, Drawables.axiom2_detector_waterleak_msg, Drawables.axiom2_wl_msg_detail),

    DS_PDTPH_E_WE(38, Drawables.axiom2_detector_pdtph_msg, Drawables.axiom2_detector_pdtph_msg_detail),
    DS_PDCL12_EG2_WE(39, Drawables.axiom2_detector_pdcl12_msg, Drawables.axiom2_detector_pdcl12_msg_detail),
    DS_PDMCX_E_WE(40, Drawables.axiom2_detector_pdmcx_msg, Drawables.axiom2_detector_pdmcx_msg_detail),
    /**
     * These two entries pass the same drawable for both sizes, so list and detail views show one
     * image.
     */
    DS_PDSMK_E_WE(41, Drawables.axiom2_message_list_r3_smoke_detector, Drawables.axiom2_message_list_r3_smoke_detector),
    DS_PDSMK_E_WB(231, Drawables.axiom2_message_list_r3_smoke_detector, Drawables.axiom2_message_list_r3_smoke_detector),
    DS_PDHT_E_WE(48, Drawables.axiom2_message_list_heat_detector, Drawables.axiom2_message_list_heat_detector_lg),
    DS_PDHT_E_WB(232, Drawables.axiom2_message_list_heat_detector, Drawables.axiom2_message_list_heat_detector_lg),
    DS_PDCO_E_WE(49, Drawables.axiom2_message_list_co_detector, Drawables.axiom2_message_list_co_detector_lg),
    DS_PDCO_E_WB(233, Drawables.axiom2_message_list_co_detector, Drawables.axiom2_message_list_co_detector_lg),
    DS_PDTPH_E_WB(228, Drawables.axiom2_detector_pdtph_msg, Drawables.axiom2_detector_pdtph_msg_detail),
    DS_PDCL12_EG2_WB(229, Drawables.axiom2_detector_pdcl12_msg, Drawables.axiom2_detector_pdcl12_msg_detail),
    DS_PDMCX_E_WB(230, Drawables.axiom2_detector_pdmcx_msg, Drawables.axiom2_detector_pdmcx_msg_detail),
    DS_PDTT12AM_LM_WB(236, Drawables.axiom2_message_list_outdoor_camera, Drawables.axiom2_message_list_outdoor_camera_lg),
    DS_PDTT12AM_LM_WE(52, Drawables.axiom2_message_list_outdoor_camera, Drawables.axiom2_message_list_outdoor_camera_lg),
    /**
     * Codes from here on are written in hex; a reported 462849 (0x71001) resolves to
     * DS_PM1_O1L_WE, and its WB twin 0x72001 is 466945.
     */
    DS_PM1_O1L_WE(0x71001, Drawables.axiom2_message_list_relay_module, Drawables.axiom2_message_list_relay_module_lg),
    DS_PM1_O1L_WB(0x72001, Drawables.axiom2_message_list_relay_module, Drawables.axiom2_message_list_relay_module_lg),
    DS_PM1_O1H_WE(0x71011, Drawables.axiom2_message_list_wall_switch, Drawables.axiom2_message_list_wall_switch_lg),
    DS_PM1_O1H_WB(0x72011, Drawables.axiom2_message_list_wall_switch, Drawables.axiom2_message_list_wall_switch_lg),
    DS_PSP1_WE(0x71021, Drawables.axiom2_message_list_smart_plug, Drawables.axiom2_message_list_smart_plug_lg),
    DS_PSP1_WB(0x72021, Drawables.axiom2_message_list_smart_plug, Drawables.axiom2_message_list_smart_plug_lg),
    DS_PS1_I_WE(0x7A001, Drawables.axiom2__message_list_indoor_alarm, Drawables.axiom2_message_list_indoor_alarm_lg),
    DS_PS1_I_WB(0x7A011, Drawables.axiom2__message_list_indoor_alarm, Drawables.axiom2_message_list_indoor_alarm_lg),
    DS_PS1_II_WE(0x7A002, Drawables.ax2_msg_list_siren_intercom, Drawables.ax2_msg_detail_siren_intercom),
    DS_PS1_II_WB(0x7A012, Drawables.ax2_msg_list_siren_intercom, Drawables.ax2_msg_detail_siren_intercom),
    DS_PS1_E_WE(0x7D001, Drawables.axiom2_message_list_outdoor_alarm, Drawables.axiom2_message_list_outdoor_alarm_lg),
    DS_PS1_E_WB(0x7D011, Drawables.axiom2_message_list_outdoor_alarm, Drawables.axiom2_message_list_outdoor_alarm_lg),
    /**
     * The colour variants repeat the codes 0x7D001 and 0x7D011 of the two entries above. Since
     * getDetectorType returns the first match, it always yields DS_PS1_E_WE or DS_PS1_E_WB for
     * these codes; the _BLUE and _ORANGE entries are reached only through getDetectorTypeByColor.
     */
    DS_PS1_E_WE_BLUE(0x7D001,Drawables.axiom2_message_list_outdoor_alarm_blue, Drawables.axiom2_message_list_outdoor_alarm_lg_blue),
    DS_PS1_E_WB_BLUE(0x7D011,Drawables.axiom2_message_list_outdoor_alarm_blue, Drawables.axiom2_message_list_outdoor_alarm_lg_blue),
    DS_PS1_E_WE_ORANGE(0x7D001,Drawables.axiom2_message_list_outdoor_alarm_yellow, Drawables.axiom2_message_list_outdoor_alarm_lg_yellow),
    DS_PS1_E_WB_ORANGE(0x7D011,Drawables.axiom2_message_list_outdoor_alarm_yellow, Drawables.axiom2_message_list_outdoor_alarm_lg_yellow),
    /**
     * DS_PS1_B and DS_PS1_R have their own codes, 0x7D012 and 0x7D013, and share one drawable
     * pair; getDetectorTypeByColor leaves them unchanged.
     */
    DS_PS1_B(0x7D012, Drawables.axiom2_message_list_wired_siren, Drawables.axiom2_message_detail_wired_siren),
    DS_PS1_R(0x7D013, Drawables.axiom2_message_list_wired_siren, Drawables.axiom2_message_detail_wired_siren),
    DS_PR1_WE(0x80000, Drawables.axiom2_message_list_repeater, Drawables.axiom2_message_list_repeater_lg),
    DS_PR1_WB(0x80010, Drawables.axiom2_message_list_repeater, Drawables.axiom2_message_list_repeater_lg),
    DS_PKF1_WE(0x81000, Drawables.axiom2_message_list_remote_control, Drawables.axiom2_message_list_remote_control_lg),
    DS_PKF1_WB(0x81010, Drawables.axiom2_message_list_remote_control, Drawables.axiom2_message_list_remote_control_lg),
    DS_PT1_WE(0x90000, Drawables.axiom2_message_list_card_reader, Drawables.axiom2_message_list_card_reader_lg),
    DS_PT1_WB(0x90010, Drawables.axiom2_message_list_card_reader, Drawables.axiom2_message_list_card_reader_lg),
    DS_PK1_E_WE(0x92000, Drawables.axiom2_message_list_touch_alarm_keypad, Drawables.axiom2_message_list_touch_alarm_keypad_lg),
    DS_PK1_E_WB(0x92010, Drawables.axiom2_message_list_touch_alarm_keypad, Drawables.axiom2_message_list_touch_alarm_keypad_lg),
    DS_PK1_LT_WE(0x92002, Drawables.ax2_msg_list_pk1_lt, Drawables.ax2_msg_detail_pk1_lt),
    DS_PK1_LT_WB(0x92012, Drawables.ax2_msg_list_pk1_lt, Drawables.ax2_msg_detail_pk1_lt),
    DS_PK1_LRT_WE(0x92001, Drawables.ax2_message_list_wired_keypad, Drawables.ax2_message_detail_wired_keypad),
    DS_PK1_LRT_WB(0x92011, Drawables.ax2_message_list_wired_keypad, Drawables.ax2_message_detail_wired_keypad),
    /**
     * DS_PM1_I1_WE and DS_PM1_I1_WB point at different drawables, unlike most WE/WB pairs here,
     * while the DS_PM1_I16O2 pair below shares one set.
     */
    DS_PM1_I1_WE(0x70000, Drawables.axiom2_message_list_transmitter868, Drawables.axiom2_message_list_transmitter868_lg),
    DS_PM1_I1_WB(0x70500, Drawables.axiom2_message_list_transmitter433, Drawables.axiom2_message_list_transmitter433_lg),
    DS_PM1_I16O2_WE(0x70001, Drawables.ax2_message_list_multi_transmitter, Drawables.ax2_message_detail_multi_transmitter),
    DS_PM1_I16O2_WB(0x70501, Drawables.ax2_message_list_multi_transmitter, Drawables.ax2_message_detail_multi_transmitter);

    companion object {
        @JvmStatic
        fun getDetectorType(value: Int): Ax2DetectorTypeEnum? {
            for (type in values()) {
                if (type.modelInt == value) {
                    return type
                }
            }
            return null
        }

        @JvmStatic
        fun getDetectorTypeByColor(colorType: String, detectorTypeEnum: Ax2DetectorTypeEnum): Ax2DetectorTypeEnum {
            // Shadows the parameter with a var so the branches below can reassign it.
            var detectorTypeEnum = detectorTypeEnum
            if (detectorTypeEnum.modelInt == DS_PS1_E_WE.modelInt) {
                detectorTypeEnum = if (colorType == "blue") {
                    DS_PS1_E_WE_BLUE
                } else if (colorType == "orange") {
                    DS_PS1_E_WE_ORANGE
                } else {
                    // Any other colour keeps the passed entry, which may itself already be a
                    // colour variant.
                    detectorTypeEnum
                }
            } else if (detectorTypeEnum.modelInt == DS_PS1_E_WB.modelInt) {
                // Same choice for the WB code 0x7D011: ("blue", DS_PS1_E_WB) returns
                // DS_PS1_E_WB_BLUE.
                detectorTypeEnum = if (colorType == "blue") {
                    DS_PS1_E_WB_BLUE
                } else if (colorType == "orange") {
                    DS_PS1_E_WB_ORANGE
                } else {
                    detectorTypeEnum
                }
            }
            return detectorTypeEnum
        }

    }
}
