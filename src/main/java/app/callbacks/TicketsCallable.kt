/*
 * Bundles many unrelated background tasks into one Callable whose call() picks a branch by
 * taskType and casts target and argument to whatever that branch needs. Some branches do their
 * work at once and return a plain value, such as preference writes, database deletes, package
 * lookups, USB discovery, root checks and file writes. Others build and return an RxJava
 * Observable or Single pipeline, often from helper function objects given a numeric selector. Both
 * fields are fixed at construction, so one instance always runs the same task. The caller must
 * pair each taskType with the matching target and argument types, or the casts throw
 * ClassCastException.
 */
package app.callbacks

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.database.Cursor
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.facebook.internal.LockOnGetVariable
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.scottyab.rootbeer.RootBeer
import com.mivatix.organizer.BaseApplication
import com.mivatix.organizer.R
import com.mivatix.organizer.accesslog.accessloglist.business.AccessLogListBoImpl
import com.mivatix.organizer.accesslog.config.data.AccessLogConfigLocalDao
import com.mivatix.organizer.accesslog.config.data.AccessLogConfigLocalDaoImpl
import com.mivatix.organizer.accesslog.filters.business.FilterAccessLogBoImpl
import com.mivatix.organizer.addparticipants.choosetickets.business.ChooseTicketsBoImp
import com.mivatix.organizer.checkin.data.CheckInStatus
import com.mivatix.organizer.checkin.data.FullCheckInResultModel
import com.mivatix.organizer.checkinhistory.business.CheckInHistoryBoImpl
import com.mivatix.organizer.checkinhistory.data.CheckInHistoryLocalDaoImpl
import com.mivatix.organizer.checkinhistory.data.database.CheckInHistoryCursorAdapter
import com.mivatix.organizer.core.business.UserBoImpl
import com.mivatix.organizer.core.data.BaseRemoteDao
import com.mivatix.organizer.core.data.LocalDaoCallOutcome
import com.mivatix.organizer.core.data.ParticipantsQueryFiltering
import com.mivatix.organizer.core.data.RemoteDaoCallResult
import com.mivatix.organizer.core.data.UserLocalDaoImpl
import com.mivatix.organizer.core.data.UserModel
import com.mivatix.organizer.core.data.database.BaseCursorAdapter
import com.mivatix.organizer.core.data.database.PerEventDbConstants
import com.mivatix.organizer.core.data.database.SqliteOpenHelperProvider
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider
import com.mivatix.organizer.core.domain.model.Optional
import com.mivatix.organizer.core.presenter.BasePresenter
import com.mivatix.organizer.core.security.antiroot.FindDangerousPackagesStrategy
import com.mivatix.organizer.core.security.antiroot.domain.IsDeviceRootedInteractor
import com.mivatix.organizer.core.security.antiroot.domain.model.RootedResult
import com.mivatix.organizer.core.security.antiroot.exceptions.nonfatal.BeerException
import com.mivatix.organizer.core.security.antiroot.exceptions.nonfatal.CheckForSuCommandException
import com.mivatix.organizer.core.view.BaseActivity
import com.mivatix.organizer.eventstats.details.checkins.business.CheckInsDetailsBoImpl
import com.mivatix.organizer.eventstats.details.checkins.filter.data.model.CheckInStatsFilterModel
import com.mivatix.organizer.eventstats.details.checkins.filter.data.model.CheckInStatsFiltersInnerJoinResult
import com.mivatix.organizer.eventstats.details.checkins.filter.data.model.CheckInStatsFiltersListWrapper
import com.mivatix.organizer.eventstats.details.pending.business.DetailsOnPendingSalesBoImpl
import com.mivatix.organizer.eventstats.details.total.business.DetailsOnTotalSoldBoImpl
import com.mivatix.organizer.forgotpassword.business.ForgotPasswordBoImpl
import com.mivatix.organizer.login.business.LoginBoImpl
import com.mivatix.organizer.login.data.LoginRemoteDaoImpl
import com.mivatix.organizer.myevents.business.MyEventsBoImpl
import com.mivatix.organizer.myevents.data.BasicEventInfoModel
import com.mivatix.organizer.myevents.data.EventStatus
import com.mivatix.organizer.myevents.data.FilteredEvents
import com.mivatix.organizer.participantslist.busines.ParticipantsBoImpl
import com.mivatix.organizer.serverapi.RetrofitProvider
import com.mivatix.organizer.serverapi.service.LoginService
import com.mivatix.organizer.syncparticipants.business.SyncParticipantsBoImpl
import com.mivatix.organizer.toolkit.TextTools
import com.mivatix.organizer.toolkit.eventtracking.AppEventTracker
import com.mivatix.organizer.toolkit.eventtracking.Event
import com.mivatix.organizer.toolkit.eventtracking.FirebaseTracker
import com.mivatix.organizer.toolkit.localevents.IoCanceller
import com.mivatix.organizer.toolkit.log.facade.Logger
import com.mivatix.organizer.toolkit.printer.business.AppPrinter
import com.mivatix.organizer.toolkit.printer.business.base.AbstractPrinter
import com.mivatix.organizer.toolkit.printer.business.zebra.domain.FindZebraUsbPrinterUseCase
import com.mivatix.organizer.toolkit.printer.business.zebra.domain.helper.ZebraUsbDiscoveryHandler
import com.mivatix.organizer.toolkit.printer.exceptions.PrintException
import com.zebra.sdk.printer.discovery.DiscoveredPrinterUsb
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.internal.operators.observable.ObservableDefer
import io.reactivex.internal.operators.observable.ObservableEmpty
import io.reactivex.internal.operators.observable.ObservableFilter
import io.reactivex.internal.operators.observable.ObservableFlattenIterable
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.internal.operators.single.SingleDoOnError
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import retrofit2.Call

/**
 * Implements Callable<Any?> so instances can be handed to anything that runs Callables, such as
 * SingleFromCallable; the return type differs per branch, so callers cast the result themselves.
 */
class TicketsCallable: Callable<Any?> {
    /**
     * Selects the branch in call(); any value without its own branch, including negative ones,
     * falls to the final email-and-password login branch.
     */
    val taskType: Int
    /**
     * Receiver for the chosen branch, mostly a business or data object whose members the branch
     * reads; branch 7 treats it as the list to filter and branch 10 as a USB device that may be
     * null.
     */
    val target: Any?
    val argument: Any?

    constructor(taskType: Int, target: Any?, argument: Any?) {
        this.taskType = taskType
        this.target = target
        this.argument = argument
    }

    /**
     * Alternate constructor that stores the flag string as argument, so branches reading argument
     * see that string.
     */
    constructor(target: Any?, flag: String?, taskType: Int, data: Any?) {
        this.taskType = taskType
        this.target = target
        this.argument = flag
    }

    /**
     * Runs a member that a library keeps private (the body of one of its own lambdas), found by
     * name and number of arguments; target is null for a static member.
     */
    private fun invokeHidden(owner: Class<*>, name: String, target: Any?, vararg args: Any?): Any? {
        // first throws NoSuchElementException when nothing matches; when several methods share the
        // name and arity, the one taken depends on the order getDeclaredMethods returns, which
        // Java does not specify.
        val method = owner.declaredMethods.first { it.name == name && it.parameterTypes.size == args.size }
        // Needed because the member is private; without it invoke throws IllegalAccessException.
        method.isAccessible = true
        // Exceptions thrown by the invoked member reach the caller wrapped in
        // InvocationTargetException.
        return method.invoke(target, *args)
    }

    /**
     * Used by branch 19: commits two values from the settings object in a single edit, inside a
     * block synchronized on metadataClient.b so writers sharing that lock cannot interleave.
     */
    private fun saveConfigSettings(): Any? {
        val presenter = target as FirebaseRemoteConfig
        val setting = argument as FirebaseRemoteConfigSettings
        val metadataClient = presenter.i
        synchronized(metadataClient.b) {
            // commit() writes synchronously, so both keys are stored before the lock is released
            // and the method returns.
            metadataClient.a.edit().putLong("fetch_timeout_in_seconds", setting.a)
                .putLong("minimum_fetch_interval_in_seconds", setting.b)
                .commit()
            // Always returns null; a failure is seen only as a thrown exception.
            return null
        }
    }

    /**
     * Runs the branch for taskType on the calling thread. Immediate branches block that thread for
     * database, network, package-manager or file work. Branches returning an Observable or Single
     * do their work only once subscribed, except where Observable.just wraps a result that call()
     * already computed.
     */
    @Throws(Exception::class)
    override fun call(): Any? {
        when (taskType) {
            0 -> {
                val print = target as AbstractPrinter
                // Stores the argument string under the printer's name as key; a null argument is
                // stored as null, and the returned value is commit()'s success flag.
                return print.preferences.edit().putString(print.printerName, argument as String?).commit()
            }
            1 -> {
                // The cast only checks the target type; the branch works directly on the selected
                // event's database.
                target as AccessLogConfigLocalDaoImpl
                val logs = CoreDependenciesProvider.logsFor(AccessLogConfigLocalDao::class.java)
                val user = argument as UserModel
                // Each event has its own database, so the delete touches only the access_log of
                // user.selectedEventId.
                val writableDatabase = SqliteOpenHelperProvider.forEvent(user.selectedEventId).writableDatabase
                writableDatabase.beginTransaction()
                val deleted = try {
                    // Removes every access_log row of this user; the row count is ignored, so
                    // deleting zero rows still counts as success.
                    writableDatabase.delete("access_log", "user_id=?", arrayOf(user.id.toString()))
                    // Marked before logging, so endTransaction in finally commits; if delete
                    // throws, this line is skipped and the transaction rolls back.
                    writableDatabase.setTransactionSuccessful()
                    logs.method("deleteAllLists")
                    logs.message("Success")
                    logs.log(Log.INFO)
                    true
                } catch (e: Throwable) {
                    logs.method("deleteAllLists")
                    logs.exception(e)
                    logs.log(Log.WARN)
                    false
                } finally {
                    writableDatabase.endTransaction()
                }
                return deleted
            }

            2 -> {
                val boImp = target as AccessLogListBoImpl
                // The whole list is emitted once and then flattened, so each element passes
                // separately through the SwitchCallback(boImp, 1) mapping.
                val just = Observable.just<Any>(argument as List<*>)
                val iterable = ObservableFlattenIterable<Any, Any>(just, MultiCallback(2) as io.reactivex.functions.Function<Any, Iterable<Any>>)
                // toSortedList gathers all mapped items and sorts them with SortComparator(2);
                // toObservable turns that Single back into an Observable emitting one list, which
                // is empty for an empty input.
                return ObservableMap<Any, Any>(iterable, SwitchCallback(boImp, 1) as io.reactivex.functions.Function<Any, Any>)
                    .toSortedList(SortComparator(2))
                    .toObservable()
            }

            3 -> {
                val boImp = target as AppEventTracker
                // loadUser().data is an Optional; when it is empty, no user or event properties
                // are added and only network and device properties are set.
                val user = boImp.userBo.userLocalDao.loadUser().data
                val event = argument as Event

                if (user.isPresent()) {
                    val userModel = user.get() as UserModel
                    // Without a selected event, the event-related keys are neither set nor
                    // removed.
                    if (userModel.hasSelectedEvent()) {
                        event.putString("ID do evento", java.lang.Long.toString(userModel.selectedEventId))
                        event.putBoolean("Evento múltiplo checkin", userModel.isEventMultipleCheckin)
                        event.putString("Nível de acesso", userModel.userEventAccessType.printPtBr())
                        // The instance id is used only above zero; for 0 or a negative value the
                        // key is removed, so it cannot carry an earlier value.
                        if (userModel.checkinInstanceId > 0) {
                            event.putString("Instância evento múltiplo checkin", java.lang.Long.toString(userModel.checkinInstanceId))
                        } else {
                            event.remove("Instância evento múltiplo checkin")
                        }
                    }
                    event.putString("User ID", java.lang.Long.toString(userModel.id))
                    event.putString("Email", userModel.email)
                }
                val networkAccessibility = boImp.networkAccessibility

                val activeNetwork = networkAccessibility.connectivityManager.activeNetworkInfo
                // typeName is used only for a connected active network; no active network, or a
                // disconnected one, yields NO_NAME.
                val connection = if (activeNetwork != null && activeNetwork.isConnected)
                    activeNetwork.typeName
                else
                    "NO_NAME"

                event.putString("Tipo de conexão principal", connection)
                event.putString("ID do dispositivo", boImp.localInstallation.getInstallation().getDeviceId())

                val connManager = networkAccessibility.connectivityManager
                val typeNetwork = connManager.activeNetworkInfo
                // The same lookup is repeated on the same manager to decide whether the mobile
                // subtype key applies.
                val networkAccessibilityType = if (typeNetwork != null && typeNetwork.isConnected)
                    typeNetwork.typeName
                else
                    "NO_NAME"
                // Case-insensitive, so MOBILE, Mobile and mobile all add the subtype; any other
                // type, NO_NAME included, removes the key.
                if (networkAccessibilityType.equals("MOBILE", ignoreCase = true)) {
                    val subtypeNetwork = connManager.activeNetworkInfo
                    val activeNetworkSubTypeName = if (subtypeNetwork != null && subtypeNetwork.isConnected)
                        subtypeNetwork.subtypeName
                    else
                        "NO_NAME"
                    event.putString("Tipo de conexão móvel", activeNetworkSubTypeName)
                } else {
                    event.remove("Tipo de conexão móvel")
                }

                // Identity comparison with the enum constant; any outcome other than SUCCESS
                // counts as no connection.
                if (networkAccessibility.checkNetworkAccessibility() === LocalDaoCallOutcome.SUCCESS) {
                    event.putBoolean("Tem conexão", true)

                } else {
                    event.putBoolean("Tem conexão", false)
                }

                val firebaseTracker = boImp.tracker
                // An event with no properties is still logged, with an empty Bundle rather than
                // null.
                val bundle = Bundle()
                val empty = event.properties.isEmpty()
                val name = event.name
                if (empty) {
                    // Event names and property keys go through FirebaseTracker.sanitize before
                    // reaching Analytics.
                    firebaseTracker.analytics.logEvent(FirebaseTracker.sanitize(name), bundle)
                } else {
                    // Only non-empty properties are sent along with the event
                    for (entry in event.properties.entries) {
                        // Every property value is text: Event keeps booleans as "Sim" or "Não".
                        if (!TextUtils.isEmpty(entry.value as CharSequence?)) {
                            bundle.putString(FirebaseTracker.sanitize(entry.key as String), entry.value as String?)
                        }
                    }
                    firebaseTracker.analytics.logEvent(FirebaseTracker.sanitize(name), bundle)
                }
                // Crashlytics keeps one value per custom key, so this records only the most recent
                // event name.
                FirebaseCrashlytics.getInstance().setCustomKey("last_event", event.name)
                val logs = Logger.forClass(AppEventTracker::class.java, "trackEvent")
                logs.addNamedParameter("event", event.toString())
                logs.log(Log.DEBUG)
                // Emits true once subscribed, but all the tracking above already happened when
                // call() ran.
                return Observable.just(true)
            }

            4 -> {
                target as AppPrinter
                argument as String
                return ObservableEmpty.INSTANCE
            }
            5 -> {
                val presenter = target as BasePresenter<*>
                // The logout: clears the stored user, then emits so the screen can leave.
                return ObservableCreate<Any>(PresenterLogoutCallback(presenter, argument as Context?))
            }
            6 -> {
                (target as CheckInHistoryBoImpl).localDao
                val logs = CoreDependenciesProvider.logsFor(CheckInHistoryLocalDaoImpl::class.java)
                val user = argument as UserModel
                // Single-check-in events use configuration id 0; multiple-check-in events use the
                // user's instance id, so instance 7 makes the query match
                // checkin_configuration_id=7.
                val checkInConfigurationId = if (user.isEventMultipleCheckin) user.checkinInstanceId else 0L
                val readableDatabase = SqliteOpenHelperProvider.forEvent(user.selectedEventId).readableDatabase
                val args = arrayOf(java.lang.Long.toString(checkInConfigurationId))
                val currentTimeMillis = System.currentTimeMillis()
                val filtering: ParticipantsQueryFiltering = PerEventDbConstants.defaultFiltering
                // Returns at most one row: the most recent check-in (checkin_or_checkout=1) done
                // on this device for that configuration, with a null time sorted as 0, so last.
                val cursor: Cursor? = readableDatabase.rawQuery(
                    "select p.first_name, p.last_name, p.ticket_type_id, p.ticket_code, t.ticket_type_name, c.checkin_or_checkout, c.is_performed_on_this_device_boolean, c.time, p.first_name || ' ' || p.last_name as full_name from participant p  inner join ticket_type t on t._id=p.ticket_type_id left join checkin_registry c on c.ticket_code=p.ticket_code where c.checkin_configuration_id=? and c.checkin_or_checkout=1  and c.is_performed_on_this_device_boolean=1  order by ifnull(c.time, 0) desc limit 1;",
                    args
                )
                // A null cursor counts as zero rows for the log below.
                val count = cursor?.count ?: 0
                logs.method("latest().rawQuery")
                logs.trackTime()
                // Overwrites the start time with the moment captured before rawQuery, so the
                // logged duration includes the query.
                logs.startTime = currentTimeMillis
                logs.addNamedParameter("cursor.size", count.toString())
                logs.log(Log.DEBUG)

                val adapterLogs = CoreDependenciesProvider.logsFor(CheckInHistoryCursorAdapter::class.java)
                var latest: Optional<*> = Optional.EMPTY
                // A null cursor yields an empty Optional after a warning, not an error.
                if (cursor == null) {
                    LogHelper.log(adapterLogs, "extract", "null", Log.WARN)
                } else if (cursor.moveToFirst()) {
                    // Re-checks what the WHERE clause already requires; a mismatch closes the
                    // cursor and throws IllegalStateException out of call().
                    if (BaseCursorAdapter.getInt(cursor, 0, "checkin_or_checkout") == 0) {
                        cursor.close()
                        throw IllegalStateException("Query was supposed to get the last check-in, but the columnCheckInOrCheckout == 0")
                    }
                    if (BaseCursorAdapter.getInt(cursor, 0, "is_performed_on_this_device_boolean") == 0) {
                        cursor.close()
                        throw IllegalStateException("Query was supposed to get the last check-in performed on local device")
                    }
                    val ticketCode = BaseCursorAdapter.getString(cursor, "ticket_code")
                    val firstName = BaseCursorAdapter.getString(cursor, "first_name")
                    val lastName = BaseCursorAdapter.getString(cursor, "last_name")
                    val ticketTypeName = BaseCursorAdapter.getString(cursor, "ticket_type_name")
                    val time = BaseCursorAdapter.getLong(cursor, "time", 0L)
                    val waiting = BaseCursorAdapter.getInt(cursor, 0, "is_waiting_to_be_uploaded_boolean") != 0
                    val builder = FullCheckInResultModel.defaultBuilder()
                    builder.setFirstName(firstName)
                    builder.setLastName(lastName)
                    builder.setTimestamp(time)
                    builder.setTicketId(ticketCode)
                    builder.setTicketName(ticketTypeName)
                    // The status is always CheckInStatus.OK for a stored check-in row.
                    builder.setStatus(CheckInStatus.OK)
                    builder.setFlag(waiting)
                    val model = builder.build()
                    // Closed only after every column has been read, since a closed cursor cannot
                    // be read.
                    cursor.close()
                    adapterLogs.method("extract")
                    adapterLogs.message(model.toString())
                    adapterLogs.log(Log.INFO)
                    latest = Optional<Any>(model)
                } else {
                    cursor.close()
                    adapterLogs.method("extract")
                    adapterLogs.message("none")
                    adapterLogs.log(Log.WARN)
                }
                // The Optional is emitted whether or not a row was found, so subscribers always
                // get exactly one item.
                return Observable.just(latest)
            }

            7 -> {
                // The flag, null or not, is passed unchanged to QueryPredicate(flag, 0), which
                // decides for each element whether it is kept.
                val flag = argument as CharSequence?
                val iterable = Observable.fromIterable(target as List<Any>)
                // toList returns a Single, not an Observable, emitting one list in the original
                // order, possibly empty.
                return ObservableFilter<Any>(iterable, QueryPredicate(flag, 0)).toList()
            }

            8 -> {
                (target as CheckInsDetailsBoImpl).filterLocalDao
                val user = argument as UserModel
                val readableDatabase = SqliteOpenHelperProvider.forEvent(user.selectedEventId).readableDatabase
                // Same rule as branch 6: configuration id 0 unless the event uses multiple
                // check-in.
                val checkInConfigurationId = if (user.isEventMultipleCheckin) user.checkinInstanceId else 0L
                // Reads this user's stored filters joined to their ticket types, sorted by ticket
                // type name; types without a stored filter are absent here and are added in the
                // second pass.
                val cursor = readableDatabase.rawQuery(
                    "select f.ticket_type_id, f.is_configured_boolean, t.ticket_type_name from ticket_type t  inner join checkin_stats_filter f on t._id= f.ticket_type_id where f.user_id=? and f.checkin_configuration_id=? order by t.ticket_type_name asc ;",
                    arrayOf(user.id.toString(), checkInConfigurationId.toString())
                )
                val filters = ArrayList<CheckInStatsFilterModel>(cursor.count)
                val ticketTypeIds = ArrayList<Long>(cursor.count)
                // Starts true and turns false at the first unconfigured stored filter, so it stays
                // true when there are no stored filters at all.
                var allConfigured = true
                while (cursor.moveToNext()) {
                    val ticketTypeId = cursor.getLong(0)
                    val configured = cursor.getInt(1) != 0
                    // A null ticket type name becomes an empty string.
                    val name = cursor.getString(2) ?: ""
                    if (!configured) {
                        allConfigured = false
                    }
                    ticketTypeIds.add(ticketTypeId)
                    filters.add(CheckInStatsFilterModel(ticketTypeId, name, configured))
                }
                cursor.close()
                val joinResult = CheckInStatsFiltersInnerJoinResult(filters, ticketTypeIds, allConfigured)

                // Ticket types without a stored filter take the overall configured state
                val ticketTypes = readableDatabase.query(
                    "ticket_type", PerEventDbConstants.ticketTypeColumns, null, null, null,
                    null, null
                )
                // Second pass over every ticket type: types missing from the join get a model
                // whose selected state is allConfigured. Example: stored filters with type 1
                // configured and type 2 not give allConfigured false, so a type 3 with no filter
                // is added unselected; configuredIds is then [1], allSelected false, noneSelected
                // false.
                val configuredIds = ArrayList<Long>(filters.size)
                var allSelected = true
                var noneSelected = true
                // Models are appended to the list taken from joinResult, so the result holds the
                // joined rows in name order followed by the added types in ticket_type query
                // order.
                val models = joinResult.leftItems as ArrayList<Any?>
                while (ticketTypes.moveToNext()) {
                    val ticketTypeId = ticketTypes.getLong(0)
                    val name = ticketTypes.getString(1) ?: ""
                    val ids = joinResult.rightItems as ArrayList<Any?>
                    val configured: Boolean
                    // Adding the new id keeps ids in step with models for later lookups within
                    // this loop.
                    if (!ids.contains(ticketTypeId)) {
                        models.add(CheckInStatsFilterModel(ticketTypeId, name, allConfigured))
                        ids.add(ticketTypeId)
                        configured = allConfigured
                    } else {
                        // Linear search for the model with this id; it throws
                        // IllegalArgumentException if ids holds an id that no model has.
                        val iterator = models.iterator()
                        var model: CheckInStatsFilterModel
                        do {
                            if (!iterator.hasNext()) {
                                throw IllegalArgumentException("Ticket ID parameter does not reference any existing filter model")
                            }
                            model = iterator.next() as CheckInStatsFilterModel
                        } while (model.id != ticketTypeId)
                        configured = model.selected
                    }
                    // With no ticket types at all, allSelected and noneSelected both stay true.
                    if (configured) {
                        configuredIds.add(ticketTypeId)
                        noneSelected = false
                    } else {
                        allSelected = false
                    }
                }
                ticketTypes.close()
                return Observable.just(CheckInStatsFiltersListWrapper(models, configuredIds, allSelected, noneSelected))
            }
            9 -> {
                target as CheckInsDetailsBoImpl
                // Reverses SortComparator(4), so items come out in the opposite of that
                // comparator's order.
                val comparator = Collections.reverseOrder(SortComparator(4))
                val checkIns = argument as ArrayList<Any?>
                // Sorts the caller's list in place; the emitted list is the same object that was
                // passed in as argument.
                Collections.sort(checkIns, comparator)
                return Observable.just(checkIns)
            }
            10 -> {
                val context = argument as BaseApplication
                val device = target as UsbDevice?
                if (device == null) {
                    val logs = Logger.forTag("CheckPermission", "execute")
                    logs.message("USB device == null")
                    logs.logDefault()
                    return Observable.error<Any>(PrintException.NoUsbPrinterConnectedException())
                }

                val mUsbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager

                // hasPermission only reports the current grant; no permission request is made
                // here.
                return if (mUsbManager.hasPermission(device)) {
                    val logs = Logger.forTag("CheckPermission", "execute")
                    logs.addNamedParameter("device", "$device")
                    logs.log(Log.INFO)
                    Observable.just(true)
                } else {
                    val logs = Logger.forTag("CheckPermission", "execute")
                    logs.addNamedParameter("device", "$device")
                    logs.message("No USB device connected")
                    logs.log(Log.WARN)
                    // Errors are delivered through the Observable rather than thrown, so
                    // subscribers get NoUsbPrinterConnectedException or
                    // CheckUsbPermissionException in onError.
                    Observable.error<Any>(
                        PrintException.CheckUsbPermissionException(
                            "No USB permission",
                            5,
                            null
                        )
                    )
                }
            }
            11 -> {
                target as ChooseTicketsBoImp
                // Stages run in this order: map the whole map with ResultMapper(28), drop it
                // unless TicketFilterFunction(2) accepts it, flatten what ResultMapper(27) returns
                // into single items, then map each with TicketFilterFunction(3); a rejected map
                // gives an Observable that completes without items.
                val just = Observable.just<Any>(argument as HashMap<*, *>)
                val map = ObservableMap<Any, Any>(just, ResultMapper(28))
                val filter = ObservableFilter<Any>(map, TicketFilterFunction(2))
                val iterable = ObservableFlattenIterable<Any, Any>(filter, ResultMapper(27) as io.reactivex.functions.Function<Any, Iterable<Any>>)
                return ObservableMap<Any, Any>(iterable, TicketFilterFunction(3))
            }

            12 -> {
                target as ChooseTicketsBoImp
                val just = Observable.just<Any>(argument as List<*>)
                // Each list element is emitted separately, mapped by a TicketCountFunction created
                // with 0L, then gathered back into one list in the same order.
                val iterable = ObservableFlattenIterable<Any, Any>(just, MultiCallback(2) as io.reactivex.functions.Function<Any, Iterable<Any>>)
                val initial: Long = 0L
                return ObservableMap<Any, Any>(iterable, TicketCountFunction(initial)).toList().toObservable()
            }

            13 -> {
                val presenter = target as ConfigCacheClient
                val container = argument as ConfigContainer
                val storageClient = presenter.b
                // Holding the storageClient lock while writing keeps two writers through the same
                // client from interleaving in the file.
                synchronized(storageClient) {
                    val stream = storageClient.a.openFileOutput(storageClient.b, 0)
                    try {
                        // Writes the string form of container.a as UTF-8 bytes; the finally block
                        // closes the stream even when write throws, and the exception still leaves
                        // call().
                        stream.write(container.a.toString().toByteArray(charset("UTF-8")))
                    } finally {
                        stream.close()
                    }
                }
                return null
            }
            14 -> {
                target as DetailsOnPendingSalesBoImpl
                // Copies the list first, so unlike branch 9 the caller's list keeps its order;
                // only the copy is sorted, in reverse SortComparator(13) order.
                val sorted = ArrayList<Any?>(argument as ArrayList<*>)
                Collections.sort(sorted, Collections.reverseOrder(SortComparator(13)))
                return Observable.just(sorted)
            }

            15 -> {
                target as DetailsOnTotalSoldBoImpl
                // Same as branch 14, with the copy sorted in reverse SortComparator(16) order.
                val sorted = ArrayList<Any?>(argument as ArrayList<*>)
                Collections.sort(sorted, Collections.reverseOrder(SortComparator(16)))
                return Observable.just(sorted)
            }

            16 -> {
                val boImp = target as FilterAccessLogBoImpl
                // queryFilters runs inside call(); Observable.just only wraps its finished result.
                return Observable.just(
                    boImp.localDao.queryFilters(
                        argument as UserModel
                    )
                )
            }

            17 -> {
                val dependencyPackage = argument as String
                val policy = target as FindDangerousPackagesStrategy
                return try {
                    // getPackageInfo throws NameNotFoundException for a package that is not
                    // installed; only that exception becomes false, and any other one propagates.
                    policy.application.packageManager.getPackageInfo(dependencyPackage, 128)
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
            }

            18 -> {
                val interactor = target as FindZebraUsbPrinterUseCase

                var printer: DiscoveredPrinterUsb? = null
                val context = argument as BaseApplication

                // A new handler is created on each call, so no printer list is shared between
                // calls.
                val utilClass = ZebraUsbDiscoveryHandler()

                // Cast to nullable: when no USB service is available the scan is skipped and the
                // result is null.
                val mUsbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager?

                val printers = utilClass.discoveredPrinters

                if (mUsbManager != null) {

                    val usbList = mUsbManager.deviceList
                    for (myUsbDevice in usbList.values) {

                        // Only devices from the Zebra vendor id are kept
                        if ( myUsbDevice != null) {
                            if (myUsbDevice.vendorId == 2655 ) {
                                val printer = DiscoveredPrinterUsb(myUsbDevice.deviceName)
                                printer.device = myUsbDevice
                                printer.usbManager = mUsbManager
                                // The device name is also stored under ADDRESS in the discovery
                                // data.
                                printer.discoveryDataMap["ADDRESS"] = myUsbDevice.deviceName
                                printers.add(printer)
                            }
                        }
                    }
                }

                utilClass.discoveryFinished = true

                try {
                    while (true) {
                        if (utilClass.discoveryFinished) {
                            break
                        }
                        Thread.sleep(100)
                    }

                    // Only the first matching printer is used; with several matching devices
                    // attached, which one comes first depends on the iteration order of
                    // deviceList.
                    if (printers.size > 0) {
                        val logs = Logger.forTag("FindZebraUsbPrinter", "body")
                        logs.message("Printer")
                        logs.log(Log.INFO)
                        printer = printers[0] as DiscoveredPrinterUsb
                    }
                } catch (e: Exception) {
                    val logs = Logger.forTag("FindZebraUsbPrinter", "body")
                    logs.exception(e)
                    logs.log(Log.WARN)
                    // Any exception in this section leaves the result null instead of propagating.
                    printer = null
                }

                val logs = Logger.forTag("FindZebraUsbPrinter", "execute")
                logs.message("$printer")
                logs.log(Log.DEBUG)

                // Null when no printer was found, which callers have to handle.
                return printer
            }

            19 -> {
                return saveConfigSettings()
            }

            20 -> {
                val forgotBo = target as ForgotPasswordBoImpl
                // requestNewPassword runs synchronously inside call(); a null argument is passed
                // on unchanged.
                return Observable.just(forgotBo.forgotPasswordRemoteDao.requestNewPassword(argument as String?))
            }

            21 -> {
                val helper = target as IsDeviceRootedInteractor
                // A remote-config value read with selector 2 decides whether root detection runs
                // at all; when it is off, the result is RootedResult(false, false) and no device
                // check runs.
                val remoteConfig = helper.remoteConfigHelper
                // SingleDoOnError only logs through ErrorLogConsumer(5); the error still reaches
                // blockingGet, which rethrows it out of call().
                val single: Single<Any> = SingleDoOnError<Any>(
                    SingleFromCallable<Any>(RemoteConfigValueCallable(remoteConfig, 2)),
                    ErrorLogConsumer(5)
                )
                val scheduler: Scheduler = Schedulers.io()
                val result: RootedResult
                // blockingGet waits for the io thread, so call() blocks its own thread until the
                // config value has been read.
                if (!(single.subscribeOn(scheduler).blockingGet() as Boolean)) {
                    result = RootedResult(false, false)
                } else {
                    val activity = argument as BaseActivity<*, *>
                    // RootBeer runs its checks on the calling thread.
                    val rooted = RootBeer(activity).isRooted
                    val logs = CoreDependenciesProvider.logsFor(RootBeer::class.java)
                    logs.method("detect")
                    logs.addNamedParameter("caller", "interactor")
                    logs.message(rooted.toString())
                    logs.log(Log.DEBUG)
                    if (rooted) {
                        val interactorLogs = Logger.forClass(IsDeviceRootedInteractor::class.java, "execute")
                        interactorLogs.exception(BeerException())
                        interactorLogs.log(Log.WARN)
                    }
                    // A second remote-config value, read with selector 0, decides whether the su
                    // command check runs; when it is off, the RootBeer result is returned with
                    // false as the second field.
                    val suCheck: Single<Any> = SingleDoOnError<Any>(
                        SingleFromCallable<Any>(RemoteConfigValueCallable(remoteConfig, 0)),
                        ErrorLogConsumer(4)
                    )
                    if (!(suCheck.subscribeOn(scheduler).blockingGet() as Boolean)) {
                        result = RootedResult(rooted, false)
                    } else {
                        val timeout = SingleFromCallable<Any>(BackgroundCheckCallable(1)).timeout(10L, TimeUnit.SECONDS)
                        // Any error, including the TimeoutException from the ten-second timeout,
                        // becomes false through onErrorReturnItem, so it cannot mark the device
                        // rooted.
                        val suFound = timeout.onErrorReturnItem(false).blockingGet() as Boolean
                        if (suFound) {
                            val interactorLogs = Logger.forClass(IsDeviceRootedInteractor::class.java, "execute")
                            interactorLogs.exception(CheckForSuCommandException())
                            interactorLogs.log(Log.WARN)
                        }
                        // Rooted only when both detections agree
                        val confirmed = rooted && suFound
                        val interactorLogs = Logger.forClass(IsDeviceRootedInteractor::class.java, "execute")
                        interactorLogs.detail("doubleConfirmed")
                        interactorLogs.message(confirmed.toString())
                        interactorLogs.log(Log.DEBUG)
                        // The second field is true only on this path, where the su check ran; for
                        // example, RootBeer true and su false give RootedResult(false, true).
                        result = RootedResult(confirmed, true)
                    }
                }
                return result
            }

            22 -> {
                // Calls the static method behind a LockOnGetVariable lambda, passing the variable
                // and the callable as its two arguments, and returns whatever that method returns.
                return invokeHidden(LockOnGetVariable::class.java, "_init_\$lambda-0", null, target as LockOnGetVariable<Any>, argument as Callable<Any>?)
            }

            23 -> {
                val loginBo = target as LoginBoImpl
                val remoteDao = loginBo.remoteDao
                val retrofit = RetrofitProvider.getRetrofit()
                val service = retrofit.create(LoginService::class.java)
                remoteDao.ensureAccessToken()
                val deviceName = remoteDao.getDeviceName()
                val appVersion = remoteDao.getAppVersion()
                val facebookToken = argument as String?
                val call: Call<UserModel> = service.facebookLogin(facebookToken, "CLIENT_SECRET_PLACEHOLDER", appVersion, deviceName)
                // The cancellable wrapper is stored as pendingCanceller before performCall, so
                // other code holding remoteDao can cancel the request while it blocks.
                val canceller: IoCanceller = BaseRemoteDao.makeCancellable(call)
                remoteDao.pendingCanceller = Optional(canceller)
                var result: RemoteDaoCallResult<*> = remoteDao.performCall(call, retrofit)
                // Only a successful result changes stored state; the token and the Facebook flag
                // are committed to preferences even when the response carries no user.
                if (result.isSuccessful()) {
                    val userDao = loginBo.userLocalDao
                    val editor = (userDao.preferences.value as SharedPreferences).edit()
                    editor.putString(userDao.md5PasswordOrFacebookTokenKey, facebookToken)
                    editor.putBoolean(userDao.isFacebookLoginKey, true)
                    editor.commit()
                    val value = result.data
                    // The returned user is rebuilt with facebookLogin true and the sent token,
                    // with a null token stored as an empty string; when data is absent, the
                    // original result is returned unchanged.
                    if (value.isPresent()) {
                        val model = value.get() as UserModel
                        val builder = UserModel.builder()
                        builder.setFacebookLogin(true)
                        builder.setMd5PasswordOrFacebookToken(facebookToken ?: "")
                        builder.setId(model.id)
                        builder.setToken(model.token)
                        builder.setEmail(model.email)
                        builder.setFirstName(model.firstName)
                        builder.setLastName(model.lastName)
                        builder.setUserEventAccessType(model.userEventAccessType)
                        builder.setEventMultipleCheckin(model.isEventMultipleCheckin)
                        builder.setCheckinInstanceId(model.checkinInstanceId)
                        builder.setSelectedEventId(model.selectedEventId)
                        result = RemoteDaoCallResult(builder.build())
                    }
                }
                return Observable.just(result)
            }

            24 -> {
                val myEventsBo = target as MyEventsBoImpl
                var events: List<*>
                // Without cached events the search returns an empty list; with an empty or null
                // query it returns the whole cached list unchanged.
                if (myEventsBo.cachedEvents.isPresent()) {
                    events = myEventsBo.cachedEvents.get() as List<*>
                    val query = argument as String?
                    if (!TextTools.isEmpty(query)) {
                        val found = ArrayList<BasicEventInfoModel>()
                        val lowerQuery = query!!.lowercase(java.util.Locale.getDefault())
                        // split keeps empty pieces for repeated spaces, and the loop below drops
                        // them; for example, "Rock  Rio" becomes [rock, , rio] and then the two
                        // terms rock and rio.
                        val words = lowerQuery.split(" ")
                        val terms = ArrayList<String>(words.size)
                        for (word in words) {
                            if (!TextTools.isEmpty(word)) {
                                terms.add(word)
                            }
                        }
                        val size = terms.size
                        // An event matches when every term is found in one of its fields
                        for (model in events as List<BasicEventInfoModel>) {
                            var matches = 0
                            for (term in terms) {
                                // Accents are removed from the term and from name, venue and city
                                // before comparing, so a term typed without accents still matches
                                // an accented field.
                                val normalized = TextTools.removeAccents(term)
                                val name = model.name
                                // Each term is tried against name, then venue, then city, then the
                                // numeric id; the first field containing it counts it once, and
                                // continue skips a term found nowhere. An empty venue or city is
                                // compared as "online".
                                if (TextTools.isEmpty(name) || !TextTools.removeAccents(name).lowercase(java.util.Locale.getDefault()).contains(normalized)) {
                                    var place = model.venue
                                    var city = "online"
                                    if (TextTools.isEmpty(place)) {
                                        place = "online"
                                    }
                                    if (!TextTools.removeAccents(place).lowercase(java.util.Locale.getDefault()).contains(normalized)) {
                                        val eventCity = model.city
                                        if (!TextTools.isEmpty(eventCity)) {
                                            city = eventCity
                                        }
                                        if (!TextTools.removeAccents(city).lowercase(java.util.Locale.getDefault()).contains(normalized)) {
                                            val date = model.name
                                            if (TextTools.isEmpty(date) || !date.lowercase(java.util.Locale.getDefault()).contains(term)) {
                                                val id = model.id.toString()
                                                if (TextTools.isEmpty(id) || !id.contains(term)) {
                                                    continue
                                                }
                                            }
                                        }
                                    }
                                }
                                matches++
                            }
                            // Kept only when every term was found; with terms rock and rio, an
                            // event named Rock Night with an empty venue in city Rio scores 2 and
                            // is kept, while one matching only rock scores 1 and is dropped.
                            if (matches == size) {
                                val logs = Logger.forClass(MyEventsBoImpl::class.java, "search")
                                logs.detail(lowerQuery)
                                logs.message("Adding to result: $model")
                                logs.log(Log.DEBUG)
                                found.add(model)
                            }
                        }
                        events = found
                    }
                } else {
                    events = Collections.emptyList<Any>()
                }
                return Observable.just(events)
            }

            25 -> {
                val presenter = target as MyEventsBoImpl
                val events = argument as List<BasicEventInfoModel>

                // Each list is given room for half the events plus one; ArrayList grows if one
                // side needs more.
                val maxSize = events.size / 2 + 1
                val activeEvents = ArrayList<BasicEventInfoModel>(maxSize)
                val inactiveEvents = ArrayList<BasicEventInfoModel>(maxSize)
                for (event in events) {
                    val status = event.status
                    // Published and draft events count as active; every other status, null
                    // included, goes to the inactive list.
                    if (status == EventStatus.PUBLISHED || status == EventStatus.DRAFT ||
                        status == EventStatus.PUBLISHED
                    ) {
                        activeEvents.add(event)
                    } else {
                        inactiveEvents.add(event)
                    }
                }

                // The two lists are sorted with different comparators, SortComparator(27) and
                // SortComparator(28), before FilteredEvents.of wraps them.
                Collections.sort(activeEvents, SortComparator(27))
                Collections.sort(inactiveEvents, SortComparator(28))

                return Observable.just(FilteredEvents.of(activeEvents, inactiveEvents))
            }

            26 -> {
                val boImp = target as ParticipantsBoImpl
                val type = PerEventDbConstants.ParticipantsQueryType.TICKET_CODE
                val ticketCode = argument as String?
                val observable: Observable<Any> = ObservableDefer<Any>(DispatchCallable(boImp, type, ticketCode, 14) as Callable<ObservableSource<Any>>)
                    .subscribeOn(Schedulers.io())
                    .flatMap(ParticipantLabelMapper(boImp) as io.reactivex.functions.Function<Any, ObservableSource<Any>>)
                // The deferred lookup by ticket code is built only on subscription and runs on the
                // io scheduler; each result is expanded by ParticipantLabelMapper and then mapped
                // with a TicketCodeFunction given the same ticket code.
                return ObservableMap<Any, Any>(observable, TicketCodeFunction(ticketCode))
            }

            27 -> {
                val boImp = target as SyncParticipantsBoImpl
                // syncParticipants runs to completion inside call(), before any subscriber exists.
                return Observable.just(boImp.syncParticipants(argument as UserModel))
            }

            28 -> {
                val daoImp = target as UserBoImpl
                val user = daoImp.userLocalDao

                val preferences = argument as Context

                var result: Boolean
                with(preferences) {

                    // The old preferences file name and its parent directory both come from string
                    // resources.
                    val fileName = getString(R.string.user_local_storage_old_filename)
                    val dirName = getString(R.string.user_local_storage_parent_directory)

                    result = try {
                        // deleteSharedPreferences exists only from API 24 (N); older versions
                        // clear the contents, then delete the XML file under dataDir/dirName, and
                        // the result is that delete's outcome.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            deleteSharedPreferences(fileName)
                        } else {
                            getSharedPreferences(fileName, Context.MODE_PRIVATE).edit()
                                .clear().commit()
                            val fileDir = File(applicationInfo.dataDir, dirName)
                            // Returns false when the file did not exist, even though clear()
                            // succeeded.
                            File(fileDir, "$fileName.xml").delete()
                        }
                    } catch (e: Exception) {
                        val logs = Logger.forClass(UserLocalDaoImpl::class.java, "clear")
                        logs.exception(e)
                        logs.log(Log.WARN)
                        false

                    }
                }
                return Observable.just(result)
            }

            else -> {
                // Every unhandled taskType ends here: a new LoginRemoteDaoImpl logs in with the
                // user's email and password; on success the returned user is saved locally and
                // only its token is emitted.
                val userBo = target as UserBoImpl
                val remoteDao = LoginRemoteDaoImpl()
                // Both canceller slots are set empty on the new DAO before login runs.
                remoteDao.loginCanceller = Optional.EMPTY as Optional<IoCanceller>
                remoteDao.pendingCanceller = Optional.EMPTY as Optional<IoCanceller>
                val user = argument as UserModel
                val password = user.password()
                val result: RemoteDaoCallResult<*> = remoteDao.login(user.email(), password)
                val tokenResult: RemoteDaoCallResult<*>
                if (result.isSuccessful()) {
                    // A successful result is expected to carry the user model, which is saved
                    // before the token is wrapped.
                    val model = result.data.get() as UserModel
                    userBo.userLocalDao.save(model)
                    tokenResult = RemoteDaoCallResult(model.token())
                } else {
                    // On failure the outcome and response code are carried over, so callers can
                    // tell failures apart without a user.
                    tokenResult = RemoteDaoCallResult.forFailed(result.outcome, result.responseCode)
                }
                return Observable.just(tokenResult)
            }
        }
    }
}
