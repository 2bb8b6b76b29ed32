/*
 * Static one-line wrappers around platform APIs from newer Android levels (OutcomeReceiver,
 * expedited jobs and render effects); passing null to setRenderEffect removes any effect from the
 * node or view.
 */
package app.callbacks;

import android.app.job.JobInfo;
import android.graphics.RenderNode;
import android.os.OutcomeReceiver;
import android.view.View;

public abstract class ApiCompat4 {
  public static OutcomeReceiver toOutcomeReceiver(Object param) {
    return (OutcomeReceiver)param;
  }

  public static void markExpedited(JobInfo.Builder builder) {
    builder.setExpedited(true);
  }

  public static void clearNodeRenderEffect(RenderNode node) {
    node.setRenderEffect(null);
  }

  public static void clearViewRenderEffect(View view) {
    view.setRenderEffect(null);
  }
}
