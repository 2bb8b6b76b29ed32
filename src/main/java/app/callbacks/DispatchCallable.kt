/*
 * Runs one of seventeen deferred tasks selected by caseIndex, casting target, primary and
 * secondary to whatever types that branch expects. Some branches do their work right inside
 * call(), such as printing, database writes, login and check-ins, and then wrap the outcome in an
 * Observable. Other branches only assemble RxJava pipelines that run when subscribed. The caller
 * must pass arguments whose runtime types match the chosen branch, or the casts throw
 * ClassCastException. Any caseIndex outside 0 to 16 falls through to the WorkManager Processor
 * branch.
 */
package app.callbacks

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.CancellationSignal

import androidx.work.impl.Processor
import androidx.work.impl.WorkDatabase

import com.mivatix.organizer.accesslog.filters.business.FilterAccessLogBoImpl
import com.mivatix.organizer.addparticipants.choosefill.business.ChooseFillBoImpl
import com.mivatix.organizer.addparticipants.choosetickets.business.ChooseTicketsBoImp
import com.mivatix.organizer.addparticipants.detailview.business.MultipleCheckInsBoImpl
import com.mivatix.organizer.addparticipants.detailview.business.OrderBoImpl
import com.mivatix.organizer.addparticipants.detailview.data.MultipleCheckInsResultModel
import com.mivatix.organizer.checkin.business.CheckInBoImpl
import com.mivatix.organizer.checkin.data.CheckInStatus
import com.mivatix.organizer.configcheckin.business.ConfigCheckInBoImpl
import com.mivatix.organizer.configcheckin.business.ConfigCheckInResultMapper
import com.mivatix.organizer.core.data.BaseRemoteDao
import com.mivatix.organizer.core.data.LocalDaoCallResult
import com.mivatix.organizer.core.data.UserModel
import com.mivatix.organizer.core.data.database.PerEventDbConstants
import com.mivatix.organizer.core.data.database.SqliteOpenHelperProvider
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider
import com.mivatix.organizer.core.domain.model.Optional
import com.mivatix.organizer.discountcode.discounts.business.DiscountBoImp
import com.mivatix.organizer.eventstats.business.EventStatsBoImpl
import com.mivatix.organizer.eventstats.data.EventStatsModel
import com.mivatix.organizer.eventstats.details.checkins.filter.business.CheckInStatsFilterBo
import com.mivatix.organizer.eventstats.details.checkins.filter.data.CheckInStatsFilterLocalDao
import com.mivatix.organizer.eventstats.details.checkins.filter.data.model.CheckInStatsFilterModel
import com.mivatix.organizer.login.business.LoginBoImpl
import com.mivatix.organizer.participantform.data.ParticipantFormCallable
import com.mivatix.organizer.participantslist.adapters.ParticipantsListAdapter
import com.mivatix.organizer.participantslist.busines.ParticipantsBoImpl
import com.mivatix.organizer.participantslist.data.ParticipantModel
import com.mivatix.organizer.participantslist.presenter.ParticipantsListPresenter
import com.mivatix.organizer.serverapi.RetrofitProvider
import com.mivatix.organizer.serverapi.service.AddTicketsService
import com.mivatix.organizer.toolkit.log.facade.Logger
import com.mivatix.organizer.toolkit.printer.business.AppPrinter
import com.mivatix.organizer.toolkit.printer.data.PrintModel

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableCache
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.internal.operators.observable.ObservableDefer
import io.reactivex.internal.operators.observable.ObservableDoOnEach
import io.reactivex.internal.operators.observable.ObservableFilter
import io.reactivex.internal.operators.observable.ObservableFlattenIterable
import io.reactivex.internal.operators.observable.ObservableFromCallable
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.processors.ReplayProcessor
import io.reactivex.schedulers.Schedulers

import ir.mahdi.mzip.zip.ZipArchive

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.Callable

/**
 * Runs one of several deferred tasks, chosen by [caseIndex], on the given target and arguments.
 */
class DispatchCallable(@JvmField val target: Any?, @JvmField val primary: Any?, @JvmField val secondary: Any?, @JvmField val caseIndex: Int) : Callable<Any?> {

    /**
     * Takes the arguments in a different order, with secondary before caseIndex and primary last,
     * and forwards them to the primary constructor in its own order.
     */
    constructor(target: Any?, secondary: String?, caseIndex: Int, primary: Any?) : this(target, primary, secondary, caseIndex)

    /**
     * Each branch returns straight from inside its block, so only one branch runs per call; the
     * result type depends on the branch and may be an Observable, a Single, a plain model or a
     * WorkSpec.
     */
    override fun call(): Any? {
        when (caseIndex) {
            0 -> {
                run {
                    val it = target as AppPrinter
                    val printModel = primary as PrintModel
                    val ipAddress = secondary as String?
                    val brotherPrinter = it.brotherPrinter
                    // Locking on the shared printer keeps the copy count, the IP address and the
                    // print job together, so a concurrent print cannot change the settings between
                    // setup and printSingle.
                    synchronized(brotherPrinter) {
                        brotherPrinter.printerInfo.numberOfCopies = printModel.numberOfCopies
                        brotherPrinter.printerInfo.ipAddress = ipAddress
                        return brotherPrinter.printSingle(printModel)
                    }
                }
            }
            1 -> {
                // checkIn runs synchronously inside call(), not on subscription, and
                // Observable.just only replays the finished result.
                val it = target as CheckInBoImpl
                val userModel = primary as UserModel?
                val userQrCode = secondary as String?
                return Observable.just(it.checkIn(userModel, userQrCode, false))
            }
            2 -> {
                run {
                    val filters = primary as List<CheckInStatsFilterModel>
                    val filterLocalDao = target as CheckInStatsFilterBo
                    val user = secondary as UserModel
                    // Writes go to the per-event database of the user's selected event, so filters
                    // are stored separately for each event.
                    val db = SqliteOpenHelperProvider.getPerEventHelper(user.selectedEventId).writableDatabase
                    val logs = CoreDependenciesProvider.createLogs(CheckInStatsFilterLocalDao::class.java)
                    logs.beginCall("insertOrReplaceFilters")
                    // Outside access-log mode every row gets configuration id 0; in access-log
                    // mode the selected access log id scopes the rows.
                    val accessLogId = if (user.isAccessLogMode) user.selectedAccessLogId else 0L
                    db.beginTransaction()
                    try {
                        for (filter in filters) {
                            val values: ContentValues = ContentValues().apply {
                                put("ticket_type_id", filter.id)
                                // Stores the boolean as an integer column, 1 for selected and 0
                                // for not.
                                put("is_configured_boolean", if (filter.selected) 1 else 0)
                                put("user_id", user.userId)
                                put("checkin_configuration_id", accessLogId)
                            }
                            // CONFLICT_REPLACE replaces any existing row that breaks a unique
                            // constraint, so saving the same filters again overwrites them rather
                            // than failing.
                            db.insertWithOnConflict("checkin_stats_filter", null, values, SQLiteDatabase.CONFLICT_REPLACE)
                        }
                        // An empty filter list still reaches this point, commits nothing and
                        // returns true.
                        db.setTransactionSuccessful()
                        logs.logWithLevel(4)
                        // The finally block still runs endTransaction before this value is
                        // returned, and the transaction commits only because it was marked
                        // successful.
                        return Observable.just(true)
                    } catch (e: Throwable) {
                        logs.setThrowable(e)
                        // After any throwable the transaction was never marked successful, so
                        // endTransaction rolls back every row inserted in this loop and the branch
                        // returns false.
                        logs.logWithLevel(5)
                    } finally {
                        db.endTransaction()
                    }
                    return Observable.just(false)
                }
            }
            3 -> {
                val it = target as ChooseFillBoImpl
                val userModel = primary as UserModel
                val token = userModel.selectedEventId
                val cancelReservationDao = it.cancelReservationDao
                val retrofit = RetrofitProvider.getRetrofit()
                val service = retrofit.create(AddTicketsService::class.java)
                val role = userModel.token
                // The access token is ensured before the call is built so the request goes out
                // with current credentials.
                cancelReservationDao.ensureAccessToken()
                val cancelReservationCall = service.cancelReservation(token, secondary as String?, role, "API_KEY_PLACEHOLDER", cancelReservationDao.getAppVersion(), cancelReservationDao.getDeviceName())
                Optional<Any>(BaseRemoteDao.makeCancellable(cancelReservationCall))
                // performCall runs the request synchronously during call(), and its result is then
                // flat-mapped through ResultMapper(23).
                return Observable.just<Any>(cancelReservationDao.performCall(cancelReservationCall, retrofit)).flatMap(ResultMapper(23) as io.reactivex.functions.Function<Any, Observable<Any>>)
            }
            4 -> {
                run {
                    val it = target as ChooseTicketsBoImp
                    val hashMap = primary as HashMap<*, *>
                    // The map is wrapped in a one-item stream, then mapped, filtered, flattened
                    // into single items and mapped again before being collected into one list.
                    val map = ObservableMap<Any, Any>(Observable.just<Any>(hashMap), ResultMapper(28) as io.reactivex.functions.Function<Any, Any>)
                    val filter = ObservableFilter<Any>(map, ResultMapper(26))
                    val iterable = ObservableFlattenIterable<Any, Any>(filter, ResultMapper(27) as io.reactivex.functions.Function<Any, Iterable<Any>>)
                    val observable = ObservableMap<Any, Any>(iterable, ResultMapper(29) as io.reactivex.functions.Function<Any, Any>).toList().toObservable()
                    // The collected list is flat-mapped through CheckInsDetailsSuccessConsumer
                    // with this business object and user, then through ResultMapper(24).
                    val userModel = secondary as UserModel?
                    return observable.flatMap(CheckInsDetailsSuccessConsumer(10, it, userModel) as io.reactivex.functions.Function<Any, Observable<Any>>).flatMap(ResultMapper(24) as io.reactivex.functions.Function<Any, Observable<Any>>)
                }
            }
            5 -> {
                run {
                    val uri = primary as Uri?
                    val context = secondary as Context?
                    val it = target as ConfigCheckInBoImpl
                    // ReplayProcessor buffers every item and terminal event, so the subscriber
                    // added later through ObservableFromPublisher still receives files emitted
                    // during call().
                    val publisher = ReplayProcessor.create<File>()
                    // Unzips the imported filters file into the cache dir and emits its entries;
                    // when the input stream cannot be opened only the error is emitted.
                    run saveImportedFilters@{
                        try {
                            // The double-bang operators throw if the context or uri is null; the
                            // outer catch turns that into an error on the publisher.
                            val inputStream = context!!.contentResolver.openInputStream(uri!!)
                            if (inputStream == null) {
                                publisher.onError(Exception("saveImportedFilters, context.getContentResolver().openInputStream(uri) is NULL"))
                                return@saveImportedFilters
                            }
                            try {
                                // The raw import is first copied to a fixed name in the cache
                                // directory, so each import overwrites the previous copy.
                                val outputFile = File(context.cacheDir, "filters.mivatix")
                                val outputStream = FileOutputStream(outputFile)
                                try {
                                    try {
                                        // Copies in 1024-byte chunks, writing only the count read;
                                        // a 2500-byte stream writes 1024, 1024 and 452 bytes
                                        // before read returns -1.
                                        val bytes = ByteArray(1024)
                                        while (true) {
                                            val tmp = inputStream.read(bytes)
                                            if (tmp == -1) break
                                            outputStream.write(bytes, 0, tmp)
                                        }
                                        outputStream.flush()
                                    } catch (ex: IOException) {
                                        ex.printStackTrace()
                                        publisher.onError(ex)
                                    }
                                } finally {
                                    try {
                                        outputStream.close()
                                        // Extraction happens in the finally block, so unzipping is
                                        // attempted after the output stream closes even when
                                        // copying hit an IOException.
                                        val extractPath = context.cacheDir.absolutePath + File.separator + "filters"
                                        val extractFile = File(extractPath)
                                        extractFile.delete()
                                        extractFile.mkdir()
                                        ZipArchive.unzip(outputFile.absolutePath, extractFile.absolutePath)
                                        // Every extracted entry is emitted as its own File item,
                                        // in the order listFiles returns them.
                                        for (item in extractFile.listFiles()!!)
                                            publisher.onNext(item)
                                    } catch (ex: IOException) {
                                        ex.printStackTrace()
                                        publisher.onError(ex)
                                    }
                                }
                            } finally {
                                try {
                                    inputStream.close()
                                } catch (ex: IOException) {
                                    ex.printStackTrace()
                                    publisher.onError(ex)
                                }
                            }
                        } catch (ex: Exception) {
                            try {
                                publisher.onError(ex)
                            } catch (ex1: Exception) {
                                publisher.onError(ex1)
                            }
                        }
                        publisher.onComplete()
                    }
                    // The emitted files are collected into one list and mapped by
                    // ConfigCheckInResultMapper with this business object; the file work above has
                    // already finished by the time this returns.
                    return ObservableMap(ObservableFromPublisher(publisher).toList().toObservable(), ConfigCheckInResultMapper(it))
                }
            }
            6 -> {
                val it = target as ConfigCheckInBoImpl
                val userModel = primary as UserModel?
                val observeConfig = it.observeFilters(userModel)
                // The observed filters are mapped, flattened into single items and filtered
                // against the event code text, then collected with toList, so the caller gets a
                // Single of the matching items.
                val map = ObservableMap(observeConfig, GenericCallbacks(14))
                val iterable = ObservableFlattenIterable<Any, Any>(map, MultiCallback(2) as io.reactivex.functions.Function<Any, Iterable<Any>>)
                val eventCode = secondary as CharSequence?
                return ObservableFilter(iterable, TextFilterPredicate(eventCode, 1)).toList()
            }
            7 -> {
                val it = target as ConfigCheckInBoImpl
                val idsList = primary as List<*>
                // The id list becomes a one-item stream and is flattened so the consumer sees each
                // id separately.
                val idsListFlowable = Observable.just(idsList)
                val iterable = ObservableFlattenIterable<Any, Any>(idsListFlowable as Observable<Any>, MultiCallback(2) as io.reactivex.functions.Function<Any, Iterable<Any>>)
                val user = secondary as UserModel?
                return ObservableDoOnEach(iterable, CheckInsDetailsSuccessConsumer(15, it, user), Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION).toList()
            }
            8 -> {
                val it = target as DiscountBoImp
                val eventObservable = primary as ObservableCache<*>
                val discountsObservable = secondary as ObservableCache<*>
                // combineLatest emits only after both cached sources have each emitted, and then
                // again on every later emission from either source.
                val latest = Observable.combineLatest(eventObservable, discountsObservable, DiscountMapper(it))
                // Each combined result is flattened, sorted with SortComparator(17) into one list
                // and cached, so later subscribers share one upstream run on the io scheduler.
                return ObservableFlattenIterable<Any, Any>(latest, MultiCallback(2) as io.reactivex.functions.Function<Any, Iterable<Any>>).toSortedList(SortComparator(17)).toObservable().cache().subscribeOn(Schedulers.io())
            }
            9 -> {
                val eventStatsModel = primary as EventStatsModel?
                val userModel = secondary as UserModel?
                (target as EventStatsBoImpl).saveEventStats(eventStatsModel, userModel)
                return Observable.just(eventStatsModel)
            }
            10 -> {
                run {
                    val it = target as FilterAccessLogBoImpl
                    val userModel = primary as UserModel?
                    val observeOn = ObservableDefer(TicketsCallable(16, it, userModel) as Callable<ObservableSource<Any>>).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    val map = ObservableMap(observeOn, FirebaseSdkAdapter(12))
                    val iterable = ObservableFlattenIterable<Any, Any>(map, MultiCallback(2) as io.reactivex.functions.Function<Any, Iterable<Any>>)
                    val filterTextString = secondary as CharSequence?
                    return ObservableFilter(iterable, TextFilterPredicate(filterTextString, 2)).toList()
                }
            }
            11 -> {
                val password = primary as String
                val it = target as LoginBoImpl
                val bytes: ByteArray
                try {
                    // The password is hashed as its UTF-8 bytes; both checked exceptions are
                    // rethrown as RuntimeException instead of being returned as a failed result.
                    bytes = MessageDigest.getInstance("MD5").digest(password.toByteArray(charset("UTF-8")))
                } catch (e: NoSuchAlgorithmException) {
                    throw RuntimeException("Huh, MD5 should be supported?", e)
                } catch (e: UnsupportedEncodingException) {
                    throw RuntimeException("Huh, UTF-8 should be supported?", e)
                }
                val builder = StringBuilder(bytes.size * 2)
                for (b in bytes) {
                    // Masking with 0xff turns a signed byte into 0 to 255, so byte -1 becomes 255
                    // and prints as "ff" rather than a negative value.
                    val value = b.toInt() and 0xff
                    // Values below 16 give one hex digit, so a leading zero is added; byte 10
                    // becomes "0a", which keeps the string at 32 characters for a 16-byte digest.
                    if (value < 16) {
                        builder.append('0')
                    }
                    builder.append(Integer.toHexString(value))
                }
                val md5Password = builder.toString()
                val apiToken = secondary as String?
                val result = it.remoteDao.login(apiToken, md5Password)
                // The hash is stored only after a successful login; a failed result leaves the
                // saved credentials unchanged.
                if (result.isSuccess) {
                    val userLocalDao = it.userLocalDao
                    val editor = userLocalDao.preferences.value.edit()
                    editor.putString(userLocalDao.md5PasswordOrFacebookTokenKey, md5Password)
                    // Marks the saved credential as a password hash, not a Facebook token, since
                    // both share one preference key.
                    editor.putBoolean(userLocalDao.isFacebookLoginKey, false)
                    // commit() writes the preferences synchronously before the result is emitted.
                    editor.commit()
                }
                return Observable.just(result)
            }
            12 -> {
                run {
                    val it = target as MultipleCheckInsBoImpl
                    val participants = primary as List<ParticipantModel>
                    val user = secondary as UserModel?
                    var successCheckIns = 0
                    val participantsResult = ArrayList<ParticipantModel>(participants.size)
                    var i = 0
                    // Participants are checked in one by one on the calling thread, and the result
                    // list keeps their input order.
                    for (participant in participants) {
                        val checkInResult = it.checkInBo.checkIn(user, participant.ticketCode, false)
                        val status = checkInResult.status
                        val logs = Logger.forClass(MultipleCheckInsBoImpl::class.java, "checkInAllParticipants")
                        // The counter only numbers the log entries; it counts every participant
                        // whatever the outcome.
                        logs.addNamedParameter("i", Integer.toString(i++))
                        logs.addNamedParameter("ticketCode", participant.ticketCode)
                        logs.addNamedParameter("regNum", participant.registerNumber.toString())
                        logs.setResult(status.print())
                        // A duplicate check-in counts as a success, so participants with statuses
                        // OK, DUPLICATE and any other status give a count of 2 and flags true,
                        // true and false.
                        if (status === CheckInStatus.OK || status === CheckInStatus.DUPLICATE) {
                            successCheckIns++
                            logs.logWithLevel(4)
                            participantsResult.add(participant.withCheckIn(true))
                        } else {
                            logs.logWithLevel(5)
                            participantsResult.add(participant.withCheckIn(false))
                        }
                    }
                    val logs = Logger.forClass(MultipleCheckInsBoImpl::class.java, "checkInAllParticipantsMethod")
                    logs.setResult("Checked in $successCheckIns participants.")
                    logs.logWithLevel(3)
                    // Returned directly, not wrapped in an Observable, unlike most branches; an
                    // empty input gives a count of 0 and an empty list.
                    return MultipleCheckInsResultModel(successCheckIns, participantsResult)
                }
            }
            13 -> {
                run {
                    val it = target as OrderBoImpl
                    val logs = CoreDependenciesProvider.createLogs(OrderBoImpl::class.java)
                    // The user is wrapped in a LocalDaoCallResult because that is the form the
                    // participant search takes.
                    val dao = LocalDaoCallResult(primary as UserModel)
                    val orderId = secondary as String?
                    val participantsList = it.dao.searchParticipants(PerEventDbConstants.ParticipantsQueryType.ALL, dao, orderId)
                    logs.beginCall("participantsForOrderIdMethod.findParticipantsList")
                    logs.setResult(participantsList.toString())
                    logs.logWithLevel(3)
                    val participants = ArrayList<ParticipantModel>()
                    for (participant in participantsList) {
                        // Matching ignores letter case, so orderId "ab12" keeps a participant with
                        // order number "AB12"; a null orderId throws here once the list has an
                        // entry.
                        if (orderId!!.equals(participant.orderNumber, ignoreCase = true)) {
                            participants.add(participant)
                        }
                    }
                    logs.beginCall("participantsForOrderIdMethod")
                    logs.setResult(participants.toString())
                    logs.logWithLevel(3)
                    // An empty search result or no match gives an empty list, not an error.
                    return LocalDaoCallResult(participants)
                }
            }
            14 -> {
                run {
                    run {
                        val it = target as ParticipantsBoImpl
                        val userDao = it.userDao
                        val user = userDao.loadUser()
                        // The lookup uses the query type and search text without a cancellation
                        // signal.
                        val participant = it.participantsDao.findParticipantWithSignal(primary as PerEventDbConstants.ParticipantsQueryType?, user, secondary as String?, null)
                        // The user is loaded a second time so the form callable gets the model
                        // held in the result's data.
                        val userFinal = userDao.loadUser().data.get() as UserModel?
                        return Observable.zip(Observable.just(participant), ObservableFromCallable(ParticipantFormCallable(userFinal, secondary as String?)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), PairCombiner(7))
                    }
                }
            }
            15 -> {
                val it = target as ParticipantsListAdapter
                val cancellationSignal = primary as CancellationSignal?
                val filter = secondary as String?
                return ObservableCreate(QueryOnSubscribe(it, filter, cancellationSignal, 28))
            }
            16 -> {
                val it = target as ParticipantsListPresenter
                val filter = secondary as String?
                val queryType = primary as PerEventDbConstants.ParticipantsQueryType?
                return ObservableCreate(QueryOnSubscribe(it, filter, queryType, 29))
            }
            else -> {
                run {
                    val it = target as Processor
                    // The caller's list is filled in place with the tags of the work spec, so tags
                    // added before the call stay in it.
                    val idList = primary as ArrayList<String>
                    val id = secondary as String?
                    // Processor keeps its database private: read through reflection.
                    val workDatabase = Processor::class.java.getDeclaredField("mWorkDatabase").apply { isAccessible = true }.get(it) as WorkDatabase
                    // The id must not be null; the tags are appended before the spec is read, and
                    // the spec lookup result is returned as is.
                    idList.addAll(workDatabase.workTagDao().getTagsForWorkSpecId(id!!))
                    return workDatabase.workSpecDao().getWorkSpec(id)
                }
            }
        }
    }
}
