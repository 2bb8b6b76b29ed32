/*
 * Static wrappers around Android platform APIs. They cover content-trigger settings on a JobInfo
 * builder, ICU date formats and the UTC time zone, and HTML parsing. Each forwards its arguments
 * unchanged to the platform call.
 */
package app.callbacks;

import android.app.job.JobInfo;
import android.icu.text.DateFormat;
import android.icu.util.TimeZone;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;

import java.util.Locale;

public abstract class PlatformHelper {
   public static void setMaxDelay(final JobInfo.Builder builder, final long n) {
      builder.setTriggerContentMaxDelay(n);
   }

   public static JobInfo.TriggerContentUri createTriggerContentUri(final Uri uri, final int n) {
      return new JobInfo.TriggerContentUri(uri, n);
   }

   public static DateFormat getDateFormat(final Locale locale, final String s) {
      // The ICU factory takes the skeleton first and the locale second, the reverse of this
      // method's order.
      return DateFormat.getInstanceForSkeleton(s, locale);
   }

   public static TimeZone getUtcTimeZone() {
      return TimeZone.getTimeZone("UTC");
   }

   public static Spanned fromHtml(final String s) {
      // Flag 0 is Html.FROM_HTML_MODE_LEGACY.
      return Html.fromHtml(s, 0);
   }

   /**
    * Does nothing, for callers that need a method with no effect.
    */
   public static void noOp() {}

   public static void setUpdateDelay(final JobInfo.Builder builder, final long n) {
      builder.setTriggerContentUpdateDelay(n);
   }

   public static void addTriggerContentUri(final JobInfo.Builder builder, final JobInfo.TriggerContentUri triggerContentUri) {
      builder.addTriggerContentUri(triggerContentUri);
   }
}
