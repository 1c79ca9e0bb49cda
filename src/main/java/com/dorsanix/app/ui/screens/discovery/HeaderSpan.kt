/*
 * Private span function that makes any grid item it is applied to cover two columns.
 */
package com.dorsanix.app.ui.screens.discovery

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

private object HeaderSpan : (LazyGridItemSpanScope) -> GridItemSpan { override fun invoke(item: LazyGridItemSpanScope) = GridItemSpan(2) }
