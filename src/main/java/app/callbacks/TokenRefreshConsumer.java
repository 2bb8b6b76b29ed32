/*
 * RxJava consumer for the result of a remote token refresh. Kind 0 handles success, given the
 * token string; any other kind handles a failed RemoteDaoCallOutcome. Both paths log under the
 * call name performRemoteTokenRefresh, success at level 4 and failure at level 5. Both also track
 * an event with the wrapper's message and the time since startTime.
 */
package app.callbacks;

import com.mivatix.organizer.core.business.TokenStatusWrapper;
import com.mivatix.organizer.core.data.RemoteDaoCallOutcome;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.toolkit.eventtracking.Event;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.functions.Consumer;

public final class TokenRefreshConsumer implements Consumer {
  public final int kind;
  public final BasePresenter presenter;
  public final TokenStatusWrapper wrapper;
  public final long startTime;

  public TokenRefreshConsumer(BasePresenter basePresenter, TokenStatusWrapper tokenStatusWrapper, long startTime, int kind) {
    this.kind = kind;
    this.presenter = basePresenter;
    this.wrapper = tokenStatusWrapper;
    this.startTime = startTime;
  }

  @Override
  public final void accept(Object obj) {
    switch (kind) {
      case 0:
        // The token string is cast but not otherwise read.
        String str = (String) obj;
        BasePresenter presenter = this.presenter;
        LogsImpl logsImpl = presenter.logger;
        logsImpl.beginCall("performRemoteTokenRefresh");
        logsImpl.setResult("Success");
        logsImpl.logWithLevel(4);
        Event event = new Event("Atualizou o token com sucesso");
        event.putString("Desde a última atualização", this.wrapper.message);
        long currentTimeMillis = System.currentTimeMillis();
        // The duration is computed from startTime and the current System.currentTimeMillis(), so
        // startTime must also be in epoch milliseconds. For example, a start of 1000 and a current
        // time of 4500 span 3500 ms before formatting.
        event.putString("Tempo de duração em segundos", BasePresenter.formatElapsedSeconds(this.startTime, currentTimeMillis));
        presenter.trackEvent(event);
        return;
      default:
        RemoteDaoCallOutcome remoteDaoCallOutcome = (RemoteDaoCallOutcome) obj;
        BasePresenter presenter2 = this.presenter;
        LogsImpl logsImpl2 = presenter2.logger;
        logsImpl2.beginCall("performRemoteTokenRefresh");
        // The failure log records the outcome's printed form as its result.
        logsImpl2.setResult(remoteDaoCallOutcome.print());
        logsImpl2.logWithLevel(5);
        Event event2 = new Event("Atualização do token falhou");
        event2.putString("Desde a última atualização", this.wrapper.message);
        long currentTimeMillis2 = System.currentTimeMillis();
        event2.putString("Tempo de duração em segundos", BasePresenter.formatElapsedSeconds(this.startTime, currentTimeMillis2));
        presenter2.trackEvent(event2);
        return;
    }
  }
}
