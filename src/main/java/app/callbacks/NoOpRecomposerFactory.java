package app.callbacks;

import androidx.compose.ui.platform.WindowRecomposerFactory;

/**
 * The factory supplies no members of its own.
 */
public final class NoOpRecomposerFactory implements WindowRecomposerFactory {
}
