/*
 * Renders the detail page for one food item, or returns early with a not-found message when no
 * item is given. Quantity and chosen options are local state keyed on the item id. They feed a
 * per-unit price multiplied by quantity, which is recomputed on each recomposition and handed with
 * the states to AddToCartBar at the bottom. The scrolling middle shows the image, prices,
 * description, a closed-kitchen notice, the quantity control, one block per customization group
 * and a nutrition card that toggles open. Wishlist and back taps go straight to the caller's
 * callbacks, and the cart count only drives the bag badge.
 */
package com.dorsanix.app.ui.screens.details

import androidx.compose.animation.core.animateFloatAsState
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.outlined.ShoppingBag
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.dorsanix.app.data.model.CustomizationOption
import com.dorsanix.app.data.model.FoodItem
import com.dorsanix.app.data.model.ScheduleState
import com.dorsanix.app.ui.theme.AmberContainer
import com.dorsanix.app.ui.theme.AmberDark
import com.dorsanix.app.ui.theme.CanvasBackground
import com.dorsanix.app.ui.theme.CoralRed
import com.dorsanix.app.ui.theme.EmeraldDark
import com.dorsanix.app.ui.theme.ObsidianPrimary
import com.dorsanix.app.ui.theme.OutlineBorder
import com.dorsanix.app.ui.theme.SurfaceCard
import com.dorsanix.app.ui.theme.SurfaceContainerLow
import com.dorsanix.app.ui.theme.TextMuted
import com.dorsanix.app.ui.theme.TextPrimary
import com.dorsanix.app.ui.theme.TextSecondary

/**
 * Details page of one item: options, quantity and nutrition, with "Add to Bag" at the bottom. A
 * food id that matches nothing arrives as a null food and shows a plain message with Back.
 */
@Composable
fun FoodDetailsScreen(
    food: FoodItem?,
    isWishlisted: Boolean,
    cartCount: Int,
    scheduleState: ScheduleState,
    onBackClick: () -> Unit,
    onAddToCartClick: (FoodItem, Int, List<CustomizationOption>) -> Unit,
    onWishlistClick: (String) -> Unit,
) {
    // The early return skips every remember call below. When food changes between null and an
    // item, those states leave composition and start fresh the next time an item is shown.
    if (food == null) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(CanvasBackground)
                .padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("Item not found", style = MaterialTheme.typography.titleMedium.copy(color = TextPrimary, fontWeight = FontWeight.Bold))
            Spacer(modifier = Modifier.height(12.dp))
            OutlinedButton(onClick = onBackClick) { Text("Back") }
        }
        return
    }

    // Each item starts at quantity 1 with its default options chosen.
    val quantity = remember(food.id) { mutableIntStateOf(1) }
    // Defaults are gathered across all groups in group order. A group with no default adds
    // nothing, and several defaults in one group are all kept.
    val selectedOptions = remember(food.id) {
        mutableStateOf(food.customizationGroups.flatMap { group -> group.options.filter { it.isDefault } })
    }
    // This state has no key, so an open nutrition card stays open when a different food id is
    // shown at this same place.
    val showNutrition = remember { mutableStateOf(false) }
    // Passed with addScale to AddToCartBar. A true value targets a 1.04 scale and false targets
    // 1.0.
    val isJustAdded = remember { mutableStateOf(false) }
    // animateFloatAsState eases toward the current target, so the scale changes gradually instead
    // of jumping.
    val addScale = animateFloatAsState(if (isJustAdded.value) 1.04f else 1f, label = "addScale")
    // This scope is tied to the composition and is cancelled when the screen leaves it, and it is
    // handed to AddToCartBar.
    val scope = rememberCoroutineScope()
    // Options are charged per unit, as in CartItem.totalPrice.
    val totalPrice = (food.price + selectedOptions.value.sumOf { it.priceDelta }) * quantity.intValue

    // The column splits into a fixed top bar, a weighted scroll area and the add bar. The total
    // just above is recomputed on each pass: a price of 80 with options of 15 and 10 at quantity 2
    // gives (80 + 25) × 2 = 210.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(CanvasBackground)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onBackClick) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = TextPrimary)
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Only the id is reported, and the icon and its description follow whatever
                // isWishlisted the caller passes next.
                IconButton(onClick = { onWishlistClick(food.id) }) {
                    Icon(
                        imageVector = if (isWishlisted) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                        contentDescription = if (isWishlisted) "Remove from wishlist" else "Add to wishlist",
                        tint = if (isWishlisted) CoralRed else TextPrimary
                    )
                }
                // The bag icon has no click handler and only carries the count badge.
                Box(modifier = Modifier.padding(12.dp)) {
                    Icon(Icons.Outlined.ShoppingBag, contentDescription = "Bag", tint = TextPrimary)
                    // A count of zero or below hides the badge, and any positive count is shown in
                    // full, so 12 reads "12".
                    if (cartCount > 0) {
                        Text(
                            text = "$cartCount",
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .clip(CircleShape)
                                .background(ObsidianPrimary)
                                .padding(horizontal = 4.dp),
                            style = MaterialTheme.typography.labelSmall.copy(color = SurfaceCard, fontSize = 9.sp)
                        )
                    }
                }
            }
        }

        // weight(1f) gives this column the height left over after the top bar and the add bar, so
        // only the middle scrolls and the add bar stays pinned at the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp)
        ) {
            // Coil loads the URL, and the low surface colour under the crop shows whenever no
            // image is drawn.
            AsyncImage(
                model = food.imageUrl,
                contentDescription = food.name,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(220.dp)
                    .clip(RoundedCornerShape(24.dp))
                    .background(SurfaceContainerLow)
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(food.name, style = MaterialTheme.typography.headlineSmall.copy(color = TextPrimary, fontWeight = FontWeight.ExtraBold))
            Text(food.subtitle, style = MaterialTheme.typography.bodyMedium.copy(color = TextSecondary))
            Text(
                text = "★ ${food.rating} (${food.reviewCount}) • ${food.prepMinutes} min prep",
                style = MaterialTheme.typography.labelMedium.copy(color = EmeraldDark, fontWeight = FontWeight.Bold)
            )
            Row(
                modifier = Modifier.padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // toInt truncates toward zero, so a price of 99.9 shows as ₹99.
                Text("₹${food.price.toInt()}", style = MaterialTheme.typography.titleLarge.copy(color = TextPrimary, fontWeight = FontWeight.ExtraBold))
                // The struck-through price appears only when originalPrice is non-null and is
                // never compared with the current price.
                food.originalPrice?.let { original ->
                    Text(
                        "₹${original.toInt()}",
                        style = MaterialTheme.typography.bodyMedium.copy(color = TextMuted, textDecoration = TextDecoration.LineThrough)
                    )
                }
            }
            Text(food.description, style = MaterialTheme.typography.bodyMedium.copy(color = TextSecondary))
            if (food.isMadeToOrder) {
                Text(
                    text = food.madeToOrderNote,
                    modifier = Modifier.padding(top = 8.dp),
                    style = MaterialTheme.typography.bodySmall.copy(color = EmeraldDark, fontWeight = FontWeight.Bold)
                )
            }
            // Orders are not taken in this phase; the bag can still be filled for later.
            if (!scheduleState.phase.isOrderingOpen) {
                Text(
                    text = "Kitchen closed: ${scheduleState.phase.subtitle}",
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .background(AmberContainer)
                        .padding(12.dp),
                    style = MaterialTheme.typography.bodySmall.copy(color = AmberDark, fontWeight = FontWeight.Bold)
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("Quantity", style = MaterialTheme.typography.titleSmall.copy(color = TextPrimary, fontWeight = FontWeight.Bold))
                // QuantityControl receives the state itself, so its changes reach totalPrice on
                // the next recomposition.
                QuantityControl(quantity)
            }
            // GroupOptionsContent returns a composable lambda that is called at once. Every group
            // shares the single selectedOptions state.
            food.customizationGroups.forEach { group ->
                GroupOptionsContent(group, selectedOptions)()
            }
            // A tap anywhere on the card, header or details, runs NutritionToggleAction with the
            // showNutrition state.
            Box(
                modifier = Modifier
                    .padding(vertical = 12.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .background(SurfaceCard)
                    .border(1.dp, OutlineBorder, RoundedCornerShape(16.dp))
                    .clickable(onClick = NutritionToggleAction(showNutrition))
            ) {
                NutritionSection(showNutrition, food)
            }
        }

        // The bar receives the state objects rather than their values, so quantity,
        // selectedOptions and isJustAdded are writable from it.
        AddToCartBar(food, quantity, selectedOptions, totalPrice, isJustAdded, addScale, scope, onAddToCartClick)
    }
}
