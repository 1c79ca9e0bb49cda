/*
 * Draws a full-width, clickable search bar as a lazy grid item, with its inner content supplied by
 * SearchCardContent. The class keeps only the click callback. The extension invoke, called from
 * inside a grid item lambda, routes every tap on the surface to that callback.
 */
package com.dorsanix.app.ui.screens.home

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp

import com.dorsanix.app.ui.theme.ObsidianPrimary
import com.dorsanix.app.ui.theme.OutlineBorder
import com.dorsanix.app.ui.theme.SurfaceCard

internal class SearchCard(private val onSearchClick: () -> Unit) {

    @Composable
    operator fun LazyGridItemScope.invoke() {
        Surface(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .shadow(
                        elevation = 4.dp,
                        shape = RoundedCornerShape(999.dp),
                        spotColor = ObsidianPrimary.copy(alpha = 0.04f),
                    ).clip(RoundedCornerShape(999.dp))
                    .border(1.dp, OutlineBorder, RoundedCornerShape(999.dp))
                    .clickable(onClick = onSearchClick),
            color = SurfaceCard,
        ) {
            SearchCardContent()
        }
    }
}
