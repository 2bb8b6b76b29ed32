/*
 * Handles a click on a SearchView in one of two ways, fixed at construction by kind. Kind 0
 * empties the text of the m1 field and then calls i(), and any other kind calls k(). The clicked
 * View argument is not used.
 */
package app.callbacks;

import android.view.View;

import com.google.android.material.search.SearchView;

public final class SearchViewClickListener implements View.OnClickListener {
              public final int kind;
              public final SearchView view;

              public SearchViewClickListener(SearchView searchView, int i) {
                            this.kind = i;
                            this.view = searchView;
              }

              @Override
              public final void onClick(View it) {
                            int i = this.kind;
                            SearchView this_with = this.view;
                            switch (i) {
                                          case 0:
                                                        // The text is cleared before i() runs, so i() sees
                                                        // an empty field.
                                                        this_with.m1.setText("");
                                                        this_with.i();

                                                        return;

                                          default:
                                                        int i3 = SearchView.G1;
                                                        this_with.k();
                            }
              }

}
