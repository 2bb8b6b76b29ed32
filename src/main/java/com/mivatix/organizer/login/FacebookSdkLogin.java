package com.mivatix.organizer.login;

import app.callbacks.CallbackDispatcher;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.mivatix.organizer.login.view.LoginActivity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Facebook SDK login for the login screen: the SDK's result is handed to the ManagedLoginResult set
 * by the presenter, after checking the required permissions and reading the requested profile
 * fields.
 */
public final class FacebookSdkLogin implements FacebookCallback<LoginResult>
{
    /**
     * Set while a Facebook login runs, so a second tap does not start another one.
     */
    public final AtomicBoolean loggingIn = new AtomicBoolean(false);
    public final LoginActivity activity;
    /**
     * The activity must pass its onActivityResult data to this manager, or none of the callbacks
     * below run.
     */
    public final CallbackManager callbackManager = CallbackManager.Factory.create();
    /**
     * Receives the outcome of the login that is running; the presenter sets it before the SDK
     * delivers the result.
     */
    public ManagedLoginResult managedLoginResult;

    public FacebookSdkLogin(LoginActivity activity)
    {
        this.activity = activity;
        // Registered once per instance, so every login result from LoginManager comes to this
        // object.
        LoginManager.getInstance().registerCallback(callbackManager, this);
    }

    @Override
    public final void onSuccess(LoginResult loginResult)
    {
        // Cleared first on every outcome, so the user can tap again even when the permission check
        // below fails.
        loggingIn.set(false);
        ManagedLoginResult result = managedLoginResult;
        AccessToken accessToken = loginResult.getAccessToken();
        // With no required permissions (the empty default) this check always passes.
        if (!accessToken.getPermissions().containsAll(result.requiredPermissions))
        {
            result.onMissingPermissions();
            return;
        }
        // The requested fields are read from the user's profile and handed on with the token.
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new CallbackDispatcher(result, result.requestedFields, accessToken, 0));
        Bundle parameters = new Bundle();
        parameters.putString("fields", TextUtils.join(",", result.requestedFields));
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public final void onCancel()
    {
        loggingIn.set(false);
        managedLoginResult.onCancel();
    }

    @Override
    public final void onError(FacebookException exception)
    {
        loggingIn.set(false);
        managedLoginResult.onError(exception);
    }

    /**
     * What the caller does with each outcome of one Facebook login.
     */
    public abstract static class ManagedLoginResult
    {
        /**
         * Both lists default to empty, never null, so onSuccess needs no null test on them.
         */
        public List<String> requiredPermissions = Collections.emptyList();
        public List<String> requestedFields = Collections.emptyList();

        /**
         * The user's access token and the requested profile fields by name.
         */
        public abstract void putParameter(String accessToken, ArrayMap params);

        public abstract void onMissingPermissions();

        public abstract void onCancel();

        public abstract void onError(Exception exception);
    }
}
