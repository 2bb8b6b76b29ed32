/*
 * Lays out the same centered icon-over-message error state as the plain error screen and adds a
 * retry button underneath. Taps are only forwarded to the caller's onRetry lambda, so any
 * reloading is the caller's job. The composable keeps no state and stays shown until the caller
 * stops composing it. When no icon is passed, it uses R.drawable.ic_atencao.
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.mivatix.organizer.R
import com.mivatix.organizer.core.ui.compose.colorScheme

@Composable
fun ErrorScreenWithRetry(
    text: String,
    onRetry: () -> Unit,
    @DrawableRes iconRes: Int = R.drawable.ic_atencao
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // An unspecified tint keeps the drawable's own colors instead of tinting it with the
        // current content color.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = "Error image",
            modifier = Modifier.size(95.dp),
            tint = Color.Unspecified
        )

        // Together with the button's 24dp top padding, this sets the vertical spacing between
        // icon, text and button.
        Spacer(Modifier.height(32.dp))
        
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 16.dp),
            color = Color(0xE2808491),
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center
        )

        // These colors replace the elevated button's defaults with the theme's primary and
        // onPrimary pair.
        ElevatedButton(
            onClick = onRetry,
            modifier = Modifier.padding(top = 24.dp),

            shape = RoundedCornerShape(4.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorScheme.primary,
                contentColor = colorScheme.onPrimary
            )
        ) {
            // The label is read from resources through the current Context and upper-cased at
            // runtime, and Kotlin's uppercase() does this without regard to locale.
            Text(
                text = LocalContext.current.getString(R.string.try_again).uppercase()
            )
        }
    }
}
