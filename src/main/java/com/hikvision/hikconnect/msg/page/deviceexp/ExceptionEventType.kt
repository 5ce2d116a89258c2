/*
 * Maps integer device exception event codes to string resource ids so that each code can be shown
 * as text. Each constant pairs one code with one resource; the codes are -1, 1 to 6, 8 and 10 to
 * 52, with no entries for 0, 7 or 9. findResId is the lookup: it scans the constants in
 * declaration order and returns the resource id of the first one whose code matches. It returns 0
 * when nothing matches. The presenter fills the UI event type from exceptionSubType and uses 0
 * when that is null, so such records fall into the no-match case.
 */
package com.hikvision.hikconnect.msg.page.deviceexp

import unnamed.StringResIds

enum class ExceptionEventType(val value: Int, val resId:Int) {
    /**
     * Despite its name, this constant carries code -1, not 0, so a lookup of 0 does not find it.
     */
    EventType0(-1,StringResIds.kOSCVGEventType_1),
    EventType1(1,StringResIds.kOSCVGEventType1),
    EventType2(2,StringResIds.kOSCVGEventType2),
    EventType3(3,StringResIds.kOSCVGEventType3),
    EventType4(4,StringResIds.kOSCVGEventType4),
    EventType5(5,StringResIds.kOSCVGEventType5),
    EventType6(6,StringResIds.kOSCVGEventType6),
    EventType8(8,StringResIds.kOSCVGEventType8),
    EventType10(10,StringResIds.kOSCVGEventType10),
    EventType11(11,StringResIds.kOSCVGEventType11),
    EventType12(12,StringResIds.kOSCVGEventType12),
    EventType13(13,StringResIds.kOSCVGEventType13),
    EventType14(14,StringResIds.kOSCVGEventType14),
    EventType15(15,StringResIds.kOSCVGEventType15),
    EventType16(16,StringResIds.kOSCVGEventType16),
    EventType17(17,StringResIds.kOSCVGEventType17),
    EventType18(18,StringResIds.kOSCVGEventType18),
    EventType19(19,StringResIds.kOSCVGEventType19),
    EventType20(20,StringResIds.kOSCVGEventType20),
    EventType21(21,StringResIds.kOSCVGEventType21),
    EventType22(22,StringResIds.kOSCVGEventType22),
    EventType23(23,StringResIds.kOSCVGEventType23),
    EventType24(24,StringResIds.kOSCVGEventType24),
    EventType25(25,StringResIds.kOSCVGEventType25),
    EventType26(26,StringResIds.kOSCVGEventType26),
    EventType27(27,StringResIds.kOSCVGEventType27),
    EventType28(28,StringResIds.kOSCVGEventType28),
    EventType29(29,StringResIds.kOSCVGEventType29),
    EventType30(30,StringResIds.kOSCVGEventType30),
    EventType31(31,StringResIds.kOSCVGEventType31),
    EventType32(32,StringResIds.kOSCVGEventType32),
    EventType33(33,StringResIds.kOSCVGEventType33),
    EventType34(34,StringResIds.kOSCVGEventType34),
    EventType35(35,StringResIds.kOSCVGEventType35),
    EventType36(36,StringResIds.kOSCVGEventType36),
    EventType37(37,StringResIds.kOSCVGEventType37),
    EventType38(38,StringResIds.kOSCVGEventType38),
    EventType39(39,StringResIds.kOSCVGEventType39),
    EventType40(40,StringResIds.kOSCVGEventType40),
    EventType41(41,StringResIds.kOSCVGEventType41),
    EventType42(42,StringResIds.kOSCVGEventType42),
    EventType43(43,StringResIds.kOSCVGEventType43),
    EventType44(44,StringResIds.kOSCVGEventType44),
    EventType45(45,StringResIds.kOSCVGEventType45),
    EventType46(46,StringResIds.kOSCVGEventType46),
    EventType47(47,StringResIds.kOSCVGEventType47),
    EventType48(48,StringResIds.kOSCVGEventType48),
    EventType49(49,StringResIds.kOSCVGEventType49),
    EventType50(50,StringResIds.kOSCVGEventType50),
    EventType51(51,StringResIds.kOSCVGEventType51),
    EventType52(52,StringResIds.kOSCVGEventType52);
    companion object {
        /**
         * Linear search over all constants on every call; for example, findResId(12) returns
         * kOSCVGEventType12, while findResId(7) or findResId(0) returns 0, which callers must
         * treat as "no text".
         */
        fun findResId(value: Int): Int {
            for (name in values()) {
                if (name.value == value) {
                    return name.resId
                }
            }
            // Zero is the not-found result and is never one of the resource ids listed above.
            return 0
        }
    }
}
