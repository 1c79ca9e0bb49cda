/*
 * Draws a full-width card, as a lazy grid item, that shows the given schedule state through
 * ScheduleCardDetails. The extension invoke needs a LazyGridItemScope receiver, so it runs only
 * inside a grid item lambda.
 */
package com.dorsanix.app.ui.screens.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.dorsanix.app.data.model.ScheduleState
import com.dorsanix.app.ui.theme.SurfaceContainerLow

internal class ScheduleCard(private val scheduleState: ScheduleState) {

    @Composable
    operator fun LazyGridItemScope.invoke() {
        // This Surface has no click handler, shadow or border, so it only displays content.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(20.dp)),
            color = SurfaceContainerLow
        ) {
            ScheduleCardDetails(scheduleState)
        }
    }
}
