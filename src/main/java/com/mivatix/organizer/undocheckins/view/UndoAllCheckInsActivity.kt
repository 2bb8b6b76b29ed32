/*
 * Shows the undo-all-check-ins flow as Compose screens, one for each ViewModel state, and hosts
 * them in an activity. The activity reads the filters, the filter flag and the instance name from
 * its intent and passes the filters and flag to the ViewModel factory as creation extras.
 * UndoAllCheckInsScreen collects the ViewModel's uiState and picks a screen, handing syncing
 * states to Syncing. Retry and continue buttons call back into the ViewModel with restart or
 * startOfflineSync. Back presses and the close icon both go through the same dispatcher callback,
 * which asks for confirmation while work is in progress.
 */
package com.mivatix.organizer.undocheckins.view

import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.MaterialTheme
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import app.callbacks.AppHelpers
import app.callbacks.MaterialDialogCallback
import com.afollestad.materialdialogs.MaterialDialog
import com.mivatix.organizer.core.ui.compose.colorScheme
import com.mivatix.organizer.undocheckins.filters.domain.model.UndoCheckInsFilterModel
import com.mivatix.organizer.undocheckins.viewmodel.UndoAllCheckInsViewModelFactory
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivatix.organizer.R
import com.mivatix.organizer.core.ui.compose.components.ErrorScreenWithRetry
import com.mivatix.organizer.core.ui.compose.components.LoadingScreen
import com.mivatix.organizer.core.ui.compose.components.SuccessScreen
import com.mivatix.organizer.undocheckins.domain.model.BatchMaxSizeMessage
import com.mivatix.organizer.undocheckins.view.compose.FirstStepFinishedScreen
import com.mivatix.organizer.undocheckins.view.compose.LoadingParticipantsScreen
import com.mivatix.organizer.undocheckins.view.compose.PartialSuccessScreen
import com.mivatix.organizer.undocheckins.view.compose.UndoCheckInsSyncScreen
import com.mivatix.organizer.undocheckins.view.model.SyncingUiState
import com.mivatix.organizer.undocheckins.view.model.UndoAllCheckInsScreenUiState
import com.mivatix.organizer.undocheckins.viewmodel.UndoAllCheckInsViewModel

/**
 * Draws the sync phase for one SyncingOperation, picking a screen by its syncingParticipants
 * subtype; onRetry becomes the partial-success primary action and onError receives texts to show
 * as messages.
 */
@Composable
fun Syncing(
    operation: UndoAllCheckInsScreenUiState.SyncingOperation,
    viewModel: UndoAllCheckInsViewModel,
    title: String?,
    onRetry: () -> Unit,
    onError: (String) -> Unit,
) {
    // Binding the subtype to a val lets each branch smart-cast it and read its own fields, such as
    // userModel and undoAllCheckInsResultModel.
    when (val syncingParticipants = operation.syncingParticipants) {
        is SyncingUiState.SyncSuccess -> {
            SuccessScreen(LocalContext.current.getString(R.string.undo_all_checkins_success_message))
        }

        is SyncingUiState.SyncInProgress -> {
            // The offline count fills the placeholder in the in-progress message shown while the
            // sync runs.
            val offlineUndoCheckInsCount =
                syncingParticipants.undoAllCheckInsResultModel.offlineUndoCheckInsCount
            val message = LocalContext.current.getString(
                R.string.undo_all_checkins_success_some_were_offline,
                offlineUndoCheckInsCount
            )
            UndoCheckInsSyncScreen(message, title)
        }

        is SyncingUiState.SyncPartialSuccess -> {
            val resultModel = syncingParticipants.undoAllCheckInsResultModel
            // A full batch of 500 with more left in storage means the batch limit was hit
            val shouldShowMaxSizeAlert =
                (resultModel.countSuccessful == 500 && 500 < resultModel.totalCountInLocalStorage)
            val batchMaxSizeMessage = BatchMaxSizeMessage(shouldShowMaxSizeAlert = shouldShowMaxSizeAlert)
            // The message is resolved during composition because the click lambda below runs
            // outside composition, where LocalContext cannot be read.
            val maxSizeMessage = LocalContext.current.getString(
                R.string.undo_all_checkins_max_batch_size_message,
                500
            )
            PartialSuccessScreen(
                count = resultModel.offlineUndoCheckInsCount,
                filteredCount = resultModel.totalCountInLocalStorage,
                willRetrySync = syncingParticipants.isSyncOfCheckOutsFromLastBatch,
                primaryAction = onRetry,
                secondaryAction = {
                    if (batchMaxSizeMessage.shouldShowMaxSizeAlert) {
                        // The max-size message is sent first, and the sync or restart below still
                        // runs afterwards.
                        onError(maxSizeMessage)
                    }
                    if (syncingParticipants.isSyncOfCheckOutsFromLastBatch) {
                        // If the last batch's sync is still pending, the secondary action resumes
                        // the offline sync with the same user and result; otherwise it restarts
                        // the whole flow.
                        viewModel.startOfflineSync(
                            syncingParticipants.userModel,
                            syncingParticipants.undoAllCheckInsResultModel
                        )
                    } else {
                        viewModel.restart()
                    }
                },
                filtered = viewModel.extraFlag,
                instanceName = title
            )
        }

        is SyncingUiState.SyncFailed -> {
            // Retrying a failed sync resends the same user and result model instead of querying
            // participants again.
            ErrorScreenWithRetry(
                text = operation.getErrorMessage(LocalContext.current, viewModel.extraFlag),
                onRetry = {
                    viewModel.startOfflineSync(
                        syncingParticipants.userModel,
                        syncingParticipants.undoAllCheckInsResultModel
                    )
                }
            )
            // The count both picks the plural form and fills the format argument, so 1 and 3 give
            // different wording.
            val k =
                syncingParticipants.undoAllCheckInsResultModel.offlineUndoCheckInsCount
            onError(
                LocalContext.current.resources.getQuantityString(
                    R.plurals.undo_all_checkins_partial_success_will_retry_sync,
                    k,
                    k
                )
            )
        }
    }
}

/**
 * Shows the screen for the current uiState and overlays a close button when no work is running;
 * onBack must leave the screen and onMessage shows a text to the user.
 */
@Composable
internal fun UndoAllCheckInsScreen(
    viewModel: UndoAllCheckInsViewModel,
    title: String?,
    onBack: () -> Unit,
    onMessage: (String) -> Unit,
) {
    // Collection follows the lifecycle, so states emitted while the UI is stopped are not
    // delivered until it is started again.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        when (val state = uiState) {
            is UndoAllCheckInsScreenUiState.Loading -> {
                LoadingScreen()
            }

            is UndoAllCheckInsScreenUiState.LoadingParticipants -> {
                // Gets the batch-size use case and the flag so this screen can build its own size
                // message and report it through onMessage.
                LoadingParticipantsScreen(
                    state,
                    getBatchMaxSizeMessage = viewModel.batchMaxSizeMessageUseCase,
                    withDetails = viewModel.extraFlag,
                    instanceName = title,
                    onMessage = onMessage,
                    onRetry = {
                        viewModel.restart()
                    }
                )
            }

            is UndoAllCheckInsScreenUiState.ShowProgress -> {
                val result = state.undoAllCheckInsResultModel
                // Shows the number of participants this batch targeted next to how many succeeded,
                // before the flow moves on.
                FirstStepFinishedScreen(
                    count = result.totalCountTargetedInThisBatch,
                    processedCount = result.countSuccessful,
                    instanceName = title
                )
            }

            is UndoAllCheckInsScreenUiState.Success -> {
                val resultModel = state.undoAllCheckInsResultModel
                // A success that only covered part of the participants, or left more in storage,
                // is shown as a partial success instead.
                if (resultModel.partiallySuccessful || resultModel.hasMoreInStorage) {
                    val participantsDeleted = resultModel.countSuccessful
                    // The remainder still in storage: with 1200 in storage and 500 succeeded, the
                    // screen shows 500 done and 700 remaining.
                    val totalEventParticipants =
                        resultModel.totalCountInLocalStorage - participantsDeleted
                    // Without showRetry the secondary action is null; with it, a pending next
                    // batch restarts the query, otherwise the offline sync starts for this result.
                    val onButtonClicked: (() -> Unit)? = if (state.showRetry) {
                        {
                            if (state.willHaveNextBatch) {
                                viewModel.restart()
                            } else {
                                viewModel.startOfflineSync(state.userModel, state.undoAllCheckInsResultModel)
                            }
                        }
                    } else null
                    // willRetrySync is fixed to false here; the primary action leaves the screen.
                    PartialSuccessScreen(
                        count = participantsDeleted,
                        filteredCount = totalEventParticipants,
                        willRetrySync = false,
                        primaryAction = onBack,
                        secondaryAction = onButtonClicked,
                        filtered = viewModel.extraFlag,
                        instanceName = title
                    )
                } else {
                    SuccessScreen(message = LocalContext.current.getString(R.string.undo_all_checkins_success_message))
                }
            }

            is UndoAllCheckInsScreenUiState.SyncingOperation -> {
                // onBack is passed as Syncing's onRetry, so the partial-success primary action
                // during sync leaves the screen.
                Syncing(state, viewModel, title, onBack, onMessage)
            }

            else -> {
                // Any state not matched above is shown as an error, and retrying restarts the
                // whole flow.
                ErrorScreenWithRetry(
                    text = state.getErrorMessage(LocalContext.current, viewModel.extraFlag),
                    onRetry = {
                        viewModel.restart()
                    }
                )
            }
        }
        // The close button appears only when nothing is in progress, so pressing it reaches the
        // back callback's finish branch.
        if (!uiState.isInProgress()) {
            IconButton(
                onClick = onBack,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(10.dp),
                enabled = true
            ) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
        }
    }
}

/**
 * The undo screen: hosts UndoAllCheckInsScreen with its ViewModel, which queries the checked-in
 * participants (filtered by the ticket types chosen before, if any), undoes their check-ins in
 * batches of 500 and syncs. Leaving while work is in progress asks first.
 */
class UndoAllCheckInsActivity : AppCompatActivity() {

    /**
     * Holds the exit confirmation dialog; while it is non-null, further back presses during work
     * do not build another.
     */
    var exitDialog: MaterialDialog? = null
    lateinit var viewModel: UndoAllCheckInsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On API 33 and above the helper reads the list; below that the key is read directly, and
        // a missing list becomes empty.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val filters = (if (Build.VERSION.SDK_INT >= 33) AppHelpers.getKeyFilters(intent)
        else intent.getParcelableArrayListExtra<UndoCheckInsFilterModel>("com.mivatix.organizer.navigation.keyFilters"))
            as ArrayList<UndoCheckInsFilterModel>? ?: arrayListOf()
        val instanceName = intent.getStringExtra("com.mivatix.organizer.navigation.keyNameOfInstance")
        // Starts from the default extras and adds the filters and the filter flag, which defaults
        // to false, for the factory to read when it creates the ViewModel.
        val extras = MutableCreationExtras(defaultViewModelCreationExtras).apply {
            set(UndoAllCheckInsViewModelFactory.EXTRA_FILTERS, filters)
            set(
                UndoAllCheckInsViewModelFactory.EXTRA_BOOLEAN,
                intent.getBooleanExtra("com.mivatix.organizer.navigation.keyIsBeingFiltered", false)
            )
        }
        // Using this activity's viewModelStore returns the same ViewModel after a configuration
        // change, so the extras are used only when the instance is first created.
        viewModel = ViewModelProvider(viewModelStore, UndoAllCheckInsViewModelFactory(), extras)
            .get(UndoAllCheckInsViewModel::class.java)

        setContent {
            MaterialTheme(colorScheme = colorScheme) {
                // onBack goes through the dispatcher, so the close icon follows the same rules as
                // the system back button.
                UndoAllCheckInsScreen(
                    viewModel = viewModel,
                    title = instanceName,
                    onBack = { onBackPressedDispatcher.onBackPressed() },
                    onMessage = { Toast.makeText(this, it, Toast.LENGTH_LONG).show() }
                )
            }
        }

        // Enabled from the start and tied to this activity's lifecycle, so every back press
        // reaches this check first.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The current value is read directly because this runs outside composition.
                if (!viewModel.uiState.value.isInProgress()) {
                    finish()
                } else if (exitDialog == null) {
                    // Each button gets a MaterialDialogCallback for this activity, told apart by 0
                    // for the positive button and 1 for the negative one.
                    exitDialog = MaterialDialog.Builder(this@UndoAllCheckInsActivity)
                        .title(R.string.exit_dialog_title)
                        .positiveText(R.string.exit)
                        .negativeText(R.string.close_dialog)
                        .onPositive(MaterialDialogCallback(this@UndoAllCheckInsActivity, 0))
                        .onNegative(MaterialDialogCallback(this@UndoAllCheckInsActivity, 1))
                        .show()
                }
            }
        })

        // Only a fresh start begins the work; after a configuration change the kept ViewModel
        // already holds its state and would otherwise run the flow again.
        if (savedInstanceState == null) {
            viewModel.start()
        }
    }
}
