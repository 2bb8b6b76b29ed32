/*
 * Provides two RowScope slot lambdas that render a resource string as button content. Each string
 * is upper-cased with Locale.ROOT, so the casing does not depend on the device locale.
 */
package com.mivatix.organizer.undocheckins.view.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.mivatix.organizer.R
import java.util.Locale

val goBackButtonLambda: @Composable (RowScope.() -> Unit) = {
    val buttonText = LocalContext.current.getString(R.string.go_back).uppercase(Locale.ROOT)
    Text(text = buttonText)
}

val startNextBatchButtonLambda: @Composable (RowScope.() -> Unit) = {
    val buttonText = LocalContext.current
        .getString(R.string.undo_all_checkins_confirm_start_next_batch)
        .uppercase(Locale.ROOT)
    Text(text = buttonText)
}
