/*
 * Static wrappers, each marked DoNotInline, for getting a scaled video frame, creating an ashmem
 * SharedMemory region, building a DelegateLastClassLoader, and an empty call.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.SharedMemory;
import android.system.ErrnoException;

import androidx.annotation.DoNotInline;

import dalvik.system.DelegateLastClassLoader;

public abstract class SystemMediaHelper {

    @DoNotInline
    public static Bitmap getScaledVideoFrame(MediaMetadataRetriever retriever, 
                                                int mediaDownloadTimeMs, 
                                                int mediaItemIndex) {
        // Going by the platform signature, the frame is taken at time zero, and the two int
        // parameters are passed as the destination width and height.
        return retriever.getScaledFrameAtTime(0L, 2, mediaDownloadTimeMs, 
            mediaItemIndex);
    }

    @DoNotInline
    public static SharedMemory createSharedMemory(int sharedMemorySize) 
            throws ErrnoException {
        // If the region cannot be created, the ErrnoException passes on to the caller.
        return SharedMemory.create("AshmemMemoryChunk", sharedMemorySize);
    }

    @DoNotInline
    public static DelegateLastClassLoader createDelegateClassLoader(
            String videoPath, ClassLoader parentClassLoader) {
        return new DelegateLastClassLoader(videoPath, parentClassLoader);
    }

    @DoNotInline
    public static void noOp() {}
}
