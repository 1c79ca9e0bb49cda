package com.dorsanix.app.ui.components

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.dorsanix.app.ui.theme.ElectricEmerald
import com.dorsanix.app.ui.theme.ObsidianPrimary

/**
 * Draws an abstract floor-plan: a grid backdrop, corridors along a fixed polyline with a
 * dashed centre line, the traveled part of the route in emerald, and a pulsing runner marker.
 *
 * [animatedProgress] is the position along the polyline (clamped to 0f..1f);
 * [pulseScale] scales the outer halo of the runner.
 */
internal class IndoorCorridorMapDrawer(
    private val animatedProgress: State<Float>,
    private val pulseScale: State<Float>,
) : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        val w = canvas.size.width
        val h = canvas.size.height
        val gridColor = Color(0xFF1E293B)

        // Architectural grid backdrop
        val step = 28f
        var gx = 0f
        while (gx < w) {
            canvas.drawLine(gridColor, Offset(gx, 0f), Offset(gx, h), strokeWidth = 1f)
            gx += step
        }
        var gy = 0f
        while (gy < h) {
            canvas.drawLine(gridColor, Offset(0f, gy), Offset(w, gy), strokeWidth = 1f)
            gy += step
        }

        // Waypoints are fractions of the canvas size, so the route scales with any canvas.
        val p0 = Offset(w * 0.10f, h * 0.78f)
        val p1 = Offset(w * 0.32f, h * 0.78f)
        val p2 = Offset(w * 0.32f, h * 0.40f)
        val p3 = Offset(w * 0.65f, h * 0.40f)
        val p4 = Offset(w * 0.88f, h * 0.25f)
        val path = listOf(p0, p1, p2, p3, p4)

        // Corridor fill
        for (i in 0 until path.size - 1) {
            // Drawn before the dashed line so the centre dashes sit on top of the corridor fill.
            canvas.drawLine(Color(0xFF334155), path[i], path[i + 1], strokeWidth = 18f)
        }

        // Dashed centre line along the corridors
        val dashFx = PathEffect.dashPathEffect(floatArrayOf(10f, 8f), 0f)
        for (i in 0 until path.size - 1) {
            canvas.drawLine(Color(0xFF64748B), path[i], path[i + 1], strokeWidth = 2.5f, pathEffect = dashFx)
        }

        val nSeg = path.size - 1
        val raw = animatedProgress.value.coerceIn(0f, 1f)
        val scaled = raw * nSeg
        // Clamping to nSeg - 1 keeps path[segIndex + 1] in bounds when raw is 1f. That case gives
        // segIndex 3 and segFrac 1, so the runner sits on p4. With raw 0.6 and four segments,
        // scaled is 2.4, segIndex 2 and segFrac 0.4.
        val segIndex = scaled.toInt().coerceIn(0, nSeg - 1)
        val segFrac = (scaled - segIndex).coerceIn(0f, 1f)
        val a = path[segIndex]
        val b = path[segIndex + 1]
        val runner = Offset(
            a.x + (b.x - a.x) * segFrac,
            a.y + (b.y - a.y) * segFrac,
        )

        // Traveled polyline: completed segments, then the active segment up to the runner
        for (i in 0 until segIndex) {
            canvas.drawLine(ElectricEmerald, path[i], path[i + 1], strokeWidth = 4f)
        }
        // Drawn even when segFrac is 0, which gives a zero-length line at the segment start.
        canvas.drawLine(ElectricEmerald, a, runner, strokeWidth = 4f)

        // Waypoint dots
        path.forEachIndexed { idx, pt ->
            val reached = raw >= idx.toFloat() / nSeg
            // A waypoint is reached once raw is at least idx / nSeg. p0 is always reached, and p2
            // is reached at 0.5.
            canvas.drawCircle(
                color = if (reached) ElectricEmerald else Color(0xFF475569),
                radius = 6f,
                center = pt,
            )
        }

        // Runner halo + marker
        canvas.drawCircle(ElectricEmerald.copy(alpha = 0.25f), 24f * pulseScale.value, runner)
        // Later circles cover earlier ones: halo, ring, obsidian disc, then the inner dot.
        canvas.drawCircle(ElectricEmerald.copy(alpha = 0.45f), 16f, runner)
        canvas.drawCircle(ObsidianPrimary, 11f, runner)
        canvas.drawCircle(ElectricEmerald, 6f, runner)
    }
}
