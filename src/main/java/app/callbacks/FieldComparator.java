package app.callbacks;

import androidx.media3.extractor.text.webvtt.WebvttCueInfo;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.util.Comparator;

/**
 * Mode 0 orders WebVTT cues by startTimeUs; any other mode orders Crashlytics custom attributes by
 * getKey().
 */
public final class FieldComparator implements Comparator {

  public final int mode;

  public FieldComparator(final int mode) {
    this.mode = mode;
  }

  @Override
  public final int compare(Object obj, Object obj2) {
    switch (this.mode) {
      case 0:
        WebvttCueInfo cue = (WebvttCueInfo) obj;
        WebvttCueInfo cue2 = (WebvttCueInfo) obj2;
        // Long.compare avoids the overflow that subtracting two longs could cause.
        return Long.compare(cue.startTimeUs, cue2.startTimeUs);
      default:
        CrashlyticsReport.CustomAttribute attribute = (CrashlyticsReport.CustomAttribute) obj;
        CrashlyticsReport.CustomAttribute attribute2 = (CrashlyticsReport.CustomAttribute) obj2;
        // Null getKey() on the left side would throw here.
        return attribute.getKey().compareTo(attribute2.getKey());
    }
  }
}
