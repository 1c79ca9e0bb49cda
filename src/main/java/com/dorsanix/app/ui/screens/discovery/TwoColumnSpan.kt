/*
 * Private span function that returns the same two-column span as HeaderSpan for every item it is
 * applied to.
 */
package com.dorsanix.app.ui.screens.discovery

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

private object TwoColumnSpan : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(item: LazyGridItemSpanScope) = GridItemSpan(2)
}
