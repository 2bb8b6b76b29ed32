/*
 * Sets up process-wide services once, when the app process starts. onCreate installs the
 * dependencies factory and refreshes the security provider through the Retrofit factory. It then
 * sets up the RxJava error handler, activity lifecycle callbacks, Fresco, remote config and
 * Intercom, in that order. The lifecycle callbacks schedule background work when the app comes to
 * the foreground and cancel it by tag when it leaves. memoryTrimmableRegistry is created with the
 * instance, so it exists before setupFresco hands it to the image pipeline.
 */
package com.mivatix.organizer

import android.graphics.Bitmap
import android.os.Handler

import androidx.multidex.MultiDexApplication
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory
import com.mivatix.organizer.core.cache.FrescoMemoryTrimmableRegistry
import com.mivatix.organizer.core.dependencies.CoreDependenciesFactoryImpl
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider
import com.mivatix.organizer.serverapi.RetrofitFactoryImpl
import com.mivatix.organizer.toolkit.AppLifecycleCallbacks
import com.mivatix.organizer.work.KeepAliveWorker
import com.mivatix.organizer.work.WiFiMessageWorker

import io.intercom.android.sdk.Intercom
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.plugins.RxJavaPlugins

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

abstract class BaseApplication : MultiDexApplication() {
    val memoryTrimmableRegistry = FrescoMemoryTrimmableRegistry()

    @JvmField
    var errorObserver: LambdaObserver<out Any>? = null

    override fun onCreate() {
        super.onCreate()

        // The factory is installed before setupRemoteConfig, which asks CoreDependenciesProvider
        // to create its helper.
        CoreDependenciesProvider.setDependenciesFactory(CoreDependenciesFactoryImpl(this))

        RetrofitFactoryImpl.INSTANCE.updateAndroidSecurityProvider(this)

        setupGlobalRxJavaErrorHandler()
        setupActivityCallbacks()
        setupFresco()
        setupRemoteConfig()
        setupIntercom()
    }

    private fun setupGlobalRxJavaErrorHandler() {
        // With a handler set, RxJava routes errors that cannot be delivered here instead of
        // throwing them. In release builds every such error is dropped silently. In debug builds
        // the ones printed are all except an OnErrorNotImplementedException whose cause is an
        // IllegalStateException.
        RxJavaPlugins.setErrorHandler { err ->
            if (BuildConfig.DEBUG) {

                if (err != null &&
                    err is OnErrorNotImplementedException &&
                    err.cause is IllegalStateException
                ) {
                    return@setErrorHandler
                }

                err.printStackTrace()
            }
        }
    }

    private fun setupActivityCallbacks() {
        registerActivityLifecycleCallbacks(object : AppLifecycleCallbacks() {
            override fun onAppStarted() {
                // Runs KeepAliveWorker every 12 hours, only while a network is connected, with the
                // first run 15 minutes after start. Each app start enqueues a new request; the tag
                // is what lets onAppStopped cancel it.
                WorkManager.getInstance(this@BaseApplication).enqueue(
                    PeriodicWorkRequest.Builder(KeepAliveWorker::class.java, 12, TimeUnit.HOURS)
                        .setConstraints(
                            Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                .build()
                        )
                        .setInitialDelay(15, TimeUnit.MINUTES)
                        .addTag("JobKeepAlive")
                        .build()
                )

                // A single WiFiMessageWorker run with no constraints, 30 minutes after the app
                // starts; it never runs if the app stops first.
                WorkManager.getInstance(this@BaseApplication).enqueue(
                    OneTimeWorkRequest.Builder(WiFiMessageWorker::class.java)
                        .setInitialDelay(30, TimeUnit.MINUTES)
                        .addTag("JobWifiMessage")
                        .build()
                )
            }

            override fun onAppStopped() {
                // Cancels everything enqueued under both tags, so background work lives only while
                // the app is in the foreground.
                WorkManager.getInstance(this@BaseApplication).cancelAllWorkByTag("JobWifiMessage")
                WorkManager.getInstance(this@BaseApplication).cancelAllWorkByTag("JobKeepAlive")

                Handler().postDelayed(Runnable {
                }, 350)
            }
        })
    }

    private fun setupFresco() {
        val client = OkHttpClient
                .Builder()
                .build();

        // RGB_565 stores 2 bytes per pixel with no alpha, so a 1000×1000 image takes about 2 MB
        // instead of 4 MB with ARGB_8888. Downsampling decodes large images at a reduced size. The
        // registry lets memory-trim events reach Fresco's caches.
        val frescoConfig = OkHttpImagePipelineConfigFactory
                .newBuilder(this, client)
                .setBitmapsConfig(Bitmap.Config.RGB_565)
                .setDownsampleEnabled(true)
                .setMemoryTrimmableRegistry(memoryTrimmableRegistry)
                .build()

        Fresco.initialize(this, frescoConfig)
    }

    private fun setupIntercom() {
        // The SDK takes only keys of its form ("android_sdk-" and at least 40 more characters); with any other
        // it stays uninitialized.
        Intercom.initialize(this, "android_sdk-YOUR_INTERCOM_ANDROID_SDK_API_KEY_OF_40_CHARACTERS", "YOUR_INTERCOM_APP_ID")
    }

    private fun setupRemoteConfig() {
        val remoteConfigHelper = CoreDependenciesProvider.createFirebaseRemoteConfigHelper()
        // TimeUnit.HOURS.toSeconds(1) gives 3600. The interval is set before initialize so it
        // applies from the first fetch.
        remoteConfigHelper.setFetchIntervalInSeconds(TimeUnit.HOURS.toSeconds(1))
        remoteConfigHelper.initialize()
    }

    companion object {

        const val defaultValue = 0

        const val appState = 0
    }
}
