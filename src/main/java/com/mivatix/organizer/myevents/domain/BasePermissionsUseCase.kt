/*
 * Decides on an I/O thread whether to ask for notification access, then switches to the main
 * thread to show the permission dialog. The result of MultiTaskCallable(userPermissions, 12) is
 * cast to Boolean and combined with the current notification state. Both launchers must already be
 * registered by the caller, since they run only from the dialog's allow callback.
 */
package com.mivatix.organizer.myevents.domain

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import app.callbacks.MultiTaskCallable
import com.mivatix.organizer.myevents.data.repository.UserPermissionsImpl
import com.mivatix.organizer.myevents.view.dialogs.PermissionDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BasePermissionsUseCase(val userPermissions: UserPermissionsImpl) {

    /**
     * On the entries counted as due (see MultiTaskCallable), and while notifications are off, asks
     * with the permission dialog; "allow" requests the permission (or opens the app's notification
     * settings before Android 13). Emits whether the dialog was shown.
     */
    fun askForBasePermissions(
        manager: FragmentManager,
        requestSettingsLauncher: ActivityResultLauncher<Intent>,
        notificationPermissionLauncher: ActivityResultLauncher<String>
    ): Observable<Boolean> =
        Observable.fromCallable(MultiTaskCallable(userPermissions, 12))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { due ->
                val ask = due as Boolean && !userPermissions.areNotificationsEnabled()
                // This map runs on the main thread because of observeOn, which showing a dialog
                // through the FragmentManager requires.
                if (ask) {
                    // The deny callback is empty, so refusing only closes the dialog.
                    PermissionDialog().showPermissionDialog(manager, {
                        // Android 13 (API 33) added the runtime POST_NOTIFICATIONS permission.
                        // Older versions have no such permission to request.
                        if (Build.VERSION.SDK_INT >= 33) {
                            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                        } else {
                            // A "package:" URI with the app's own package name opens this app's
                            // details screen in system settings.
                            requestSettingsLauncher.launch(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", userPermissions.application.packageName, null)))
                        }
                    }, { })
                }
                // The value is emitted as soon as the dialog is shown, before the user answers.
                ask
            }
}
