/*
 * Renders a runner card for an order. The top half shows the runner's circular photo with a
 * verified badge, plus name, role, rating and completed-run count, all read straight from the
 * Order. The bottom half is a row of two equal-width pill buttons. Both buttons hand the same
 * context and order to separate click functions. The second button's label is computed by
 * CallRunnerButtonContent from the order. Nothing is remembered or stored, so the card redraws from the
 * Order whenever its caller recomposes it with a new one.
 */
package com.dorsanix.app.ui.screens.tracking

import android.content.Context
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
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.SubcomposeAsyncImage
import com.dorsanix.app.data.model.Order
import com.dorsanix.app.ui.theme.AmberWarning
import com.dorsanix.app.ui.theme.ElectricEmerald
import com.dorsanix.app.ui.theme.EmeraldContainer
import com.dorsanix.app.ui.theme.EmeraldDark
import com.dorsanix.app.ui.theme.ObsidianPrimary
import com.dorsanix.app.ui.theme.SurfaceCard
import com.dorsanix.app.ui.theme.SurfaceContainerLow
import com.dorsanix.app.ui.theme.TextMuted
import com.dorsanix.app.ui.theme.TextPrimary

/**
 * Context is not used for layout; it is only forwarded to the two button click handlers when they
 * fire, so the caller decides which Context those actions run with.
 */
@Composable
internal fun RunnerSummaryContent(
    order: Order,
    context: Context
) {
        // The 16dp padding insets both the header and the button row, so their fillMaxWidth is
        // measured against the padded width.
        Column(modifier = Modifier.padding(16.dp)) {
            // SpaceBetween has only one child here, so that child is placed at the start edge.
            Row(
                modifier =
                    Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This 52dp box is left unclipped so the 18dp badge can sit over the photo's
                    // corner. Children of a Box are drawn in order, which puts the badge declared
                    // second above the photo.
                    Box(modifier = Modifier.size(52.dp)) {
                        // The circular clip on this box crops the image inside it, and the
                        // background shows behind any transparent or missing pixels.
                        Box(
                            modifier =
                                Modifier
                                    .size(52.dp)
                                    .clip(CircleShape)
                                    .background(SurfaceContainerLow),
                            contentAlignment = Alignment.Center
                        ) {
                            // The loading slot repeats the container colour, so the circle looks
                            // blank rather than empty while the photo loads. If loading fails, the
                            // error slot shows a muted Person icon instead. Crop scaling fills the
                            // full circle with no letterbox bars.
                            SubcomposeAsyncImage(
                                model = order.runnerPhotoUrl,
                                contentDescription = order.runnerName,
                                modifier = Modifier.fillMaxSize(),
                                loading = {
                                    Box(
                                        modifier =
                                            Modifier
                                                .fillMaxSize()
                                                .background(SurfaceContainerLow)
                                    )
                                },
                                error = {
                                    Icon(
                                        Icons.Default.Person,
                                        contentDescription = null,
                                        tint = TextMuted
                                    )
                                },
                                contentScale = ContentScale.Crop
                            )
                        }
                        // Aligned to BottomEnd of the 52dp box, so it overlaps the photo's
                        // lower-right edge. The 1.5dp border in the card colour draws a ring that
                        // separates the badge from the photo beneath it.
                        Box(
                            modifier =
                                Modifier
                                    .align(Alignment.BottomEnd)
                                    .size(18.dp)
                                    .clip(CircleShape)
                                    .background(ElectricEmerald)
                                    .border(1.5.dp, SurfaceCard, CircleShape),
                            contentAlignment = Alignment.Center
                        ) {
                            // An 11dp icon inside the 18dp circle leaves 3.5dp on each side, and
                            // Alignment.Center keeps it centred.
                            Icon(
                                Icons.Default.Verified,
                                contentDescription = "Verified Courier",
                                modifier = Modifier.size(11.dp),
                                tint = ObsidianPrimary
                            )
                        }
                    }
                    // Text column stacked beside the avatar with a 12dp gap, set by the parent
                    // Row's spacedBy.
                    Column {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(6.dp)
                        ) {
                            Text(
                                text = order.runnerName,
                                style =
                                    MaterialTheme.typography.titleMedium.copy(
                                        color = TextPrimary,
                                        fontWeight = FontWeight.Bold
                                    )
                            )
                            // A 999dp corner radius exceeds half of any realistic chip height, so
                            // the corners are clamped and the chip renders as a full pill.
                            Box(
                                modifier =
                                    Modifier
                                        .clip(RoundedCornerShape(999.dp))
                                        .background(EmeraldContainer)
                                        .padding(horizontal = 6.dp, vertical = 1.dp)
                            ) {
                                // This label and its chip are always shown, whatever the order
                                // holds.
                                Text(
                                    text = "VERIFIED",
                                    style =
                                        MaterialTheme.typography.labelSmall.copy(
                                            color = EmeraldDark,
                                            fontSize = 8.sp,
                                            fontWeight = FontWeight.ExtraBold
                                        )
                                )
                            }
                        }
                        // The runner role is displayed exactly as stored, in the same muted 11sp
                        // style as the run count below it.
                        Text(
                            text = order.runnerRole,
                            style =
                                MaterialTheme.typography.bodySmall.copy(
                                    color = TextMuted,
                                    fontSize = 11.sp
                                )
                        )
                        // The 3dp spacing keeps the star, rating and run count tight, and the 2dp
                        // top padding separates this line from the role text.
                        Row(
                            modifier = Modifier.padding(top = 2.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(3.dp)
                        ) {
                            Icon(
                                Icons.Default.Star,
                                contentDescription = null,
                                modifier = Modifier.size(13.dp),
                                tint = AmberWarning
                            )
                            // The rating is shown via toString with no formatting, so whatever
                            // digits the value carries appear unchanged.
                            Text(
                                text = order.runnerRating.toString(),
                                style =
                                    MaterialTheme.typography.labelSmall.copy(
                                        color = TextPrimary,
                                        fontWeight = FontWeight.Bold
                                    )
                            )
                            // Built by string interpolation, so 42 completed runs reads "(42
                            // campus runs)".
                            Text(
                                text = "(${order.runnerTotalRuns} campus runs)",
                                style =
                                    MaterialTheme.typography.bodySmall.copy(
                                        color = TextMuted,
                                        fontSize = 11.sp
                                    )
                            )
                        }
                    }
                }
            }

            // Fixed 14dp gap between the runner header and the action buttons.
            Spacer(modifier = Modifier.height(14.dp))

            // Top alignment keeps both buttons level along their top edge even if one label wraps
            // to more lines than the other.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) on both buttons splits the free width evenly after the 10dp gap. For
                // example, a 328dp row gives each button (328 − 10) / 2 = 159dp. The click lambda
                // forwards context and order to directMessageAction.
                Button(
                    onClick = directMessageAction(context, order),
                    shape = RoundedCornerShape(999.dp),
                    colors =
                        ButtonDefaults.buttonColors(
                            containerColor = SurfaceContainerLow,
                            contentColor = TextPrimary
                        ),
                    modifier = Modifier.weight(1f)
                ) {
                    Text(
                        text = "PLACEHOLDER — IN-APP CHAT",
                        style = MaterialTheme.typography.labelMedium
                    )
                }

                // Styled dark-on-light in reverse of the first button, using ObsidianPrimary as
                // the fill and the card colour for its content. On click it forwards context and
                // order to dialRunnerAction.
                Button(
                    onClick = dialRunnerAction(context, order),
                    shape = RoundedCornerShape(999.dp),
                    colors =
                        ButtonDefaults.buttonColors(
                            containerColor = ObsidianPrimary,
                            contentColor = SurfaceCard
                        ),
                    modifier = Modifier.weight(1f)
                ) {
                    // The label text comes from CallRunnerButtonContent(order), so it is recomputed from
                    // the order each time this card recomposes.
                    CallRunnerButtonContent(order)
                }
            }
        }
}
