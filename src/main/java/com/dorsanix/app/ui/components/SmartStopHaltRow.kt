/*
 * Draws a full-width row with a title, a description and a switch that mirrors
 * scheduleState.smartStopForced. Flipping the switch runs onToggleSmartStop through
 * SmartStopSwitchListener. The switch only moves when the smartStopForced value passed in changes.
 */
package com.dorsanix.app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dorsanix.app.data.model.ScheduleState
import com.dorsanix.app.ui.theme.CoralRed
import com.dorsanix.app.ui.theme.OutlineBorder
import com.dorsanix.app.ui.theme.SurfaceCard
import com.dorsanix.app.ui.theme.TextPrimary
import com.dorsanix.app.ui.theme.TextSecondary

/**
 * Content is capitalized like a composable, so the function-name lint is silenced.
 */
@Suppress("FunctionName")
class SmartStopHaltRow(
    private val scheduleState: ScheduleState,
    private val onToggleSmartStop: () -> Unit
) {
    /**
     * Content must be called from a composable context, because the class only holds the state and
     * the callback.
     */
    @Composable
    fun Content() {
        Row(
            modifier = Modifier.fillMaxWidth().padding(14.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text all the width the spacer and switch leave, so a long
            // description wraps instead of pushing the switch out.
            Column(modifier = Modifier.weight(1f)) {
                Text("SmartStop Emergency Halt", style = MaterialTheme.typography.titleMedium.copy(color = TextPrimary, fontWeight = FontWeight.Bold))
                Text("Simulate early kitchen order closure when runner & kitchen queue hits ceiling", style = MaterialTheme.typography.bodySmall.copy(color = TextSecondary))
            }
            Spacer(Modifier.width(8.dp))
            // The listener drops the new checked value and only calls the toggle. remember, keyed
            // on the callback, keeps one listener across recompositions.
            Switch(
                checked = scheduleState.smartStopForced,
                onCheckedChange = remember(onToggleSmartStop) { SmartStopSwitchListener(onToggleSmartStop) },
                colors = SwitchDefaults.colors(checkedThumbColor = SurfaceCard, checkedTrackColor = CoralRed, uncheckedThumbColor = SurfaceCard, uncheckedTrackColor = OutlineBorder)
            )
        }
    }
}
