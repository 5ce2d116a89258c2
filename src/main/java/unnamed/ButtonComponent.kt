package unnamed

/**
 * A live-page component with buttons in the page's operation row.
 */
interface ButtonComponent {

    /** How many buttons the component has and the view id of each. */
    interface ButtonProvider {
        fun getButtonCount(): Int
        fun getButtonId(index: Int): Int
    }

    /** Null when the component has no buttons. */
    fun getButtonProvider(): ButtonProvider?
}
