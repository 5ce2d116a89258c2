/*
 * The microphone voice page as its presenter sees it. It adds nothing to BaseView.
 */
package unnamed

interface IMicphoneVoiceView : BaseView
