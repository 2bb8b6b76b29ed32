/*
 * Sets the padding of a SearchView child in response to window insets. The three-argument callback
 * takes the relative padding, chooses which of its values go left and right according to isRTL,
 * adds an inset value to each horizontal side and keeps top and bottom as given. The two-argument
 * callback passes the insets to SearchView.e. Both callbacks return the insets they received
 * unchanged.
 */
package app.callbacks;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.search.SearchView;

public final class SearchViewInsetsListener implements ViewUtils.OnApplyWindowInsetsListener, OnApplyWindowInsetsListener
{
    public final SearchView searchView;

    public SearchViewInsetsListener(final SearchView searchView)
    {
        this.searchView = searchView;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(
            View view,
            WindowInsetsCompat insets,
            ViewUtils.RelativePadding relativePadding
    ) {
        final View editTextContainer = searchView.L;
        final boolean isRTL = ViewUtils.h(editTextContainer);
        // When isRTL is true, the relative padding's c value goes on the left and a on the right;
        // otherwise a goes left and c right. For example, a=8 and c=16 under isRTL give left 16
        // and right 8 before the insets are added.
        final int leftPadding = (isRTL ? relativePadding.c : relativePadding.a);
        final int topPadding = relativePadding.b;
        final int rightPadding = (isRTL ? relativePadding.a : relativePadding.c);
        final int bottomPadding = relativePadding.d;

        // The padding is built from relativePadding on each call rather than from the view's
        // current padding, so repeated passes replace the inset amount instead of adding it again.
        editTextContainer.setPadding(
                leftPadding + insets.i(),
                topPadding,
                rightPadding + insets.j(),
                bottomPadding
        );

        return insets;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets)
    {
        SearchView.e(searchView, insets);
        return insets;
    }
}
