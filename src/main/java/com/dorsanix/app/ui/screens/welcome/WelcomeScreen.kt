/*
 * Lays out the welcome page as one centred, scrollable column: logo, app name and tagline from
 * resources, a cropped hero illustration, then two sign-in buttons. The screen holds no state, and
 * each button only invokes its callback. Text and primary-button colours come from the theme
 * constants. The column scrolls so the buttons remain reachable when the screen is too short for
 * everything.
 */
package com.dorsanix.app.ui.screens.welcome

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dorsanix.app.R
import com.dorsanix.app.ui.theme.CanvasBackground
import com.dorsanix.app.ui.theme.ObsidianPrimary
import com.dorsanix.app.ui.theme.SurfaceCard
import com.dorsanix.app.ui.theme.TextPrimary
import com.dorsanix.app.ui.theme.TextSecondary

/**
 * First screen before onboarding: the app's logo, name, tagline and hero image, with one button
 * per sign-in path. Where each path leads is left to the caller.
 */
@Composable
fun WelcomeScreen(
    onStudentSignIn: () -> Unit,
    onFacultySignIn: () -> Unit
) {
    // spacedBy(16.dp) puts 16 dp between every pair of children, so with the 8 dp Spacer further
    // down there are 16 + 8 + 16 = 40 dp between the hero image and the first button.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(CanvasBackground)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The logo is a 72 dp square clipped to 20 dp corners; its content description is what
        // accessibility services announce for it.
        Image(
            painter = painterResource(R.drawable.app_logo),
            contentDescription = "App logo",
            modifier = Modifier.size(72.dp).clip(RoundedCornerShape(20.dp))
        )
        // The name comes from R.string.app_name, the same resource AppStartTest looks up to find
        // this text.
        Text(
            text = stringResource(R.string.app_name),
            style = MaterialTheme.typography.headlineMedium.copy(color = TextPrimary, fontWeight = FontWeight.ExtraBold)
        )
        Text(
            text = stringResource(R.string.tagline),
            style = MaterialTheme.typography.bodyMedium.copy(color = TextSecondary, textAlign = TextAlign.Center)
        )
        // ContentScale.Crop fills the full-width, 220 dp tall box and trims whatever part of the
        // image falls outside the box's aspect ratio instead of letterboxing it.
        Image(
            painter = painterResource(R.drawable.onboarding_hero),
            contentDescription = "Welcome illustration",
            modifier = Modifier.fillMaxWidth().height(220.dp).clip(RoundedCornerShape(24.dp)),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.height(8.dp))
        // A 999 dp corner radius is more than half of the 54 dp height, and Compose caps each
        // corner at half the shorter side, so the button is drawn as a pill.
        Button(
            onClick = onStudentSignIn,
            modifier = Modifier.fillMaxWidth().height(54.dp),
            shape = RoundedCornerShape(999.dp),
            colors = ButtonDefaults.buttonColors(containerColor = ObsidianPrimary, contentColor = SurfaceCard)
        ) {
            // The UI tests search for this exact label to decide whether the welcome screen is
            // showing.
            Text("Student Sign In", fontWeight = FontWeight.Bold, fontSize = 15.sp)
        }
        // The outlined button keeps the default colours; only its label colour is set, on the Text
        // itself.
        OutlinedButton(
            onClick = onFacultySignIn,
            modifier = Modifier.fillMaxWidth().height(54.dp),
            shape = RoundedCornerShape(999.dp)
        ) {
            Text("Faculty Sign In", color = TextPrimary, fontWeight = FontWeight.Bold, fontSize = 15.sp)
        }
    }
}
