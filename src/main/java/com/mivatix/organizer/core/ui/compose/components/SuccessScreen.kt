/*
 * Renders a centred confirmation screen made of a success image, a title and an optional message.
 * The title defaults to the localized success string, read through the current context while
 * composing, so callers can pass only a message. The column fills its parent and centres the whole
 * group both ways.
 */
package com.mivatix.organizer.core.ui.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.unit.sp
import com.mivatix.organizer.R

@Composable
fun SuccessScreen(
    message: String? = null,
    title: String = LocalContext.current.getString(R.string.success)
) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.fillMaxSize()
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_success),
            contentDescription = "Success",
            modifier = Modifier.size(122.dp)
        )

        Text(
            text = title,
            style = MaterialTheme.typography.headlineMedium,
            color = Color(0xFF3C3E47),
            modifier = Modifier.padding(top = 20.dp)
        )

        // This 24 dp gap is added even when the message is null, so the centred group always keeps
        // the space below the title.
        Spacer(modifier = Modifier.size(24.dp))

        // When message is null nothing is drawn below the spacer. Inside the block, message is
        // smart-cast to non-null because it is a parameter.
        message?.let {
            // The text is centred with 16 dp side padding, so long messages wrap and stay clear of
            // the screen edges.
            Text(
                text = message,
                color = Color(0xFF85878D),
                style = MaterialTheme.typography.bodyLarge.copy(fontSize = 18.sp),
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        }
    }
}
