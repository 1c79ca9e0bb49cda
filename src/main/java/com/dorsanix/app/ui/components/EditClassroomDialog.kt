/*
 * Builds a modal dialog that edits a student's classroom and manages their saved drop-offs. The
 * four text fields are local state, filled once from the profile. The drop-off rows and the
 * buttons only pass ids or the current field values out through the callbacks, so the caller makes
 * every change to the profile itself. None of the callbacks closes the dialog here. It stays open
 * until onDismiss fires or the caller stops composing it after a callback.
 */
package com.dorsanix.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dorsanix.app.data.model.StudentProfile
import com.dorsanix.app.ui.theme.EmeraldContainer
import com.dorsanix.app.ui.theme.EmeraldDark
import com.dorsanix.app.ui.theme.ObsidianPrimary
import com.dorsanix.app.ui.theme.SurfaceCard
import com.dorsanix.app.ui.theme.SurfaceContainerLow
import com.dorsanix.app.ui.theme.TextMuted
import com.dorsanix.app.ui.theme.TextPrimary

/**
 * Lists the profile's saved drop-offs (tap to select, bin to delete) and edits the classroom.
 * Block, room and bench start from the profile; they are saved with [onSave] or kept under a new
 * title with [onAddSaved], whose values come in the view model's order: title, block, room, bench.
 */
@Composable
fun EditClassroomDialog(
    profile: StudentProfile,
    onDismiss: () -> Unit,
    onSelectSaved: (String) -> Unit,
    onAddSaved: (title: String, block: String, room: String, bench: String) -> Unit,
    onDeleteSaved: (String) -> Unit,
    onSave: (block: String, room: String, bench: String) -> Unit
) {
    // remember has no key, so these fields keep what the user typed even if the caller passes a
    // changed profile while the dialog is open. They are filled from the profile only on the
    // dialog's first composition.
    var block by remember { mutableStateOf(profile.block) }
    var room by remember { mutableStateOf(profile.room) }
    var bench by remember { mutableStateOf(profile.bench) }
    // The title starts blank each time the dialog opens. It is not cleared after Add Saved
    // Drop-off, so pressing that button again sends the same title and values a second time.
    var title by remember { mutableStateOf("") }

    // onDismissRequest fires on an outside tap or a back press. Like Cancel, it drops every edited
    // field, because the edits live only in this composition and nothing is sent.
    AlertDialog(
        onDismissRequest = onDismiss,
        containerColor = SurfaceCard,
        title = {
            Text(
                text = "Edit Classroom",
                style = MaterialTheme.typography.titleLarge.copy(
                    color = TextPrimary,
                    fontWeight = FontWeight.ExtraBold
                )
            )
        },
        text = {
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(
                    text = "SAVED DROP-OFFS",
                    style = MaterialTheme.typography.labelSmall.copy(
                        color = TextMuted,
                        fontWeight = FontWeight.ExtraBold
                    )
                )
                // One row per saved drop-off, in the list's order. With an empty list only the
                // header above shows. Rows report the drop-off's id, not its label, so two
                // drop-offs with the same label stay distinct.
                profile.savedDropoffs.forEach { dropoff ->
                    // The default drop-off is the one the profile's classroom points at.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(12.dp))
                            .background(if (dropoff.isDefault) EmeraldContainer else SurfaceContainerLow)
                            .clickable { onSelectSaved(dropoff.id) }
                            .padding(start = 12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f) gives the text column all the width left after the delete
                        // button. A long label therefore wraps instead of pushing the bin off the
                        // row.
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                text = dropoff.label,
                                style = MaterialTheme.typography.bodyMedium.copy(
                                    color = if (dropoff.isDefault) EmeraldDark else TextPrimary,
                                    fontWeight = FontWeight.Bold
                                )
                            )
                            Text(
                                text = dropoff.displayString,
                                style = MaterialTheme.typography.bodySmall.copy(color = TextMuted)
                            )
                        }
                        // IconButton consumes its own click, so tapping the bin calls
                        // onDeleteSaved without also firing the row's onSelectSaved.
                        IconButton(onClick = { onDeleteSaved(dropoff.id) }) {
                            // Putting the label in the description lets a screen reader tell the
                            // delete buttons of different rows apart.
                            Icon(
                                Icons.Default.Delete,
                                contentDescription = "Delete ${dropoff.label}",
                                tint = TextMuted
                            )
                        }
                    }
                }

                Spacer(Modifier.height(4.dp))
                // The fields store raw text. Nothing here trims or checks it, so blank or padded
                // values reach onSave and onAddSaved exactly as typed.
                OutlinedTextField(
                    value = block,
                    onValueChange = { block = it },
                    label = { Text("Block") },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )
                OutlinedTextField(
                    value = room,
                    onValueChange = { room = it },
                    label = { Text("Room") },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )
                OutlinedTextField(
                    value = bench,
                    onValueChange = { bench = it },
                    label = { Text("Bench") },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )
                // This title is used only by Add Saved Drop-off. Save Classroom ignores it.
                OutlinedTextField(
                    value = title,
                    onValueChange = { title = it },
                    label = { Text("Drop-off title") },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )
                // Keeps the block, room and bench above as a new saved drop-off under this title.
                OutlinedButton(
                    onClick = { onAddSaved(title, block, room, bench) },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text("Add Saved Drop-off")
                }
            }
        },
        confirmButton = {
            Button(
                onClick = { onSave(block, room, bench) },
                colors = ButtonDefaults.buttonColors(
                    containerColor = ObsidianPrimary,
                    contentColor = SurfaceCard
                )
            ) {
                // Sends the three current field values through onSave. Whether the dialog then
                // closes is up to the caller.
                Text("Save Classroom")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                // Cancel calls the same onDismiss as an outside tap, so it too discards the edits.
                Text("Cancel", color = TextMuted)
            }
        }
    )
}
