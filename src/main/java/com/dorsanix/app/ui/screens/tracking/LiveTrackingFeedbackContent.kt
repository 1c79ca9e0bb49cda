/*
 * Draws a feedback card for an order's runner, showing either a rating form or a confirmation row
 * depending on a shared boolean state. All state holders come from the caller and are read during
 * composition, so any change to them recomposes the card. In the form, the star buttons, tag chips
 * and submit button get click handlers built by separate helpers that receive the same state
 * holders, so updates to rating, tags and the submitted flag flow through those helpers rather
 * than through this class. When the submitted flag is true, only the confirmation row is drawn.
 */
package com.dorsanix.app.ui.screens.tracking

import android.content.Context
import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorsanix.app.data.model.Order
import com.dorsanix.app.ui.theme.ElectricEmerald
import com.dorsanix.app.ui.theme.EmeraldContainer
import com.dorsanix.app.ui.theme.EmeraldDark
import com.dorsanix.app.ui.theme.ObsidianPrimary
import com.dorsanix.app.ui.theme.SurfaceCard
import com.dorsanix.app.ui.theme.SurfaceContainerLow
import com.dorsanix.app.ui.theme.TextMuted
import com.dorsanix.app.ui.theme.TextPrimary

/**
 * Takes state holders from the caller instead of remembering its own, so the caller decides how
 * long they live and can observe the same values this card reads and passes on.
 */
internal class LiveTrackingFeedbackContent(
    private val feedbackSubmittedState: MutableState<Boolean>,
    private val order: Order,
    private val runnerRatingState: MutableIntState,
    private val selectedTagsState: MutableState<Set<String>>,
    private val context: Context,
) {
    /**
     * The operator lets an instance be called like a composable function. Reading
     * feedbackSubmittedState.value here subscribes this scope to it, so a flip of the flag re-runs
     * invoke and swaps which branch is drawn.
     */
    @Composable operator fun invoke() {
        if (feedbackSubmittedState.value) {
            Column(modifier = Modifier.padding(18.dp)) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // clip comes before background so the emerald fill takes the 40dp circle shape
                    // rather than a square.
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .clip(CircleShape)
                            .background(ElectricEmerald),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The check mark has a null contentDescription, so accessibility services
                        // rely on the title text beside it.
                        Icon(
                            Icons.Default.Check,
                            contentDescription = null,
                            modifier = Modifier.size(22.dp),
                            tint = ObsidianPrimary,
                        )
                    }
                    Column {
                        Text(
                            "Runner Feedback Submitted!",
                            style = MaterialTheme.typography.titleMedium.copy(
                                color = TextPrimary,
                                fontWeight = FontWeight.Bold,
                            ),
                        )
                        // This confirmation text is fixed; it shows whatever point amount is
                        // written here and is not derived from any state.
                        Text(
                            "Thank you! +20 CravePoints credited to your student wallet.",
                            style = MaterialTheme.typography.bodySmall.copy(
                                color = EmeraldDark,
                            ),
                        )
                    }
                }
            }
        } else {
            // Form branch: a header with a points badge, the star picker, the tag chips and the
            // submit button, stacked with fixed spacers between them.
            Column(modifier = Modifier.padding(18.dp)) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column {
                        Text(
                            "Rate Student Runner",
                            style = MaterialTheme.typography.titleMedium.copy(
                                color = TextPrimary,
                                fontWeight = FontWeight.Bold,
                            ),
                        )
                        Text(
                            "How was your door handoff by ${order.runnerName}?",
                            style = MaterialTheme.typography.bodySmall.copy(
                                color = TextMuted,
                            ),
                        )
                    }
                    // A 999dp radius is far more than half the badge height, so Compose clamps the
                    // corners and the badge draws as a pill.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(999.dp))
                            .background(EmeraldContainer)
                            .padding(horizontal = 8.dp, vertical = 3.dp),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Text(
                            "+20 Pts",
                            style = MaterialTheme.typography.labelSmall.copy(
                                color = EmeraldDark,
                                fontWeight = FontWeight.Bold,
                            ),
                        )
                    }
                }

                Spacer(modifier = Modifier.height(14.dp))

                // 5-star picker
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // i runs from 0 to 4 and is shifted to starIndex 1 to 5, so the third button
                    // passes 3. Each button gets its own handler and icon built from that index
                    // and the shared rating state.
                    repeat(5) { i ->
                        val starIndex = i + 1
                        IconButton(
                            onClick = setRunnerRatingAction(starIndex, runnerRatingState),
                            modifier = Modifier.size(44.dp),
                        ) {
                            StarRatingIcon(starIndex, runnerRatingState)
                        }
                    }
                }

                Spacer(modifier = Modifier.height(10.dp))

                // Feedback tags
                val feedbackTags = listOf("Super Fast", "Silent Door Drop", "Friendly", "Food Piping Hot")
                // The four chips share one row with no wrapping, so the labels are drawn at 9sp
                // inside equal-width chips.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // isSelected is computed from the current set on each composition; the chip's
                    // colors and its toggle both use this snapshot.
                    feedbackTags.forEach { tag ->
                        val isSelected = selectedTagsState.value.contains(tag)
                        // weight(1f) gives each of the four chips an equal share of the width left
                        // after three 6dp gaps. Modifier order matters here: clip, then
                        // background, then clickable, then padding, so the fill and ripple follow
                        // the pill shape and the padding stays inside the touch area.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .clip(RoundedCornerShape(999.dp))
                                .background(if (isSelected) ObsidianPrimary else SurfaceContainerLow)
                                .clickable {
                                    // feedbackTagToggle returns a function that is invoked at once
                                    // inside the click lambda; it receives the isSelected value
                                    // captured at the last composition, not a value read again at
                                    // click time.
                                    feedbackTagToggle(isSelected, tag, selectedTagsState)()
                                }
                                .padding(horizontal = 0.dp, vertical = 6.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = tag,
                                style = MaterialTheme.typography.labelSmall.copy(
                                    color = if (isSelected) SurfaceCard else TextPrimary,
                                    fontWeight = FontWeight.Bold,
                                    fontSize = 9.sp
                                )
                            )
                        }
                    }
                }

                Spacer(modifier = Modifier.height(14.dp))

                // The FeedbackSubmitAction instance is passed directly as onClick, so it must be
                // callable as a no-argument function. A new instance is built on each
                // recomposition. It receives the rating and submitted-flag holders, but not
                // selectedTagsState.
                Button(
                    onClick = FeedbackSubmitAction(context, order, feedbackSubmittedState, runnerRatingState),
                    modifier = Modifier.fillMaxWidth().height(48.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = ObsidianPrimary,
                        contentColor = SurfaceCard,
                    ),
                ) {
                    // The button label's color comes from contentColor in the button colors above,
                    // so only the weight is set here.
                    Text(
                        "Submit +20 Pts",
                        style = MaterialTheme.typography.labelMedium.copy(
                            fontWeight = FontWeight.Bold,
                        ),
                    )
                }
            }
        }
    }
}
