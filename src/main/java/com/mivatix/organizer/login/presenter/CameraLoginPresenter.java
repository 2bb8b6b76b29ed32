/*
 * Turns a scanned QR code into a login attempt. Regular expressions pull an email and a password
 * out of the raw text, and loginBo validates them locally. A failed check sends a local error and
 * the extracted values back to the view; a passing one starts a background task on loginBo whose
 * result comes back on the main thread. lastQrCode makes repeated scans of one code a no-op. A
 * main-looper Handler created in onStart clears lastQrCode through ClearQrCodeConsumer five
 * seconds after the first repeat, and onPause drops any pending clear.
 */
package com.mivatix.organizer.login.presenter;

import app.callbacks.CallbackDispatcher;
import app.callbacks.ResultMapper;
import app.callbacks.MultiTaskCallable;
import app.callbacks.SwitchCallback;
import app.callbacks.TaskChainConsumer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.mivatix.organizer.barcodescan.business.BarcodeScanWindowStateBoImpl;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.login.business.CredentialsLocalValidationResult;
import com.mivatix.organizer.login.business.LoginBoImpl;
import com.mivatix.organizer.login.view.CameraLoginActivity;
import com.mivatix.organizer.login.view.CameraLoginView;
import com.mivatix.organizer.toolkit.eventtracking.Event;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableDefer;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.observable.ObservablePublish;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CameraLoginPresenter extends BasePresenter<CameraLoginView>
{
    public boolean scanning;
    public final LoginBoImpl loginBo;
    /**
     * Null until onStart, and while it is null handleQrCode schedules no clear.
     */
    public Handler clearHandler;
    /**
     * Starts empty, so the first non-empty scan is always treated as a new code.
     */
    public String lastQrCode = "";
    public final BarcodeScanWindowStateBoImpl barcodeScanWindowStateBo;

    public CameraLoginPresenter(UserBoImpl userBo, LoginBoImpl loginBo, BarcodeScanWindowStateBoImpl barcodeScanWindowStateBo)
    {
        super(userBo);
        this.loginBo = loginBo;
        this.barcodeScanWindowStateBo = barcodeScanWindowStateBo;
    }

    /**
     * Sends one login-error event; a null or empty argument is sent as the fixed 'Não definido'
     * text, so a null exception message shows that text.
     */
    public final void trackLoginError(String secondsSpent, String outcome, String exeptionMsg, String method)
    {
        Event loginEvent = new Event("Erro ao fazer login");
        loginEvent.putString("Metodo do login", TextUtils.isEmpty(method) ? "Não definido" : method);
        loginEvent.putString("Tempo de duração em segundos", TextUtils.isEmpty(secondsSpent) ? "Não definido" : secondsSpent);
        loginEvent.putString("Resultado da requisição", TextUtils.isEmpty(outcome) ? "Não definido" : outcome);
        loginEvent.putString("Exceção", TextUtils.isEmpty(exeptionMsg) ? "Não definido" : exeptionMsg);
        eventTracker.trackEvent(loginEvent);
    }

    public final void handleQrCode(CameraLoginActivity view, String rawValue)
    {
        // Empty or null input skips straight to the log at the end.
        if (!TextUtils.isEmpty(rawValue))
        {
            if (!TextUtils.isEmpty(lastQrCode) && lastQrCode.equals(rawValue))
            {
                // The same code is still in front of the camera: schedule clearing the remembered code
                if (clearHandler != null && !clearHandler.hasMessages(0))
                {
                    // hasMessages(0) keeps at most one clear pending, so holding the same code in
                    // view does not push the timer back; lastQrCode resets five seconds after the
                    // first repeat.
                    clearHandler.sendEmptyMessageDelayed(0, TimeUnit.SECONDS.toMillis(5));
                }
            }
            else
            {
                // Remembered before validation, so an identical rescan of a code that failed
                // validation is ignored too.
                lastQrCode = rawValue;

                // Takes the first email-shaped run: letters, digits, dots, underscores or hyphens,
                // then @, one or more labels each followed by a dot, then a final label; with no
                // match the email stays empty.
                Pattern emailPattern = Pattern.compile("[a-zA-Z0-9._-]+@([a-zA-Z0-9_-]+\\.)+[a-zA-Z0-9_-]+");
                Matcher emailMatcher = emailPattern.matcher(rawValue);
                String extractedEmail = "";
                if (emailMatcher.find())
                {
                    extractedEmail = emailMatcher.group();
                }

                // Case-sensitive: finds the first 'password:', ' password ' or 'password' marker,
                // skips spaces and tabs, and takes the rest of that line; 'password:  abc1' gives
                // 'abc1', and a marker ending its line gives an empty password.
                Pattern passwordPattern = Pattern.compile("(password:| password |password)[ \\t]*([^\\n\\r]*)");
                Matcher passwordMatcher = passwordPattern.matcher(rawValue);
                String extractedPassword = "";
                if (passwordMatcher.find())
                {
                    extractedPassword = passwordMatcher.group(2);
                }

                CredentialsLocalValidationResult validationResult = loginBo.validateCredentials(extractedEmail, extractedPassword);
                switch (validationResult)
                {
                    // Both failures send the same generic local error and hand both extracted
                    // strings back to the view.
                    case BAD_EMAIL:
                    case BAD_PASSWORD:
                        view.onLocalLoginError(LocalDaoCallOutcome.OTHER_ERROR);
                        view.returnCredentials(extractedEmail, extractedPassword);
                        break;
                    case ALL_OK:
                    {
                        TaskChainConsumer loginConsumer = new TaskChainConsumer(this, view, extractedEmail, extractedPassword, rawValue, 1);
                        SwitchCallback resetConsumer = new SwitchCallback(view, 17);
                        CallbackDispatcher errorConsumer = new CallbackDispatcher(view, extractedEmail, extractedPassword, 6);
                        MultiTaskCallable doLoginTask = new MultiTaskCallable(loginBo, 6);
                        // The deferred task runs once on an io thread when the stream is
                        // connected, and its single published result is shared by the two filtered
                        // branches below, which share errorConsumer for stream errors.
                        ConnectableObservable observable = ObservablePublish.create(new ObservableDefer(doLoginTask).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()));
                        ObservableFilter filter = new ObservableFilter<>(observable, new ResultMapper(15));
                        // AutoDispose binds each branch to the view lifecycle, so a result
                        // arriving after the matching end event is dropped.
                        ObservableMap map = new ObservableMap<>(filter, new ResultMapper(9));
                        ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view)).apply(map)).subscribe(loginConsumer, errorConsumer);
                        ObservableFilter filter1 = new ObservableFilter<>(observable, new ResultMapper(17));
                        ObservableMap map1 = new ObservableMap<>(filter1, new ResultMapper(18));
                        ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view)).apply(map1)).subscribe(resetConsumer, errorConsumer);
                        // Connect only after both branches are subscribed; an earlier connect
                        // could emit the result before a branch is attached.
                        observable.connect();
                        break;
                    }
                }
                // New codes return here; only empty input and repeated codes reach the log below.
                return;
            }
        }
        LogsImpl logger5 = logger;
        logger5.beginCall("checkInVerifyQrCode");
        logger5.setExtraInfo("same QRCODE");
        logger5.logWithLevel(3);
    }

    @Override
    public final void onPause(CameraLoginView view)
    {
        super.onPause(view);
        if (clearHandler != null)
        {
            // Removing every message cancels a pending clear, so lastQrCode keeps its value across
            // the pause.
            clearHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public final void updateUi(UserModel user, CameraLoginView view)
    {
    }

    @Override
    public final void onStart(final CameraLoginView view)
    {
        super.onStart(view);
        // Recreated on each start; any message clears lastQrCode by emitting through a
        // lifecycle-bound main-thread stream into ClearQrCodeConsumer.
        clearHandler = new Handler(Looper.getMainLooper())
        {
            @Override
            public final void handleMessage(Message msg)
            {
                ObservableObserveOn on = (ObservableObserveOn) Observable.just(0).observeOn(AndroidSchedulers.mainThread());
                ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view)).apply(on))
                        .subscribe(new ClearQrCodeConsumer(CameraLoginPresenter.this));
            }
        };
    }

    @Override
    public final void subscribeToUser(CameraLoginView view)
    {
    }
}
