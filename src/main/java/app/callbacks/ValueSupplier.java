/*
 * Supplies either a random text id or a new DefaultLoadControl, chosen by kind; the only
 * constructor sets kind 0, which selects the id branch.
 */
package app.callbacks;

import android.util.Base64;

import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.analytics.DefaultPlaybackSessionManager;

import com.google.common.base.Supplier;

public final class ValueSupplier implements Supplier {
    public final int kind;

    public ValueSupplier() {
        kind = 0;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                byte[] bArr = new byte[12];
                DefaultPlaybackSessionManager.i.nextBytes(bArr);
                // Flags 10 combine URL_SAFE (8) and NO_WRAP (2); 12 bytes encode to 16 characters,
                // with no padding because 12 is a multiple of 3.
                return Base64.encodeToString(bArr, 10);
            default:
                return new DefaultLoadControl();
        }
    }
}
