/*
 * Shows a full-screen syncing state with an optional label, the given message and a refresh icon
 * that spins for as long as the composable stays in composition. An infinite transition produces a
 * rotation angle that the icon's rotate modifier reads on every frame.
 */
package com.mivatix.organizer.undocheckins.view.compose

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.mivatix.organizer.R
import com.mivatix.organizer.core.ui.compose.colorScheme

@Composable
fun UndoCheckInsSyncScreen(
    message: String,
    testTag: String?
) {
    // Keeps the animation running across recompositions and stops it when the screen leaves
    // composition.
    val infiniteTransition = rememberInfiniteTransition(
        label = "infinite transition"
    )
    // Goes from 0 to 360 degrees in 1000 ms with linear easing and then restarts, giving one full
    // turn per second at constant speed. Because 360 and 0 are the same orientation, the restart
    // shows no jump. After 250 ms the angle is 90.
    val rotation by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            tween(1000, easing = LinearEasing),
            RepeatMode.Restart
        ),
        label = "rotation"
    )

    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A non-null testTag is passed to InstanceName above the message; with null nothing is
        // drawn there.
        testTag?.let {
            InstanceName(it)
        }

        Text(
            text = message,
            modifier = Modifier.padding(16.dp),
            color = colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium,
            textAlign = TextAlign.Center
        )

        // rotate comes after size, so the 35 dp icon turns about its own center.
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_refresh),
            contentDescription = "Synchronizing...",
            modifier = Modifier
                .size(35.dp)
                .rotate(rotation),
            tint = colorScheme.onSurface
        )
    }
}
