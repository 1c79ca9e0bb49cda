/*
 * Calls the day-type callback with REGULAR, serving as a no-argument click handler.
 */
package com.dorsanix.app.ui.components

import com.dorsanix.app.data.model.DayScheduleType

internal class ToggleRegularDayType(private val onToggleDayType: (DayScheduleType) -> Unit) : () -> Unit { override fun invoke() { onToggleDayType(DayScheduleType.REGULAR) } }
