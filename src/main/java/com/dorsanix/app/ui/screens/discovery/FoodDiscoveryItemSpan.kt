package com.dorsanix.app.ui.screens.discovery

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

// Lets a full-row item span two grid columns.
internal object FoodDiscoveryItemSpan : (LazyGridItemSpanScope) -> GridItemSpan {
  /**
   * Fixed at 2 and ignores maxLineSpan, so it fills a row only in a two-column grid.
   */
  override fun invoke(it: LazyGridItemSpanScope): GridItemSpan {
    return GridItemSpan(2)
  }
}
