/*
 * Builds the Profile tab from a StudentProfile and the current ScheduleState: a header with the
 * simulated time and phase, a dark student card, a row of four stat tiles and a list of action
 * rows. The screen holds one piece of local state, a flag that shows EditClassroomDialog. The
 * dialog receives the profile and the saved drop-off callbacks directly. Its dismiss and save
 * actions go through EditClassroomDialogDismiss and ClassroomUpdateHandler, which both take that
 * same flag; the save handler also gets onUpdateClassroom and the current Context. The other
 * action rows pass their callbacks straight through.
 */
package com.dorsanix.app.ui.screens.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.CardMembership
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.dorsanix.app.data.model.ScheduleState
import com.dorsanix.app.data.model.StudentProfile
import com.dorsanix.app.ui.components.EditClassroomDialog
import com.dorsanix.app.ui.theme.CanvasBackground
import com.dorsanix.app.ui.theme.EmeraldContainer
import com.dorsanix.app.ui.theme.ErrorRed
import com.dorsanix.app.ui.theme.ObsidianPrimary
import com.dorsanix.app.ui.theme.SurfaceCard
import com.dorsanix.app.ui.theme.TextPrimary
import com.dorsanix.app.ui.theme.TextSecondary

/**
 * The Profile tab: the student card and the account actions. Edit Classroom opens this screen's own
 * classroom dialog; every other action is handed to the caller.
 */
@Composable
fun StudentProfileScreen(
    profile: StudentProfile,
    scheduleState: ScheduleState,
    onUpdateClassroom: (block: String, room: String, bench: String) -> Unit,
    onSelectSavedDropoff: (String) -> Unit,
    onAddSavedDropoff: (String, String, String, String) -> Unit,
    onDeleteSavedDropoff: (String) -> Unit,
    onOrderHistoryClick: () -> Unit,
    onCravePassClick: () -> Unit,
    onTopUpWallet: () -> Unit,
    onOpenDemoControls: () -> Unit,
    onLogout: () -> Unit
) {
    // remember keeps the flag across recompositions but not across configuration changes or
    // leaving the screen, where it starts again at false and the dialog is gone.
    val showEditClassroomDialog = remember { mutableStateOf(false) }

    // verticalScroll comes before padding, so the padding scrolls with the content; the column is
    // not lazy, so every section is composed at once.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(CanvasBackground)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        Text("My Profile", style = MaterialTheme.typography.headlineSmall.copy(color = TextPrimary, fontWeight = FontWeight.ExtraBold))
        // Joins the schedule's simulated clock text and the phase title with a bullet, e.g. "1:10
        // PM • " followed by the current phase's title.
        Text("${scheduleState.simulatedTimeText} • ${scheduleState.phase.title}", style = MaterialTheme.typography.bodySmall.copy(color = TextSecondary))

        // Student card
        Column(
            modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(24.dp)).background(ObsidianPrimary).padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(profile.name, style = MaterialTheme.typography.titleLarge.copy(color = SurfaceCard, fontWeight = FontWeight.ExtraBold))
            Text(profile.rollNumber, style = MaterialTheme.typography.bodyMedium.copy(color = EmeraldContainer))
            Text(profile.department, style = MaterialTheme.typography.bodySmall.copy(color = SurfaceCard))
            Text("${profile.academicYear} • ${profile.semester} • ${profile.division}", style = MaterialTheme.typography.bodySmall.copy(color = SurfaceCard))
            Text(profile.fullClassroomString, style = MaterialTheme.typography.bodySmall.copy(color = SurfaceCard, fontWeight = FontWeight.Bold))
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // toInt() drops the fraction, so a balance of 185.75 shows as ₹185; each tile has
            // weight 1f, so the four share the row width equally after the three 8 dp gaps.
            ProfileStat("Wallet", "₹${profile.walletBalance.toInt()}", Modifier.weight(1f))
            ProfileStat("Points", profile.cravePoints.toString(), Modifier.weight(1f))
            ProfileStat("Orders", profile.totalOrders.toString(), Modifier.weight(1f))
            // Without a pass the plan name is not read and "None" is shown, so a leftover plan
            // string never appears for a student with no pass.
            ProfileStat("Pass", if (profile.hasCravePass) profile.cravePassPlan else "None", Modifier.weight(1f))
        }

        // Actions
        Column(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(20.dp)).background(SurfaceCard)) {
            // Only this row changes local state instead of calling out; setting the flag
            // recomposes the screen, and the check below then adds the dialog.
            ProfileAction(Icons.Default.Edit, "Edit Classroom", TextPrimary) { showEditClassroomDialog.value = true }
            ProfileAction(Icons.Default.History, "Order History", TextPrimary, onOrderHistoryClick)
            ProfileAction(Icons.Default.CardMembership, "CravePass Plans", TextPrimary, onCravePassClick)
            ProfileAction(Icons.Default.AccountBalanceWallet, "Top Up Wallet (₹100)", TextPrimary, onTopUpWallet)
            ProfileAction(Icons.Default.Tune, "Demo Controls", TextPrimary, onOpenDemoControls)
            ProfileAction(Icons.AutoMirrored.Filled.Logout, "Log Out", ErrorRed, onLogout)
        }
        // Room for the floating bottom bar drawn over this screen.
        Spacer(modifier = Modifier.height(96.dp))
    }

    // The dialog is composed after the scrolling Column, not inside it; once the flag is false
    // again, the dialog leaves composition.
    if (showEditClassroomDialog.value) {
        // LocalContext.current is read here during composition, where composition locals are
        // available. Both handlers get the flag's state object itself, not its current value, so
        // they can read or change it later.
        EditClassroomDialog(
            profile = profile,
            onDismiss = EditClassroomDialogDismiss(showEditClassroomDialog),
            onSelectSaved = onSelectSavedDropoff,
            onAddSaved = onAddSavedDropoff,
            onDeleteSaved = onDeleteSavedDropoff,
            onSave = ClassroomUpdateHandler(onUpdateClassroom, LocalContext.current, showEditClassroomDialog)
        )
    }
}
