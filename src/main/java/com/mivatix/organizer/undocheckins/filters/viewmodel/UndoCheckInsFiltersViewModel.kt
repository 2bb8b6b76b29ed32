/*
 * Builds selectable filter models from an event's ticket types and lets the screen select all,
 * deselect all, toggle one item, or narrow the list by text search. At construction, three
 * asynchronous loads run one after another: the cached user, then that user's event stats, then
 * the mapping of the stats' ticket types into filters. Only the last of these fills filters and
 * sends the first list and count. User actions then change two fields, filters for the whole set
 * and displayedFilters for the subset shown, and keep them in step by ticket type id. Every result
 * reaches the screen as a command on one channel. Every Rx subscription is held in one
 * CompositeDisposable that onCleared clears.
 */
package com.mivatix.organizer.undocheckins.filters.viewmodel

import android.text.TextUtils
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jakewharton.rxbinding2.support.v7.widget.RxSearchView
import com.mivatix.organizer.core.business.UserBoImpl
import com.mivatix.organizer.core.data.TicketTypeModel
import com.mivatix.organizer.core.data.LocalDaoCallResult
import com.mivatix.organizer.core.data.UserModel
import com.mivatix.organizer.core.domain.model.Optional
import com.mivatix.organizer.core.exceptions.UnexpectedCacheContentException
import com.mivatix.organizer.eventstats.business.EventStatsBoImpl
import com.mivatix.organizer.eventstats.data.EventStatsModel
import com.mivatix.organizer.toolkit.log.facade.Logger
import com.mivatix.organizer.undocheckins.filters.domain.QueryFiltersCallable
import com.mivatix.organizer.undocheckins.filters.domain.QueryFiltersListUseCase
import com.mivatix.organizer.undocheckins.filters.domain.SelectOrDeselectFiltersUseCase
import com.mivatix.organizer.undocheckins.filters.domain.mapper.TransformFunction
import com.mivatix.organizer.undocheckins.filters.domain.mapper.UndoCheckInsFiltersMapper
import com.mivatix.organizer.undocheckins.filters.domain.model.UndoCheckInsFilterModel
import com.mivatix.organizer.undocheckins.filters.view.model.UndoCheckInsFiltersUiCommand
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.internal.operators.observable.ObservableDistinctUntilChanged
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.internal.operators.observable.ObservableSkip
import io.reactivex.internal.operators.single.SingleDefer
import io.reactivex.internal.operators.single.SingleJust
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * eventStatsBo, userBo and mapper are plain constructor parameters, not fields, so they can only
 * be read during construction.
 */
class UndoCheckInsFiltersViewModel internal constructor(
    eventStatsBo: EventStatsBoImpl,
    userBo: UserBoImpl,
    mapper: UndoCheckInsFiltersMapper,
    private val queryFiltersListUseCase: QueryFiltersListUseCase,
    private val selectOrDeselectFiltersUseCase: SelectOrDeselectFiltersUseCase,
) : ViewModel() {

    /**
     * Holds the outer subscriptions and the nested ones created inside callbacks, so clearing it
     * in onCleared stops every pending load and search.
     */
    private val disposables = CompositeDisposable()

    // A queue rather than a state: commands set one after another all reach the screen, in order.
    private val uiCommands = Channel<UndoCheckInsFiltersUiCommand>(Channel.UNLIMITED).apply { trySend(UndoCheckInsFiltersUiCommand.Progress(true)) }
    /**
     * Collectors read the channel as a flow, so the first command they get is the Progress(true)
     * queued at construction. Each command is received only once, by whichever collector takes it.
     */
    val uiState: Flow<UndoCheckInsFiltersUiCommand> = uiCommands.receiveAsFlow()

    /**
     * Set only when the ticket type mapping succeeds. onUpdateAllClick, updateFilter and the
     * search callback all read it, so calling them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var filters: List<UndoCheckInsFilterModel>
    /**
     * Counts selections across the whole of filters, not just the displayed subset, and is always
     * sent together with filters.size in ShowCount.
     */
    var selectedCount: Int = 0
    /**
     * The rows currently on screen: the search result after a query, or the whole list after an
     * empty-query select or deselect.
     */
    var displayedFilters: List<UndoCheckInsFilterModel> = ArrayList()

    /**
     * Each stage subscribes the next from inside its success callback. A failure or missing value
     * at any stage only logs, so Progress(true) stays the last command the screen received.
     */
    init {
        val userObservable = userBo.observeUser()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val userObserver = LambdaObserver<LocalDaoCallResult<*>>(
            { localDaoCallResult ->
                val optionalUser = localDaoCallResult.data
                // Either a failed cache read or an empty Optional ends the chain here, with no
                // stats request made.
                if (localDaoCallResult.isFailure() || !optionalUser.isPresent()) {
                    Logger.forClass(UndoCheckInsFiltersViewModel::class.java, "user")
                        .also { logger ->
                            logger.setThrowable(
                                UnexpectedCacheContentException("Not found")
                            )
                        }
                        .log(5)
                    return@LambdaObserver
                }
                // This runs once per emission of observeUser, so every new user value starts
                // another stats load and another mapping, and each new mapping replaces filters.
                val statsObservable =
                    eventStatsBo.loadStatsWithTimeout(optionalUser.get() as UserModel, 35)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                val statsObserver = LambdaObserver<Optional<EventStatsModel>>(
                    {
                        if (it.isPresent()) {
                            val ticketTypes = (it.get() as EventStatsModel).ticketTypes
                            // Each ticket type is mapped by TransformFunction(0), and the
                            // collected list is then mapped by TransformFunction(1) into filter
                            // models, all on Schedulers.computation().
                            val ticketTypeSingle = SingleMap(
                                ObservableMap(Observable.fromIterable(ticketTypes), TransformFunction<TicketTypeModel, UndoCheckInsFilterModel>(0)).toList(),
                                TransformFunction<List<UndoCheckInsFilterModel>, List<UndoCheckInsFilterModel>>(1)
                            )
                                .subscribeOn(Schedulers.computation())
                                .observeOn(AndroidSchedulers.mainThread())
                            val ticketTypeObserver = ConsumerSingleObserver<List<UndoCheckInsFilterModel>>(
                                { filters ->
                                    this.filters = filters
                                    // Progress is turned off before the list is shown.
                                    uiCommands.trySend(UndoCheckInsFiltersUiCommand.Progress(false))
                                    uiCommands.trySend(UndoCheckInsFiltersUiCommand.ShowFilters(filters))

                                    // The count is reset to zero without reading the isSelected
                                    // flags of the mapped models.
                                    selectedCount = 0
                                    uiCommands.trySend(UndoCheckInsFiltersUiCommand.ShowCount(0, filters.size))
                                },
                                {
                                    Logger.forClass(UndoCheckInsFiltersViewModel::class.java, "mapper")
                                        .also { logger ->
                                            logger.setThrowable(it)
                                        }
                                        .log(5)
                                }
                            )
                            // The observer is itself the Disposable, so adding it after
                            // subscribing lets onCleared cancel the mapping while it is still in
                            // flight. The same pattern is used for the stats, user and search
                            // subscriptions.
                            ticketTypeSingle.subscribe(ticketTypeObserver)
                            disposables.add(ticketTypeObserver)
                        } else {
                            Logger.forClass(UndoCheckInsFiltersViewModel::class.java, "event")
                                .also { logger ->
                                    logger.setThrowable(UnexpectedCacheContentException("Event stats not present"))
                                }
                                .log(5)
                        }
                    },
                    {
                        Logger.forClass(UndoCheckInsFiltersViewModel::class.java, "event")
                            .also { logger ->
                                logger.setThrowable(it)
                            }
                            .log(5)
                    }, Functions.EMPTY_ACTION, Functions.emptyConsumer()
                )
                statsObservable.subscribe(statsObserver)
                disposables.add(statsObserver)
            },
            {
                Logger.forClass(UndoCheckInsFiltersViewModel::class.java, "user")
                    .also { logger ->
                        logger.setThrowable(it)
                    }
                    .log(5)
            }, Functions.EMPTY_ACTION, Functions.emptyConsumer()
        )
        userObservable.subscribe(userObserver)
        disposables.add(userObserver)
    }

    /**
     * With a null or blank query, the change applies to the whole list. With a query, it applies
     * only to displayedFilters, which are then merged back. For example, with 5 filters, 1 of them
     * already selected, and a query matching 2 others, selectAll true marks those 2 and the merge
     * keeps the other 3 unchanged, so selectedCount is 3 and ShowCount(3, 5) is sent.
     */
    fun onUpdateAllClick(queryText: CharSequence?, selectAll: Boolean) {
        viewModelScope.launch {
            val wasQueryTextEmpty = queryText == null || queryText.isBlank()
            if (wasQueryTextEmpty) {
                val updatedFilters = selectOrDeselectFiltersUseCase(filters, selectAll)
                // Set directly from selectAll and filters.size rather than counted from the
                // updated list.
                selectedCount = if (selectAll) {
                    filters.size
                } else {
                    0
                }
                // This command is emitted before filters is reassigned.
                uiCommands.trySend(if (selectAll) UndoCheckInsFiltersUiCommand.ShowAllSelected
                else UndoCheckInsFiltersUiCommand.ShowNoneSelected)
                filters = updatedFilters
            } else {
                displayedFilters = selectOrDeselectFiltersUseCase(displayedFilters, selectAll)
                // The matched subset is merged back into the whole list by ticket type id, so
                // filters outside the current query keep their state.
                filters = filters.map { f -> displayedFilters.find { it.ticketTypeId == f.ticketTypeId } ?: f }
                selectedCount = filters.count { it.isSelected }
            }

            // After an empty-query change, the whole list is shown. With a query, the merged
            // subset from above stays displayed.
            if (wasQueryTextEmpty) displayedFilters = filters
            uiCommands.trySend(UndoCheckInsFiltersUiCommand.ShowFilters(displayedFilters))
            uiCommands.trySend(UndoCheckInsFiltersUiCommand.ShowCount(
                selectedCount,
                filters.size,
            ))
        }
    }

    /**
     * Each call adds another subscription to disposables, so calling it twice for the same view
     * runs every search twice.
     */
    fun queryTextChanges(queryTextView: SearchView) {
        // skip(1) drops the current text that RxSearchView emits on subscribe, and
        // distinctUntilChanged ignores repeated values. debounce then waits for 350 ms without new
        // text, so typing three letters quickly yields one search.
        val queryTextObservable =
            RxSearchView.queryTextChanges(queryTextView).skip(1).distinctUntilChanged()
                .debounce(350L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
        val queryTextObserver = LambdaObserver<CharSequence>(
            { charSequence ->
                val querySingle: Single<List<UndoCheckInsFilterModel>> =
                    if (charSequence != null && !TextUtils.isEmpty(charSequence.toString())) {
                        // Deferred so that QueryFiltersCallable runs on the Schedulers.computation() thread
                        // when subscribed, not on the main thread when the text arrives. It
                        // captures the filters list as it is at this moment.
                        SingleDefer(QueryFiltersCallable(charSequence, filters))
                    } else {
                        // An empty query restores the full list without running
                        // QueryFiltersCallable.
                        SingleJust(filters)
                    }
                val ticketTypeSingle = querySingle
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                // The result becomes displayedFilters, so later select-all and toggle calls act on
                // what this search returned.
                val ticketTypeObserver = ConsumerSingleObserver<List<UndoCheckInsFilterModel>>(
                    { filters ->
                        displayedFilters = filters
                        uiCommands.trySend(UndoCheckInsFiltersUiCommand.ShowFilters(filters))
                    },
                    {
                        Logger.forClass(UndoCheckInsFiltersViewModel::class.java, "queryTicketTypes")
                            .also { logger ->
                                logger.addNamedParameter("charSequence", "$charSequence")
                                logger.setThrowable(it)
                            }
                            .log(5)
                    }
                )
                ticketTypeSingle.subscribe(ticketTypeObserver)
                disposables.add(ticketTypeObserver)
            },
            {
                Logger.forClass(UndoCheckInsFiltersViewModel::class.java, "textChanges")
                    .also { logger ->
                        logger.setThrowable(it)
                    }
                    .log(5)
            }, Functions.EMPTY_ACTION, Functions.emptyConsumer()
        )
        queryTextObservable.subscribe(queryTextObserver)
        disposables.add(queryTextObserver)
    }

    /**
     * Clearing disposes the user, stats, mapping and search subscriptions, so none of their
     * callbacks run after the view model is gone.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * Toggles the tapped filter (position is its row in the displayed list) and reports the
     * changed row and the new count.
     */
    fun updateFilter(model: UndoCheckInsFilterModel, position: Int, queryText: CharSequence?) {
        // A new model with the flag flipped replaces the old one in both lists by ticketTypeId, so
        // the change reaches filters even when a query hides most items. For example, with 4
        // filters of which 1 is selected, tapping an unselected row gives selectedCount 2 and
        // ShowCount(2, 4).
        val newModel = UndoCheckInsFilterModel.withSelected(model, !model.isSelected)
        filters = filters.map { if (it.ticketTypeId == model.ticketTypeId) newModel else it }
        displayedFilters = displayedFilters.map { if (it.ticketTypeId == model.ticketTypeId) newModel else it }
        selectedCount = filters.count { it.isSelected }
        // position is passed through unchanged, so it must be the row in the list the screen
        // currently shows.
        uiCommands.trySend(UndoCheckInsFiltersUiCommand.UpdateItem(newModel, position))
        uiCommands.trySend(UndoCheckInsFiltersUiCommand.ShowCount(selectedCount, filters.size))
    }

    /** The commands the screen collects, for callers that post one themselves. */
    val uiCommand: Channel<UndoCheckInsFiltersUiCommand>
        get() = uiCommands
}
