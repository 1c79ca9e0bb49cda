/*
 * Renders an order-tracking card that turns an OrderStatus into a position along a hand-drawn
 * indoor route and shows it as a moving dot, a highlighted trail, a distance label and four
 * milestone chips. The status picks a target fraction of the route, which animateFloatAsState
 * eases toward. That one animated value drives both the trail and the runner dot, so they move
 * together. A separate infinite transition drives the pulsing halos. The Canvas places all its
 * geometry in raw pixels from the panel's measured size, and Compose overlays then sit above it
 * inside the same Box, while WaypointCheckChip draws each milestone row.
 */
package com.dorsanix.app.ui.components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.DoorFront
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorsanix.app.data.model.OrderStatus
import com.dorsanix.app.ui.theme.ElectricEmerald
import com.dorsanix.app.ui.theme.EmeraldContainer
import com.dorsanix.app.ui.theme.EmeraldDark
import com.dorsanix.app.ui.theme.ObsidianPrimary
import com.dorsanix.app.ui.theme.OutlineBorder
import com.dorsanix.app.ui.theme.SurfaceCard
import com.dorsanix.app.ui.theme.SurfaceContainerLow
import com.dorsanix.app.ui.theme.TextMuted
import com.dorsanix.app.ui.theme.TextPrimary

/**
 * Every parameter has a default, so the card can be shown without data. A new OrderStatus value
 * needs a branch in both when expressions below, because they are used as values and must be
 * exhaustive.
 */
@Composable
fun IndoorCorridorMap(
    runnerName: String = "Jordan P.",
    destinationText: String = "Room 402 Door",
    orderStatus: OrderStatus = OrderStatus.OUT_FOR_DELIVERY,
    modifier: Modifier = Modifier,
) {
    // The transition runs for as long as the card is composed. The resulting pulseFactor scales
    // the alpha of both halos, and the radius of the runner halo only.
    val infinitePulse = rememberInfiniteTransition(label = "pulse")
    // Swings from 0.8 to 1.45 over 1100 ms and back. The destination halo alpha of 0.25 × factor
    // therefore moves between 0.2 and about 0.36, and the runner halo radius of 16 × factor
    // between 12.8 and 23.2 px.
    val pulseFactor by infinitePulse.animateFloat(
        initialValue = 0.8f,
        targetValue = 1.45f,
        animationSpec = infiniteRepeatable(
            animation = tween(1100, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "pulseScale"
    )

    // Target fraction of the whole route for each status. Multiplied by the 6 segments of
    // routePoints it picks the segment: OUT_FOR_DELIVERY at 0.88 gives 5.28, which is 28% along
    // the last segment into the door, and DELIVERED at 1.0 lands exactly on the door point.
    val finalMapProgress = when (orderStatus) {
        OrderStatus.ORDER_PLACED -> 0.08f
        OrderStatus.ACCEPTED_BY_CANTEEN -> 0.18f
        OrderStatus.PREPARING -> 0.32f
        OrderStatus.READY_FOR_COLLECTION -> 0.45f
        OrderStatus.RUNNER_ASSIGNED -> 0.58f
        OrderStatus.COLLECTED -> 0.72f
        OrderStatus.OUT_FOR_DELIVERY -> 0.88f
        OrderStatus.DELIVERED -> 1.0f
    }
    
    // On first composition the value starts at the target, with no animation. Later status changes
    // glide from the current value over 850 ms, and this easing does not overshoot, so the value
    // stays within the 0.08 to 1.0 range of the table.
    val animatedProgress by animateFloatAsState(
        targetValue = finalMapProgress,
        animationSpec = tween(850, easing = FastOutSlowInEasing),
        label = "animatedProgress"
    )

    // Statuses are paired onto labels, so the text changes only at every second step until
    // OUT_FOR_DELIVERY and DELIVERED, which each get their own. The distances are fixed strings
    // and are not measured from the map.
    val trackerLabel = when (orderStatus) {
        OrderStatus.ORDER_PLACED, OrderStatus.ACCEPTED_BY_CANTEEN -> "Central Canteen (380m)"
        OrderStatus.PREPARING, OrderStatus.READY_FOR_COLLECTION -> "Packaging Bay (310m)"
        OrderStatus.RUNNER_ASSIGNED, OrderStatus.COLLECTED -> "Entering Block Quad (160m)"
        OrderStatus.OUT_FOR_DELIVERY -> "Level 4 Corridor (25m away)"
        OrderStatus.DELIVERED -> "Arrived at Classroom Door (0m)"
    }

    // Clipping before the border keeps the card's background and content inside the same 20 dp
    // rounded shape that the border outlines.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .border(1.dp, OutlineBorder, RoundedCornerShape(20.dp)),
        color = SurfaceCard
    ) {
        Column(modifier = Modifier.padding(14.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // This dot is a static 10 dp circle; only the canvas markers pulse.
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Box(modifier = Modifier.size(10.dp).clip(CircleShape).background(ElectricEmerald))
                    Text(
                        "LIVE WAYPOINT TELEMETRY",
                        style = MaterialTheme.typography.labelSmall.copy(
                            fontWeight = FontWeight.ExtraBold,
                            fontSize = 9.5.sp,
                            letterSpacing = 1.sp,
                            color = EmeraldDark
                        )
                    )
                }
                // A 999 dp corner radius is larger than half this pill's height, so its ends are
                // fully rounded.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(999.dp))
                        .background(SurfaceContainerLow)
                        .padding(horizontal = 8.dp, vertical = 3.dp)
                ) {
                    Text(
                        trackerLabel,
                        style = MaterialTheme.typography.labelSmall.copy(
                            fontWeight = FontWeight.Bold,
                            color = TextPrimary,
                            fontSize = 10.sp
                        )
                    )
                }
            }

            Spacer(modifier = Modifier.height(10.dp))

            // A fixed 150 dp dark panel whose clip also trims any canvas drawing past its edges.
            // The overlay Boxes declared later in this Box draw above the Canvas, because Box
            // stacks its children in order.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .background(Color(0xFF0F172A))
            ) {
                // All coordinates here are raw pixels from the measured size, not dp. Edge offsets
                // therefore stay constant in pixels, while the spine and the right-hand nodes
                // follow the width.
                Canvas(modifier = Modifier.fillMaxSize()) {
                    val width = size.width
                    val height = size.height
                    
                    val leftPadding = 30f
                    val topPadding = 30f
                    val bottomPadding = 30f
                    
                    // With these paddings the anchors are fixed pixel points: startX is 40,
                    // stairsY is 50 and doorY is 70. elevatorY sits 50 px above the bottom, the
                    // spine is at half width, and stairsX and doorX are 40 px and 20 px in from
                    // the right.
                    val startX = leftPadding + 10f
                    val elevatorY = height - bottomPadding - 20f
                    val elevatorX = width / 2f
                    
                    val stairsX = width - 40f
                    val stairsY = topPadding + 20f
                    
                    val doorX = width - 20f
                    val doorY = topPadding + 40f

                    // Draw Map Architecture Routes
                    // Quad Route (Top side, from Canteen to Block Quad Stairs)
                    drawLine(
                        color = Color(0xFF334155),
                        start = Offset(startX + 20f, topPadding + 10f),
                        end = Offset(stairsX, stairsY),
                        strokeWidth = 2.5f
                    )

                    // Main Vertical Spine
                    drawLine(
                        color = Color(0xFF334155),
                        start = Offset(elevatorX, topPadding + 10f),
                        end = Offset(elevatorX, elevatorY),
                        strokeWidth = 2.5f
                    )

                    // Horizontal corridors on the Level 4 floor (Right side)
                    drawLine(
                        color = Color(0xFF334155),
                        start = Offset(elevatorX, topPadding + 10f),
                        end = Offset(stairsX, stairsY),
                        strokeWidth = 2.5f
                    )

                    // This thin line drops 20 px from the mid-block node to the door row. The next
                    // line then runs 20 px right, and together they trace the same path as the
                    // last two route segments.
                    drawLine(
                        color = Color(0xFF334155),
                        start = Offset(stairsX, stairsY),
                        end = Offset(stairsX, doorY),
                        strokeWidth = 2f
                    )

                    // Ends at the door point, where both destination circles are centered.
                    drawLine(
                        color = Color(0xFF334155),
                        start = Offset(stairsX, doorY),
                        end = Offset(doorX, doorY),
                        strokeWidth = 2f
                    )

                    // Coordinates mapping
                    val routePoints = listOf(
                        Offset(startX + 15f, topPadding + 10f), // Canteen base
                        Offset(elevatorX, topPadding + 10f), // Canteen elevator hub
                        Offset(elevatorX, elevatorY), // Elevator transit in lobby
                        Offset(elevatorX, topPadding + 10f), // Return up elevator on Level 4
                        Offset(stairsX, stairsY), // Mid-block node
                        Offset(stairsX, doorY), // Turn into the room corridor
                        Offset(doorX, doorY) // Final Classroom Door
                    )

                    // Draw active path (moving along the coordinate points based on animated progress)
                    val activeDraw = mutableListOf<Offset>()
                    // The trail and the runner read the same list and the same progress, so the
                    // end of the green trail sits under the runner dot. Changing one list without
                    // the other would separate them.
                    val pathToUse = routePoints
                    // Progress is scaled by the segment count (6), as for the runner. At 0.32
                    // this gives 1.92, so segment 0 is drawn in full and segment 1 is
                    // drawn 92% of the way along.
                    val targetDistance = animatedProgress * (pathToUse.size - 1)

                    // Builds a polyline from the start to the progress point. Each whole segment
                    // adds its end point and the loop continues; the segment that holds the
                    // progress adds an interpolated end and stops. At progress 0 only the first
                    // point is added, so the traveled loop below draws nothing.
                    for (i in 0 until pathToUse.size - 1) {
                        val p1 = pathToUse[i]
                        val p2 = pathToUse[i+1]
                        // Each iteration adds its start point, so the end of a fully passed
                        // segment appears twice in a row and draws as a zero-length line.
                        activeDraw.add(p1)

                        // The three branches are: segment fully passed, segment holding the
                        // progress point, or progress already behind this segment's start.
                        if (targetDistance >= i + 1) {
                            activeDraw.add(p2)
                        } else if (targetDistance > i) {
                            // interp is the fraction within this segment. For example, a
                            // targetDistance of 3.48 gives 0.48 of the way from the Level 4 hub
                            // toward the mid-block node.
                            val interp = targetDistance - i
                            val lerpX = p1.x + (p2.x - p1.x) * interp
                            val lerpY = p1.y + (p2.y - p1.y) * interp
                            activeDraw.add(Offset(lerpX, lerpY))
                            break
                        } else {
                            break
                        }
                    }

                    // Draw untraveled route background
                    for (i in 0 until pathToUse.size - 1) {
                        // The full route is drawn first in a dark tone at the same 6 px width, so
                        // the green trail covers it exactly where traveled. Segments 2 and 3 run
                        // along the same spine in opposite directions and draw over each other.
                        drawLine(
                            color = Color(0xFF1E293B),
                            start = pathToUse[i],
                            end = pathToUse[i+1],
                            strokeWidth = 6f,
                            cap = StrokeCap.Round
                        )
                    }

                    // Draw traveled route
                    for (j in 0 until activeDraw.size - 1) {
                        // Round caps let consecutive pieces join without gaps at the turns.
                        drawLine(
                            color = Color(0xFF10B981),
                            start = activeDraw[j],
                            end = activeDraw[j+1],
                            strokeWidth = 6f,
                            cap = StrokeCap.Round
                        )
                    }

                    // 1. Draw Canteen building structure
                    drawRoundRect(
                        color = Color(0xFF00CA15).copy(alpha = 0.06f),
                        topLeft = Offset(leftPadding, topPadding),
                        size = Size(width - (width/2f + leftPadding) - 16f, height - topPadding - bottomPadding - 20f),
                        cornerRadius = CornerRadius(6f, 6f)
                    )
                    // Outline of the same rectangle as the translucent fill, both drawn over the
                    // route. Its width of width/2 − 46 stops 16 px left of the spine: at 400 px
                    // wide it spans x 30 to 184 with the spine at 200. Its bottom edge sits at
                    // height − 50, level with elevatorY.
                    drawRoundRect(
                        color = Color(0xFF00CA15).copy(alpha = 0.2f),
                        topLeft = Offset(leftPadding, topPadding),
                        size = Size(width - (width/2f + leftPadding) - 16f, height - topPadding - bottomPadding - 20f),
                        cornerRadius = CornerRadius(6f, 6f),
                        style = Stroke(width = 1.5f)
                    )

                    // 2. Draw Upper Quad Path
                    drawLine(
                        color = Color(0xFF10B981).copy(alpha = 0.45f),
                        start = Offset(startX + 20f, topPadding + 10f),
                        end = Offset(stairsX, stairsY),
                        strokeWidth = 5f,
                        cap = StrokeCap.Round,
                        pathEffect = PathEffect.dashPathEffect(floatArrayOf(12f, 8f), 0f)
                    )

                    // 3. Draw Center Elevator/Stairs Node
                    drawRoundRect(
                        color = Color(0xFF10B981).copy(alpha = 0.3f),
                        topLeft = Offset(elevatorX - 12f, elevatorY - 12f),
                        size = Size(24f, 24f),
                        cornerRadius = CornerRadius(4f, 4f)
                    )

                    // 4. Draw Right Transit corridor
                    drawLine(
                        color = Color(0xFF10B981).copy(alpha = 0.35f),
                        start = Offset(elevatorX, topPadding + 10f),
                        end = Offset(stairsX, stairsY),
                        strokeWidth = 4f,
                        cap = StrokeCap.Round
                    )

                    // 5. Draw Room Destination Marker
                    drawCircle(
                        color = Color(0xFF10B981).copy(alpha = 0.25f * pulseFactor),
                        radius = 16f,
                        center = Offset(doorX, doorY)
                    )
                    // Solid center of the destination marker, drawn after its halo so it stays
                    // opaque on top.
                    drawCircle(
                        color = Color(0xFF10B981),
                        radius = 7f,
                        center = Offset(doorX, doorY)
                    )

                    // Draw grid dots
                    for (i in 1..4) {
                        // Twelve dots at quarter steps, drawn after the lines so they sit on top.
                        // Columns fall at 25, 50, 75 and 100% of the width and rows at 25, 50 and
                        // 75% of the height, so the last column lands on the right edge and is
                        // half clipped by the panel.
                        for (j in 1..3) {
                            drawCircle(
                                color = Color(0xFF475569).copy(alpha = 0.4f),
                                radius = 2f,
                                center = Offset(width * (i * 0.25f), height * (j * 0.25f))
                            )
                        }
                    }

                    // 6. Draw MOVING Runner symbol
                    // Fetch exact position for animated dot
                    val runnerX: Float
                    val runnerY: Float
                    val selectedRouteForRunner = routePoints
                    
                    // Interpolate position dynamically
                    val scaledIndex = (animatedProgress * (selectedRouteForRunner.size - 1)).coerceAtMost(selectedRouteForRunner.size - 1.0f)
                    // toInt truncates: READY_FOR_COLLECTION's 2.7 gives segment 2 with a fraction
                    // of 0.7, which is 70% of the way up the spine from the lobby back to the hub.
                    val segmentIdx = scaledIndex.toInt()
                    val segmentFraction = scaledIndex - segmentIdx
                    
                    if (segmentIdx >= selectedRouteForRunner.size - 1) {
                        runnerX = selectedRouteForRunner.last().x
                        runnerY = selectedRouteForRunner.last().y
                    } else {
                        val segA = selectedRouteForRunner[segmentIdx]
                        val segB = selectedRouteForRunner[segmentIdx + 1]
                        // Linear interpolation between the two segment ends. For example, 5.28
                        // gives x = stairsX + 20 × 0.28 = stairsX + 5.6 on the door row.
                        runnerX = segA.x + (segB.x - segA.x) * segmentFraction
                        runnerY = segA.y + (segB.y - segA.y) * segmentFraction
                    }

                    // Draw pulsing runner location
                    drawCircle(
                        color = Color(0xFF10B981).copy(alpha = 0.35f * pulseFactor),
                        radius = 16f * pulseFactor,
                        center = Offset(runnerX, runnerY)
                    )
                    // The white disc under the 4 px green core keeps the runner visible against
                    // the green trail beneath it. These circles are drawn after every other shape,
                    // so nothing covers them.
                    drawCircle(
                        color = Color.White,
                        radius = 7f,
                        center = Offset(runnerX, runnerY)
                    )
                    drawCircle(
                        color = Color(0xFF10B981),
                        radius = 4f,
                        center = Offset(runnerX, runnerY)
                    )

                    // 7. Draw source/origin labels
                    drawContext.canvas.nativeCanvas.apply {
                        // A framework Paint is built on each draw pass, and its textSize of 22 is
                        // in pixels. drawText takes y as the baseline, so topPadding − 8 = 22
                        // places the text just above the canteen box's top edge at 30.
                        val paintText = Paint().asFrameworkPaint().apply {
                            isAntiAlias = true
                            color = android.graphics.Color.WHITE
                            textSize = 22f
                            typeface = android.graphics.Typeface.create(android.graphics.Typeface.DEFAULT, android.graphics.Typeface.BOLD)
                        }
                        drawText("Central Canteen", leftPadding + 4f, topPadding - 8f, paintText)
                    }
                }

                // Overlay texts (Canteen label)
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(start = 8.dp, bottom = 6.dp)
                        .clip(RoundedCornerShape(6.dp))
                        .background(Color(0xFF1E293B))
                        .padding(horizontal = 6.dp, vertical = 2.dp)
                ) {
                    // This second "Central Canteen" label is a Compose Text in the bottom-left
                    // corner, separate from the canvas text at the top.
                    Text(
                        "Central Canteen",
                        style = MaterialTheme.typography.labelSmall.copy(
                            fontSize = 8.5.sp,
                            fontWeight = FontWeight.Bold,
                            color = Color(0xFF94A3B8)
                        )
                    )
                }

                // Overlay texts (Destination door)
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 6.dp, end = 8.dp)
                        .clip(RoundedCornerShape(999.dp))
                        .background(if (orderStatus == OrderStatus.DELIVERED) ElectricEmerald else Color(0xFF1E293B))
                        .border(1.dp, if (orderStatus == OrderStatus.DELIVERED) ObsidianPrimary else Color(0xFF334155), RoundedCornerShape(999.dp))
                        .padding(horizontal = 8.dp, vertical = 3.dp)
                ) {
                    // When DELIVERED, the pill switches to an emerald background with dark icon,
                    // text and border. Otherwise it stays dark with an emerald icon and white
                    // text.
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        Icon(
                            Icons.Filled.DoorFront,
                            null,
                            modifier = Modifier.size(12.dp),
                            tint = if (orderStatus == OrderStatus.DELIVERED) ObsidianPrimary else ElectricEmerald
                        )
                        Text(
                            destinationText,
                            style = MaterialTheme.typography.labelSmall.copy(
                                fontSize = 9.5.sp,
                                fontWeight = FontWeight.Bold,
                                color = if (orderStatus == OrderStatus.DELIVERED) ObsidianPrimary else Color.White
                            )
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(10.dp))

            // Waypoint milestones list
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The chips follow stepIndex, not the progress table, so they switch only at whole
                // steps and never follow the animation. Each one counts as done once stepIndex
                // reaches 2, 5, 7 and 8 respectively.
                val doneCanteen = orderStatus.stepIndex >= 2
                val doneQuadStairs = orderStatus.stepIndex >= 5
                val doneCorridor = orderStatus.stepIndex >= 7
                val doneRoomDoor = orderStatus.stepIndex >= 8

                // SpaceBetween spreads the four chips across the width in this fixed order.
                WaypointCheckChip("Canteen Hub", doneCanteen)
                WaypointCheckChip("Quad Stairs", doneQuadStairs)
                WaypointCheckChip("Corridor Node", doneCorridor)
                WaypointCheckChip("Room Door", doneRoomDoor)
            }
        }
    }
}

/**
 * A stateless row: a 14 dp circle that fills and shows a check when isDone, followed by the label
 * in either bold primary or normal muted text.
 */
@Composable
private fun WaypointCheckChip(label: String, isDone: Boolean) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        Box(
            modifier = Modifier
                .size(14.dp)
                .clip(CircleShape)
                .background(if (isDone) EmeraldContainer else SurfaceContainerLow),
            contentAlignment = Alignment.Center
        ) {
            // The circle keeps its 14 dp size when empty, so the icon slot does not shift between
            // states.
            if (isDone) {
                // The check has no content description, so only the label text reaches
                // accessibility services.
                Icon(
                    imageVector = Icons.Filled.Check,
                    contentDescription = null,
                    tint = EmeraldDark,
                    modifier = Modifier.size(10.dp)
                )
            }
        }
        Text(
            label,
            style = MaterialTheme.typography.labelSmall.copy(
                fontSize = 9.sp,
                fontWeight = if (isDone) FontWeight.Bold else FontWeight.Normal,
                color = if (isDone) TextPrimary else TextMuted
            )
        )
    }
}
