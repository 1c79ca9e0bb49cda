/*
 * Derives the canteen's current phase and its display text from a simulated clock, a day type and
 * a forced-stop flag. The phase getter checks the flag first, then compares minutes-from-midnight
 * against fixed thresholds. targetNotice switches on that phase, so changing the time, day type or
 * flag changes both together. The countdown string comes only from its two fields and does not
 * follow the phase.
 */
package com.dorsanix.app.data.model

data class ScheduleState(
    val dayType: DayScheduleType = DayScheduleType.REGULAR,
    val simulatedTimeText: String = "12:22 PM",
    val simulatedMinutesFromMidnight: Int = 742, // 12:22 PM is 742 minutes from midnight
    val smartStopForced: Boolean = false,
    val customCountdownMinutes: Int = 8, // T-minus countdown minutes
    val customCountdownSeconds: Int = 42 // T-minus countdown seconds
) {
    val phase: CampusCanteenPhase
        get() {
            // The forced stop overrides the clock, so the phase stays SMART_STOP_CLOSED at any
            // time of day.
            if (smartStopForced) return CampusCanteenPhase.SMART_STOP_CLOSED
            
            // Pre-order opening and lunch start are equal on both day types. Only the cutoff and
            // the close move, each 30 minutes later on non-regular days.
            val preOrderOpen = if (dayType == DayScheduleType.REGULAR) 740 else 740
            val lunchStart = if (dayType == DayScheduleType.REGULAR) 750 else 750
            val lunchCutoff = if (dayType == DayScheduleType.REGULAR) 780 else 810
            val ordersClosed = if (dayType == DayScheduleType.REGULAR) 800 else 830
            
            // Each upper bound is exclusive. The default 742 fails < 740 but passes < 750, giving
            // PRE_ORDER. On a regular day, exactly 800 falls through to AFTER_HOURS.
            return when {
                simulatedMinutesFromMidnight < preOrderOpen -> CampusCanteenPhase.UPCOMING
                simulatedMinutesFromMidnight < lunchStart -> CampusCanteenPhase.PRE_ORDER
                simulatedMinutesFromMidnight < lunchCutoff -> CampusCanteenPhase.LUNCH_RUSH
                simulatedMinutesFromMidnight < ordersClosed -> CampusCanteenPhase.ORDERS_CLOSED
                else -> CampusCanteenPhase.AFTER_HOURS
            }
        }

    /**
     * Zero-pads each field to two digits, so the defaults 8 and 42 give "08:42". Neither field is
     * clamped to a range.
     */
    val countdownDisplay: String
        get() = String.format("%02d:%02d", customCountdownMinutes, customCountdownSeconds)

    val targetNotice: String
        get() = when (phase) {
            CampusCanteenPhase.UPCOMING -> {
                "Opens in 12:20 PM batch"
            }
            CampusCanteenPhase.PRE_ORDER -> {
                "to 12:30 Bell"
            }
            CampusCanteenPhase.LUNCH_RUSH -> {
                // These labels match the lunchCutoff values used in phase: 780 minutes is 1:00 PM
                // and 810 is 1:30 PM.
                val cutoffText = if (dayType == DayScheduleType.REGULAR) "1:00 PM" else "1:30 PM"
                "to $cutoffText Cutoff"
            }
            CampusCanteenPhase.ORDERS_CLOSED -> "Existing orders delivering"
            CampusCanteenPhase.SMART_STOP_CLOSED -> "Kitchen at max capacity"
            CampusCanteenPhase.AFTER_HOURS -> "Opens tomorrow 12:20 PM"
        }
}
