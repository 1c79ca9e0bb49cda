/*
 * Lists the two kinds of day schedule, each with a display label.
 */
package com.dorsanix.app.data.model

enum class DayScheduleType(val displayName: String) {
    REGULAR("Mon–Thu (Normal)"),
    FRIDAY("Friday (Extended)")
}
