/*
 * Builds the cached draw block for a moving shine. It works out a diagonal gradient band from the
 * current progress and the draw size, then draws that band behind the content through
 * ShineBrushDrawer.
 */
package com.dorsanix.app.ui.screens.cart

import androidx.compose.runtime.State
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

import com.dorsanix.app.ui.theme.ElectricEmerald

/**
 * The band's centre sits at width times progress and reaches 0.45 of the width to each side. With
 * width 200 and progress 0.5, the gradient runs from (10,0) to (190,h).
 */
internal fun ShineDrawWithCache(shineProgress: State<Float>): CacheDrawScope.() -> DrawResult =
    {
        val w = size.width
        val h = size.height
        val progress = shineProgress.value
        val beamWidth = w * 0.45f
        val center = w * progress
        val brush = Brush.linearGradient(
            colors = listOf(
                Color.Transparent,
                Color.White.copy(alpha = 0.08f),
                ElectricEmerald.copy(alpha = 0.45f),
                Color.White.copy(alpha = 0.70f),
                ElectricEmerald.copy(alpha = 0.45f),
                Color.White.copy(alpha = 0.08f),
                Color.Transparent
            ),
            start = Offset(center - beamWidth, 0f),
            end = Offset(center + beamWidth, h)
        )
        onDrawBehind(ShineBrushDrawer(brush))
    }
