/*
 * Draws a full-width, clickable card for one student profile as a lazy grid item and hands its
 * inner content to ProfileCardDetails. The class holds the profile and a click callback. Its
 * invoke extension runs on LazyGridItemScope, so it is called from inside a grid item lambda.
 * There it wraps the details in a rounded, shadowed and bordered Surface whose taps go to the
 * callback.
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

import com.dorsanix.app.data.model.StudentProfile
import com.dorsanix.app.ui.theme.ObsidianPrimary
import com.dorsanix.app.ui.theme.OutlineBorder
import com.dorsanix.app.ui.theme.SurfaceCard

internal class ProfileCardItem(
    private val profile: StudentProfile,
    private val onEditLocationClick: () -> Unit,
) {
    @Composable
    operator fun LazyGridItemScope.invoke() {
        Surface(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .shadow(
                        elevation = 4.dp,
                        shape = RoundedCornerShape(20.dp),
                        spotColor = ObsidianPrimary.copy(alpha = 0.04f),
                    ).clip(RoundedCornerShape(20.dp))
                    .border(1.dp, OutlineBorder, RoundedCornerShape(20.dp))
                    .clickable(onClick = onEditLocationClick),
            color = SurfaceCard,
        ) {
            ProfileCardDetails(profile = profile)
        }
    }
}
