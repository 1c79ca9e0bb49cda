/*
 * Draws one customization group as a header row of name and subtitle, followed by one tappable row
 * per option showing a round selection marker, the label, and either a surcharge or an "Included"
 * tag. The selection is held in a MutableState list supplied by the caller. Each row reads that
 * list to choose its look and hands it to OptionToggleAction as the click handler. When the list
 * is written, Compose recomposes and every row re-reads it. The class implements the composable
 * function type, so an instance can be passed and invoked wherever composable content is expected.
 */
package com.dorsanix.app.ui.screens.details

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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dorsanix.app.data.model.CustomizationGroup
import com.dorsanix.app.data.model.CustomizationOption
import com.dorsanix.app.ui.theme.ElectricEmerald
import com.dorsanix.app.ui.theme.ObsidianPrimary
import com.dorsanix.app.ui.theme.OutlineBorder
import com.dorsanix.app.ui.theme.TextMuted
import com.dorsanix.app.ui.theme.TextPrimary

/**
 * The state is shared with the caller and is never copied here, so writes made through the click
 * handlers are visible to whoever owns it.
 */
internal class GroupOptionsContent(
    private val group: CustomizationGroup,
    private val selectedOptions: MutableState<List<CustomizationOption>>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(modifier = Modifier.padding(14.dp)) {
            // SpaceBetween pins the group name to the left edge and the subtitle to the right
            // edge, however long either text is.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = group.name,
                    style = MaterialTheme.typography.titleSmall.copy(
                        color = TextPrimary,
                        fontWeight = FontWeight.Bold
                    )
                )
                Text(
                    text = group.subtitle,
                    style = MaterialTheme.typography.labelSmall.copy(color = TextMuted, fontSize = 10.sp)
                )
            }
            Spacer(modifier = Modifier.height(6.dp))

            // Options are matched by id rather than by equality, so a selected entry counts as
            // selected for any option with the same id. Each row scans the whole selection list,
            // so the cost grows with options times selections.
            group.options.forEach { opt ->
                val isOptSelected = selectedOptions.value.any { it.id == opt.id }
                // Clipping before clickable keeps the touch ripple inside the rounded shape.
                // Padding after clickable keeps the padded area tappable. The current selected
                // flag is passed in at composition time, and a new action is built on the next
                // recomposition.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(10.dp))
                        .clickable(onClick = OptionToggleAction(group, opt, isOptSelected, selectedOptions))
                        .padding(horizontal = 4.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A selected option gets a filled ObsidianPrimary circle with an 8dp
                        // emerald dot inside. An unselected option gets a transparent circle with
                        // only an outline border.
                        Box(
                            modifier = Modifier
                                .size(20.dp)
                                .clip(CircleShape)
                                .background(if (isOptSelected) ObsidianPrimary else Color.Transparent)
                                .border(
                                    width = 1.5.dp,
                                    color = if (isOptSelected) ObsidianPrimary else OutlineBorder,
                                    shape = CircleShape
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            if (isOptSelected) {
                                Box(
                                    modifier = Modifier
                                        .size(8.dp)
                                        .clip(CircleShape)
                                        .background(ElectricEmerald)
                                )
                            }
                        }
                        // The label turns bold when selected, repeating the marker's state in the
                        // text.
                        Text(
                            text = opt.label,
                            style = MaterialTheme.typography.bodyMedium.copy(
                                color = TextPrimary,
                                fontWeight = if (isOptSelected) FontWeight.Bold else FontWeight.Normal
                            )
                        )
                    }

                    // Only a strictly positive delta shows a price, and zero or negative deltas
                    // read "Included". toInt truncates toward zero, so a delta of 49.9 displays
                    // "+₹49".
                    if (opt.priceDelta > 0.0) {
                        Text(
                            text = "+₹${opt.priceDelta.toInt()}",
                            style = MaterialTheme.typography.labelMedium.copy(
                                color = ObsidianPrimary,
                                fontWeight = FontWeight.Bold
                            )
                        )
                    } else {
                        Text(
                            text = "Included",
                            style = MaterialTheme.typography.labelSmall.copy(color = TextMuted)
                        )
                    }
                }
            }
        }
    }
}
