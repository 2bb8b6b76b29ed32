/*
 * Renders a centred two-line header in the error colour: a fixed label from resources above the
 * given instance name, which uses the bodyLarge style. The 46 dp bottom padding separates it from
 * what the caller places next, such as the count message in FirstStepFinishedScreen.
 */
package com.mivatix.organizer.undocheckins.view.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.mivatix.organizer.R
import com.mivatix.organizer.core.ui.compose.colorScheme

@Composable
fun InstanceName(instanceName: String) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Only start padding is applied here, so this centred label sits offset 8 dp toward the
        // end relative to the name below.
        Text(
            text = LocalContext.current.getString(R.string.name_of_instance),
            modifier = Modifier.padding(start = 16.dp, bottom = 2.dp),
            color = colorScheme.error,
            textAlign = TextAlign.Center
        )
        Text(
            text = instanceName,
            modifier = Modifier.padding(bottom = 46.dp),
            color = colorScheme.error,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
