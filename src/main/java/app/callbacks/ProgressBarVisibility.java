/*
 * Runnable that sets a ContentLoadingProgressBar's visibility: mode 0 hides it and any other mode
 * shows it.
 */
package app.callbacks;

import androidx.core.widget.ContentLoadingProgressBar;

public final class ProgressBarVisibility implements Runnable {
    public final int mode;
    public final ContentLoadingProgressBar progressBar;

    public ProgressBarVisibility(ContentLoadingProgressBar contentLoadingProgressBar, int i) {
        this.mode = i;
        this.progressBar = contentLoadingProgressBar;
    }

    @Override
    public final void run() {
        ContentLoadingProgressBar contentLoadingProgressBar = this.progressBar;
        switch (this.mode) {
            case 0:
                int i = ContentLoadingProgressBar.p;
                // 8 is View.GONE, so the bar also gives up its layout space.
                contentLoadingProgressBar.setVisibility(8);
                return;
            default:
                int i2 = ContentLoadingProgressBar.p;
                // getClass() throws NullPointerException if no bar was given.
                contentLoadingProgressBar.getClass();
                System.currentTimeMillis();
                contentLoadingProgressBar.setVisibility(0);
                return;
        }
    }
}
