/*
 * Renders the screen shown when undoing check-ins only partly succeeds. It shows an optional
 * instance name, an illustration, a plural headline driven by count, an explanation line and a
 * single action button. The wording of the explanation is chosen from willRetrySync,
 * secondaryAction and filtered. Plural strings are read through the context's Resources so the
 * form can be picked by number. Whether secondaryAction is null decides both which explanation
 * appears and which callback the button fires, so those two choices always stay in step.
 */
package com.mivatix.organizer.undocheckins.view.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.mivatix.organizer.R
import com.mivatix.organizer.core.ui.compose.colorScheme

/**
 * count quantifies only the headline and filteredCount quantifies only the explanation line, so a
 * caller must pass each number for the message it is meant to fill.
 */
@Composable
fun PartialSuccessScreen(
    count: Int,
    filteredCount: Int,
    willRetrySync: Boolean,
    primaryAction: () -> Unit,
    secondaryAction: (() -> Unit)?,
    filtered: Boolean,
    instanceName: String?
) {
    // Needed for getQuantityString, because stringResource, used for the button labels, takes no
    // quantity.
    val localContext = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Shown only when a name is supplied; with null the column starts at the image.
        instanceName?.let {
            InstanceName(it)
        }

        // The vector is drawn in a fixed 162 by 140 dp box, and ContentScale.Fit scales it to fit
        // inside that box without cropping while keeping its aspect ratio.
        Image(
            painter = rememberVectorPainter(image = ImageVector.vectorResource(R.drawable.ic_img_undo_checkins)),
            contentDescription = "Partial success image",
            modifier = Modifier
                .size(
                    width = 162.dp,
                    height = 140.dp
                ),
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit,
            alpha = 1.0f
        )

        Spacer(modifier = Modifier.size(30.dp))

        // count is passed twice: the first argument selects the plural form for the locale and the
        // second fills the format placeholder, so count = 3 in English picks the "other" form and
        // shows 3. The will-retry variant replaces the plain one whenever willRetrySync is true.
        val text = localContext.resources.getQuantityString(
            if (willRetrySync)
                R.plurals.undo_all_checkins_partial_success_will_retry_sync
            else
                R.plurals.undo_all_checkins_partial_success,
            count,
            count
        )

        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = colorScheme.primary,
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center
        )

        // Picks one of four messages in priority order. willRetrySync wins whatever the other
        // flags are. Otherwise a null secondaryAction means no next batch, so the close wording is
        // used, split by filtered, and a non-null one means check-ins remain. Example:
        // willRetrySync = false, secondaryAction = null and filtered = true give the filtered
        // close message quantified by filteredCount.
        val moreInfoText = if (willRetrySync) {
            // A plain string, so neither count appears in this branch.
            localContext.resources.getString(R.string.undo_all_checkins_partial_success_more_info_needs_to_retry_sync)
        } else {
            if (secondaryAction == null) {
                if (filtered) {
                    localContext.resources.getQuantityString(
                        R.plurals.undo_all_checkins_filtered_partial_success_more_info_and_close,
                        filteredCount,
                        filteredCount
                    )
                } else {
                    localContext.resources.getQuantityString(
                        R.plurals.undo_all_checkins_partial_success_more_info_and_close,
                        filteredCount,
                        filteredCount
                    )
                }
            } else {
                localContext.resources.getQuantityString(
                    R.plurals.undo_all_checkins_partial_success_more_info_there_are_checkins_remaining,
                    filteredCount,
                    filteredCount
                )
            }
        }
        // The word search below runs whenever filtered is true, so it also applies to the
        // will-retry message if filtered is set alongside willRetrySync.
        val annotatedResult = buildAnnotatedString {
            append(moreInfoText)
            // Bold is added only when the message text contains both "desativar" and "primeiro",
            // with "desativar" first. The bold range starts at "desativar" and stops just before
            // "primeiro". Because the search works on literal words, it depends on the resource
            // language.
            if (filtered) {
                // Only the first occurrence of each word is used, and indexOf gives -1 for a
                // missing word, which the range check below rejects.
                val boldStart = moreInfoText.indexOf("desativar")
                val boldEnd = moreInfoText.indexOf("primeiro")
                // Bold span from "desativar" up to "primeiro"
                if (boldStart >= 0 && boldEnd > boldStart) {
                    addStyle(
                        SpanStyle(
                            fontWeight = FontWeight.Bold
                        ),
                        boldStart,
                        boldEnd
                    )
                }
            }
        }

        Text(
            text = annotatedResult,
            modifier = Modifier.padding(
                start = 24.dp,
                top = 10.dp,
                end = 24.dp,
                bottom = 8.dp
            ),
            color = colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center
        )

        // The button mirrors the message choice. Without secondaryAction it closes through
        // primaryAction. With it, the button starts the next batch through secondaryAction, and
        // primaryAction is attached to nothing on this screen.
        if (secondaryAction == null) {
            Button(
                onClick = primaryAction,
                modifier = Modifier.padding(
                    top = 28.dp
                ),
                shape = RoundedCornerShape(
                    size = 4.dp
                ),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorScheme.primary,
                    contentColor = colorScheme.onPrimary
                ),
                content = {
                    Text(
                        text = stringResource(R.string.undo_all_checkins_close_button),
                        style = MaterialTheme.typography.labelLarge,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        textAlign = TextAlign.Center
                    )
                }
            )
        } else {
            // Styled the same as the close button, with only the label and callback differing, so
            // visual changes have to be made in both branches.
            Button(
                onClick = secondaryAction,
                modifier = Modifier.padding(
                    top = 28.dp
                ),
                shape = RoundedCornerShape(
                    size = 4.dp
                ),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorScheme.primary,
                    contentColor = colorScheme.onPrimary
                ),
                content = {
                    Text(
                        text = stringResource(R.string.undo_all_checkins_start_next_batch_button),
                        style = MaterialTheme.typography.labelLarge,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        textAlign = TextAlign.Center
                    )
                }
            )
        }
    }
}
