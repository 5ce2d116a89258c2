package unnamed;

/**
 * Styles of the alarm panel (axiom2) settings screens.
 */
public final class AxiomStyles {
    public static final int ActionSheetDialogStyle = R.style.ActionSheetDialogStyle;
    public static final int AppTheme_Translucent = R.style.AppTheme_Translucent;
    public static final int CommonDialog = R.style.CommonDialog;
}
