/*
 * Shows a single 55 dp circular spinner centred in all the space the parent gives, with no text.
 */
package com.mivatix.organizer.core.ui.compose.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LoadingScreen() =
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // No progress value is passed, so the spinner stays indeterminate and animates until the
        // screen is removed.
        CircularProgressIndicator(modifier = Modifier.size(55.dp))
    }
