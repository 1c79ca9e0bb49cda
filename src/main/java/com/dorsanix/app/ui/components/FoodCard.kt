/*
 * Renders one food item as a tappable product card: a badge and wishlist row, an image loaded
 * asynchronously with a prep-time pill over it, name, subtitle, stock line, and a price row with
 * an add-to-cart button. The card keeps no item data of its own. Wishlist state arrives as
 * isWishlisted, and each of the three tap targets only reports through its callback, so the caller
 * owns all cart and wishlist changes. The only local state is isJustAdded. It drives the add
 * button's colour, icon and scale, and it is cleared by a coroutine from the composition-scoped
 * scope. While it is set, the button shows feedback and ignores further taps.
 */
package com.dorsanix.app.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.ElectricBolt
import androidx.compose.material.icons.filled.Fastfood
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.ImageNotSupported
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.SubcomposeAsyncImage

import com.dorsanix.app.data.model.FoodItem
import com.dorsanix.app.ui.theme.CoralRed
import com.dorsanix.app.ui.theme.ElectricEmerald
import com.dorsanix.app.ui.theme.EmeraldDark
import com.dorsanix.app.ui.theme.EmeraldSecondary
import com.dorsanix.app.ui.theme.ObsidianPrimary
import com.dorsanix.app.ui.theme.OutlineBorder
import com.dorsanix.app.ui.theme.SurfaceCard
import com.dorsanix.app.ui.theme.SurfaceContainerLow
import com.dorsanix.app.ui.theme.SurfaceContainerLowest
import com.dorsanix.app.ui.theme.TextMuted
import com.dorsanix.app.ui.theme.TextPrimary

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * foodItem and isWishlisted are read on every recomposition, so the card changes only when the
 * caller passes new values. The caller's modifier comes first in the Surface chain, so caller
 * padding or sizing sits outside the card's own shadow, clip, border and click area.
 */
@Composable
fun FoodCard(
    foodItem: FoodItem,
    isWishlisted: Boolean,
    onWishlistToggle: () -> Unit,
    onAddToCart: () -> Unit,
    onCardClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // This scope is tied to the card's place in the composition. If the card leaves composition
    // during the 350 ms wait, the reset coroutine is cancelled with it. The remembered isJustAdded
    // is dropped too, so a re-entered card starts at false.
    val scope = rememberCoroutineScope()
    // This flag is true from an add tap until the reset coroutine clears it. Worked timing: a tap
    // at 0 ms sets it, and the 150 ms tween grows the button to 1.15 by 150 ms. The button holds
    // that size until the reset at 350 ms, then shrinks back to 1.0 by about 500 ms.
    var isJustAdded by remember { mutableStateOf(false) }

    // Micro-interaction bounce scale animation
    val scale by animateFloatAsState(
        targetValue = if (isJustAdded) 1.15f else 1.0f,
        animationSpec = tween(150),
        label = "btnScale"
    )

    // clickable is last in the chain, after clip, so the whole rounded card is the tap target and
    // its ripple stays inside the corners. The wishlist and add buttons have their own clickable,
    // so taps on them are consumed there and do not also fire onCardClick.
    Surface(
        modifier = modifier
            .shadow(elevation = 6.dp, shape = RoundedCornerShape(20.dp), spotColor = ObsidianPrimary.copy(alpha = 0.05f))
            .clip(RoundedCornerShape(20.dp))
            .border(1.dp, OutlineBorder.copy(alpha = 0.8f), RoundedCornerShape(20.dp))
            .clickable { onCardClick() },
        color = SurfaceCard
    ) {
        // The 10 dp padding is inside the Surface, so the image and text are inset from the
        // border, while the card-level click area still covers the padding.
        Column(
            modifier = Modifier.padding(10.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // Top Row (Badges + Like button)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 6.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Badge logic
                if (foodItem.isMadeToOrder) {
                    // Only one badge can show, in a fixed order of precedence: made-to-order
                    // first, then discount, then bestseller. For example, an item with
                    // isMadeToOrder true and discountPercent 20 shows this badge, not "20% OFF".
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(999.dp))
                            .background(Color(0xFF28103F))
                            .padding(horizontal = 7.dp, vertical = 2.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The label is fixed text rather than item data, and at 8 sp it is set one
                        // size smaller than the other two badges.
                        Text(
                            text = "DEMANDCRAFT",
                            style = MaterialTheme.typography.labelSmall.copy(
                                color = Color(0xFFD6BCFA),
                                fontSize = 8.sp,
                                fontWeight = FontWeight.ExtraBold,
                                letterSpacing = 0.5.sp
                            )
                        )
                    }
                } else if (foodItem.discountPercent != null) {
                    // This branch runs only when the item is not made to order and discountPercent
                    // is non-null.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(999.dp))
                            .background(CoralRed)
                            .padding(horizontal = 7.dp, vertical = 2.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The percent is printed as given, e.g. 25 becomes "25% OFF". It is not
                        // checked against price or originalPrice; the struck-through price below
                        // depends only on originalPrice.
                        Text(
                            text = "${foodItem.discountPercent}% OFF",
                            style = MaterialTheme.typography.labelSmall.copy(
                                color = SurfaceCard,
                                fontSize = 9.sp,
                                fontWeight = FontWeight.Bold
                            )
                        )
                    }
                } else if (foodItem.isBestseller) {
                    // This badge is reached only when the item is not made to order and
                    // discountPercent is null.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(999.dp))
                            .background(ElectricEmerald.copy(alpha = 0.15f))
                            .padding(horizontal = 7.dp, vertical = 2.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            text = "BESTSELLER",
                            style = MaterialTheme.typography.labelSmall.copy(
                                color = EmeraldDark,
                                fontSize = 9.sp,
                                fontWeight = FontWeight.Bold
                            )
                        )
                    }
                } else {
                    // With a single child, SpaceBetween would place the wishlist button at the
                    // start. This 1 dp placeholder keeps two children in the row, so the button
                    // stays pinned to the end when no badge applies.
                    Spacer(modifier = Modifier.size(1.dp))
                }

                // Wishlist Button
                Box(
                    modifier = Modifier
                        .size(28.dp)
                        .clip(CircleShape)
                        .background(SurfaceContainerLow)
                        .clickable { onWishlistToggle() },
                    contentAlignment = Alignment.Center
                ) {
                    // Both the icon and its tint follow isWishlisted. A tap only calls
                    // onWishlistToggle, so the heart stays as it is until the caller recomposes
                    // the card with the new value.
                    Icon(
                        imageVector = if (isWishlisted) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                        contentDescription = "Wishlist",
                        modifier = Modifier.size(15.dp),
                        tint = if (isWishlisted) CoralRed else TextMuted
                    )
                }
            }

            // Food Image Asynchronous Card
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.15f)
                    .clip(RoundedCornerShape(16.dp))
                    .background(SurfaceContainerLow),
                contentAlignment = Alignment.Center
            ) {
                // Coil SubcomposeAsyncImage with loading and error slots
                SubcomposeAsyncImage(
                    model = foodItem.imageUrl,
                    contentDescription = foodItem.name,
                    modifier = Modifier.fillMaxSize(),
                    loading = {
                        // Gradient skeleton placeholder while loading
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(
                                    Brush.linearGradient(
                                        colors = listOf(
                                            SurfaceContainerLow,
                                            SurfaceContainerLowest,
                                            SurfaceContainerLow
                                        ),
                                        start = androidx.compose.ui.geometry.Offset.Zero,
                                        end = androidx.compose.ui.geometry.Offset.Infinite
                                    )
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            // This is the loading slot, shown while Coil fetches imageUrl. The
                            // gradient runs from Offset.Zero to Offset.Infinite, which spans the
                            // box diagonally; it is static and does not animate.
                            Icon(
                                imageVector = Icons.Filled.ImageNotSupported,
                                contentDescription = "Loading placeholder icon",
                                modifier = Modifier.size(28.dp),
                                tint = TextMuted.copy(alpha = 0.3f)
                            )
                        }
                    },
                    error = {
                        // Sleek fallback banner container if remote loading fails
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(SurfaceContainerLow),
                            contentAlignment = Alignment.Center
                        ) {
                            // This is the error slot, shown in place of the image when Coil cannot
                            // load imageUrl. It uses a larger, less faded icon than the loading
                            // slot, so a failed image looks different from one still loading.
                            Icon(
                                imageVector = Icons.Filled.Fastfood,
                                contentDescription = "Fallback Food Icon",
                                modifier = Modifier.size(32.dp),
                                tint = TextMuted.copy(alpha = 0.5f)
                            )
                        }
                    },
                    contentScale = ContentScale.Crop
                )

                // Overlaying Prep Timer Pill
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(6.dp)
                        .clip(RoundedCornerShape(999.dp))
                        .background(SurfaceCard.copy(alpha = 0.94f))
                        .padding(horizontal = 7.dp, vertical = 3.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The pill is declared after the image in the same Box, so it draws on top of
                    // the image at the bottom-start corner. The outer 6 dp padding insets it from
                    // the image edge, and the padding after background gives the pill its inner
                    // space.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(3.dp)
                    ) {
                        Icon(
                            imageVector = Icons.Filled.ElectricBolt,
                            contentDescription = null,
                            modifier = Modifier.size(11.dp),
                            tint = EmeraldSecondary
                        )
                        // prepMinutes is printed with an "m" suffix, e.g. 15 becomes "15m".
                        Text(
                            text = "${foodItem.prepMinutes}m",
                            style = MaterialTheme.typography.labelSmall.copy(
                                color = EmeraldDark,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Bold
                            )
                        )
                    }
                }
            }

            // This spacer separates the image block from the text stack below it.
            Spacer(modifier = Modifier.height(8.dp))

            // Info Content Details stack
            Text(
                text = foodItem.name,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.titleMedium.copy(
                    color = TextPrimary,
                    fontWeight = FontWeight.Bold
                )
            )

            // Like the name, the subtitle is limited to one line and ends with an ellipsis, so a
            // long text never changes the card's height.
            Text(
                text = foodItem.subtitle,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodySmall.copy(
                    color = TextMuted,
                    fontSize = 11.sp
                )
            )

            // Stock indicator green bubble
            Row(
                modifier = Modifier.padding(top = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // The 5 dp dot is a fixed decoration drawn beside the stock text.
                Box(
                    modifier = Modifier
                        .size(5.dp)
                        .clip(CircleShape)
                        .background(ElectricEmerald)
                )
                // The dot beside this text is always ElectricEmerald, whatever maxQuantity is.
                Text(
                    text = "Stock: ${foodItem.maxQuantity} left",
                    style = MaterialTheme.typography.labelSmall.copy(
                        color = EmeraldDark,
                        fontSize = 10.sp
                    )
                )
            }

            // This spacer separates the stock line from the price row.
            Spacer(modifier = Modifier.height(8.dp))

            // Price & Action Row
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom
            ) {
                // The original price line appears only when originalPrice is non-null, so the
                // column is one or two lines tall. The row's Bottom alignment keeps the add button
                // level with the current price either way.
                Column(
                    verticalArrangement = Arrangement.Top
                ) {
                    if (foodItem.originalPrice != null) {
                        // toInt is called without a safe call; this compiles because the null
                        // check above smart-casts originalPrice. If the value has a fraction,
                        // toInt drops it, e.g. 249.99 shows as "₹249".
                        Text(
                            text = "₹${foodItem.originalPrice.toInt()}",
                            style = MaterialTheme.typography.bodySmall.copy(
                                color = TextMuted,
                                fontSize = 11.sp,
                                textDecoration = TextDecoration.LineThrough
                            )
                        )
                    }
                    // The current price is always shown, and a fractional price is truncated the
                    // same way, e.g. 199.5 shows as "₹199".
                    Text(
                        text = "₹${foodItem.price.toInt()}",
                        style = MaterialTheme.typography.headlineMedium.copy(
                            color = TextPrimary,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.ExtraBold
                        )
                    )
                }

                // Elegant Bounce Add Button
                Box(
                    modifier = Modifier
                        .size(34.dp)
                        .scale(scale)
                        .clip(CircleShape)
                        .background(if (isJustAdded) ElectricEmerald else ObsidianPrimary)
                        .clickable {
                            // This guard ignores taps while the feedback is active, so onAddToCart
                            // fires at most once per 350 ms window. For example, two taps 100 ms
                            // apart add the item once.
                            if (!isJustAdded) {
                                // The flag is set before the callback runs, so the button switches
                                // to its check and emerald state on the same frame as the add.
                                isJustAdded = true
                                onAddToCart()
                                // The reset runs in the composition-scoped coroutine, so the click
                                // handler returns at once. Clearing the flag after 350 ms both
                                // re-enables taps and starts the scale back toward 1.0.
                                scope.launch {
                                    delay(350)
                                    isJustAdded = false
                                }
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // The check icon appears only while isJustAdded is true. Its white tint
                    // matches both the emerald and the dark background.
                    Icon(
                        imageVector = if (isJustAdded) Icons.Filled.Check else Icons.Filled.Add,
                        contentDescription = "Add to Cart",
                        modifier = Modifier.size(17.dp),
                        tint = SurfaceCard
                    )
                }
            }
        }
    }
}
