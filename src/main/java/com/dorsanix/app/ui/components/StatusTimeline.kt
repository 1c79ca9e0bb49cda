/*
 * Draws an order's progress as a vertical list with one row per OrderStatus entry, shown in enum
 * declaration order. Each row is marked completed, current or otherwise by comparing its stepIndex
 * with that of currentStatus. One infinite transition produces a scale value, and only the current
 * row's icon circle applies it, so every other row stays still. Each row pairs a left column (an
 * icon circle plus a connector line) with a right column (the title, a LIVE badge on the current
 * row only, and the description). The private icon lookup at the end is used only for the current
 * row.
 */
package com.dorsanix.app.ui.components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.DirectionsRun
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Inventory2
import androidx.compose.material.icons.filled.PersonPin
import androidx.compose.material.icons.filled.ReceiptLong
import androidx.compose.material.icons.filled.Restaurant
import androidx.compose.material.icons.filled.ShoppingBag
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorsanix.app.data.model.OrderStatus
import com.dorsanix.app.ui.theme.ElectricEmerald
import com.dorsanix.app.ui.theme.EmeraldContainer
import com.dorsanix.app.ui.theme.EmeraldDark
import com.dorsanix.app.ui.theme.EmeraldSecondary
import com.dorsanix.app.ui.theme.ObsidianPrimary
import com.dorsanix.app.ui.theme.OutlineBorder
import com.dorsanix.app.ui.theme.SurfaceCard
import com.dorsanix.app.ui.theme.SurfaceContainerHigh
import com.dorsanix.app.ui.theme.TextMuted
import com.dorsanix.app.ui.theme.TextPrimary

/**
 * Vertical timeline showing the order state machine progression.
 * Completed steps use [EmeraldSecondary], the current step uses
 * [ElectricEmerald], and future steps show a [TextMuted] dot.
 *
 * @param currentStatus  The order's current [OrderStatus].
 * @param modifier       Modifier applied to the root Column.
 */
@Composable
fun StatusTimeline(
    currentStatus: OrderStatus,
    modifier: Modifier = Modifier
) {
    // Rows appear in enum declaration order, not sorted by stepIndex. The completed-above,
    // future-below layout therefore depends on stepIndex rising along that order. Otherwise a
    // completed step could be drawn below the current one.
    val statuses = OrderStatus.entries

    // Pulsing animation for the current status icon
    val infiniteTransition = rememberInfiniteTransition(label = "pulse")
    // The scale swings between 0.95 and 1.15. Reverse mode plays the 900 ms tween back instead of
    // jumping to the start, so one full grow-and-shrink cycle takes 1800 ms.
    val pulseScale by infiniteTransition.animateFloat(
        initialValue = 0.95f,
        targetValue = 1.15f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 900, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "activePulse"
    )

    // With zero spacing, rows touch, so one row's connector meets the next row's icon circle
    // directly. The only vertical gap between rows comes from the bottom padding on the text
    // column.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(0.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The index is used only to find the last row, which gets no connector and less bottom
        // padding.
        statuses.forEachIndexed { index, status ->
            val isCompleted = status.stepIndex < currentStatus.stepIndex
            // The current row is matched by equality, not by stepIndex. A different status that
            // shares currentStatus's stepIndex is neither completed nor current, so it takes every
            // else branch and is drawn like an upcoming step.
            val isCurrent  = status == currentStatus
            val isFuture   = status.stepIndex > currentStatus.stepIndex

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // ── Left column: icon + connector ──────────────────────
                Column(
                    modifier = Modifier.width(36.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Status icon
                    Box(
                        modifier = Modifier
                            .size(28.dp)
                            .scale(if (isCurrent) pulseScale else 1f)
                            .clip(CircleShape)
                            .background(
                                when {
                                    // A status equal to currentStatus has the same stepIndex, so
                                    // it can never also be completed. The branch order therefore
                                    // does not change which colour is chosen.
                                    isCompleted -> EmeraldSecondary
                                    isCurrent   -> ElectricEmerald
                                    else        -> SurfaceContainerHigh
                                }
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // Completed rows show a generic check rather than their own icon. Only the
                        // current row gets its status-specific icon. Remaining rows show a 7 dp
                        // muted dot centred in the 28 dp circle.
                        when {
                            isCompleted -> Icon(
                                imageVector = Icons.Filled.Check,
                                contentDescription = null,
                                modifier = Modifier.size(15.dp),
                                tint = SurfaceCard
                            )
                            // This is the only call to getStatusIcon, so only one status-specific
                            // icon is visible at a time.
                            isCurrent -> Icon(
                                imageVector = getStatusIcon(status),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                tint = ObsidianPrimary
                            )
                            else -> Box(
                                modifier = Modifier
                                    .size(7.dp)
                                    .clip(CircleShape)
                                    .background(TextMuted)
                            )
                        }
                    }

                    // Vertical connector line (not after last item)
                    if (index < statuses.size - 1) {
                        // The connector takes the colour of the step above it. The segment below
                        // the current step stays OutlineBorder until that step is completed. The
                        // last row has no connector.
                        Box(
                            modifier = Modifier
                                .width(2.dp)
                                .height(28.dp)
                                .background(
                                    if (isCompleted) EmeraldSecondary
                                    else OutlineBorder
                                )
                        )
                    }
                }

                // The icon column is 36 dp wide and this spacer adds 12 dp, so all text starts 48
                // dp from the row's start edge whatever the icon size.
                Spacer(modifier = Modifier.width(12.dp))

                // ── Right column: text ─────────────────────────────────
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = if (index < statuses.size - 1) 16.dp else 4.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // SpaceBetween pushes the LIVE badge to the far end of the line. On rows
                    // without a badge, the title is the only child and sits at the start.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Completed and current titles share the same colour and bold weight. The
                        // current row is told apart by its pulsing icon, the badge and the
                        // description styling, not by its title.
                        Text(
                            text = status.title,
                            style = MaterialTheme.typography.titleMedium.copy(
                                color = when {
                                    // This branch and the completed branch give the same colour.
                                    // They stay separate cases, and the else branch covers every
                                    // other row.
                                    isCurrent   -> TextPrimary
                                    isCompleted -> TextPrimary
                                    else        -> TextMuted
                                },
                                fontWeight = if (isCurrent || isCompleted) FontWeight.Bold
                                             else FontWeight.Medium
                            )
                        )
                        // "LIVE" badge for the current step
                        if (isCurrent) {
                            // A 999 dp corner radius is far larger than half this badge's height,
                            // so the corners clamp into a full pill shape.
                            Box(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(999.dp))
                                    .background(EmeraldContainer)
                                    .padding(horizontal = 8.dp, vertical = 2.dp),
                                contentAlignment = Alignment.TopStart
                            ) {
                                // The fixed 9 sp size overrides whatever size labelSmall carries
                                // in the theme, so the badge does not grow with a changed
                                // typography scale.
                                Text(
                                    text = "LIVE",
                                    style = MaterialTheme.typography.labelSmall.copy(
                                        color = EmeraldDark,
                                        fontSize = 9.sp,
                                        fontWeight = FontWeight.ExtraBold
                                    )
                                )
                            }
                        }
                    }
                    // Every row shows its description. Only the current row gets the darker
                    // emerald colour and SemiBold weight; all others are muted at normal weight.
                    Text(
                        text = status.description,
                        style = MaterialTheme.typography.bodySmall.copy(
                            color = when {
                                // The when has one real branch, so any row that is not current,
                                // including completed ones, gets the muted colour.
                                isCurrent -> EmeraldDark
                                else      -> TextMuted
                            },
                            fontSize = 12.sp,
                            fontWeight = if (isCurrent) FontWeight.SemiBold else FontWeight.Normal
                        )
                    )
                }
            }
        }
    }
}

// ─── Maps status to a representative icon ────────────────────────────────────
private fun getStatusIcon(status: OrderStatus): ImageVector = when (status) {
    // The when is exhaustive over the listed entries, and the else branch catches any other entry.
    OrderStatus.ORDER_PLACED            -> Icons.Filled.ReceiptLong
    OrderStatus.ACCEPTED_BY_CANTEEN     -> Icons.Filled.Done
    OrderStatus.PREPARING               -> Icons.Filled.Restaurant
    OrderStatus.READY_FOR_COLLECTION    -> Icons.Filled.Inventory2
    OrderStatus.RUNNER_ASSIGNED         -> Icons.Filled.PersonPin
    OrderStatus.COLLECTED               -> Icons.Filled.ShoppingBag
    OrderStatus.OUT_FOR_DELIVERY        -> Icons.Filled.DirectionsRun
    // An entry not listed above falls through to Done. It then shares that icon with
    // ACCEPTED_BY_CANTEEN, so the two cannot be told apart by icon alone.
    OrderStatus.DELIVERED               -> Icons.Filled.Verified
    else                                -> Icons.Filled.Done
}
