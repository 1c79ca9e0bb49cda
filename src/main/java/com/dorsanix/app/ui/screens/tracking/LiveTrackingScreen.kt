/*
 * Renders the order-tracking screen in Compose and picks one of three layouts from the order
 * passed in: a prompt when there is no order, a completion summary with runner feedback when the
 * order is DELIVERED, and a scrolling live tracker for any other status. The screen keeps no order
 * state of its own. It reads fields of Order and hands navigation, status changes and clearing to
 * the hoisted callbacks, so the caller has to pass in a new order for the screen to change. Local
 * UI state (tray expansion, star rating, chosen tags, submitted flag) lives in remembered holders
 * created at the top and passed down to helper composables. The live tracker takes its progress
 * ring, step dots and connectors from the ordering of OrderStatus values. It builds its map pin
 * and coordinate readout from the character codes of the last two characters of orderId.
 */
package com.dorsanix.app.ui.screens.tracking

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.DeliveryDining
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Forum
import androidx.compose.material.icons.filled.Inventory
import androidx.compose.material.icons.filled.Inventory2
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material.icons.filled.RoomService
import androidx.compose.material.icons.filled.ShoppingBag
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material.icons.filled.SupportAgent
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorsanix.app.data.model.Order
import com.dorsanix.app.data.model.OrderStatus
import com.dorsanix.app.data.model.ScheduleState
import com.dorsanix.app.ui.components.IndoorCorridorMap
import com.dorsanix.app.ui.components.TopCampusHeader
import com.dorsanix.app.ui.theme.AmberContainer
import com.dorsanix.app.ui.theme.AmberDark
import com.dorsanix.app.ui.theme.AmberWarning
import com.dorsanix.app.ui.theme.CanvasBackground
import com.dorsanix.app.ui.theme.ElectricEmerald
import com.dorsanix.app.ui.theme.EmeraldBorder
import com.dorsanix.app.ui.theme.EmeraldContainer
import com.dorsanix.app.ui.theme.EmeraldDark
import com.dorsanix.app.ui.theme.EmeraldForest
import com.dorsanix.app.ui.theme.ObsidianPrimary
import com.dorsanix.app.ui.theme.ObsidianSecondary
import com.dorsanix.app.ui.theme.OutlineBorder
import com.dorsanix.app.ui.theme.SurfaceBackground
import com.dorsanix.app.ui.theme.SurfaceCard
import com.dorsanix.app.ui.theme.SurfaceContainerLow
import com.dorsanix.app.ui.theme.TextMuted
import com.dorsanix.app.ui.theme.TextPrimary
import com.dorsanix.app.ui.theme.TextSecondary

/**
 * Takes the current order as a nullable value and chooses its whole layout from it. A null or
 * DELIVERED order gets the centred view, and any other status gets the scrolling tracker. Every
 * button hands off to a callback, so pressing advance or clear changes nothing on screen until the
 * caller passes an updated order back in. onClearActiveOrder defaults to an empty lambda, so the
 * clear link does nothing unless the caller supplies one. scheduleState is only handed through to
 * the header.
 */
@Composable
fun LiveTrackingScreen(
    order: Order?,
    scheduleState: ScheduleState,
    onAdvanceOrderStatus: () -> Unit,
    onOrderHistoryClick: () -> Unit,
    onBrowseFoodClick: () -> Unit,
    onAvatarClick: () -> Unit,
    onClearActiveOrder: () -> Unit = {}
) {
    // Read once per composition. It is reused by the Toast calls below and passed to the helper
    // composables that need a Context.
    val context = LocalContext.current
    // Starts collapsed. The contents header toggles it through trayToggleAction, and both the
    // arrow icon and AnimatedVisibility read it, so they stay in step. Plain remember keeps it
    // across recompositions but not when the screen leaves composition or its host is recreated.
    val isTrayExpandedState = remember { mutableStateOf(false) }

    // Rating Interaction States specific to tracker feedback
    val runnerRating = remember { androidx.compose.runtime.mutableIntStateOf(5) }
    // Starts with two of the three quick tags already chosen, so those chips show as selected
    // before any tap. The set stored here is read-only. Changes build a new set and assign it,
    // which is what lets the state holder detect them.
    val selectedFeedbackTags = remember { androidx.compose.runtime.mutableStateOf(setOf("Super Fast", "Silent Door Drop")) }
    // Shared by the completion view's feedback content and the rating card further down. None of
    // these holders are keyed on order, so a rating, tag set or submitted flag stays as it was if
    // a different order arrives while the screen stays composed.
    val isFeedbackSubmitted = remember { androidx.compose.runtime.mutableStateOf(false) }

    // Full-size surface that paints the canvas background behind both branches.
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = CanvasBackground
    ) {
        // The header comes first, then exactly one of the two branches fills the height that is
        // left.
        Column(modifier = Modifier.fillMaxSize()) {
            // The header sits outside both branches, so it appears in every state and stays fixed
            // while the content below it scrolls.
            TopCampusHeader("Live Tracking", scheduleState, onAvatarClick)

            // Sends null and DELIVERED orders to the centred view. In the else branch order is
            // therefore non-null and not DELIVERED, which lets Kotlin smart-cast it and read its
            // fields directly.
            if (order == null || order.status == OrderStatus.DELIVERED) {
                // Scrollable so the completion view, which stacks a summary, runner card, feedback
                // card and three buttons, can still be reached on short screens. Its content is
                // centred both ways.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 24.dp, vertical = 20.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A non-null order here is always DELIVERED, because the outer test let only
                    // null or DELIVERED through. The else branch below is therefore reached only
                    // when order is null.
                    if (order != null && order.status == OrderStatus.DELIVERED) {
                        // Round badge with a 2dp emerald ring. Clipping before background and
                        // border makes both follow the circle.
                        Box(
                            modifier = Modifier
                                .size(76.dp)
                                .clip(CircleShape)
                                .background(EmeraldContainer)
                                .border(2.dp, ElectricEmerald, CircleShape),
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(Icons.Default.Check, contentDescription = null, modifier = Modifier.size(42.dp), tint = EmeraldDark)
                        }
                        // Gaps in this column step down from 14dp to 8dp to 6dp, tightening the
                        // badge, pill, title and message into one group.
                        Spacer(Modifier.height(14.dp))
                        // A 999dp corner radius is clamped to half the pill's height, so the label
                        // gets fully rounded ends whatever its size.
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(999.dp))
                                .background(EmeraldContainer)
                                .padding(horizontal = 12.dp, vertical = 5.dp)
                        ) {
                            Text(
                                "ALL DELIVERIES COMPLETED",
                                style = MaterialTheme.typography.labelSmall.copy(color = EmeraldDark, fontWeight = FontWeight.ExtraBold, letterSpacing = 0.8.sp, fontSize = 10.sp)
                            )
                        }
                        Spacer(Modifier.height(8.dp))
                        // Centred title for the delivered state. It sits below the pill label,
                        // which uses small extra-bold spaced capitals.
                        Text(
                            "No Live Order In Transit",
                            style = MaterialTheme.typography.titleLarge.copy(fontSize = 21.sp, fontWeight = FontWeight.ExtraBold, color = TextPrimary, textAlign = TextAlign.Center)
                        )
                        Spacer(Modifier.height(6.dp))
                        // orderId and classroom go into the message exactly as stored, with no
                        // trimming or formatting.
                        Text(
                            "Order #${order.orderId} was delivered outside your door at ${order.classroom}. You have no active orders in corridor transit right now.",
                            style = MaterialTheme.typography.bodyMedium.copy(textAlign = TextAlign.Center, color = TextSecondary, lineHeight = 20.sp)
                        )
                        
                        Spacer(Modifier.height(18.dp))
                        // Clip comes before border so the 1dp outline follows the 18dp rounded
                        // corners of the card.
                        Surface(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(18.dp))
                                .border(1.dp, OutlineBorder, RoundedCornerShape(18.dp)),
                            color = SurfaceCard
                        ) {
                            Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                                // Avatar circle showing the runner's first character. take(1)
                                // returns an empty string for an empty name instead of throwing,
                                // so the circle is then blank.
                                Box(modifier = Modifier.size(40.dp).clip(CircleShape).background(Color.Gray), contentAlignment = Alignment.Center) {
                                    Text(order.runnerName.take(1), color = Color.White)
                                }
                                Spacer(Modifier.width(12.dp))
                                // weight(1f) makes the name column take all the width the avatar
                                // and chat button leave, pushing the button to the right edge.
                                Column(modifier = Modifier.weight(1f)) {
                                    Text(order.runnerName, style = MaterialTheme.typography.labelLarge.copy(color = TextPrimary))
                                    Text("Delivered to " + order.classroom, style = MaterialTheme.typography.bodySmall.copy(color = TextMuted))
                                }
                                // Only shows a short Toast. No chat screen or callback is reached
                                // from this button.
                                IconButton(onClick = { android.widget.Toast.makeText(context, "Opening Chat...", android.widget.Toast.LENGTH_SHORT).show() }, modifier = Modifier.size(36.dp).clip(CircleShape).background(SurfaceContainerLow)) {
                                    Icon(Icons.Default.Forum, contentDescription = null, tint = TextPrimary, modifier = Modifier.size(18.dp))
                                }
                            }
                        }
                        // Separates the runner card from the feedback card. Both cards use the
                        // same 18dp corners and outline.
                        Spacer(Modifier.height(14.dp))
                        // Rating and feedback for the runner of the delivered order
                        Surface(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(18.dp))
                                .border(1.dp, OutlineBorder, RoundedCornerShape(18.dp)),
                            color = SurfaceCard
                        ) {
                            // Builds the feedback content from the same remembered holders as the
                            // rest of the screen and invokes the result at once. Any reads or
                            // writes it makes go to the rating, tags and submitted flag declared
                            // at the top.
                            LiveTrackingFeedbackContent(isFeedbackSubmitted, order, runnerRating, selectedFeedbackTags, context)()
                        }
                        Spacer(Modifier.height(20.dp))
                        
                        // The three actions stack with 10dp between them, and each spans the full
                        // width except the clear link.
                        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                            // Main action, filled dark and 52dp tall. The history button below is
                            // lighter and 48dp, which marks it as secondary.
                            Button(onClick = onBrowseFoodClick, modifier = Modifier.fillMaxWidth().height(52.dp), shape = RoundedCornerShape(999.dp), colors = ButtonDefaults.buttonColors(containerColor = ObsidianPrimary, contentColor = SurfaceCard)) {
                                Text("Browse Canteen Food", fontWeight = FontWeight.Bold)
                            }
                            Button(onClick = onOrderHistoryClick, modifier = Modifier.fillMaxWidth().height(48.dp), shape = RoundedCornerShape(999.dp), colors = ButtonDefaults.buttonColors(containerColor = SurfaceContainerLow, contentColor = TextPrimary)) {
                                Text("View Order History", fontWeight = FontWeight.Bold)
                            }
                            // Calls onClearActiveOrder, which is empty unless the caller passes
                            // one. This align is the Column-scope version, so it centres only this
                            // link inside the full-width column.
                            TextButton(onClick = onClearActiveOrder, modifier = Modifier.align(Alignment.CenterHorizontally)) {
                                Text("Clear Cached Delivered Order", color = TextMuted, style = MaterialTheme.typography.labelMedium)
                            }
                        }
                    } else {
                        // Reached only when order is null, so nothing in this branch reads order
                        // fields. It offers the same two navigation callbacks as the completion
                        // view.
                        Box(
                            modifier = Modifier
                                .size(76.dp)
                                .clip(CircleShape)
                                .background(SurfaceContainerLow),
                            contentAlignment = Alignment.Center
                        ) {
                            // Muted icon on a low surface, in contrast to the emerald badge of the
                            // delivered state.
                            Icon(Icons.Default.RoomService, contentDescription = null, modifier = Modifier.size(38.dp), tint = TextMuted)
                        }
                        Spacer(Modifier.height(16.dp))
                        Text(
                            "No Live Order to Track",
                            style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold, color = TextPrimary)
                        )
                        Spacer(Modifier.height(6.dp))
                        // Fixed prompt text. Centre alignment matters because the paragraph wraps
                        // over several lines.
                        Text(
                            "You don't have an order being delivered right now. Pre-order your canteen meal before class ends to get door delivery!",
                            style = MaterialTheme.typography.bodyMedium.copy(textAlign = TextAlign.Center, color = TextMuted)
                        )
                        Spacer(Modifier.height(20.dp))
                        // Both buttons size to their content, so they sit side by side here
                        // instead of spanning the width as in the completion view.
                        Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
                            Button(
                                onClick = onBrowseFoodClick,
                                shape = RoundedCornerShape(999.dp),
                                colors = ButtonDefaults.buttonColors(containerColor = ObsidianPrimary, contentColor = SurfaceCard)
                            ) {
                                // Icon, 6dp gap, then label inside the button's own row.
                                Icon(Icons.Default.DeliveryDining, contentDescription = null, modifier = Modifier.size(16.dp))
                                Spacer(Modifier.width(6.dp))
                                Text("Food Menu")
                            }
                            Button(
                                onClick = onOrderHistoryClick,
                                shape = RoundedCornerShape(999.dp),
                                colors = ButtonDefaults.buttonColors(containerColor = SurfaceContainerLow, contentColor = TextPrimary)
                            ) {
                                Icon(Icons.Default.List, contentDescription = null, modifier = Modifier.size(16.dp))
                                Spacer(Modifier.width(6.dp))
                                Text("Order History")
                            }
                        }
                    }
                }
            } else {
                // Column scrollable
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .verticalScroll(rememberScrollState())
                ) {
                    // Live branch: order is non-null and not DELIVERED. This content sits in a
                    // column with weight(1f), so it is limited to the height under the header and
                    // verticalScroll gets a bounded viewport while the header stays put.
                    Spacer(modifier = Modifier.height(8.dp))

                    // Warning banner for collection pooling
                    Surface(
                        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)),
                        color = AmberContainer.copy(alpha = 0.5f),
                        border = BorderStroke(1.dp, AmberWarning.copy(alpha = 0.4f))
                    ) {
                        // The banner text is fixed and reads no field of order, so it is the same
                        // for every status shown in this branch.
                        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                            Icon(
                                Icons.Default.Done, // Using Done for visual alert checkmark
                                contentDescription = null,
                                tint = AmberDark,
                                modifier = Modifier.size(16.dp)
                            )
                            Spacer(Modifier.width(8.dp))
                            Text(
                                "Nightly Pool is on schedule. Your order will drop along with your block (~1.9 mins walk)",
                                style = MaterialTheme.typography.labelSmall.copy(color = AmberDark, fontWeight = FontWeight.ExtraBold)
                            )
                        }
                    }

                    // Gap between the banner and the dark status card.
                    Spacer(modifier = Modifier.height(12.dp))

                    // OBSIDIAN ORDER STATUS HEADER BOX
                    Surface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .shadow(8.dp, RoundedCornerShape(22.dp))
                            .clip(RoundedCornerShape(22.dp)),
                        color = ObsidianPrimary
                    ) {
                        // Status card content: a text column and a ring in one row, then the ETA
                        // badge, a divider and the three-step list.
                        Column(modifier = Modifier.padding(18.dp)) {
                            // Row containing description and the dash countdown ring
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // weight(1f) gives the text whatever width remains after the 70dp
                                // ring and the 12dp spacer.
                                Column(modifier = Modifier.weight(1f)) {
                                    Text(
                                        "CAMPUS DELIVERY",
                                        style = MaterialTheme.typography.labelSmall.copy(color = SurfaceBackground.copy(alpha = 0.7f), fontWeight = FontWeight.ExtraBold)
                                    )
                                    Spacer(Modifier.height(2.dp))
                                    Text(
                                        "Order Status",
                                        style = MaterialTheme.typography.titleMedium.copy(color = SurfaceCard, fontWeight = FontWeight.ExtraBold)
                                    )
                                    Spacer(Modifier.height(2.dp))
                                    // description comes from OrderStatus and is shown as is under
                                    // the title.
                                    Text(
                                        order.status.description,
                                        style = MaterialTheme.typography.bodySmall.copy(color = SurfaceBackground.copy(alpha = 0.85f), lineHeight = 16.sp)
                                    )
                                }
                                
                                Spacer(Modifier.width(12.dp))

                                // ETA progress ring
                                Box(modifier = Modifier.size(70.dp), contentAlignment = Alignment.Center) {
                                    // The ring is drawn in two layers: a faint full circle as the
                                    // track, then the emerald arc. The arc has to be drawn second
                                    // so the track does not cover it.
                                    Canvas(modifier = Modifier.size(70.dp)) {
                                        drawCircle(
                                            color = Color.White.copy(alpha = 0.15f),
                                            style = Stroke(width = 6.dp.toPx())
                                        )
                                        // The progress fraction is stepIndex divided by the number
                                        // of OrderStatus entries. For example, with stepIndex 2
                                        // and 8 entries the factor is 0.25, and the arc below
                                        // sweeps 90 degrees. The toFloat on the count keeps the
                                        // division from being integer division, which would give
                                        // 0.
                                        val sweepFactor = order.status.stepIndex / OrderStatus.entries.size.toFloat()
                                        // In Compose angles, -90 degrees is the top of the circle,
                                        // and the sweep runs clockwise from there. With no topLeft
                                        // or size given, the arc fills the 70dp canvas, matching
                                        // the track circle. Round caps soften both ends.
                                        drawArc(
                                            color = ElectricEmerald,
                                            startAngle = -90f,
                                            sweepAngle = sweepFactor * 360f,
                                            useCenter = false,
                                            style = Stroke(width = 6.dp.toPx(), cap = androidx.compose.ui.graphics.StrokeCap.Round)
                                        )
                                    }
                                    // Text stacked in the middle of the ring. The parent box's
                                    // Center alignment places it over the canvas.
                                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                        // estimatedArrival is printed as given, so it has to be
                                        // short enough to fit inside the 70dp ring at 10sp.
                                        Text(
                                            order.estimatedArrival,
                                            style = MaterialTheme.typography.labelSmall.copy(color = SurfaceCard, fontWeight = FontWeight.ExtraBold, fontSize = 10.sp)
                                        )
                                        Text(
                                            "Tracker",
                                            style = MaterialTheme.typography.labelSmall.copy(color = SurfaceBackground.copy(alpha = 0.6f), fontSize = 8.sp)
                                        )
                                    }
                                }
                            }
                            Spacer(modifier = Modifier.height(14.dp))
                            
                            // ETA segment badge
                            Surface(
                                color = Color.White.copy(alpha = 0.08f),
                                shape = RoundedCornerShape(12.dp)
                            ) {
                                // Translucent white badge that repeats the arrival value with the
                                // indoor step detail.
                                Row(
                                    modifier = Modifier.padding(10.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text("⚡", fontSize = 12.sp)
                                    Spacer(Modifier.width(6.dp))
                                    Text(
                                        buildAnnotatedString {
                                            // Only the arrival value takes the emerald bold span.
                                            // The " from " text and indoorStepDetail appended
                                            // after it use the Text's base style.
                                            withStyle(SpanStyle(color = ElectricEmerald, fontWeight = FontWeight.Bold)) { append(order.estimatedArrival) }
                                            append(" from ${order.indoorStepDetail}")
                                        },
                                        style = MaterialTheme.typography.labelSmall.copy(color = SurfaceCard)
                                    )
                                }
                            }

                            Spacer(modifier = Modifier.height(16.dp))
                            // A 10% white divider separates the summary above from the step list
                            // below.
                            HorizontalDivider(color = Color.White.copy(alpha = 0.10f), thickness = 1.dp)
                            Spacer(modifier = Modifier.height(12.dp))

                            // 3 Stacked status indicators
                            val steps = listOf(
                                Triple("Order confirmed", "Pre-booked before queue", OrderStatus.PREPARING),
                                Triple("Collection started by Runner", "Item placed in pool drop bag", OrderStatus.COLLECTED),
                                Triple("Nightly Block Drop in progress", "Heading to your class classroom", OrderStatus.OUT_FOR_DELIVERY)
                            )

                            // Indexed in parallel with steps, so it must keep the same length and
                            // order. The first two steps both show the creation time, and the
                            // third shows the estimated arrival time.
                            val etaTimes = listOf(
                                order.timestamp,
                                order.timestamp,
                                order.estimatedArrival
                            )

                            // Each pass draws the step's row and then, for all but the last step,
                            // a connector under it. withIndex supplies the index used both for
                            // etaTimes and for spotting the last step.
                            for ((index, stepInfo) in steps.withIndex()) {
                                // Unpacks the triple into title, subtitle and the status at which
                                // this step counts as reached.
                                val sTitle = stepInfo.first
                                val sDesc = stepInfo.second
                                val sStep = stepInfo.third
                                
                                // Enum comparison follows declaration order, so these flags depend
                                // on how OrderStatus lists its values. If PREPARING, COLLECTED and
                                // OUT_FOR_DELIVERY are declared in that order, a COLLECTED order
                                // marks the first step completed, the second active and the third
                                // neither.
                                val isCompleted = order.status >= sStep
                                // At most one of the three steps matches exactly. None does when
                                // the status is a value other than these three.
                                val isActive = order.status == sStep

                                // Top alignment keeps the 14dp dot level with the title line
                                // instead of the middle of the two-line text.
                                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
                                    // Vertical active badge indicator
                                    Box(
                                        modifier = Modifier
                                            .size(14.dp)
                                            .clip(CircleShape)
                                            .background(
                                                when {
                                                    // The when picks its first matching branch. Any step
                                                    // where isActive holds also satisfies isCompleted,
                                                    // so isActive is checked first to draw it amber.
                                                    isActive -> AmberWarning
                                                    isCompleted -> ElectricEmerald
                                                    else -> Color.White.copy(alpha = 0.15f)
                                                }
                                            )
                                    )
                                    Spacer(Modifier.width(10.dp))

                                    // weight(1f) lets the text fill the row and pushes the time to
                                    // the right edge.
                                    Column(modifier = Modifier.weight(1f)) {
                                        Text(
                                            sTitle,
                                            style = MaterialTheme.typography.labelMedium.copy(
                                                color = when {
                                                    // A reached step's title is drawn in full colour and
                                                    // extra bold. A step the order has not reached drops
                                                    // to 35% alpha and plain bold.
                                                    isCompleted || isActive -> SurfaceCard
                                                    else -> SurfaceCard.copy(alpha = 0.35f)
                                                },
                                                fontWeight = if (isCompleted || isActive) FontWeight.ExtraBold else FontWeight.Bold
                                            )
                                        )
                                        Spacer(Modifier.height(1.dp))
                                        // The subtitle stays at 40% alpha whatever the step's
                                        // state, so only the title and dot show progress.
                                        Text(
                                            sDesc,
                                            style = MaterialTheme.typography.labelSmall.copy(color = SurfaceCard.copy(alpha = 0.40f), fontSize = 10.sp)
                                        )
                                    }

                                    // The time appears only for reached steps. For the third step
                                    // that value is estimatedArrival, so it stays hidden until the
                                    // order reaches OUT_FOR_DELIVERY.
                                    if (isCompleted || isActive) {
                                        // index runs from 0 to 2 over steps, which matches the
                                        // three entries of etaTimes.
                                        Text(
                                            etaTimes[index],
                                            style = MaterialTheme.typography.labelSmall.copy(color = SurfaceCard.copy(alpha = 0.60f), fontWeight = FontWeight.Bold, fontSize = 9.sp)
                                        )
                                    }
                                }

                                // A connector goes under every step except the last. It turns
                                // green only once the order has moved strictly past that step. For
                                // example, at COLLECTED the first connector is green and the
                                // second is not.
                                if (index < steps.size - 1) {
                                    // A 6dp start padding plus half of the 2dp width puts the
                                    // line's centre at 7dp, the middle of the 14dp dot above it.
                                    Box(
                                        modifier = Modifier
                                            .padding(start = 6.dp, top = 2.dp, bottom = 2.dp)
                                            .size(2.dp, 16.dp)
                                            .background(
                                                if (order.status > sStep) ElectricEmerald else Color.White.copy(alpha = 0.10f)
                                            )
                                    )
                                }
                            }
                        }
                    }

                    Spacer(Modifier.height(16.dp))

                    // FULL 8-STAGE TIMELINE (dark text, so it sits on its own light card)
                    Surface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(20.dp))
                            .border(1.dp, OutlineBorder, RoundedCornerShape(20.dp)),
                        color = SurfaceCard
                    ) {
                        // The whole order goes to LiveTrackingDeliveryProgress. This file only
                        // supplies the bordered light card around it.
                        LiveTrackingDeliveryProgress(order)
                    }

                    Spacer(Modifier.height(16.dp))

                    // INDOOR QR CAMPUS TRAIL MAP
                    Text(
                        "LIVE INDOOR WAYPOINT",
                        style = MaterialTheme.typography.labelSmall.copy(color = TextMuted, fontWeight = FontWeight.ExtraBold, letterSpacing = 1.sp)
                    )
                    Spacer(Modifier.height(6.dp))
                    // Passes runnerName, classroom and status by position. The map composable
                    // decides what to draw from them.
                    IndoorCorridorMap(order.runnerName, order.classroom, order.status)

                    Spacer(Modifier.height(16.dp))

                    // MAP CARD WITH COORDINATES DESCRIPTORS
                    Surface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .shadow(4.dp, RoundedCornerShape(20.dp))
                            .clip(RoundedCornerShape(20.dp))
                            .border(1.dp, OutlineBorder, RoundedCornerShape(20.dp)),
                        color = SurfaceCard
                    ) {
                        Column(modifier = Modifier.padding(16.dp)) {
                            // SpaceBetween puts the destination at the left edge and the ETA at
                            // the right edge, whatever their lengths.
                            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                                Column {
                                    Text("Destination Location", style = MaterialTheme.typography.labelSmall.copy(color = TextMuted))
                                    Text(order.classroom, style = MaterialTheme.typography.titleSmall.copy(color = TextPrimary, fontWeight = FontWeight.ExtraBold))
                                }
                                Column(horizontalAlignment = Alignment.End) {
                                    Text("ETA", style = MaterialTheme.typography.labelSmall.copy(color = TextMuted))
                                    // Same estimatedArrival value as the ring and badge in the
                                    // status card, here in emerald.
                                    Text(order.estimatedArrival, style = MaterialTheme.typography.titleSmall.copy(color = ElectricEmerald, fontWeight = FontWeight.ExtraBold))
                                }
                            }
                            Spacer(Modifier.height(12.dp))
                            
                            // The coordinates are computed only from fixed base values and
                            // orderId. The last character's code modulo 10 picks one of ten 0.0008
                            // steps. For an id ending in '7' (code 55), 55 % 10 = 5, so latitude
                            // is 19.0760 + 0.0040 = 19.0800. Results range from 19.0760 to
                            // 19.0832. orderId needs at least one character, since last() throws
                            // on an empty string.
                            val mapLat = 19.0760 + (order.orderId.last().code % 10) * 0.0008
                            // Longitude follows the same rule with the second-to-last character,
                            // so orderId needs at least two characters or the index becomes -1.
                            // For '4' (code 52), 52 % 10 = 2, giving 72.8777 + 0.0016 = 72.8793.
                            // Two ids ending in the same two characters get identical coordinates.
                            val mapLng = 72.8777 + (order.orderId[order.orderId.length - 2].code % 10) * 0.0008
                            
                            // Drawn route card
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(170.dp)
                                    .clip(RoundedCornerShape(14.dp))
                                    .background(SurfaceContainerLow)
                                    .border(1.dp, OutlineBorder, RoundedCornerShape(14.dp)),
                                contentAlignment = Alignment.Center
                            ) {
                                // Grid lines and a curved route to the destination
                                androidx.compose.foundation.Canvas(modifier = Modifier.fillMaxSize()) {
                                    // Sizes are in pixels and match the 170dp box, so every point
                                    // below is a fraction of the drawn area and the sketch scales
                                    // with screen width.
                                    val w = size.width
                                    val h = size.height
                                    // The same four fractions serve for vertical and horizontal
                                    // lines, giving a 4 by 4 grid inset 5% from each edge.
                                    val matrixPoints = listOf(0.05f, 0.35f, 0.65f, 0.95f)

                                    // Vertical lines at each fraction of the width, running the
                                    // full height.
                                    for (x in matrixPoints) {
                                        drawLine(
                                            color = Color.Gray.copy(alpha = 0.15f),
                                            start = Offset(w * x, 0f),
                                            end = Offset(w * x, h),
                                            strokeWidth = 1.2f
                                        )
                                    }
                                    // Horizontal lines at each fraction of the height, running the
                                    // full width.
                                    for (y in matrixPoints) {
                                        drawLine(
                                            color = Color.Gray.copy(alpha = 0.15f),
                                            start = Offset(0f, h * y),
                                            end = Offset(w, h * y),
                                            strokeWidth = 1.2f
                                        )
                                    }

                                    // The route always starts 10% across and 80% down, near the
                                    // lower left.
                                    val startX = w * 0.1f
                                    val startY = h * 0.8f
                                    
                                    // Pin x is 20% plus the last character's code modulo 60, read
                                    // as a percent, so it lands between 20% and 79% of the width.
                                    // For '7' (code 55), 0.2 + 0.55 = 0.75, three quarters across.
                                    val targetX = w * (0.2f + (order.orderId.last().code % 60) / 100f)
                                    // Pin y uses the second-to-last character's code modulo 50,
                                    // landing between 15% and 64% of the height. For '4' (code
                                    // 52), 52 % 50 = 2, so y is 0.17 of h, near the top.
                                    val targetY = h * (0.15f + (order.orderId[order.orderId.length - 2].code % 50) / 100f)

                                    // Fixed control point at the middle of the box. The quadratic
                                    // curve bends toward it without passing through it, so every
                                    // route has a similar shape and only its end moves.
                                    val controlX = w * 0.45f
                                    val controlY = h * 0.45f

                                    // One path is built once and stroked twice below, so both
                                    // strokes follow exactly the same curve.
                                    val roadPath = Path().apply {
                                        moveTo(startX, startY)
                                        quadraticBezierTo(controlX, controlY, targetX, targetY)
                                    }
                                    
                                    // Drawn first at 26dp, the gray stroke becomes the road edge
                                    // once the 16dp white stroke is painted over the same path,
                                    // leaving 5dp of gray on each side. Swapping the two calls
                                    // would hide the white line under the gray.
                                    drawPath(
                                        path = roadPath,
                                        color = Color.Gray.copy(alpha = 0.4f),
                                        style = Stroke(
                                            width = 26.dp.toPx(),
                                            cap = androidx.compose.ui.graphics.StrokeCap.Round,
                                            join = androidx.compose.ui.graphics.StrokeJoin.Round
                                        )
                                    )
                                    drawPath(
                                        path = roadPath,
                                        color = Color.White,
                                        style = Stroke(
                                            width = 16.dp.toPx(),
                                            cap = androidx.compose.ui.graphics.StrokeCap.Round,
                                            join = androidx.compose.ui.graphics.StrokeJoin.Round
                                        )
                                    )
                                }
                                
                                // Center coordinate GPS HUD
                                Column(
                                    modifier = Modifier
                                        .padding(10.dp)
                                        .clip(RoundedCornerShape(8.dp))
                                        .background(ObsidianPrimary.copy(alpha = 0.90f))
                                        .padding(horizontal = 14.dp, vertical = 12.dp)
                                        .fillMaxWidth()
                                ) {
                                    // The HUD is the box's second child, so it draws over the
                                    // route canvas, centred by contentAlignment. Its header
                                    // truncates classroom to 14 characters with take(14), and
                                    // shorter names stay whole.
                                    Row(verticalAlignment = Alignment.CenterVertically) {
                                        Icon(Icons.Default.LocationOn, contentDescription = null, tint = ElectricEmerald, modifier = Modifier.size(16.dp))
                                        Spacer(Modifier.width(6.dp))
                                        Text(
                                            "${order.classroom.take(14)} LIVE",
                                            style = MaterialTheme.typography.labelSmall.copy(color = SurfaceCard, fontWeight = FontWeight.ExtraBold)
                                        )
                                    }
                                    Spacer(Modifier.height(6.dp))
                                    // Latitude sits at the left edge and longitude at the right
                                    // edge of the HUD's width.
                                    Row(horizontalArrangement = Arrangement.SpaceBetween, modifier = Modifier.fillMaxWidth()) {
                                        Column {
                                            Text("Latitude", style = MaterialTheme.typography.labelSmall.copy(color = SurfaceCard.copy(alpha = 0.6f), fontSize = 9.sp))
                                            // format4f keeps four decimals, so 19.08 prints as
                                            // 19.0800 and the two values keep the same width.
                                            Text("${mapLat.format4f()}°N", style = MaterialTheme.typography.labelSmall.copy(color = SurfaceCard, fontWeight = FontWeight.Bold))
                                        }
                                        Column(horizontalAlignment = Alignment.End) {
                                            Text("Longitude", style = MaterialTheme.typography.labelSmall.copy(color = SurfaceCard.copy(alpha = 0.6f), fontSize = 9.sp))
                                            Text("${mapLng.format4f()}°E", style = MaterialTheme.typography.labelSmall.copy(color = SurfaceCard, fontWeight = FontWeight.Bold))
                                        }
                                    }
                                }
                            }
                        }
                    }

                    Spacer(Modifier.height(16.dp))

                    // RUNNER CARD WITH CONTACT ACTIONS AND LOAD DETAILS
                    Surface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .shadow(4.dp, RoundedCornerShape(20.dp))
                            .clip(RoundedCornerShape(20.dp))
                            .border(1.dp, OutlineBorder, RoundedCornerShape(20.dp)),
                        color = SurfaceCard
                    ) {
                        // Receives the order and this composition's context. The card's shadow,
                        // clip and border come from the Surface here.
                        RunnerSummaryContent(order, context)
                    }

                    Spacer(Modifier.height(16.dp))

                    // ORDER CONTENTS BOX
                    Surface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(20.dp))
                            .border(1.dp, OutlineBorder, RoundedCornerShape(20.dp)),
                        color = SurfaceCard
                    ) {
                        // Header row on top and the collapsible item list under it, inside one
                        // bordered card.
                        Column {
                            // The whole 46dp header row is the tap target. Its handler comes from
                            // trayToggleAction, given the same holder the arrow and
                            // AnimatedVisibility read.
                            Row(modifier = Modifier.fillMaxWidth().height(46.dp).clickable(onClick = trayToggleAction(isTrayExpandedState)).padding(horizontal = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                                Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.weight(1f)) {
                                    Icon(Icons.Default.ShoppingBag, contentDescription = null, tint = TextMuted, modifier = Modifier.size(16.dp))
                                    Spacer(Modifier.width(6.dp))
                                    // Counts pieces by summing each item's quantity, not the
                                    // number of lines. Items of quantity 2 and 1 show 3 pcs, and
                                    // an empty list shows 0.
                                    Text("Order Contents (${order.items.sumOf { it.quantity }} pcs)", style = MaterialTheme.typography.labelSmall.copy(color = TextPrimary, fontWeight = FontWeight.Bold))
                                }
                                // toInt drops the fractional part, so a floating total of 149.99
                                // shows as ₹149.
                                Text("₹${order.totalAmount.toInt()}", style = MaterialTheme.typography.labelSmall.copy(color = TextPrimary, fontWeight = FontWeight.ExtraBold))
                                Spacer(Modifier.width(6.dp))
                                // The arrow points up while expanded and down while collapsed,
                                // read from the same state as the list.
                                Icon(if (isTrayExpandedState.value) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown, contentDescription = null, tint = ObsidianPrimary, modifier = Modifier.size(14.dp))
                            }
                            
                            // Inside a Column, AnimatedVisibility's default enter and exit fade
                            // and expand or shrink vertically, so the list slides open instead of
                            // popping in.
                            AnimatedVisibility(visible = isTrayExpandedState.value) {
                                Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                                    // Content is called with the OrderItemsPanel built from this
                                    // order as its receiver.
                                    with(OrderItemsPanel(order)) { Content() }
                                }
                            }
                        }
                    }

                    Spacer(Modifier.height(16.dp))

                    // Delivery PIN to show the runner at the door
                    Surface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(16.dp))
                            .border(1.dp, OutlineBorder, RoundedCornerShape(16.dp)),
                        color = SurfaceCard
                    ) {
                        // The order goes to DeliveryPinCard unchanged. This file supplies only the
                        // bordered card.
                        DeliveryPinCard(order)
                    }
                    Spacer(Modifier.height(10.dp))
                    // Info panel on a low surface with no border, set apart from the bordered PIN
                    // card above it.
                    Surface(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)), color = SurfaceContainerLow) {
                        Row(modifier = Modifier.padding(14.dp), verticalAlignment = Alignment.Top) {
                            Box(modifier = Modifier.size(28.dp).clip(CircleShape).background(EmeraldContainer), contentAlignment = Alignment.Center) {
                                Icon(Icons.Default.Lock, contentDescription = null, tint = EmeraldDark, modifier = Modifier.size(12.dp))
                            }
                            Spacer(Modifier.width(10.dp))
                            // Shows securePickupCode as-is inside the text. The token is not formatted
                            // or checked here.
                            Text(
                                "QR Validation Initiated: Your delivery validation code is securely established under handshake token (#${order.securePickupCode}). Scan this code against school zone generators on drop confirmation.",
                                style = MaterialTheme.typography.bodySmall.copy(color = TextSecondary, lineHeight = 18.sp)
                            )
                        }
                    }

                    // Post-delivery runner rating card
                    if (order.status == OrderStatus.DELIVERED) {
                        Spacer(Modifier.height(16.dp))
                        // Border and fill switch on isFeedbackSubmitted, emerald once submitted
                        // and neutral before. The same card changes its look instead of being
                        // replaced.
                        Surface(
                            modifier = Modifier
                                .fillMaxWidth()
                                .shadow(6.dp, RoundedCornerShape(22.dp))
                                .clip(RoundedCornerShape(22.dp))
                                .border(
                                    1.5.dp,
                                    if (isFeedbackSubmitted.value) EmeraldBorder else OutlineBorder,
                                    RoundedCornerShape(22.dp)
                                ),
                            color = if (isFeedbackSubmitted.value) EmeraldContainer.copy(alpha = 0.5f) else SurfaceCard
                        ) {
                            Column(modifier = Modifier.padding(16.dp)) {
                                // When submitted, only the thank-you row shows. Otherwise the
                                // stars, tags and submit button are shown.
                                if (isFeedbackSubmitted.value) {
                                    // Compact highlighted thank you banner
                                    Row(verticalAlignment = Alignment.CenterVertically) {
                                        Box(modifier = Modifier.size(36.dp).clip(CircleShape).background(EmeraldContainer).border(1.dp, ElectricEmerald, CircleShape), contentAlignment = Alignment.Center) {
                                            Icon(Icons.Default.Verified, contentDescription = null, tint = EmeraldDark, modifier = Modifier.size(18.dp))
                                        }
                                        Spacer(Modifier.width(12.dp))
                                        Column(modifier = Modifier.weight(1f)) {
                                            Text("Feedback Recorded", style = MaterialTheme.typography.labelMedium.copy(color = EmeraldDark, fontWeight = FontWeight.Bold))
                                            Text("Thank you! Dynamic scores for ${order.runnerName} were adjusted.", style = MaterialTheme.typography.labelSmall.copy(color = EmeraldForest, fontSize = 9.sp))
                                        }
                                    }
                                } else {
                                    // Header for the unsubmitted state, with an amber
                                    // outlined-star badge.
                                    Row(verticalAlignment = Alignment.CenterVertically) {
                                        Box(modifier = Modifier.size(36.dp).clip(CircleShape).background(AmberContainer), contentAlignment = Alignment.Center) {
                                            Icon(Icons.Default.StarBorder, contentDescription = null, tint = AmberDark, modifier = Modifier.size(18.dp))
                                        }
                                        Spacer(Modifier.width(10.dp))
                                        Column {
                                            Text("Rate your Order Experience", style = MaterialTheme.typography.labelMedium.copy(color = TextPrimary, fontWeight = FontWeight.Bold))
                                            Text("Tell the delivery runner how they performed.", style = MaterialTheme.typography.labelSmall.copy(color = TextMuted, fontSize = 9.sp))
                                        }
                                    }
                                    Spacer(Modifier.height(14.dp))
                                    
                                    // Stars grid selector
                                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                                        // Tapping star i sets the rating to i, and stars up to the
                                        // rating are filled amber. With rating 3, stars 1 to 3 are
                                        // filled and 4 and 5 are outlined. This selector can only
                                        // set values from 1 to 5.
                                        for (i in 1..5) {
                                            Icon(
                                                imageVector = if (i <= runnerRating.intValue) Icons.Default.Star else Icons.Default.StarBorder,
                                                contentDescription = null,
                                                tint = if (i <= runnerRating.intValue) AmberWarning else OutlineBorder,
                                                modifier = Modifier.size(36.dp).clickable { runnerRating.intValue = i }.padding(horizontal = 2.dp)
                                            )
                                        }
                                    }
                                    
                                    Text(
                                        text = when (runnerRating.intValue) {
                                            5 -> "Outstanding! Super speedy corridor slip. ⚡"
                                            4 -> "Great Service! Smooth and quick drop. 👍"
                                            3 -> "Average pacing. On-time solution drops."
                                            2 -> "Could improve punctuality. ⏱️"
                                            else -> "Very slow or item spillage warning. ⚠️"
                                        },
                                        style = MaterialTheme.typography.labelMedium.copy(color = AmberDark, fontWeight = FontWeight.Bold, fontSize = 10.sp),
                                        modifier = Modifier.fillMaxWidth(),
                                        textAlign = TextAlign.Center
                                    )
                                    
                                    Spacer(Modifier.height(10.dp))
                                    
                                    // Fast-tags selecters
                                    Text("Select highlight tags (Optional):", style = MaterialTheme.typography.labelSmall.copy(color = TextMuted, fontSize = 9.sp))
                                    Spacer(Modifier.height(6.dp))
                                    
                                    // The first two tags match the initial selection, so they
                                    // start highlighted.
                                    val quickTags = listOf("Super Fast", "Silent Door Drop", "Exceptional Packaging")

                                    // Grid row wrapper tags
                                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                                        for (qTag in quickTags) {
                                            // Selection is read from the shared set on every
                                            // recomposition, so each chip's look follows the
                                            // state.
                                            val isTagSet = selectedFeedbackTags.value.contains(qTag)
                                            Box(
                                                modifier = Modifier
                                                    .clip(RoundedCornerShape(999.dp))
                                                    .background(if (isTagSet) EmeraldContainer else SurfaceContainerLow)
                                                    .border(1.dp, if (isTagSet) ElectricEmerald else Color.Transparent, RoundedCornerShape(999.dp))
                                                    .clickable {
                                                        // Copies, toggles and reassigns instead of changing
                                                        // the set in place. The new set differs in content,
                                                        // so the state holder records a change and the chips
                                                        // recompose. Tapping a selected tag removes it, and
                                                        // tapping an unselected one adds it.
                                                        val nextSet = selectedFeedbackTags.value.toMutableSet()
                                                        if (nextSet.contains(qTag)) nextSet.remove(qTag) else nextSet.add(qTag)
                                                        selectedFeedbackTags.value = nextSet
                                                    }
                                                    .padding(horizontal = 10.dp, vertical = 5.dp)
                                            ) {
                                                Row(verticalAlignment = Alignment.CenterVertically) {
                                                    Icon(if (isTagSet) Icons.Default.Check else Icons.Default.Done, contentDescription = null, tint = if (isTagSet) EmeraldDark else Color.Gray, modifier = Modifier.size(5.dp).let { if(isTagSet) Modifier.size(10.dp) else it })
                                                    // The gap appears only when the check icon is shown,
                                                    // so unselected chips stay compact.
                                                    if (isTagSet) Spacer(Modifier.width(4.dp))
                                                    Text(qTag, style = MaterialTheme.typography.labelSmall.copy(color = if (isTagSet) EmeraldDark else TextMuted, fontWeight = FontWeight.Bold, fontSize = 9.sp))
                                                }
                                            }
                                        }
                                    }
                                    
                                    Spacer(Modifier.height(16.dp))
                                    // onClick sets the submitted flag and shows a Toast. It reads
                                    // neither runnerRating nor selectedFeedbackTags, so the chosen
                                    // stars and tags are not passed anywhere from this button.
                                    Button(
                                        onClick = {
                                            isFeedbackSubmitted.value = true
                                            android.widget.Toast.makeText(context, "💫 Rating Sent! ${order.runnerName} credited with your gold-class review.", android.widget.Toast.LENGTH_SHORT).show()
                                        },
                                        modifier = Modifier.fillMaxWidth().height(48.dp),
                                        shape = RoundedCornerShape(999.dp),
                                        colors = ButtonDefaults.buttonColors(containerColor = ElectricEmerald, contentColor = ObsidianPrimary)
                                    ) {
                                        Text("Submit Evaluation Ranking", fontWeight = FontWeight.ExtraBold)
                                    }
                                }
                            }
                        }
                    }

                    // Gap before the advance button, which closes the tracker's content.
                    Spacer(Modifier.height(16.dp))

                    // Action buttons
                    Button(
                        onClick = onAdvanceOrderStatus,
                        modifier = Modifier.fillMaxWidth().height(50.dp),
                        shape = RoundedCornerShape(999.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = ObsidianPrimary, contentColor = SurfaceCard)
                    ) {
                        // Statuses not listed here get the generic stage label.
                        when (order.status) {
                            // The button always calls onAdvanceOrderStatus, and only its label
                            // depends on the status. Each listed status reads like the stage that
                            // follows it, so PREPARING shows the collection label.
                            OrderStatus.PREPARING -> {
                                Icon(Icons.Default.Inventory, contentDescription = null, modifier = Modifier.size(16.dp))
                                Spacer(Modifier.width(6.dp))
                                Text("Item Collection Started", fontWeight = FontWeight.Bold)
                            }
                            // Under COLLECTED the label reads like the block delivery step that
                            // follows it.
                            OrderStatus.COLLECTED -> {
                                Icon(Icons.Default.DeliveryDining, contentDescription = null, modifier = Modifier.size(16.dp))
                                Spacer(Modifier.width(6.dp))
                                Text("Entering Block Delivery Trail", fontWeight = FontWeight.Bold)
                            }
                            // Under OUT_FOR_DELIVERY the label reads like the drop being
                            // completed.
                            OrderStatus.OUT_FOR_DELIVERY -> {
                                Icon(Icons.Default.QrCodeScanner, contentDescription = null, modifier = Modifier.size(16.dp))
                                Spacer(Modifier.width(6.dp))
                                Text("Drop Security Complete", fontWeight = FontWeight.Bold)
                            }
                            else -> OrderStageLabel(order)
                        }
                    }

                    Spacer(Modifier.height(10.dp))

                    // Campus support link
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(onClick = SupportChatToast(context))
                            .padding(vertical = 8.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The row's click handler is the value returned by
                        // SupportChatToast(context), created during composition and passed to
                        // clickable.
                        Icon(Icons.Default.SupportAgent, contentDescription = null, modifier = Modifier.size(16.dp), tint = TextMuted)
                        Spacer(Modifier.width(6.dp))
                        Text(
                            "Need help with order? Campus Support",
                            style = MaterialTheme.typography.bodySmall.copy(color = TextMuted, fontWeight = FontWeight.Medium)
                        )
                    }

                    // Adds 100dp of blank space after the support link at the end of the scroll
                    // content.
                    Spacer(Modifier.height(100.dp))
                }
            }
        }
    }
}

/**
 * String.format without a Locale uses the device's default locale, so the decimal separator can be
 * a comma on some devices. Four decimals are kept and the fifth is rounded, so 72.87934 gives
 * 72.8793.
 */
private fun Double.format4f(): String = String.format("%.4f", this)

// Formats epoch milliseconds as HH:mm
private fun Long.getTimeStringHHmm(): String =
    java.text.SimpleDateFormat("HH:mm", java.util.Locale.getDefault()).format(java.util.Date(this))
