/*
 * Draws a shimmering skeleton of a participants list to show while real data loads.
 * LoadingParticipantsListPlaceholder fills a lazy column with rows that each stack three grey bars
 * of different widths beside a faded check icon. Each bar holds its own infinite transition, so
 * its gradient sweeps diagonally from the top-left corner and restarts every 900 ms. No data is
 * read anywhere, so the placeholder always looks the same.
 */
package com.mivatix.organizer.core.ui.compose.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.mivatix.organizer.R
import com.mivatix.organizer.core.ui.compose.colorScheme

@Composable
fun LoadingParticipantsListPlaceholder() =
    LazyColumn {
        // The row count is fixed at 5 and does not depend on how many participants will later
        // appear.
        items(5) {
            ParticipantsListRowPlaceholder()
        }
    }

@Composable
fun ParticipantsListRowPlaceholder() =
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier =
            Modifier
                .fillMaxWidth()
                .height(80.dp)
                .background(
                    color = Color.White,
                    shape = RectangleShape
                )
    ) {
        Spacer(modifier = Modifier.width(15.dp))

        // weight(1f) gives the bars all the width left after the spacer and the icon, and the 15
        // dp end padding keeps the longest bar clear of the icon.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
            modifier =
                Modifier
                    .weight(1f)
                    .padding(0.dp, 0.dp, 15.dp, 0.dp)
        ) {
            // The fractions 0.3, 0.7 and 0.5 give the bars uneven lengths, so they look like lines
            // of text.
            ParticipantPropertiesPlaceholder(0.3f)
            Spacer(modifier = Modifier.height(5.dp))
            ParticipantPropertiesPlaceholder(0.7f)
            Spacer(modifier = Modifier.height(5.dp))
            ParticipantPropertiesPlaceholder(0.5f)
        }

        // The pale tint makes the icon read as inactive, and a null contentDescription keeps it
        // out of accessibility announcements.
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_done_black_18dp),
            tint = Color(0xFFE1E1E1),
            contentDescription = null,
            modifier = Modifier.padding(end = 20.dp)
        )
    }

@Composable
fun ParticipantPropertiesPlaceholder(fraction: Float) {
    val colors =
        listOf(
            colorScheme.secondary,
            Color.LightGray.copy(alpha = 0.3f),
            colorScheme.secondary
        )

    // Gradient end point moves diagonally to give a shimmer effect
    val transition = rememberInfiniteTransition(label = "infinite transition")
    // The value climbs linearly from 0 to 1000 over 900 ms, then jumps back to 0 because of
    // RepeatMode.Restart, so the sweep only ever moves one way.
    val transitionOffSetX =
        transition.animateFloat(
            initialValue = 0f,
            targetValue = 1000f,
            animationSpec =
                infiniteRepeatable(
                    animation =
                        tween(
                            durationMillis = 900,
                            delayMillis = 0,
                            easing = LinearEasing
                        ),
                    repeatMode = RepeatMode.Restart
                ),
            label = "tween"
        )

    // The gradient runs from the origin to (v, v) in pixels. At 450 ms v is 500, which puts the
    // light middle colour near (250, 250). Reading .value here during composition makes this
    // function recompose on every animation frame.
    val brushMotion =
        Brush.linearGradient(
            colors,
            start = Offset.Zero,
            end = Offset(x = transitionOffSetX.value, transitionOffSetX.value)
        )

    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier =
                Modifier
                    .weight(fraction)
                    .height(15.dp)
                    .background(brushMotion)
        )
        // The spacer takes the rest of the row, so a fraction of 0.3 gives a 30/70 split. fraction
        // must lie strictly between 0 and 1, because Compose rejects a weight of zero or less.
        Spacer(modifier = Modifier.weight(1f - fraction))
    }
}
