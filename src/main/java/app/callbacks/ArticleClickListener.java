/*
 * Routes a view click to one of five static handlers on an article fragment, chosen by the mode
 * given at construction.
 */
package app.callbacks;

import android.view.View;

import io.intercom.android.sdk.helpcenter.articles.ArticleFragment;

public final class ArticleClickListener implements View.OnClickListener {
    public final int mode;
    public final ArticleFragment fragment;

    public ArticleClickListener(ArticleFragment articleFragment, int i) {
        this.mode = i;
        this.fragment = articleFragment;
    }

    public final void onClick(View view) {
        // Modes 0 to 3 each pick their own handler; any other value, negative or large, falls to
        // W, so no mode is rejected.
        switch (this.mode) {
            case 0:
                ArticleFragment.Y(this.fragment, view);
                return;
            case 1:
                ArticleFragment.X(this.fragment, view);
                return;
            case 2:
                ArticleFragment.U(this.fragment, view);
                return;
            case 3:
                ArticleFragment.T(this.fragment, view);
                return;
            default:
                ArticleFragment.W(this.fragment, view);
                return;
        }
    }
}
