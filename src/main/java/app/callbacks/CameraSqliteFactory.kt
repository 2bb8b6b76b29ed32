/*
 * Implements two callback roles. As a SupportSQLiteOpenHelper.Factory, it rebuilds the incoming
 * configuration and passes it to the framework factory. As a Function from CameraX, it stores the
 * given CameraX on the object read from ProcessCameraProvider.f and returns that object.
 */
package app.callbacks

import android.content.Context
import androidx.arch.core.util.Function
import androidx.camera.core.CameraX
import androidx.camera.core.impl.utils.ContextUtil
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

class CameraSqliteFactory(val context: Context) : Function<CameraX, ProcessCameraProvider>, SupportSQLiteOpenHelper.Factory {

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {

        // Only b and c are copied from the caller's configuration, and d and e are always forced
        // to true. Every other builder value stays as the builder had it after construction.
        val buildConfiguration = SupportSQLiteOpenHelper.Configuration.Builder(context).apply {
            this.b = configuration.b
            c = configuration.c
            d = true
            e = true
        }.run { this.a() }

        // The framework factory receives the rebuilt configuration, never the caller's original
        // one.
        return FrameworkSQLiteOpenHelperFactory().create(buildConfiguration)
    }

    override fun apply(cameraX: CameraX): ProcessCameraProvider? {
        val processCameraProvider = ProcessCameraProvider.f
        // Writing e changes the object held in f, so any other reader of f sees this CameraX
        // afterwards.
        processCameraProvider.e = cameraX
        ContextUtil.a(context)

        return processCameraProvider
    }

}
