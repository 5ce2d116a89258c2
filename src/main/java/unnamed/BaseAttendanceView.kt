package unnamed

/** The view of an attendance page, as its presenter sees it. */
interface BaseAttendanceView : BaseView
