/*
 * Filters file names by kind. Kinds 0 to 3 check name prefixes themselves, while kinds 4 to 7 and
 * any other kind pass the file and name to helper methods.
 */
package app.callbacks;

import com.facebook.internal.Utility;
import com.facebook.internal.instrument.InstrumentUtility;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;

public final class ReportFileFilter implements FilenameFilter {
    public final int kind;

    public ReportFileFilter(final int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean accept(File file, String str) {
        switch (this.kind) {
            case 0:
                // Kinds 0 to 3 look only at the name and ignore the directory.
                return str.startsWith("aqs.");
            case 1:
                return str.startsWith(".ae");
            case 2: {
                Charset charset = CrashlyticsReportPersistence.e;
                return str.startsWith("event");
            }
            case 3: {
                Charset charset = CrashlyticsReportPersistence.e;
                // For example, "event12" is accepted by kinds 2 and 3, but "event12_" is accepted
                // only by kind 2.
                return str.startsWith("event") && !str.endsWith("_");
            }
            case 4:
                // The result comes entirely from the helper method.
                return ErrorReportHandler.b(file, str);
            case 5:
                return InstrumentUtility.b(file, str);
            case 6:
                return InstrumentUtility.a(file, str);
            case 7:
                return InstrumentUtility.c(file, str);
            default:
                return Utility.b(file, str);
        }
    }
}
