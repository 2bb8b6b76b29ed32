/*
 * Wraps a set of unrelated deferred jobs behind one Callable, chosen by kind, each casting target
 * to its own type. Some jobs return a plain value (a printer list, a config container, an id, a
 * boolean); others return an Observable or Completable for the caller to subscribe to, so the
 * result type depends on kind. Nothing runs until call(), so the work happens on whichever thread
 * invokes it.
 */
package app.callbacks

import android.content.SharedPreferences
import android.graphics.Bitmap

import androidx.palette.graphics.Palette
import androidx.work.impl.utils.IdGenerator

import com.facebook.FacebookSdk
import com.google.firebase.remoteconfig.RemoteConfigComponent
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigStorageClient
import com.mivatix.organizer.core.data.LocalDaoCallOutcome
import com.mivatix.organizer.core.data.LocalDaoCallResult
import com.mivatix.organizer.core.data.UserModel
import com.mivatix.organizer.core.dependencies.DataDependenciesProvider
import com.mivatix.organizer.forgotpassword.business.ForgotPasswordBoImpl
import com.mivatix.organizer.login.business.LoginBoImpl
import com.mivatix.organizer.myevents.data.repository.UserPermissionsImpl
import com.mivatix.organizer.participantslist.busines.ParticipantsBoImpl
import com.mivatix.organizer.toolkit.log.LogsImpl
import com.mivatix.organizer.toolkit.log.facade.Logger
import com.mivatix.organizer.toolkit.printer.business.BrotherPrinter
import com.mivatix.organizer.toolkit.printer.data.PrinterModel
import com.uber.autodispose.OutsideScopeException
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.internal.operators.completable.CompletableError
import io.reactivex.internal.operators.observable.ObservableFlattenIterable
import io.reactivex.internal.operators.observable.ObservableMap

import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.Callable

import org.json.JSONException
import org.json.JSONObject

/** Runs one of several deferred tasks against [target], chosen by [kind]. */
class MultiTaskCallable(val target: Any?, val kind: Int) : Callable<Any?> {

    @Throws(IOException::class)
    override fun call(): Any? {
        return when (kind) {
            0 -> target as PrinterModel
            1 -> {
                val brotherPrinter = target as BrotherPrinter
                // Underscores in the model enum name become hyphens before the network search; for
                // example, A_B becomes A-B.
                val modelName = brotherPrinter.printerInfo.printerModel.name.replace("_", "-")
                brotherPrinter.printer.getNetPrinters(modelName).asList()
            }
            2 -> {
                val storageClient = target as ConfigStorageClient
                // Locking on the client keeps this read from interleaving with other code that
                // synchronizes on the same client.
                synchronized(storageClient) {
                    var stream: FileInputStream? = null
                    try {
                        // openFileInput makes a the Context and b the file name; a missing file or
                        // unparsable JSON yields null instead of throwing, and the stream is
                        // closed in every case.
                        stream = storageClient.a.openFileInput(storageClient.b)
                        val available = stream.available()
                        val bytes = ByteArray(available)
                        stream.read(bytes, 0, available)
                        val json = String(bytes, charset("UTF-8"))
                        ConfigContainer.a(JSONObject(json))
                    } catch (e: JSONException) {
                        null
                    } catch (e: FileNotFoundException) {
                        null
                    } finally {
                        stream?.close()
                    }
                }
            }
            3 -> HiddenMembers.callHidden(FacebookSdk::class.java, "sdkInitialize\$lambda-9", null, target as FacebookSdk.InitializeCallback)
            4 -> {
                // A failed network check emits a failed result carrying the outcome; success emits
                // a result holding an empty built user.
                val outcome = (target as ForgotPasswordBoImpl).networkAccessibilityDao.checkNetworkAccessibility()
                Observable.just(
                    if (outcome != LocalDaoCallOutcome.SUCCESS) LocalDaoCallResult.forFailed(outcome)
                    else LocalDaoCallResult(UserModel.builder().build())
                )
            }
            5 -> {
                val generator = target as IdGenerator
                generator.nextAlarmManagerId()
            }
            6 -> {
                // This branch checks the network through the global provider, not through target.
                val outcome = DataDependenciesProvider.createNetworkAccessibilityDao().checkNetworkAccessibility()
                val result = if (outcome != LocalDaoCallOutcome.SUCCESS) {
                    // Only a failed check is logged, at level 3, before the error result is
                    // emitted.
                    val logs: LogsImpl = Logger.forClass(LoginBoImpl::class.java, "mayCallRemote")
                    logs.setResult(outcome.print())
                    logs.log(3)
                    LocalDaoCallResult.forFailed(outcome)
                } else {
                    LocalDaoCallResult(UserModel.builder().build())
                }
                Observable.just(result)
            }
            7 -> {
                val participantsBo = target as ParticipantsBoImpl
                val user = participantsBo.userDao.loadUser().data.get() as UserModel
                // The stored user is loaded first, then its stats are read from the database and
                // emitted once.
                Observable.just(participantsBo.eventStatsBo.loadStatsFromDatabase(user))
            }
            8 -> {
                val just = Observable.just<Any?>(target as ArrayList<*>)
                // The list is flattened into its elements, each element is mapped by the kind-11
                // function, and the results are collected back into one list emitted as a single
                // item.
                val iterable = ObservableFlattenIterable<Any?, Any?>(just, DialogPositiveCallback(10) as io.reactivex.functions.Function<Any?, Iterable<Any?>>)
                ObservableMap<Any?, Any?>(iterable, DialogPositiveCallback(11) as io.reactivex.functions.Function<Any?, Any?>).toList().toObservable()
            }
            9 -> (target as RemoteConfigComponent).b("firebase")
            10 -> {
                val scopeProvider = target as AndroidLifecycleScopeProvider
                val completable: Completable = try {
                    // An OutsideScopeException from requestScope becomes an error Completable
                    // instead of escaping call().
                    Completable.wrap(scopeProvider.requestScope())
                } catch (e: OutsideScopeException) {
                    CompletableError(e)
                }
                completable
            }
            // The palette is generated synchronously on the calling thread before the Observable
            // is built.
            11 -> Observable.just(Palette.Builder(target as Bitmap).generate())
            else -> {
                val permissions = target as UserPermissionsImpl
                val preferences: SharedPreferences = permissions.preferences
                // A missing first-entry flag marks this as the first entry and seeds the counter
                // at 2, so this same call counts as a hit.
                val contains = preferences.contains("user_first_entry")
                permissions.isFirstEntry = !contains
                if (!contains) {
                    preferences.edit().putBoolean("user_first_entry", false).apply()
                    preferences.edit().putInt("user_entries", 2).apply()
                }
                // Once the counter key has been removed, every later call returns false.
                if (!preferences.contains("user_entries")) {
                    false
                } else {
                    // Every third entry counts as a hit and restarts the counter
                    val entries = preferences.getInt("user_entries", 2) + 1
                    // Trace: the first call seeds 2, reads 3, stores 0 and returns true; the next
                    // two calls store 1 and 2 and return false; the fourth reaches 3 again and,
                    // since it is not the first entry, removes the key.
                    if (entries == 3) {
                        preferences.edit().putInt("user_entries", 0).apply()
                        if (!permissions.isFirstEntry) {
                            preferences.edit().remove("user_entries").apply()
                        }
                        true
                    } else {
                        preferences.edit().putInt("user_entries", entries).apply()
                        false
                    }
                }
            }
        }
    }
}
