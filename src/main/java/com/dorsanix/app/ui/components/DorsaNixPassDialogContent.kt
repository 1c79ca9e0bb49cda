/*
 * Draws the body of a plan-purchase dialog with two selectable monthly plans and an activation
 * button. All of it is driven by one MutableState<String> that the caller passes in and owns.
 * Tapping a plan card writes "Essential" or "Pro" into that state. Each card compares the state
 * against the same literal, and the button label reads it, so every write recomposes both the
 * cards' selected look and the button text. The activate button hands the current value to
 * onActivatePlan and then calls onDismiss, and does nothing while the value is blank.
 */
package com.dorsanix.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bolt
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorsanix.app.ui.theme.ElectricEmerald
import com.dorsanix.app.ui.theme.EmeraldContainer
import com.dorsanix.app.ui.theme.EmeraldDark
import com.dorsanix.app.ui.theme.ObsidianPrimary
import com.dorsanix.app.ui.theme.OutlineBorder
import com.dorsanix.app.ui.theme.SurfaceCard
import com.dorsanix.app.ui.theme.TextMuted
import com.dorsanix.app.ui.theme.TextPrimary
import com.dorsanix.app.ui.theme.TextSecondary

/**
 * Holds only the two callbacks and the shared selection state. Content reads everything from
 * selectedPlan on each composition, so the caller can preselect or reset a plan by setting that
 * state before or while the dialog shows.
 */
class DorsaNixPassDialogContent(
    private val onActivatePlan: (String) -> Unit,
    private val onDismiss: () -> Unit,
    private val selectedPlan: MutableState<String>
) {
    @Composable
    fun Content() {
        // Padding comes before verticalScroll, so the 22dp inset stays fixed and only the content
        // inside it scrolls. This matters when both cards are taller than the height the dialog
        // gives. rememberScrollState keeps the scroll offset across recompositions.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(22.dp)
                .verticalScroll(rememberScrollState())
        ) {
            // SpaceBetween pins the label pill to the start and the close button to the end of the
            // header.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A 999dp corner radius is larger than half of any realistic height, and the shape
                // clamps it, so the box always renders as a full pill. Clip comes before
                // background so the colour follows that shape.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(999.dp))
                        .background(EmeraldContainer)
                        .padding(horizontal = 10.dp, vertical = 4.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        // Null description marks the icon as decorative; the text beside it
                        // carries the meaning for screen readers.
                        Icon(
                            imageVector = Icons.Default.Bolt,
                            contentDescription = null,
                            modifier = Modifier.size(14.dp),
                            tint = EmeraldDark
                        )
                        Text(
                            text = "CAMPUS CRAVE PASS",
                            style = MaterialTheme.typography.labelSmall.copy(
                                color = EmeraldDark,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.ExtraBold,
                                letterSpacing = 1.sp
                            )
                        )
                    }
                }
                // Closing calls onDismiss only: onActivatePlan is never invoked, and selectedPlan
                // keeps whatever value it had.
                IconButton(
                    onClick = onDismiss,
                    modifier = Modifier.size(32.dp)
                ) {
                    closeIconButtonContent()
                }
            }

            Spacer(Modifier.height(12.dp))

            Text(
                text = "Zero Lines. Priority Corridor Drops.",
                style = MaterialTheme.typography.titleLarge.copy(
                    color = TextPrimary,
                    fontSize = 21.sp,
                    fontWeight = FontWeight.ExtraBold
                )
            )

            Text(
                text = "Activate a monthly pass to unlock early 12:00 PM pre-ordering, free or discounted classroom delivery and corridor queue jump.",
                style = MaterialTheme.typography.bodySmall.copy(
                    color = TextSecondary,
                    fontSize = 12.sp,
                    lineHeight = 16.sp
                )
            )

            Spacer(Modifier.height(16.dp))

            // Marked selected only when the state equals "Essential" exactly, the same literal
            // essentialPlanSelected writes. For example, with the state at "Pro" this card is
            // false and the Pro card is true. With any other non-blank value, neither card is
            // marked, but the button still reads "Activate <value>".
            PlanCard(
                title = "CravePass Essential",
                price = "₹49",
                period = "/month",
                description = "Best for light snacks & occasional lunch",
                features = listOf(
                    "Priority classroom door delivery",
                    "50% discount on delivery fees (flat ₹7 instead of ₹15)",
                    "Exclusive 15% discount on afternoon snack combos",
                    "Verified CravePass profile badge"
                ),
                selected = selectedPlan.value == "Essential",
                badge = null,
                onClick = { essentialPlanSelected(selectedPlan) }
            )

            Spacer(Modifier.height(12.dp))

            // Only this card passes a badge, so only it draws the dark pill next to its title.
            PlanCard(
                title = "CravePass Pro",
                price = "₹99",
                period = "/month",
                description = "For daily campus diners & study crews",
                features = listOf(
                    "100% Free Unlimited Door Delivery (Save ₹15 every drop)",
                    "Early Pre-Orders open at 12:00 PM (20m ahead of everyone)",
                    "Corridor Queue Jumper: runner delivers your room first",
                    "Free chilled soft drink or brew every Friday",
                    "Zero minimum order restriction"
                ),
                selected = selectedPlan.value == "Pro",
                badge = "RECOMMENDED",
                onClick = { proPlanSelected(selectedPlan) }
            )

            Spacer(Modifier.height(20.dp))

            // The button is never disabled. A blank selection is handled inside
            // activateSelectedPlan, which returns without activating or dismissing.
            Button(
                onClick = { activateSelectedPlan(onActivatePlan, onDismiss, selectedPlan) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp),
                shape = RoundedCornerShape(999.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = ObsidianPrimary,
                    contentColor = SurfaceCard
                ),
                elevation = ButtonDefaults.buttonElevation(defaultElevation = 4.dp)
            ) {
                // The label reads the state during composition, so tapping a card recomposes the
                // button text as well.
                activatePlanLabel(selectedPlan)
            }

            Spacer(Modifier.height(8.dp))

            // fillMaxWidth is needed for the centre alignment to show, since a wrap-content Text
            // has no spare width to centre within.
            Text(
                text = "Simulated campus billing. Cancel anytime from profile.",
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.labelSmall.copy(
                    color = TextMuted,
                    fontSize = 10.sp,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}

/**
 * One selectable plan: a tinted border and background mark the selected card, and the optional
 * badge sits beside the title.
 */
@Composable
private fun PlanCard(
    title: String,
    price: String,
    period: String,
    description: String,
    features: List<String>,
    selected: Boolean,
    badge: String?,
    onClick: () -> Unit
) {
    // Clip, background and border all use the same 20dp shape so the fill and outline share
    // rounded corners. Selected cards get a 2dp EmeraldDark outline, unselected ones a 1dp
    // OutlineBorder. selectable sits before padding, so the whole card, including its 16dp inset,
    // is the touch target. It also reports the selected state to accessibility services.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(if (selected) EmeraldContainer else SurfaceCard)
            .border(
                if (selected) 2.dp else 1.dp,
                if (selected) EmeraldDark else OutlineBorder,
                RoundedCornerShape(20.dp)
            )
            .selectable(selected = selected, onClick = onClick)
            .padding(16.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.titleMedium.copy(
                    color = TextPrimary,
                    fontWeight = FontWeight.ExtraBold
                )
            )
            // The pill is drawn for any non-null badge, even an empty string, which would leave an
            // empty dark pill.
            if (badge != null) {
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(999.dp))
                        .background(ObsidianPrimary)
                        .padding(horizontal = 8.dp, vertical = 3.dp)
                ) {
                    Text(
                        text = badge,
                        style = MaterialTheme.typography.labelSmall.copy(
                            color = ElectricEmerald,
                            fontSize = 9.sp,
                            fontWeight = FontWeight.ExtraBold
                        )
                    )
                }
            }
        }
        // Bottom alignment sets the smaller period text on the price's lower edge. The 3dp bottom
        // padding then lifts it to sit near the price's baseline.
        Row(verticalAlignment = Alignment.Bottom) {
            Text(
                text = price,
                style = MaterialTheme.typography.headlineSmall.copy(
                    color = TextPrimary,
                    fontWeight = FontWeight.ExtraBold
                )
            )
            Text(
                text = period,
                modifier = Modifier.padding(start = 2.dp, bottom = 3.dp),
                style = MaterialTheme.typography.bodySmall.copy(color = TextMuted)
            )
        }
        Text(
            text = description,
            style = MaterialTheme.typography.bodySmall.copy(color = TextSecondary, fontSize = 12.sp)
        )
        Spacer(Modifier.height(8.dp))
        // One check-marked row per feature, in list order. An empty list leaves only the spacer
        // below the description.
        features.forEach { feature ->
            Row(
                modifier = Modifier.padding(vertical = 2.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = EmeraldDark
                )
                Text(
                    text = feature,
                    style = MaterialTheme.typography.bodySmall.copy(
                        color = TextSecondary,
                        fontSize = 11.sp,
                        lineHeight = 14.sp
                    )
                )
            }
        }
    }
}

/**
 * The close button's icon; the button itself carries the click.
 */
@Composable
private fun closeIconButtonContent() {
    // "Close" is what screen readers announce for the icon-only button, since the button has no
    // text of its own.
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = "Close",
        modifier = Modifier.size(18.dp),
        tint = TextMuted
    )
}

/**
 * Writes the literal the Essential card compares against, and this same string is what
 * onActivatePlan later receives. Changing it here without changing the comparison in Content would
 * leave the card never shown as selected.
 */
private fun essentialPlanSelected(selectedPlan: MutableState<String>) {
    selectedPlan.value = "Essential"
}

/**
 * Must match the "Pro" comparison in Content. The string is also the plan name passed to
 * onActivatePlan.
 */
private fun proPlanSelected(selectedPlan: MutableState<String>) {
    selectedPlan.value = "Pro"
}

/**
 * Activates the chosen plan by name and then closes the dialog. With no plan chosen yet (a blank
 * selection) nothing is activated and the dialog stays open.
 */
private fun activateSelectedPlan(
    onActivatePlan: (String) -> Unit,
    onDismiss: () -> Unit,
    selectedPlan: MutableState<String>
) {
    // isBlank treats both empty and whitespace-only values as no selection.
    if (selectedPlan.value.isBlank()) return
    // The value is read and passed on before onDismiss runs, so the activated plan is fixed even
    // if dismissal later changes or clears the state.
    onActivatePlan(selectedPlan.value)
    onDismiss()
}

/**
 * Names the plan the button will activate, or asks for a choice while none is selected.
 */
@Composable
private fun activatePlanLabel(selectedPlan: MutableState<String>) {
    // Uses the same isBlank test as activateSelectedPlan, so the label and the click behaviour
    // agree. For example, "" shows "Choose a Plan" and "Pro" shows "Activate Pro".
    Text(
        text = if (selectedPlan.value.isBlank()) "Choose a Plan" else "Activate ${selectedPlan.value}",
        style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.ExtraBold)
    )
}
