/*
 * Each constant is set from the R.drawable field of the same name, so it holds the id R carries
 * when this class is initialized.
 */
package unnamed;

/**
 * Pictures of the alarm panel (axiom2) settings screens.
 */
public final class AxiomDrawables {
    public static final int ax2_wifi_signal_1 = R.drawable.ax2_wifi_signal_1;
    public static final int ax2_wifi_signal_2 = R.drawable.ax2_wifi_signal_2;
    public static final int ax2_wifi_signal_3 = R.drawable.ax2_wifi_signal_3;
    public static final int ax2_wifi_signal_4 = R.drawable.ax2_wifi_signal_4;
    public static final int axiom2_default_device = R.drawable.axiom2_default_device;
}
