/*
 * Renders a top bar row with the title and a status line on the left and a profile button on the
 * right. The status line reads only the ScheduleState passed in and keeps no state of its own. The
 * header therefore changes only when the caller supplies a new state, for example as the countdown
 * ticks. The avatar button has no behaviour here beyond calling the callback it is given.
 */
package com.dorsanix.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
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
import com.dorsanix.app.ui.theme.ObsidianPrimary
import com.dorsanix.app.ui.theme.SurfaceCard
import com.dorsanix.app.ui.theme.TextMuted
import com.dorsanix.app.ui.theme.TextPrimary

/**
 * Header shared by the Explore, Search and Live tracking screens: the screen title, the canteen
 * phase badge with the countdown to its target, and an avatar button that reports onAvatarClick.
 */
@Composable
fun TopCampusHeader(
    title: String,
    scheduleState: ScheduleState,
    onAvatarClick: () -> Unit,
) {
    // phase is read once, so the badge colour and badge text always come from the same phase
    // value.
    val phase = scheduleState.phase
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, end = 8.dp, bottom = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the title column all the width left after the avatar button, which
        // keeps the button at the row's end however long the title is.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title,
                style = MaterialTheme.typography.headlineSmall.copy(
                    color = TextPrimary,
                    fontWeight = FontWeight.ExtraBold
                )
            )
            // The badge and the countdown sit side by side 6dp apart, and both are centred
            // vertically on each other.
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Red while new orders are not taken, as on the schedule banner.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(999.dp))
                        .background(if (phase.isOrderingOpen) ObsidianPrimary else CoralRed)
                        .padding(horizontal = 8.dp, vertical = 2.dp)
                ) {
                    // The text is drawn in the card colour at 9sp so it reads against both the
                    // dark open colour and the red closed colour.
                    Text(
                        text = phase.badgeText,
                        style = MaterialTheme.typography.labelSmall.copy(
                            color = SurfaceCard,
                            fontSize = 9.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
                // The countdown and the notice are joined with one space into a single Text, so
                // they wrap together as one muted line.
                Text(
                    text = "${scheduleState.countdownDisplay} ${scheduleState.targetNotice}",
                    style = MaterialTheme.typography.labelSmall.copy(color = TextMuted)
                )
            }
        }
        // The 32dp icon sits inside IconButton's touch target. The "Profile" description gives the
        // button its spoken name.
        IconButton(onClick = onAvatarClick) {
            Icon(
                imageVector = Icons.Default.AccountCircle,
                contentDescription = "Profile",
                modifier = Modifier.size(32.dp),
                tint = TextPrimary
            )
        }
    }
}
