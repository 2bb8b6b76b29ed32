/*
 * Shows a searchable list of undo-check-in filters, lets the user change single filters or all of
 * them at once, and hands the chosen filters back to the caller as an activity result. onCreate
 * wires the views and the view model, then collects the view model's uiState while started and
 * turns each UiCommand into a view change: list or empty view, header count, single-row updates,
 * progress, messages or navigation to another screen. The options menu builds the SearchView and
 * passes it to the view model for its query changes. Each adapter gets a ShowFiltersListener,
 * which sends filter clicks with the current query to the view model. The home button returns
 * viewModel.filters as the result, while back press only opens a confirmation dialog.
 */
package com.mivatix.organizer.undocheckins.filters.view

import android.animation.ValueAnimator
import android.app.Activity
import android.app.AlertDialog
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator
import com.mivatix.organizer.R
import com.mivatix.organizer.eventstats.details.view.guielements.MonitorableCollapsingToolbar
import com.mivatix.organizer.navigation.Navigation
import com.mivatix.organizer.undocheckins.filters.view.adapter.UndoCheckInsFiltersAdapter
import com.mivatix.organizer.undocheckins.filters.view.model.UndoCheckInsFiltersUiCommand
import com.mivatix.organizer.undocheckins.filters.viewmodel.UndoCheckInsFiltersViewModel
import com.mivatix.organizer.undocheckins.filters.viewmodel.UndoCheckInsFiltersViewModelFactory

import app.callbacks.ClickDispatcher
import app.callbacks.DialogClickListener
import app.callbacks.DialogDismissListener
import app.callbacks.DismissClickListener
import app.callbacks.PaddingAnimatorListener

import kotlinx.coroutines.launch

class UndoCheckInsFiltersActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate through ViewModelProvider, so state kept in it outlives recreation; it
     * is public because ShowFiltersListener calls updateFilter on it.
     */
    lateinit var viewModel: UndoCheckInsFiltersViewModel

    /**
     * Stays null until onCreateOptionsMenu runs, so readers here use safe calls and may get a null
     * query; ShowFiltersListener reads it too.
     */
    var searchView: SearchView? = null
    /**
     * Only assigned in the non-empty ShowFilters branch, so an UpdateItem command relies on such a
     * ShowFilters having arrived first.
     */
    private lateinit var adapter: UndoCheckInsFiltersAdapter
    private var recyclerView: RecyclerView? = null
    private var searchEmptyView: View? = null
    private var searchEmptyText: TextView? = null
    var header: TextView? = null
    private var coordinatorLayout: CoordinatorLayout? = null
    var exitDialog: AlertDialog? = null
    private var progressView: View? = null
    /**
     * Bounds for the header's top padding: collapsing the search view animates from
     * expandedPadding to collapsedPadding, and ShowCount compares the header's paddingTop with
     * collapsedPadding. Both start at 0.
     */
    var expandedPadding = 0
    var collapsedPadding = 0
    private var collapsingToolbar: MonitorableCollapsingToolbar? = null

    companion object {
        const val defaultValue = 0
    }

    private val navigation = Navigation.INSTANCE

    /**
     * Every finish, including the one after the home button, plays the slide-to-the-right
     * transition instead of the default one.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_back_to_the_right, R.anim.exit_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.eventstats_details_checkins_filter_activity)

        val title = getString(R.string.screen_name_filters_for_details_of_check_in)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.task_alt_24dp)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        supportActionBar?.setTitle(title)

        coordinatorLayout = findViewById(R.id.coordinator)
        collapsingToolbar =
            findViewById(R.id.eventstats_details_checkins_filter_activity_collapsing_toolbar_layout)
        header = findViewById(R.id.eventstats_details_checkins_filter_activity_header)
        progressView = findViewById(R.id.eventstats_details_checkins_filter_progress)
        searchEmptyView =
            findViewById(R.id.eventstats_details_checkins_filter_search_empty_view)
        searchEmptyText =
            findViewById(R.id.eventstats_details_checkins_filter_search_empty_text)
        // The divider is added once here, while the adapter is replaced on later ShowFilters
        // commands, so decorations are not added again per result.
        recyclerView =
            findViewById<RecyclerView>(R.id.eventstats_details_checkins_filter_recyclerview)?.apply {
                addItemDecoration(
                    SimpleListDividerDecorator(
                        ContextCompat.getDrawable(
                            this@UndoCheckInsFiltersActivity,
                            R.drawable.list_divider
                        ), false
                    )
                )
            }

        val viewModelFactory = UndoCheckInsFiltersViewModelFactory()
        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        ).get(UndoCheckInsFiltersViewModel::class.java)

        // repeatOnLifecycle starts collecting when the activity reaches STARTED and cancels the
        // collection when it stops, so view updates run only while the screen is visible;
        // collection restarts on each return to STARTED.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { event ->
                    when (event) {
                        is UndoCheckInsFiltersUiCommand.ShowAllSelected -> {
                            Toast.makeText(
                                this@UndoCheckInsFiltersActivity,
                                R.string.undo_checkins_filter_all_configured,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        is UndoCheckInsFiltersUiCommand.ShowNoneSelected -> {
                            // The Snackbar needs the coordinator as its anchor, so the message is
                            // skipped if that view was not found.
                            coordinatorLayout?.let {
                                Snackbar.make(
                                    it,
                                    it.resources.getText(R.string.undo_checkins_filter_none),
                                    Snackbar.LENGTH_LONG
                                ).show()
                            }
                        }
                        is UndoCheckInsFiltersUiCommand.GenericError -> {
                            coordinatorLayout?.let {
                                Snackbar.make(
                                    it,
                                    it.resources.getText(R.string.generic_error_with_try_again),
                                    Snackbar.LENGTH_LONG
                                ).show()
                            }
                        }
                        is UndoCheckInsFiltersUiCommand.GoBackToMyEventsScreen -> {
                            Navigation.openMyEvents(this@UndoCheckInsFiltersActivity)
                        }
                        is UndoCheckInsFiltersUiCommand.ShowLoggedOut -> {
                            Navigation.openLogin(this@UndoCheckInsFiltersActivity)
                        }
                        is UndoCheckInsFiltersUiCommand.ShowFilters -> {
                            val filters = event.filters
                            // An empty list hides the list and shows the empty view with the
                            // current query in its message; with no search view yet the query is
                            // null and an empty string is used instead.
                            if (filters.isEmpty()) {
                                recyclerView?.visibility = View.GONE
                                val query = searchView?.let { it.query }
                                searchEmptyText?.text = getString(R.string.no_result_found_participant, query ?: "")
                                searchEmptyView?.visibility = View.VISIBLE
                            } else {
                                searchEmptyView?.visibility = View.GONE
                                searchEmptyText?.text = ""

                                // A new adapter over a mutable copy of the list is built for each
                                // non-empty result, so UpdateItem can replace entries in place by
                                // position.
                                adapter = UndoCheckInsFiltersAdapter(
                                    filters.toMutableList(),
                                    ShowFiltersListener(this@UndoCheckInsFiltersActivity)
                                )
                                recyclerView?.adapter = adapter
                                recyclerView?.visibility = View.VISIBLE
                            }
                        }
                        is UndoCheckInsFiltersUiCommand.ShowCount -> {
                            val countOfSelected = event.countOfSelected
                            val totalCount = event.totalCount
                            val text = getString(
                                R.string.undo_checkins_filters_header,
                                countOfSelected,
                                totalCount
                            )
                            header?.text = text
                            // The toast repeats the count only when the header's padding is below
                            // collapsedPadding or the toolbar's notifyEnabled is false. Example:
                            // collapsedPadding 40 and paddingTop 20 give 20 < 40, so the toast
                            // shows. A missing header falls back to collapsedPadding, which fails
                            // the check, and a missing toolbar yields null, which does not equal
                            // false.
                            if ((header?.paddingTop ?: collapsedPadding) < collapsedPadding ||
                                collapsingToolbar?.notifyEnabled == false
                            ) {
                                Toast.makeText(
                                    this@UndoCheckInsFiltersActivity,
                                    getString(
                                        R.string.undo_checkins_filters_toast,
                                        countOfSelected,
                                        totalCount
                                    ),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                        is UndoCheckInsFiltersUiCommand.UpdateItem -> {
                            val newModel = event.newModel
                            val position = event.position
                            // Replaces only the entry at that position and redraws that single
                            // row, not the whole list; the position must lie within the adapter's
                            // items.
                            adapter.items[position] = newModel
                            adapter.notifyItemChanged(position)
                        }
                        is UndoCheckInsFiltersUiCommand.Progress -> {
                            progressView?.visibility = if (event.show) View.VISIBLE else View.GONE
                        }
                    }
                }
            }
        }

        // Enabled from the start, this callback receives every back press, so back never finishes
        // the activity here by itself; it only opens the confirmation dialog.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(
                true
            ) {
                override fun handleOnBackPressed() {
                    val actualDialog = exitDialog
                    // A dialog is built only when none is held, so back presses while exitDialog
                    // is set do nothing; onPause clears the reference.
                    if (actualDialog == null) {
                        exitDialog = AlertDialog.Builder(this@UndoCheckInsFiltersActivity)
                            .setTitle(R.string.exit_dialog_title)
                            .setMessage(R.string.undo_checkins_filters_confirm_exit_message)
                            .setCancelable(true)
                            .setPositiveButton(
                                R.string.undo_checkins_filters_confirm_exit,
                                DialogClickListener(
                                    this@UndoCheckInsFiltersActivity,
                                    2
                                )
                            )
                            .setNegativeButton(R.string.close_dialog, DismissClickListener())
                            .setOnDismissListener(
                                DialogDismissListener(
                                    this@UndoCheckInsFiltersActivity,
                                    0
                                )
                            )
                            .create()
                            .apply {
                                // AlertDialog buttons exist only after show(), so the text colours
                                // are set afterwards; getButton can still return null, hence the
                                // safe calls.
                                this.show()
                                val btnPositive =
                                    this.getButton(AlertDialog.BUTTON_POSITIVE)
                                val btnNegative =
                                    this.getButton(AlertDialog.BUTTON_NEGATIVE)
                                btnPositive?.setTextColor(resources.getColor(R.color.default_color_primary))
                                btnNegative?.setTextColor(resources.getColor(R.color.warm_grey_two))
                            }
                    }
                }
            }
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.checkin_stats_filters, menu)

        with(menu.findItem(R.id.action_search)) {
            setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    return true
                }

                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    // On collapse the value runs from expandedPadding to collapsedPadding over 330
                    // ms, and each step goes to a PaddingAnimatorListener built with this
                    // activity. Returning true lets the collapse proceed.
                    ValueAnimator.ofInt(expandedPadding, collapsedPadding).apply {
                        addUpdateListener(
                            PaddingAnimatorListener(
                                this@UndoCheckInsFiltersActivity,
                                1
                            )
                        )
                        duration = 330
                        start()
                    }
                    return true
                }
            })

            (getSystemService(Context.SEARCH_SERVICE) as SearchManager).apply {
                // The menu item's action view is cast to SearchView, and SearchManager supplies
                // the searchable configuration registered for this activity's component.
                searchView = (actionView as SearchView).apply {
                    setSearchableInfo(getSearchableInfo(componentName))
                    queryHint = getString(R.string.hint_search_tickets)
                    this.setOnSearchClickListener(ClickDispatcher(this@UndoCheckInsFiltersActivity, 23))
                    // The view model receives the search view itself and takes query changes from
                    // it; this runs each time the menu is created.
                    viewModel.queryTextChanges(this)
                    findViewById<SearchView.SearchAutoComplete>(R.id.search_src_text)?.setTextSize(
                        TypedValue.COMPLEX_UNIT_SP,
                        15f
                    )
                }
            }
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                Intent().apply {
                    // If filters is null the result Intent carries no extra. Otherwise the list is
                    // cast to an ArrayList of Parcelable items so it can be stored under the
                    // navigation key.
                    viewModel.filters?.let {
                        putParcelableArrayListExtra(
                            "com.mivatix.organizer.navigation.keyFilters",
                            it as ArrayList<out Parcelable>
                        )
                    }
                }.let {
                    // The result is RESULT_OK in both cases, and finish then plays the custom exit
                    // transition.
                    setResult(
                        Activity.RESULT_OK,
                        it
                    )
                    finish()
                }
                true
            }
            R.id.checkin_stats_filter_select_all -> {
                // Select all and select none pass the current query, which is null before the
                // search view exists, with true or false as the target state.
                viewModel.onUpdateAllClick(searchView?.query, true)
                true
            }
            R.id.checkin_stats_filter_select_none -> {
                viewModel.onUpdateAllClick(searchView?.query, false)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        // The dialog is dismissed and its reference cleared on pause, so no dialog is kept across
        // the pause and the next back press builds a new one.
        super.onPause()
        with(exitDialog) {
            this?.dismiss()
            exitDialog = null
        }
    }
}
