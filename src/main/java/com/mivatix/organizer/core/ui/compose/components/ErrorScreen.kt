/*
 * Shows a full-screen error state with a drawable icon above a centered message and no actions.
 * The caller supplies the message and the drawable, and the composable keeps no state of its own.
 * A column that fills the available space centers both items on both axes.
 */
package com.mivatix.organizer.core.ui.compose.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun ErrorScreen(
    text: String,
    @DrawableRes iconRes: Int
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // Color.Unspecified turns off the default content-color tint, so the drawable is drawn in
        // its own colors.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = "Error image",
            modifier = Modifier.size(95.dp),
            tint = Color.Unspecified
        )

        Spacer(Modifier.height(24.dp))
        
        // Horizontal padding keeps long wrapped messages off the screen edges, and
        // TextAlign.Center centers each wrapped line.
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 16.dp),
            color = Color(0xE2808491),
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center
        )

    }

}
