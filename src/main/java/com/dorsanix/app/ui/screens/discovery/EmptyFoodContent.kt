/*
 * Shows an empty-state message for the food grid, with a button that puts the filters back. The
 * caller owns the five MutableState filter values and passes them in. The button writes to them
 * directly, so any composable reading those states recomposes with the looser filters and no
 * separate callback is needed.
 */
package com.dorsanix.app.ui.screens.discovery

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dorsanix.app.ui.theme.ObsidianPrimary
import com.dorsanix.app.ui.theme.TextMuted
import com.dorsanix.app.ui.theme.TextPrimary

/**
 * Declared on LazyGridItemScope, so it can be called only inside an item block of a lazy grid,
 * though the body never uses the scope.
 */
@Composable
internal fun LazyGridItemScope.EmptyFoodContent(
  maxPriceFilter: MutableState<Float>,
  maxPrepTimeFilter: MutableState<Float>,
  isPureVegOnly: MutableState<Boolean>,
  isHalalOnly: MutableState<Boolean>,
  isHighProteinOnly: MutableState<Boolean>,
) {
  Box(
    modifier = Modifier.fillMaxWidth().padding(vertical = 40.dp),
    contentAlignment = Alignment.Center,
  ) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
      // A null contentDescription marks the search icon as decorative, so accessibility services
      // skip it and the two texts below carry the meaning.
      Icon(Icons.Default.Search, contentDescription = null, modifier = Modifier.size(44.dp), tint = TextMuted)
      Spacer(Modifier.height(10.dp))
      Text("No canteen items match your filters", style = MaterialTheme.typography.titleMedium.copy(color = TextPrimary, fontWeight = FontWeight.Bold))
      Text("Try increasing max price or adjusting preparation time sliders", style = MaterialTheme.typography.bodySmall.copy(color = TextMuted))
      Spacer(Modifier.height(12.dp))
      // One click sets max price to 250 and max prep time to 15 and turns off all three dietary
      // toggles; the 999.dp corner radius exceeds the button height, which rounds the shape into a
      // full pill.
      Button(
        onClick = {
          maxPriceFilter.value = 250f; maxPrepTimeFilter.value = 15f
          isPureVegOnly.value = false; isHalalOnly.value = false; isHighProteinOnly.value = false
        },
        shape = RoundedCornerShape(999.dp),
        colors = ButtonDefaults.buttonColors(containerColor = ObsidianPrimary),
      ) { Text("Reset Filters", style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Bold)) }
    }
  }
}
