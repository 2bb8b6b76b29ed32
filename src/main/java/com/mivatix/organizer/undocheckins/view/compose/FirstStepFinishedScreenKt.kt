/*
 * Shows the outcome of the first step of undoing check-ins as a centred, full-size column. The
 * column holds an optional instance-name header, a pluralised message about the participants
 * found, and a loading placeholder below them. The message gains a second line only when
 * processedCount is supplied.
 */
package com.mivatix.organizer.undocheckins.view.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.mivatix.organizer.R
import com.mivatix.organizer.core.ui.compose.colorScheme
import com.mivatix.organizer.core.ui.compose.components.LoadingParticipantsListPlaceholder

@Composable
fun FirstStepFinishedScreen(
    count: Int,
    processedCount: Int? = null,
    instanceName: String?
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The header appears only for a non-null name, so an empty string still renders the
        // header.
        instanceName?.let {
            InstanceName(it)
        }
        val context = LocalContext.current
        // count is used both to pick the plural form and as the format argument; when
        // processedCount is null the elvis keeps the first line alone, but a processedCount of 0
        // still appends the second line.
        val message = context.resources
            .getQuantityString(R.plurals.undo_all_checkins_found_participants, count, count)
            .let { firstLine ->
                processedCount?.let {
                    "$firstLine\n${context.resources.getString(R.string.undo_all_checkins_processed, it)}"
                } ?: firstLine
            }
        Text(
            text = message,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 20.dp),
            color = colorScheme.onSurface
        )
        LoadingParticipantsListPlaceholder()
    }
}
