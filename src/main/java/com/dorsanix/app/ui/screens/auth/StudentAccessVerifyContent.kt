/*
 * Shows a full-width column holding a pill-shaped "Check Schedule" button and a small centred
 * terms notice beneath it. The button's click builds a VerifyClickAction from the callback, the
 * profile and the eight field state holders, then invokes the value it returns at once. A new
 * action is therefore built on every click, and the composable does nothing with the fields on its
 * own.
 */
package com.dorsanix.app.ui.screens.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dorsanix.app.data.model.StudentProfile
import com.dorsanix.app.ui.theme.ObsidianPrimary
import com.dorsanix.app.ui.theme.SurfaceCard
import com.dorsanix.app.ui.theme.TextMuted

/**
 * The callback takes ten String parameters, and only VerifyClickAction ever receives it. The
 * profile and the eight MutableState holders are passed through unchanged, so any field the caller
 * edits is seen through the same holder.
 */
@Composable
internal fun StudentAccessVerifyContent(
    profile: StudentProfile,
    email: MutableState<String>,
    rollNumber: MutableState<String>,
    department: MutableState<String>,
    semester: MutableState<String>,
    division: MutableState<String>,
    block: MutableState<String>,
    room: MutableState<String>,
    bench: MutableState<String>,
    onVerifyClick: (String, String, String, String, String, String, String, String, String, String) -> Unit
) {
    // The 24.dp horizontal padding insets both the button and the notice from the screen edges.
    // Children stack from the top and start edge, so only the notice, which aligns itself, is
    // centred.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The state holders are passed rather than their values, so this composable never reads
        // them while composing and edits to those fields don't recompose it; any reading happens
        // in VerifyClickAction at click time. A 999.dp radius is clamped to half the 54.dp height,
        // which gives a full pill shape.
        Button(
            onClick = {
                VerifyClickAction(
                    onVerifyClick,
                    profile,
                    email,
                    rollNumber,
                    department,
                    semester,
                    division,
                    block,
                    room,
                    bench
                )()
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(54.dp),
            shape = RoundedCornerShape(999.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = ObsidianPrimary,
                contentColor = SurfaceCard
            )
        ) {
            // The label is fixed text, and ObsidianPrimary with SurfaceCard from the theme gives a
            // dark pill with white text.
            Text("Check Schedule", fontWeight = FontWeight.Bold, fontSize = 15.sp)
        }
        // Leaves a 6.dp gap so the notice sits just under the button.
        Spacer(modifier = Modifier.height(6.dp))
        // Copying bodySmall keeps the theme's other text settings and replaces only the colour and
        // size. Modifier.align overrides the Column's Alignment.Start for this child alone.
        Text(
            text = "By continuing, you agree to DorsaNix Academic Logistics terms.",
            style = MaterialTheme.typography.bodySmall.copy(color = TextMuted, fontSize = 11.sp),
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
    }
}
