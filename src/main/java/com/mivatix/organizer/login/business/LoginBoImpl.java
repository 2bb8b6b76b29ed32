package com.mivatix.organizer.login.business;

import android.util.Patterns;

import com.mivatix.organizer.core.data.UserLocalDaoImpl;
import com.mivatix.organizer.login.data.LoginRemoteDaoImpl;
import com.mivatix.organizer.toolkit.TextTools;

/**
 * Login rules: checks the typed credentials on the device and holds the DAOs the login tasks use
 * (the remote login call and the stored user).
 */
public class LoginBoImpl implements LoginBo
{
    public final LoginRemoteDaoImpl remoteDao;
    public final UserLocalDaoImpl userLocalDao;

    public LoginBoImpl(LoginRemoteDaoImpl remoteDao, UserLocalDaoImpl userLocalDao)
    {
        this.remoteDao = remoteDao;
        this.userLocalDao = userLocalDao;
    }

    /**
     * The e-mail is checked first, so with both fields wrong only the e-mail field is reported.
     */
    public final CredentialsLocalValidationResult validateCredentials(String email, String password)
    {
        // A blank e-mail is rejected before the pattern runs; matches() must cover the whole
        // string, so surrounding spaces fail.
        if (TextTools.isBlank(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches())
        {
            return CredentialsLocalValidationResult.BAD_EMAIL;
        }
        // Only blankness is checked; any non-blank password passes, even one character.
        if (TextTools.isBlank(password))
        {
            return CredentialsLocalValidationResult.BAD_PASSWORD;
        }
        return CredentialsLocalValidationResult.ALL_OK;
    }
}
