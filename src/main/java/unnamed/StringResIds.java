/*
 * Holds one int field per string resource, each set to the id of the R.string entry with the same
 * name. Callers reach those strings through this class. There are two families: kOSCVGEventType
 * followed by a number, and serverLog fields. The class has only static fields and no methods. Any
 * field added here needs a matching R.string entry to compile.
 */
package unnamed;

/**
 * Strings of the message pages.
 */
public final class StringResIds {
    /**
     * The numbered fields are sorted as text, so 10 through 19 come before 2, and 50 through 52
     * before 6. There is no field for 7 or 9.
     */
    public static final int kOSCVGEventType1 = R.string.kOSCVGEventType1;
    public static final int kOSCVGEventType10 = R.string.kOSCVGEventType10;
    public static final int kOSCVGEventType11 = R.string.kOSCVGEventType11;
    public static final int kOSCVGEventType12 = R.string.kOSCVGEventType12;
    public static final int kOSCVGEventType13 = R.string.kOSCVGEventType13;
    public static final int kOSCVGEventType14 = R.string.kOSCVGEventType14;
    public static final int kOSCVGEventType15 = R.string.kOSCVGEventType15;
    public static final int kOSCVGEventType16 = R.string.kOSCVGEventType16;
    public static final int kOSCVGEventType17 = R.string.kOSCVGEventType17;
    public static final int kOSCVGEventType18 = R.string.kOSCVGEventType18;
    public static final int kOSCVGEventType19 = R.string.kOSCVGEventType19;
    /**
     * Declared after the 10 to 19 run because of text order. Its value is unaffected by its
     * position.
     */
    public static final int kOSCVGEventType2 = R.string.kOSCVGEventType2;
    public static final int kOSCVGEventType20 = R.string.kOSCVGEventType20;
    public static final int kOSCVGEventType21 = R.string.kOSCVGEventType21;
    public static final int kOSCVGEventType22 = R.string.kOSCVGEventType22;
    public static final int kOSCVGEventType23 = R.string.kOSCVGEventType23;
    public static final int kOSCVGEventType24 = R.string.kOSCVGEventType24;
    public static final int kOSCVGEventType25 = R.string.kOSCVGEventType25;
    public static final int kOSCVGEventType26 = R.string.kOSCVGEventType26;
    public static final int kOSCVGEventType27 = R.string.kOSCVGEventType27;
    public static final int kOSCVGEventType28 = R.string.kOSCVGEventType28;
    public static final int kOSCVGEventType29 = R.string.kOSCVGEventType29;
    public static final int kOSCVGEventType3 = R.string.kOSCVGEventType3;
    public static final int kOSCVGEventType30 = R.string.kOSCVGEventType30;
    public static final int kOSCVGEventType31 = R.string.kOSCVGEventType31;
    public static final int kOSCVGEventType32 = R.string.kOSCVGEventType32;
    public static final int kOSCVGEventType33 = R.string.kOSCVGEventType33;
    public static final int kOSCVGEventType34 = R.string.kOSCVGEventType34;
    public static final int kOSCVGEventType35 = R.string.kOSCVGEventType35;
    public static final int kOSCVGEventType36 = R.string.kOSCVGEventType36;
    public static final int kOSCVGEventType37 = R.string.kOSCVGEventType37;
    public static final int kOSCVGEventType38 = R.string.kOSCVGEventType38;
    public static final int kOSCVGEventType39 = R.string.kOSCVGEventType39;
    public static final int kOSCVGEventType4 = R.string.kOSCVGEventType4;
    public static final int kOSCVGEventType40 = R.string.kOSCVGEventType40;
    public static final int kOSCVGEventType41 = R.string.kOSCVGEventType41;
    public static final int kOSCVGEventType42 = R.string.kOSCVGEventType42;
    public static final int kOSCVGEventType43 = R.string.kOSCVGEventType43;
    public static final int kOSCVGEventType44 = R.string.kOSCVGEventType44;
    public static final int kOSCVGEventType45 = R.string.kOSCVGEventType45;
    public static final int kOSCVGEventType46 = R.string.kOSCVGEventType46;
    public static final int kOSCVGEventType47 = R.string.kOSCVGEventType47;
    public static final int kOSCVGEventType48 = R.string.kOSCVGEventType48;
    public static final int kOSCVGEventType49 = R.string.kOSCVGEventType49;
    public static final int kOSCVGEventType5 = R.string.kOSCVGEventType5;
    public static final int kOSCVGEventType50 = R.string.kOSCVGEventType50;
    public static final int kOSCVGEventType51 = R.string.kOSCVGEventType51;
    public static final int kOSCVGEventType52 = R.string.kOSCVGEventType52;
    public static final int kOSCVGEventType6 = R.string.kOSCVGEventType6;
    /**
     * 8 follows 6 directly, because no 7 field is declared.
     */
    public static final int kOSCVGEventType8 = R.string.kOSCVGEventType8;
    /**
     * The underscore form is a separate name with its own resource. It is kept exactly as the
     * resource is named.
     */
    public static final int kOSCVGEventType_1 = R.string.kOSCVGEventType_1;
    /**
     * The serverLog fields hold a device label, a type label and one text per type value,
     * including an unknown type.
     */
    public static final int serverLog_device = R.string.serverLog_device;
    public static final int serverLog_type = R.string.serverLog_type;
    public static final int serverLog_type_configuration = R.string.serverLog_type_configuration;
    public static final int serverLog_type_live_view = R.string.serverLog_type_live_view;
    public static final int serverLog_type_playback = R.string.serverLog_type_playback;
    /**
     * serverLog_type_unknown is a separate resource id, distinct from the other type texts.
     */
    public static final int serverLog_type_unknown = R.string.serverLog_type_unknown;
    public static final int serverLog_type_upgrade = R.string.serverLog_type_upgrade;
}
