package com.dorsanix.app.ui.screens.home

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

// Spans both columns of the grid.
internal val GridSpanFullWidth: (LazyGridItemSpanScope) -> GridItemSpan =
    { GridItemSpan(2) }
