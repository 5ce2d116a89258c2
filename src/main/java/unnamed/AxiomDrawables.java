package unnamed;

/**
 * Pictures of the alarm panel (axiom2) settings screens.
 */
public final class AxiomDrawables {
    public static final int axiom2_default_device = R.drawable.axiom2_default_device;
}
