/*
 * Renders a modal bottom sheet of demo controls that reads the current schedule and order state
 * and reports every user action through callbacks. DemoControlsSheet stacks a header, a phase
 * status card, four numbered control sections and a reset button. TimePresetButton and
 * ScheduleTabPill are private, stateless buttons that swap their colors by an isSelected flag.
 * Data flows one way: the parent passes in ScheduleState and an optional Order, the sheet invokes
 * callbacks, and highlights, badges and the progress bar change only after the parent supplies new
 * state.
 */
package com.dorsanix.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorsanix.app.data.model.DayScheduleType
import com.dorsanix.app.data.model.Order
import com.dorsanix.app.data.model.OrderStatus
import com.dorsanix.app.data.model.ScheduleState
import com.dorsanix.app.ui.theme.AmberContainer
import com.dorsanix.app.ui.theme.AmberWarning
import com.dorsanix.app.ui.theme.CoralRed
import com.dorsanix.app.ui.theme.ElectricEmerald
import com.dorsanix.app.ui.theme.EmeraldContainer
import com.dorsanix.app.ui.theme.ObsidianPrimary
import com.dorsanix.app.ui.theme.OutlineBorder
import com.dorsanix.app.ui.theme.SurfaceCard
import com.dorsanix.app.ui.theme.SurfaceContainerLow
import com.dorsanix.app.ui.theme.TextMuted
import com.dorsanix.app.ui.theme.TextPrimary
import com.dorsanix.app.ui.theme.TextSecondary

/**
 * Holds no state of its own except the sheet and scroll state. Every highlight is derived from
 * scheduleState or activeOrder at composition time, so a tap only changes what is shown once the
 * caller handles the callback and recomposes with updated values. The OptIn is needed because
 * ModalBottomSheet and rememberModalBottomSheetState are experimental Material 3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DemoControlsSheet(
    scheduleState: ScheduleState,
    activeOrder: Order?,
    onDismiss: () -> Unit,
    onSetTime: (timeText: String, minutesFromMidnight: Int, countdownMins: Int, countdownSecs: Int) -> Unit,
    onToggleDayType: (DayScheduleType) -> Unit,
    onToggleSmartStop: () -> Unit,
    onAdvanceOrderStatus: () -> Unit,
    onStepBackOrderStatus: () -> Unit,
    onResetDemoData: () -> Unit
) {
    // With skipPartiallyExpanded set to true, the sheet opens straight to full expansion with no
    // half-height resting point. The state is remembered across recompositions.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The sheet is shown only while it is composed. onDismissRequest fires on swipe-down, scrim
    // tap or back, so the caller must stop composing this sheet inside onDismiss. Only the top
    // corners are rounded, at 28dp; the bottom edge sits flush with the screen.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp),
        containerColor = SurfaceCard
    ) {
        // Padding comes before verticalScroll, so the 24dp sides and 36dp bottom stay outside the
        // scrolling viewport. The sections scroll inside that padded area when they are taller
        // than the sheet.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .padding(bottom = 36.dp)
                .verticalScroll(rememberScrollState())
        ) {
            // Header Title
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A 36dp circle clipped before the background is drawn, so the dark fill is
                    // round rather than square.
                    Box(
                        modifier = Modifier
                            .size(36.dp)
                            .clip(CircleShape)
                            .background(ObsidianPrimary),
                        contentAlignment = Alignment.Center
                    ) {
                        // A null contentDescription marks the icon as decorative. The title text
                        // beside it carries the meaning for accessibility services.
                        Icon(
                            Icons.Default.Tune,
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                            tint = ElectricEmerald
                        )
                    }
                    Column {
                        Text(
                            text = "DorsaNix Demo Lab",
                            style = MaterialTheme.typography.titleLarge.copy(
                                color = TextPrimary,
                                fontWeight = FontWeight.ExtraBold
                            )
                        )
                        Text(
                            text = "Evaluator Controls & State Simulator",
                            style = MaterialTheme.typography.bodySmall.copy(color = TextMuted)
                        )
                    }
                }
                // Calls onDismiss directly, the same callback the sheet uses for swipe and scrim
                // dismissal, so both paths end in the same caller logic.
                IconButton(onClick = onDismiss) {
                    Icon(
                        Icons.Default.Close,
                        contentDescription = "Close",
                        tint = TextMuted
                    )
                }
            }

            // Current Active Status Card
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .background(if (scheduleState.phase.isOrderingOpen) EmeraldContainer else AmberContainer)
                    .border(
                        1.dp,
                        if (scheduleState.phase.isOrderingOpen) ElectricEmerald.copy(alpha = 0.5f) else AmberWarning,
                        RoundedCornerShape(16.dp)
                    )
                    .padding(14.dp)
            ) {
                // Background, border and badge colors all key off phase.isOrderingOpen. True gives
                // emerald fill, a half-transparent emerald border and an obsidian badge; false
                // gives amber fill, an amber border and a coral badge. SpaceBetween keeps the
                // title column at the left and pushes the badge to the right edge.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column {
                        Text(
                            text = scheduleState.phase.title,
                            style = MaterialTheme.typography.titleMedium.copy(
                                color = TextPrimary,
                                fontWeight = FontWeight.Bold
                            )
                        )
                        Text(
                            text = scheduleState.phase.subtitle,
                            style = MaterialTheme.typography.bodySmall.copy(color = TextSecondary)
                        )
                    }
                    // A 999dp corner radius is larger than half of any height this badge can have,
                    // so both ends are fully rounded into a pill.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(999.dp))
                            .background(if (scheduleState.phase.isOrderingOpen) ObsidianPrimary else CoralRed)
                            .padding(horizontal = 10.dp, vertical = 4.dp)
                    ) {
                        // The badge text uses the card color, which sits on the filled obsidian or
                        // coral background.
                        Text(
                            text = scheduleState.phase.badgeText,
                            style = MaterialTheme.typography.labelSmall.copy(
                                color = SurfaceCard,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Bold
                            )
                        )
                    }
                }
            }

            // Each numbered section follows the same rhythm: 20dp above the heading, then 8dp
            // between the heading and its controls.
            Spacer(Modifier.height(20.dp))
            Text(
                "1. SIMULATE CLOCK TIME",
                style = MaterialTheme.typography.labelSmall.copy(
                    color = TextMuted,
                    fontWeight = FontWeight.ExtraBold,
                    letterSpacing = 1.sp
                )
            )
            Spacer(Modifier.height(8.dp))

            // Time Select Options List
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // A preset is highlighted only when simulatedTimeText equals this literal exactly.
                // The text passed to onSetTime must match the text compared in isSelected, or no
                // preset lights up after a tap. The countdown minutes count to the next
                // milestone: 11:30 to 12:20 is 50.
                TimePresetButton(
                    label = "11:30 AM – Morning (Pre-orders Closed)",
                    sublabel = "Kitchen preparing • Countdown to 12:20 PM",
                    isSelected = scheduleState.simulatedTimeText == "11:30 AM",
                    onClick = SetTimeElevenThirty(onSetTime)
                )
                // Labels and sublabels are fixed text. Only the isSelected comparison ties a
                // preset to the current state, so editing a label does not change which preset is
                // highlighted.
                TimePresetButton(
                    label = "12:22 PM – Pre-order Window Open (Recommended)",
                    sublabel = "Pre-orders batching • 8 mins to 12:30 Bell",
                    isSelected = scheduleState.simulatedTimeText == "12:22 PM",
                    onClick = SetTimeTwelveTwentyTwo(onSetTime)
                )
                TimePresetButton(
                    label = "12:35 PM – Lunch Rush Active",
                    sublabel = "Deliveries on way • Cutoff at 1:00 PM",
                    isSelected = scheduleState.simulatedTimeText == "12:35 PM",
                    onClick = SetTimeTwelveThirtyFive(onSetTime)
                )
                // Minutes of day use 24-hour time (785 for 1:05 PM), while the display text stays
                // 12-hour. A countdown of 0 means no milestone remains.
                TimePresetButton(
                    label = "1:05 PM – Order Cutoff Passed",
                    sublabel = "New orders prevented • Live tracking active",
                    isSelected = scheduleState.simulatedTimeText == "1:05 PM",
                    onClick = SetTimeOneOhFive(onSetTime)
                )
                // The five literals are distinct, so at most one preset is highlighted at a time.
                // A simulatedTimeText that matches none of them leaves every preset unhighlighted.
                TimePresetButton(
                    label = "1:45 PM – Interval Concluded (Closed)",
                    sublabel = "Kitchen closed until tomorrow 12:20 PM",
                    isSelected = scheduleState.simulatedTimeText == "1:45 PM",
                    onClick = SetTimeOneFortyFive(onSetTime)
                )
            }

            Spacer(Modifier.height(20.dp))
            Text(
                "2. OPERATING SCHEDULE TYPE",
                style = MaterialTheme.typography.labelSmall.copy(
                    color = TextMuted,
                    fontWeight = FontWeight.ExtraBold,
                    letterSpacing = 1.sp
                )
            )
            Spacer(Modifier.height(8.dp))
            // Both pills take weight 1f, so they split the row width evenly after the 10dp gap.
            // Top alignment keeps their titles level even if one subtitle wraps to more lines than
            // the other.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Selection is an enum equality check, so the two pills can never both be
                // highlighted. Any dayType other than REGULAR or FRIDAY leaves both unhighlighted.
                // The subtitles are fixed text and are not read from the schedule.
                ScheduleTabPill(
                    title = "Mon–Thu",
                    subtitle = "12:20–1:20 PM (Cutoff 1:00 PM)",
                    isSelected = scheduleState.dayType == DayScheduleType.REGULAR,
                    onClick = ToggleRegularDayType(onToggleDayType),
                    modifier = Modifier.weight(1f)
                )
                ScheduleTabPill(
                    title = "Friday",
                    subtitle = "12:20–1:50 PM (Cutoff 1:30 PM)",
                    isSelected = scheduleState.dayType == DayScheduleType.FRIDAY,
                    onClick = ToggleFridayDayType(onToggleDayType),
                    modifier = Modifier.weight(1f)
                )
            }

            Spacer(Modifier.height(20.dp))
            Text(
                "3. SMARTSTOP CAPACITY MECHANISM",
                style = MaterialTheme.typography.labelSmall.copy(
                    color = TextMuted,
                    fontWeight = FontWeight.ExtraBold,
                    letterSpacing = 1.sp
                )
            )
            Spacer(Modifier.height(8.dp))
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .border(1.dp, OutlineBorder, RoundedCornerShape(16.dp)),
                color = SurfaceContainerLow
            ) {
                Row(
                    modifier = Modifier.padding(12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // SmartStopHaltRow is built anew on each composition from the current
                    // scheduleState. Its Content() is called inside this Row, so whatever it emits
                    // is spread across the row by SpaceBetween.
                    SmartStopHaltRow(scheduleState, onToggleSmartStop).Content()
                }
            }

            Spacer(Modifier.height(20.dp))
            Text(
                "4. LIVE ORDER STATUS STEPPER",
                style = MaterialTheme.typography.labelSmall.copy(
                    color = TextMuted,
                    fontWeight = FontWeight.ExtraBold,
                    letterSpacing = 1.sp
                )
            )
            Spacer(Modifier.height(8.dp))
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .border(1.dp, OutlineBorder, RoundedCornerShape(16.dp)),
                color = SurfaceContainerLow
            ) {
                Column(modifier = Modifier.padding(12.dp)) {
                    // The bar fills by enum position: (ordinal + 1) / number of OrderStatus
                    // values. With 8 statuses, ordinal 0 draws 0.125 and ordinal 7 draws 1.0. The
                    // first status is never shown as empty. Reordering or adding OrderStatus
                    // entries changes what every step shows.
                    activeOrder?.let { order ->
                        val progress =
                            ((order.status.ordinal + 1).toFloat() / OrderStatus.values().size)
                        Spacer(Modifier.height(8.dp))
                        // Progress is passed as a lambda, and the lambda returns the value already
                        // computed for this composition. When the order status changes, the bar
                        // updates only through recomposition with a new activeOrder.
                        LinearProgressIndicator(
                            progress = { progress },
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(6.dp)
                                .clip(RoundedCornerShape(999.dp)),
                            color = ElectricEmerald,
                            trackColor = OutlineBorder
                        )
                        Spacer(Modifier.height(10.dp))
                        // The callbacks are passed by position, with step-back first and advance
                        // second, so this order must match the parameter order of
                        // DemoActiveOrderContent.
                        DemoActiveOrderContent(order, onStepBackOrderStatus, onAdvanceOrderStatus)
                    } ?: run {
                        // Shown when activeOrder is null. In that case neither the progress bar
                        // nor the step controls are composed, so the status callbacks cannot be
                        // triggered.
                        Text(
                            "No active order present. Place an order first!",
                            style = MaterialTheme.typography.bodySmall.copy(color = TextMuted)
                        )
                    }
                }
            }

            Spacer(Modifier.height(20.dp))
            // Each click builds a new ResetAndDismiss from both callbacks and invokes it
            // immediately. Whatever order reset and dismissal happen in is decided by
            // ResetAndDismiss, not by this button.
            Button(
                onClick = {
                    ResetAndDismiss(onResetDemoData, onDismiss)()
                },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(999.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = SurfaceContainerLow,
                    contentColor = CoralRed
                )
            ) {
                // Coral text on the low surface color sets this destructive action apart from the
                // neutral controls above it.
                Text("Reset Demo Data", fontWeight = FontWeight.Bold)
            }
        }
    }
}

/**
 * A full-width tappable card for one simulated clock time. When isSelected is true it inverts its
 * colors: obsidian fill and border, card-colored label and emerald sublabel. When false it shows a
 * card fill with an outline border and muted sublabel. It holds no state and only forwards taps to
 * onClick.
 */
@Composable
private fun TimePresetButton(
    label: String,
    sublabel: String,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // The clip comes before clickable, so the press ripple is confined to the 12dp rounded shape.
    // The border is drawn on the same shape, so its outline matches the clipped edge.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .border(
                1.dp,
                if (isSelected) ObsidianPrimary else OutlineBorder,
                RoundedCornerShape(12.dp)
            )
            .clickable { onClick() },
        color = if (isSelected) ObsidianPrimary else SurfaceCard
    ) {
        Column(modifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp)) {
            Text(
                text = label,
                style = MaterialTheme.typography.titleSmall.copy(
                    color = if (isSelected) SurfaceCard else TextPrimary,
                    fontWeight = FontWeight.Bold
                )
            )
            // The sublabel is set to 11sp, smaller than the bodySmall default, which keeps a
            // second line of detail compact under the bold label.
            Text(
                text = sublabel,
                style = MaterialTheme.typography.bodySmall.copy(
                    color = if (isSelected) ElectricEmerald else TextMuted,
                    fontSize = 11.sp
                )
            )
        }
    }
}

/**
 * A selectable tab for one operating schedule, using the same selected and unselected color scheme
 * as TimePresetButton but with 14dp corners and a larger title style. The optional modifier lets
 * the parent Row pass in weight.
 */
@Composable
private fun ScheduleTabPill(
    title: String,
    subtitle: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied first and the pill's own clip, border and click handling
    // are chained after it. A weight or width supplied by the Row therefore sets the size, and the
    // rounded styling fills that size.
    Surface(
        modifier = modifier
            .clip(RoundedCornerShape(14.dp))
            .border(
                1.dp,
                if (isSelected) ObsidianPrimary else OutlineBorder,
                RoundedCornerShape(14.dp)
            )
            .clickable { onClick() },
        color = if (isSelected) ObsidianPrimary else SurfaceCard
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            Text(
                title,
                style = MaterialTheme.typography.titleMedium.copy(
                    color = if (isSelected) SurfaceCard else TextPrimary,
                    fontWeight = FontWeight.Bold
                )
            )
            Text(
                subtitle,
                style = MaterialTheme.typography.bodySmall.copy(
                    color = if (isSelected) ElectricEmerald else TextMuted,
                    fontSize = 11.sp
                )
            )
        }
    }
}
