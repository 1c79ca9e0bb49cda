/*
 * Gives a lazy grid item a fixed span of two columns, ignoring whatever span scope it receives.
 */
package com.dorsanix.app.ui.screens.home

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

// Spans two grid columns.
private object SearchRowSpan : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(item: LazyGridItemSpanScope): GridItemSpan = GridItemSpan(2)
}
