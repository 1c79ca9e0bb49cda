/*
 * Shows a two-column grid of food items with a search header, category chips, a result count, diet
 * chips and a bottom sheet of extra filters, over a toast that links to the cart. The caller owns
 * the search text, category, diet chip and the pre-filtered list, and this screen only reports
 * changes to them through callbacks. On top of that list it keeps five local filter values (price
 * cap, prep-time cap, three diet toggles) and recomputes sliderFilteredItems from them. That one
 * derived list feeds the summary, the grid, the empty state and the Apply button count, so all
 * four always agree. One nullable message state is passed as a state object to both the grid cells
 * and the toast bar, and an effect focuses the search field once on entry.
 */
package com.dorsanix.app.ui.screens.discovery

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Eco
import androidx.compose.material.icons.filled.FitnessCenter
import androidx.compose.material.icons.filled.ManageSearch
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorsanix.app.data.model.Category
import com.dorsanix.app.data.model.FoodItem
import com.dorsanix.app.data.model.ScheduleState
import com.dorsanix.app.ui.components.TopCampusHeader
import com.dorsanix.app.ui.screens.home.CategoryRow
import com.dorsanix.app.ui.theme.*
import kotlinx.coroutines.delay

/**
 * Opting in is needed because ModalBottomSheet and rememberModalBottomSheetState are experimental
 * Material 3 APIs. Only the sheet filters are held here; category, search and the diet chip are
 * passed in and changed through callbacks. The sheet filters use remember, so they go back to
 * their defaults whenever this screen leaves composition and is composed again.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FoodDiscoveryScreen(
    scheduleState: ScheduleState,
    categories: List<Category>,
    selectedCategory: String,
    searchQuery: String,
    selectedDietFilter: String,
    filteredFoodItems: List<FoodItem>,
    wishlistIds: Set<String>,
    onCategorySelect: (String) -> Unit,
    onSearchQueryChange: (String) -> Unit,
    onDietFilterChange: (String) -> Unit,
    onFoodClick: (FoodItem) -> Unit,
    onAddToCart: (FoodItem) -> Unit,
    onWishlistToggle: (String) -> Unit,
    onViewCartClick: () -> Unit,
    onAvatarClick: () -> Unit
) {
    // Inline success toast notification
    val coroutineScope = rememberCoroutineScope()
    // A non-null value shows the bottom toast and null hides it. Cards set it through
    // AddToCartAction, and showToast clears it after two seconds.
    val addedNoticeState = remember { mutableStateOf<String?>(null) }
    // Reading the delegate here makes the screen recompose whenever the message changes, and the
    // toast's visible flag depends on that read.
    val addedNotice by addedNoticeState

    // Remembered so the same requester survives recomposition. The header receives it, and the
    // effect below focuses through it.
    val focusRequester = remember { FocusRequester() }
    // This can be null when no keyboard controller is provided, so the effect below uses a safe
    // call on it.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Filter slider states
    var showFiltersSheet by remember { mutableStateOf(false) }
    // The default is the slider's upper bound, so with no change, items priced up to 250 pass. The
    // cap still applies at its default, because the check below always compares the price.
    var localMaxPrice by remember { mutableStateOf(250f) }
    // The default matches the top of the 2–15 minute range. As with price, items whose prepMinutes
    // is at most 15 pass while the slider is untouched.
    var localMaxPrepTime by remember { mutableStateOf(15f) }
    // Off means no restriction. The two toggles below work the same way, and all three are applied
    // together.
    var filterPureVeg by remember { mutableStateOf(false) }
    var filterHalal by remember { mutableStateOf(false) }
    var filterHighProtein by remember { mutableStateOf(false) }

    // The badge counts as active as soon as price or prep time is one stop under its maximum
    // (₹240, 14 minutes).
    // Any diet toggle counts as soon as it is on.
    val isAnySliderFilterActive = localMaxPrice < 250f || localMaxPrepTime < 15f || filterPureVeg || filterHalal || filterHighProtein

    // Recomputed only when one of these six keys changes, compared by equals. For example, moving
    // the price slider refilters, while a recomposition caused by the toast does not.
    val sliderFilteredItems = remember(
        filteredFoodItems,
        localMaxPrice,
        localMaxPrepTime,
        filterPureVeg,
        filterHalal,
        filterHighProtein
    ) {
        // An item survives only if all five checks hold. Example: price 120 and prepMinutes 12,
        // with caps 150 and 10. The price check passes, the prep check fails (12 > 10), so the
        // item is dropped.
        filteredFoodItems.filter { item ->
            val priceOk = item.price <= localMaxPrice
            // The slider snaps to whole minutes, so toInt gives the exact stop. A cap of 10f
            // becomes 10, and an item with exactly 10 minutes still passes.
            val prepOk = item.prepMinutes <= localMaxPrepTime.toInt()
            // A toggle that is off yields true, so it never removes anything. With Pure Veg and
            // Halal both on, an item must be both vegetarian and halal.
            val vegOk = if (filterPureVeg) item.isVegetarian else true
            val halalOk = if (filterHalal) item.isHalal else true
            val proteinOk = if (filterHighProtein) item.isHighProtein else true
            priceOk && prepOk && vegOk && halalOk && proteinOk
        }
    }

    // The Unit key runs this once each time the screen enters composition, not on recomposition.
    // If the screen leaves during the 200 ms wait, the coroutine is cancelled and no focus is
    // requested.
    LaunchedEffect(Unit) {
        delay(200)
        focusRequester.requestFocus()
        // Focus is requested before the keyboard is shown, and the keyboard call is skipped when
        // the controller is null.
        keyboardController?.show()
    }

    // The Box stacks three layers: the scrolling content, the toast aligned to the bottom, and,
    // while it is open, the filter sheet.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(CanvasBackground)
    ) {
        // The header sits outside the grid, so it stays fixed while the search bar and chips
        // inside the grid scroll away with the results.
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // The title is a fixed string here. The schedule state and avatar click are passed
            // through unchanged.
            TopCampusHeader(
                title = "Search & Filter",
                scheduleState = scheduleState,
                onAvatarClick = onAvatarClick
            )

            // The 110 dp bottom padding is more than the toast's 90 dp bottom offset, so the last
            // row can scroll up past the area where the toast slides in.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp,
                    bottom = 110.dp
                ),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Header search bar section
                item(span = { GridItemSpan(2) }) {
                    // hasActiveFilters uses the derived flag above, so the badge reflects only the
                    // sheet filters. It does not reflect the search text or the chips. Opening the
                    // filters just sets the flag that composes the sheet below.
                    FoodDiscoverySearchHeader(
                        focusRequester = focusRequester,
                        keyboardController = keyboardController,
                        searchQuery = searchQuery,
                        onSearchQueryChange = onSearchQueryChange,
                        hasActiveFilters = isAnySliderFilterActive,
                        onOpenFilters = { showFiltersSheet = true }
                    )
                }

                // Categories chips row
                item(span = { GridItemSpan(2) }) {
                    // The selection is only reported upward. No category filtering happens in this
                    // screen, so its effect arrives through a new filteredFoodItems.
                    CategoryRow(
                        categories = categories,
                        selectedCategory = selectedCategory,
                        onCategorySelect = onCategorySelect
                    )
                }

                // Results summary
                item(span = { GridItemSpan(2) }) {
                    // This receives the list after the sheet's filters, so it counts what the
                    // grid shows.
                    FoodResultsSummary(
                        filteredFoodItems = sliderFilteredItems
                    )
                }

                // Diet filtering chips
                item(span = { GridItemSpan(2) }) {
                    // These chips belong to the caller, separate from the sheet's diet toggles.
                    // The toggles can only narrow whatever list the caller returns for the chip
                    // chosen here.
                    FoodDiscoveryDietChips(
                        selectedDietFilter = selectedDietFilter,
                        onDietFilterChange = onDietFilterChange
                    )
                }

                // The list can be empty because the caller's list is empty or because the sheet
                // filters removed everything. Resetting clears only the sheet filters, so in the
                // first case the empty state remains after the reset.
                if (sliderFilteredItems.isEmpty()) {
                    item(span = { GridItemSpan(2) }) {
                        // The reset values must match both the initial values above and the
                        // sheet's Reset button. Otherwise the badge flag would stay on after a
                        // reset.
                        EmptyFilterResults(
                            onClearFilters = {
                                localMaxPrice = 250f
                                localMaxPrepTime = 15f
                                filterPureVeg = false
                                filterHalal = false
                                filterHighProtein = false
                            }
                        )
                    }
                } else {
                    // Keys are item ids, so they must be unique within the list; the lazy grid
                    // rejects duplicate keys. Keying lets each cell keep its state when filtering
                    // removes items before it. Each cell builds a content holder over the whole
                    // filtered list and renders by index. It receives the message state object
                    // itself, not its current value, so what it writes is what the toast reads.
                    items(
                        sliderFilteredItems.size,
                        key = { sliderFilteredItems[it].id }
                    ) { index ->
                        with(FoodDiscoveryItemContent(
                            items = sliderFilteredItems,
                            wishlistIds = wishlistIds,
                            onWishlistToggle = onWishlistToggle,
                            onAddToCart = onAddToCart,
                            scope = coroutineScope,
                            toastMessage = addedNoticeState,
                            onFoodClick = onFoodClick
                        )) { Content(index) }
                    }
                }
            }
        }

        // Success toast with a shortcut to the cart
        AnimatedVisibility(
            visible = addedNotice != null,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(start = 20.dp, end = 20.dp, bottom = 90.dp),
            enter = slideInVertically(initialOffsetY = { it }) + fadeIn(),
            exit = slideOutVertically(targetOffsetY = { it }) + fadeOut()
        ) {
            // A 999 dp corner radius is clamped to half the height, which gives the bar fully
            // rounded, pill-shaped ends.
            Surface(
                shape = RoundedCornerShape(999.dp),
                color = ObsidianPrimary,
                modifier = Modifier
                    .fillMaxWidth()
                    .shadow(elevation = 16.dp, shape = RoundedCornerShape(999.dp))
            ) {
                // This receives the same state object that the grid cells get, so the bar and the
                // cells share one message value.
                FoodDiscoveryCartBarContent(
                    toastMessage = addedNoticeState,
                    onViewCartClick = onViewCartClick
                ).Content()
            }
        }

        // Multi-parameter filter bottom sheet
        if (showFiltersSheet) {
            // Skipping the partial state makes the sheet open fully expanded. Because the state is
            // created inside the if block, each opening starts with a fresh sheet state.
            val filterSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            val sheetShape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp)
            // Dismissing only removes the sheet from composition. The filter values live at screen
            // level, so changes made in the sheet stay in effect after it closes.
            ModalBottomSheet(
                onDismissRequest = { showFiltersSheet = false },
                sheetState = filterSheetState,
                shape = sheetShape,
                containerColor = SurfaceCard
            ) {
                // The 36 dp bottom padding keeps the action buttons clear of the sheet's lower
                // edge.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                        .padding(bottom = 36.dp)
                ) {
                    // Header row
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // This is the title block of the sheet. The icon is decorative, so its
                        // content description is null.
                        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            Box(
                                modifier = Modifier
                                    .size(36.dp)
                                    .clip(CircleShape)
                                    .background(ObsidianPrimary),
                                contentAlignment = Alignment.Center
                            ) {
                                Icon(
                                    imageVector = Icons.Default.Tune,
                                    contentDescription = null,
                                    tint = ElectricEmerald,
                                    modifier = Modifier.size(18.dp)
                                )
                            }
                            Column {
                                Text(
                                    text = "Menu Filter Sliders",
                                    style = MaterialTheme.typography.titleLarge.copy(
                                        fontWeight = FontWeight.ExtraBold,
                                        color = TextPrimary
                                    )
                                )
                                Text(
                                    text = "Refine campus food by budget & speed",
                                    style = MaterialTheme.typography.bodySmall.copy(color = TextMuted)
                                )
                            }
                        }
                        // Closing here has the same effect as a dismiss and keeps all the values
                        // that were set.
                        IconButton(
                            onClick = { showFiltersSheet = false }
                        ) {
                            Icon(
                                imageVector = Icons.Default.Close,
                                contentDescription = "Close",
                                tint = TextPrimary
                            )
                        }
                    }

                    // 1. Slider: Budget Cap
                    Text(
                        text = "BUDGET CAP",
                        style = MaterialTheme.typography.labelSmall.copy(
                            fontWeight = FontWeight.ExtraBold,
                            letterSpacing = 1.sp,
                            color = TextMuted
                        )
                    )
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 4.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "Maximum Price",
                            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
                        )
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(999.dp))
                                .background(EmeraldContainer)
                                .padding(horizontal = 10.dp, vertical = 4.dp)
                        ) {
                            // The float is truncated for display. Since the stops fall on whole
                            // tens, 130f shows as ₹130.
                            Text(
                                text = "Up to ₹${localMaxPrice.toInt()}",
                                style = MaterialTheme.typography.titleSmall.copy(
                                    fontWeight = FontWeight.ExtraBold,
                                    color = EmeraldDark
                                )
                            )
                        }
                    }
                    // There are 21 steps between 30 and 250, which gives 23 stops spaced (250 −
                    // 30) / 22 = 10 apart: 30, 40, …, 250. Each change updates state at once, so
                    // the grid and the Apply count refilter while the thumb is dragged.
                    Slider(
                        value = localMaxPrice,
                        onValueChange = { localMaxPrice = it },
                        valueRange = 30f..250f,
                        steps = 21,
                        colors = SliderDefaults.colors(
                            thumbColor = ObsidianPrimary,
                            activeTrackColor = ElectricEmerald,
                            inactiveTrackColor = SurfaceContainerLow
                        )
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    // 2. Slider: Prep Time Speed
                    Text(
                        text = "SPEED & PREP TIME",
                        style = MaterialTheme.typography.labelSmall.copy(
                            fontWeight = FontWeight.ExtraBold,
                            letterSpacing = 1.sp,
                            color = TextMuted
                        )
                    )
                    // This row has the same layout as the price row: a label on the left and the
                    // current value badge on the right.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 4.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "Max Kitchen Prep Time",
                            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
                        )
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(999.dp))
                                .background(EmeraldContainer)
                                .padding(horizontal = 10.dp, vertical = 4.dp)
                        ) {
                            // The badge shows the truncated minute value; at the default it reads
                            // 15.
                            Text(
                                text = "< ${localMaxPrepTime.toInt()} mins",
                                style = MaterialTheme.typography.titleSmall.copy(
                                    fontWeight = FontWeight.ExtraBold,
                                    color = EmeraldDark
                                )
                            )
                        }
                    }
                    // There are 12 steps between 2 and 15, which gives 14 stops spaced (15 − 2) /
                    // 13 = 1 minute apart. The lowest setting, 2, keeps only items with
                    // prepMinutes of at most 2.
                    Slider(
                        value = localMaxPrepTime,
                        onValueChange = { localMaxPrepTime = it },
                        valueRange = 2f..15f,
                        steps = 12,
                        colors = SliderDefaults.colors(
                            thumbColor = ObsidianPrimary,
                            activeTrackColor = ElectricEmerald,
                            inactiveTrackColor = SurfaceContainerLow
                        )
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    // 3. Table of Toggles: Dietary preferences
                    Text(
                        text = "DIETARY PREFERENCES",
                        style = MaterialTheme.typography.labelSmall.copy(
                            fontWeight = FontWeight.ExtraBold,
                            letterSpacing = 1.sp,
                            color = TextMuted
                        )
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // The three toggles share the width equally through weight(1f). Each flips its
                    // own flag on tap, and any flag that is on narrows the list.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Pure Veg Tag Toggle
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .clip(RoundedCornerShape(12.dp))
                                .background(if (filterPureVeg) ObsidianPrimary else SurfaceContainerLow)
                                .clickable { filterPureVeg = !filterPureVeg }
                                .padding(vertical = 10.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // In the enclosing Box, clip comes before background and clickable, so
                            // the fill and the ripple follow the 12 dp rounded shape. Padding
                            // comes after clickable, so the padded area can also be tapped.
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Icon(
                                    imageVector = Icons.Default.Eco,
                                    contentDescription = null,
                                    tint = if (filterPureVeg) ElectricEmerald else TextMuted,
                                    modifier = Modifier.size(16.dp)
                                )
                                // When the toggle is on, the label color swaps to SurfaceCard and
                                // the icon tint to ElectricEmerald, to contrast with the dark
                                // fill.
                                Text(
                                    text = "Pure Veg",
                                    style = MaterialTheme.typography.labelSmall.copy(
                                        fontWeight = FontWeight.Bold,
                                        color = if (filterPureVeg) SurfaceCard else TextPrimary
                                    )
                                )
                            }
                        }

                        // Halal Tag Toggle
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .clip(RoundedCornerShape(12.dp))
                                .background(if (filterHalal) ObsidianPrimary else SurfaceContainerLow)
                                .clickable { filterHalal = !filterHalal }
                                .padding(vertical = 10.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // This follows the same pattern as Pure Veg, driven by filterHalal.
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Icon(
                                    imageVector = Icons.Default.Verified,
                                    contentDescription = null,
                                    tint = if (filterHalal) ElectricEmerald else TextMuted,
                                    modifier = Modifier.size(16.dp)
                                )
                                Text(
                                    text = "Halal",
                                    style = MaterialTheme.typography.labelSmall.copy(
                                        fontWeight = FontWeight.Bold,
                                        color = if (filterHalal) SurfaceCard else TextPrimary
                                    )
                                )
                            }
                        }

                        // High Protein Tag Toggle
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .clip(RoundedCornerShape(12.dp))
                                .background(if (filterHighProtein) ObsidianPrimary else SurfaceContainerLow)
                                .clickable { filterHighProtein = !filterHighProtein }
                                .padding(vertical = 10.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // This follows the same pattern again, driven by filterHighProtein.
                            // The label is shortened to "Protein" so it fits a third of the row.
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Icon(
                                    imageVector = Icons.Default.FitnessCenter,
                                    contentDescription = null,
                                    tint = if (filterHighProtein) ElectricEmerald else TextMuted,
                                    modifier = Modifier.size(16.dp)
                                )
                                Text(
                                    text = "Protein",
                                    style = MaterialTheme.typography.labelSmall.copy(
                                        fontWeight = FontWeight.Bold,
                                        color = if (filterHighProtein) SurfaceCard else TextPrimary
                                    )
                                )
                            }
                        }
                    }

                    Spacer(modifier = Modifier.height(24.dp))

                    // Buttons Apply & Reset Panel
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Reset restores the defaults but leaves the sheet open, so the Apply
                        // count jumps back to the full caller list size right away.
                        OutlinedButton(
                            onClick = {
                                localMaxPrice = 250f
                                localMaxPrepTime = 15f
                                filterPureVeg = false
                                filterHalal = false
                                filterHighProtein = false
                            },
                            modifier = Modifier
                                .weight(1f)
                                .height(48.dp),
                            shape = RoundedCornerShape(12.dp)
                        ) {
                            Text("Reset", style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Bold))
                        }

                        // Apply only closes the sheet. The filters already took effect as each
                        // value changed, so nothing else needs to happen on this click.
                        Button(
                            onClick = { showFiltersSheet = false },
                            modifier = Modifier
                                .weight(1.4f)
                                .height(48.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = ObsidianPrimary
                            ),
                            shape = RoundedCornerShape(12.dp)
                        ) {
                            // The count is the size of the same derived list the grid shows. For
                            // example, it reads "Apply Filters (7)" when seven items pass.
                            Text(
                                text = "Apply Filters (${sliderFilteredItems.size})",
                                style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.ExtraBold)
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * This composable holds no state and only receives the reset callback. It is shown in place of the
 * grid cells when the derived list is empty.
 */
@Composable
private fun EmptyFilterResults(onClearFilters: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 40.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(72.dp)
                .clip(CircleShape)
                .background(SurfaceContainerLow),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Default.ManageSearch,
                contentDescription = null,
                tint = TextMuted,
                modifier = Modifier.size(36.dp)
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = "No items found",
            style = MaterialTheme.typography.titleMedium.copy(
                fontWeight = FontWeight.ExtraBold,
                color = TextPrimary
            )
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = "Adjust your slider limits and filters to find food matching your hunger profile.",
            style = MaterialTheme.typography.bodySmall.copy(color = TextMuted),
            modifier = Modifier.padding(horizontal = 24.dp),
            fontWeight = FontWeight.Medium
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The click only runs the callback it was given. In this screen, that callback restores
        // the five sheet filters to their defaults.
        OutlinedButton(
            onClick = onClearFilters,
            colors = ButtonDefaults.outlinedButtonColors(contentColor = ObsidianPrimary),
            shape = RoundedCornerShape(12.dp)
        ) {
            Text("Reset Filters", style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.Bold))
        }
    }
}
