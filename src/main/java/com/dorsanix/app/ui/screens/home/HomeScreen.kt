/*
 * Builds the stateless "Explore" home screen: a header above a two-column lazy grid. The grid
 * opens with six full-width rows (profile, search, schedule, pass banner, category chips, category
 * header), then shows either food cells or an empty state, then a footer. All data comes in as
 * parameters, and every user action leaves through a callback, so the caller owns the selected
 * category, wishlist and cart.
 */
package com.dorsanix.app.ui.screens.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.dorsanix.app.data.model.Category
import com.dorsanix.app.data.model.FoodItem
import com.dorsanix.app.data.model.ScheduleState
import com.dorsanix.app.data.model.StudentProfile
import com.dorsanix.app.ui.components.TopCampusHeader
import com.dorsanix.app.ui.theme.CanvasBackground

@Composable
fun HomeScreen(
  profile: StudentProfile,
  scheduleState: ScheduleState,
  categories: List<Category>,
  selectedCategory: String,
  foodItems: List<FoodItem>,
  wishlistIds: Set<String>,
  onCategorySelect: (String) -> Unit,
  onSearchClick: () -> Unit,
  onFoodClick: (FoodItem) -> Unit,
  onAddToCart: (FoodItem) -> Unit,
  onWishlistToggle: (String) -> Unit,
  onEditLocationClick: () -> Unit,
  onAvatarClick: () -> Unit,
  onExplorePassClick: () -> Unit = {},
) {
  // Read once here and handed to each FoodItemCell, since the grid item lambdas are not where this
  // local is read.
  val context = LocalContext.current
  // A blank or "all" category shows every item
  val displayedFoodItems = remember(foodItems, selectedCategory) {
    // For example, with selectedCategory "x" only items whose categoryId equals "x" stay. The
    // remember block recomputes only when foodItems or selectedCategory change.
    if (selectedCategory.isNotBlank() && selectedCategory != "all") {
      foodItems.filter { foodItem -> foodItem.categoryId == selectedCategory }
    } else {
      foodItems
    }
  }

  Column(
    modifier = Modifier
      .fillMaxSize()
      .background(CanvasBackground),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    TopCampusHeader(
      title = "Explore",
      scheduleState = scheduleState,
      onAvatarClick = onAvatarClick,
    )

    // The 100dp bottom padding leaves extra scroll room below the last row.
    LazyVerticalGrid(
      columns = GridCells.Fixed(2),
      modifier = Modifier.fillMaxSize(),
      contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 100.dp),
      verticalArrangement = Arrangement.spacedBy(12.dp),
      horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
      // A span of 2 equals the fixed column count, so the row fills the full width; change both
      // together.
      item(span = { GridItemSpan(2) }) {
        // The value ProfileCardItem returns becomes the receiver, and its invoke() draws it;
        // SearchCard and ScheduleCard follow the same pattern.
        with(ProfileCardItem(
          onEditLocationClick = onEditLocationClick,
          profile = profile,
        )) { invoke() }
      }
      item(span = { GridItemSpan(2) }) {
        with(SearchCard(onSearchClick = onSearchClick)) { invoke() }
      }
      item(span = { GridItemSpan(2) }) {
        with(ScheduleCard(scheduleState = scheduleState)) { invoke() }
      }
      item(span = { GridItemSpan(2) }) {
        ExplorePassBanner(onExplorePassClick = onExplorePassClick)
      }
      item(span = { GridItemSpan(2) }) {
        CategoryRow(
          categories = categories,
          selectedCategory = selectedCategory,
          onCategorySelect = onCategorySelect,
        )
      }
      item(span = { GridItemSpan(2) }) {
        CategoryHeader(
          selectedCategory = selectedCategory,
          categories = categories,
          onSearchClick = onSearchClick,
        )
      }

      // An empty filtered list yields one full-width empty-state row instead of zero cells.
      if (displayedFoodItems.isEmpty()) {
        item(span = { GridItemSpan(2) }) {
          EmptyFoodState()
        }
      } else {
        // Items are keyed by id, so ids must be unique within displayedFoodItems; Compose lazy
        // grids reject duplicate keys.
        items(
          items = displayedFoodItems,
          key = { foodItem -> foodItem.id },
        ) { foodItem ->
          FoodItemCell(
            foodItem = foodItem,
            wishlistIds = wishlistIds,
            onWishlistToggle = onWishlistToggle,
            onAddToCart = onAddToCart,
            context = context,
            onFoodClick = onFoodClick,
          )
        }
      }

      // Added after either branch, so the footer always ends the grid.
      item(span = { GridItemSpan(2) }) {
        FooterSpacer()
      }
    }
  }
}
