/*
 * Turns a password reset request into a single Boolean. It checks the network through
 * NetworkAccessibilityDaoImpl before asking ForgotPasswordRemoteDaoImpl, so no remote call is made
 * while offline.
 */
package com.mivatix.organizer.forgotpassword.business;

import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.core.data.NetworkAccessibilityDaoImpl;
import com.mivatix.organizer.core.data.RemoteDaoCallResult;
import com.mivatix.organizer.forgotpassword.data.ForgotPasswordRemoteDaoImpl;
import com.mivatix.organizer.forgotpassword.data.ForgotPasswordResultModel;

import io.reactivex.Observable;

public class ForgotPasswordBoImpl implements ForgotPasswordBo
{
    public final NetworkAccessibilityDaoImpl networkAccessibilityDao;
    public final ForgotPasswordRemoteDaoImpl forgotPasswordRemoteDao;

    public ForgotPasswordBoImpl(NetworkAccessibilityDaoImpl networkAccessibilityDao, ForgotPasswordRemoteDaoImpl forgotPasswordRemoteDao)
    {
        this.networkAccessibilityDao = networkAccessibilityDao;
        this.forgotPasswordRemoteDao = forgotPasswordRemoteDao;
    }

    /**
     * Emits true when the server accepted the reset request for the e-mail, false when there is no
     * network or the server refused or failed it.
     */
    public final Observable<Boolean> sendPasswordResetRequest(String email)
    {
        // Any outcome other than SUCCESS counts as no network.
        if (networkAccessibilityDao.checkNetworkAccessibility() != LocalDaoCallOutcome.SUCCESS)
        {
            return Observable.just(false);
        }
        // Runs when this method is called, not on subscription, because Observable.just takes an
        // already computed value.
        RemoteDaoCallResult<ForgotPasswordResultModel> result = forgotPasswordRemoteDao.requestNewPassword(email);
        // The && stops before result.data is read when the call failed; when it succeeded, the
        // server's own flag decides.
        return Observable.just(result.isSuccess() && ((ForgotPasswordResultModel) result.data.get()).isSuccess());
    }
}
