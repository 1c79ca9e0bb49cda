/*
 * Turns a ScheduleState into three rows: the phase title and subtitle beside a status badge, the
 * countdown with its notice, and the day type. It reads only values already computed on the state
 * and does no time arithmetic itself, so each recomposition with a new ScheduleState refreshes
 * every text. The badge colour is the one decision made here, and it depends on whether the phase
 * allows ordering.
 */
package com.dorsanix.app.ui.screens.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dorsanix.app.data.model.ScheduleState
import com.dorsanix.app.ui.theme.CoralRed
import com.dorsanix.app.ui.theme.EmeraldDark
import com.dorsanix.app.ui.theme.ObsidianPrimary
import com.dorsanix.app.ui.theme.SurfaceCard
import com.dorsanix.app.ui.theme.TextMuted
import com.dorsanix.app.ui.theme.TextPrimary
import com.dorsanix.app.ui.theme.TextSecondary

/**
 * Body of the schedule banner: the canteen phase with its badge, the countdown to the next target
 * and the day type. Everything comes from scheduleState, so it follows the simulated clock.
 */
@Composable
internal fun ScheduleCardDetails(scheduleState: ScheduleState) {
    // The phase is read once and reused for the title, subtitle, badge text and badge colour, so
    // all of them describe the same phase.
    val phase = scheduleState.phase
    Column(modifier = Modifier.padding(16.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the titles take the leftover width and wrap there, so the badge
            // keeps its size at the right edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = phase.title,
                    style = MaterialTheme.typography.titleMedium.copy(
                        color = TextPrimary,
                        fontWeight = FontWeight.Bold
                    )
                )
                Text(
                    text = phase.subtitle,
                    style = MaterialTheme.typography.bodySmall.copy(color = TextSecondary)
                )
            }
            // Open ordering gives an ObsidianPrimary badge and closed ordering gives CoralRed. The
            // text inside always uses SurfaceCard.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(999.dp))
                    .background(if (phase.isOrderingOpen) ObsidianPrimary else CoralRed)
                    .padding(horizontal = 10.dp, vertical = 4.dp)
            ) {
                Text(
                    text = phase.badgeText,
                    style = MaterialTheme.typography.labelSmall.copy(
                        color = SurfaceCard,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
        }
        // Alignment.Bottom lines up the large countdown and the small notice along their bottom
        // edges instead of centring the short text against the tall one.
        Row(
            modifier = Modifier.padding(top = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            Text(
                text = scheduleState.countdownDisplay,
                style = MaterialTheme.typography.headlineSmall.copy(
                    color = EmeraldDark,
                    fontWeight = FontWeight.ExtraBold
                )
            )
            Text(
                text = scheduleState.targetNotice,
                style = MaterialTheme.typography.bodySmall.copy(color = TextMuted)
            )
        }
        // The day type sits on its own line under the countdown row, outside both Rows.
        Text(
            text = scheduleState.dayType.displayName,
            style = MaterialTheme.typography.labelSmall.copy(color = TextMuted)
        )
    }
}
