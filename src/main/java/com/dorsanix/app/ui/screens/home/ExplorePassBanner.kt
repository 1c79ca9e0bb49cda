/*
 * Draws a promotional card meant to sit inside a lazy grid item. A rounded box painted with a
 * three-stop gradient holds a column with a discount badge, a title, a description and a
 * pill-shaped button. The composable keeps no state; its only behavior is the button, which calls
 * the caller's onExplorePassClick.
 */
package com.dorsanix.app.ui.screens.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorsanix.app.ui.theme.EmeraldSecondary
import com.dorsanix.app.ui.theme.ObsidianPrimary
import com.dorsanix.app.ui.theme.SurfaceCard
import com.dorsanix.app.ui.theme.TextSecondary

// Grid item promoting the semester pass
@Composable
internal fun LazyGridItemScope.ExplorePassBanner(
    onExplorePassClick: () -> Unit
) {
    // Clip comes before background so the gradient stays inside the 24dp corners. Padding comes
    // last, so the 18dp inset moves the content without shrinking the painted area. With no start
    // or end given, the gradient runs diagonally across the whole box.
    Box(
        modifier = Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(24.dp))
            .background(
                Brush.linearGradient(
                    listOf(
                        Color(0xFFE8F8ED),
                        Color(0xFFF0FAF3),
                        Color(0xFFE2F7EA)
                    )
                )
            ).padding(18.dp)
    ) {
        // The column takes 75% of the padded width, so the text wraps early and the right quarter
        // of the card stays empty.
        Column(
            modifier = Modifier.fillMaxWidth(fraction = 0.75f),
        ) {
            // Discount badge
            Box(
                modifier = Modifier.clip(RoundedCornerShape(999.dp))
                    .background(EmeraldSecondary)
                    .padding(horizontal = 8.dp, vertical = 2.dp),
            ) {
                // The 999dp radius on the badge box is clamped to half its height, which turns it
                // into a full pill.
                Text(
                    "SAVE 20%",
                    style = MaterialTheme.typography.labelSmall.copy(
                        color = SurfaceCard,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                    ),
                )
            }

            Spacer(
                modifier = Modifier.height(6.dp),
            )

            // Copying headlineMedium overrides only color, size and weight, so the theme still
            // supplies every other text attribute.
            Text(
                "Semester CravePass",
                style = MaterialTheme.typography.headlineMedium.copy(
                    color = ObsidianPrimary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.ExtraBold,
                ),
            )

            // A 15sp line height on 11sp text keeps wrapped lines tight inside the narrow column.
            Text(
                "Zero desk delivery fee & guaranteed express prep before lectures.",
                style = MaterialTheme.typography.bodySmall.copy(
                    color = TextSecondary,
                    fontSize = 11.sp,
                    lineHeight = 15.sp,
                ),
            )

            Spacer(
                modifier = Modifier.height(10.dp),
            )

            // A fixed 34dp height minus 6dp vertical padding on each side leaves 22dp for the
            // label. The 999dp shape is clamped to 17dp, which makes the button a full pill.
            Button(
                onClick = onExplorePassClick,
                modifier = Modifier.height(34.dp),
                contentPadding = PaddingValues(horizontal = 14.dp, vertical = 6.dp),
                colors = ButtonDefaults.buttonColors(containerColor = ObsidianPrimary, contentColor = SurfaceCard),
                shape = RoundedCornerShape(999.dp),
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // No color is set here, so the text takes the button's SurfaceCard content
                    // color.
                    Text("Explore Pass", fontSize = 12.sp, fontWeight = FontWeight.Bold)
                    Spacer(modifier = Modifier.width(4.dp))
                }
            }
        }
    }
}
