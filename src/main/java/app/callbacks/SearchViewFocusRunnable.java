/*
 * A Runnable whose kind selects a focus action on a Material SearchView. Kind 0 requests focus for
 * field m1 and sends an accessibility event. It then shows the keyboard through the insets
 * controller when C1 is set and a controller exists, and otherwise through InputMethodManager.
 * Kind 1 clears the focus of m1, moves focus to w1 if present, and calls ViewUtils.g with m1 and
 * C1. Kind 2 calls k, and every other kind calls i.
 */
package app.callbacks;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.search.SearchView;

public final class SearchViewFocusRunnable implements Runnable {
    public final int kind;
    public final SearchView searchView;

    public SearchViewFocusRunnable(SearchView searchView, int i) {
        this.kind = i;
        this.searchView = searchView;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                SearchView searchView = this.searchView;
                View editText = searchView.m1;
                // The accessibility event is sent only when requestFocus succeeds.
                if (editText.requestFocus()) {
                    editText.sendAccessibilityEvent(8);
                }
                boolean hasLayoutDirection = searchView.C1;
                if (hasLayoutDirection) {
                    WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(editText);
                    if (controller != null) {
                        // The early return skips the InputMethodManager fallback once the
                        // controller has been used.
                        controller.f();
                        return;
                    }
                }
                InputMethodManager inputMethodManager = (InputMethodManager) ContextCompat.getSystemService(
                        editText.getContext(), InputMethodManager.class);
                inputMethodManager.showSoftInput(editText, 1);
                return;
            case 1:
                SearchView searchView2 = this.searchView;
                searchView2.m1.clearFocus();
                View searchBar = searchView2.w1;
                if (searchBar != null) {
                    searchBar.requestFocus();
                }
                boolean forceFocus = searchView2.C1;
                ViewUtils.g(searchView2.m1, forceFocus);
                return;
            case 2:
                this.searchView.k();
                return;
            default:
                this.searchView.i();
                return;
        }
    }
}
