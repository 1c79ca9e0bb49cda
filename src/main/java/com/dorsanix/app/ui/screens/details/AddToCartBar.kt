/*
 * Draws the detail screen's full-width pill button that adds the current item, quantity and
 * options to the cart and then briefly confirms it. The caller owns all the state and passes it
 * in. A tap sets isJustAdded, hands the item with the current quantity and option list to
 * onAddToCart, and starts a one-second reset on the caller's scope. That flag picks both the
 * button colour and which row AnimatedContent shows, while addScale scales the whole button.
 */
package com.dorsanix.app.ui.screens.details

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.ShoppingBag
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dorsanix.app.data.model.CustomizationOption
import com.dorsanix.app.data.model.FoodItem
import com.dorsanix.app.ui.theme.ElectricEmerald
import com.dorsanix.app.ui.theme.ObsidianPrimary
import com.dorsanix.app.ui.theme.SurfaceCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The state holders are read at composition or at click time, so the caller's changes to quantity,
 * options, flag or scale show on the next recomposition. totalPrice arrives already computed.
 */
@Composable
fun AddToCartBar(
    foodItem: FoodItem,
    quantity: androidx.compose.runtime.MutableIntState,
    selectedOptions: androidx.compose.runtime.MutableState<List<CustomizationOption>>,
    totalPrice: Double,
    isJustAdded: androidx.compose.runtime.MutableState<Boolean>,
    addScale: androidx.compose.runtime.State<Float>,
    scope: CoroutineScope,
    onAddToCart: (FoodItem, Int, List<CustomizationOption>) -> Unit,
) {
  // Insets the button 24dp from each side and 10dp top and bottom. With propagateMinConstraints
  // off, the button keeps its own 56dp height inside the box.
  Box(
      modifier = Modifier.padding(horizontal = 24.dp, vertical = 10.dp),
      contentAlignment = Alignment.TopStart,
      propagateMinConstraints = false,
      content = {
        Button(
            onClick = {
              isJustAdded.value = true
              onAddToCart(foodItem, quantity.intValue, selectedOptions.value)
              scope.launch {
                // The flag is raised before the callback runs, and it is cleared after a
                // one-second delay on the caller's scope. If that scope ends first, the delay is
                // cancelled and the reset never runs.
                kotlinx.coroutines.delay(1_000L)
                // Clearing the flag returns the container to ObsidianPrimary and switches
                // AnimatedContent back to the price row.
                isJustAdded.value = false
              }
            },
            modifier = Modifier.fillMaxWidth().height(56.dp).scale(addScale.value),
            shape = RoundedCornerShape(999.dp),
            colors =
                ButtonDefaults.buttonColors(
                    containerColor =
                        if (isJustAdded.value) ElectricEmerald
                        else ObsidianPrimary,
                    contentColor = SurfaceCard,
                ),
            elevation =
                ButtonDefaults.buttonElevation(
                    defaultElevation = 6.dp,
                ),
            content = {
              AnimatedContent(
                  targetState = isJustAdded.value,
                  label = "btn",
                  transitionSpec = {
                    (fadeIn() + slideInVertically { it / 2 }).togetherWith(
                        fadeOut() + slideOutVertically { -it / 2 }
                    )
                  },
              ) { added ->
                if (added) {
                  // Each swap slides the incoming row up from half its height below and moves the
                  // outgoing row up by half its height. For example, a 40px row enters at +20px
                  // and leaves at -20px. This confirmation row centres its check icon and label
                  // together.
                  Row(
                      verticalAlignment = Alignment.CenterVertically,
                      horizontalArrangement = Arrangement.Center,
                      modifier = Modifier.fillMaxWidth(),
                  ) {
                    Icon(
                        imageVector = Icons.Outlined.CheckCircle,
                        contentDescription = null,
                        modifier = Modifier.padding(end = 2.dp).size(18.dp),
                        tint = SurfaceCard,
                    )
                    Text(
                        text = "Added to Bag",
                        style =
                            MaterialTheme.typography.bodyMedium.copy(
                                fontWeight = FontWeight.Bold, color = SurfaceCard,
                            ),
                    )
                  }
                } else {
                  // In the idle row, SpaceBetween pushes the label to the start edge and the
                  // icon-and-price group to the end.
                  Row(
                      verticalAlignment = Alignment.CenterVertically,
                      horizontalArrangement = Arrangement.SpaceBetween,
                      modifier = Modifier.fillMaxWidth(),
                  ) {
                    Text(
                        text = "Add to Bag",
                        style =
                            MaterialTheme.typography.bodyMedium.copy(
                                fontWeight = FontWeight.Bold, color = SurfaceCard,
                            ),
                    )
                    // The bag icon and the price stay together as one group, 6dp apart, with the
                    // icon dimmed to 80% alpha.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                    ) {
                      Icon(
                          imageVector = Icons.Outlined.ShoppingBag,
                          contentDescription = null,
                          modifier = Modifier.size(15.dp),
                          tint = SurfaceCard.copy(alpha = 0.8f),
                      )
                      // toInt() truncates rather than rounds, so a total of 249.99 shows as ₹249.
                      Text(
                          text = "₹${totalPrice.toInt()}",
                          style =
                              MaterialTheme.typography.bodyMedium.copy(
                                  fontWeight = FontWeight.ExtraBold,
                                  color = SurfaceCard,
                              ),
                      )
                    }
                  }
                }
              }
            },
        )
      },
  )
}
