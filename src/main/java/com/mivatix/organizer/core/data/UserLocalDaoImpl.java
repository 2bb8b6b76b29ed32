/*
 * Stores the signed-in user in the app's default SharedPreferences and rebuilds a UserModel from
 * them. Some settings are kept once per event. Their keys are derived on each call from whatever
 * selected event id is currently stored, so writing selectedEventIdKey changes which stored values
 * those getters and loadUser read. saveUser writes a fresh login and clears the event selection.
 * saveTokenRefresh updates only the identity and token fields and stamps the refresh time.
 */
package com.mivatix.organizer.core.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import com.mivatix.organizer.R;
import com.mivatix.organizer.myevents.data.EventAccessType;
import com.mivatix.organizer.toolkit.TextTools;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The key names come from string resources, so they are fixed per build, and the same instance can
 * read what another instance wrote.
 */
public class UserLocalDaoImpl {
    public final String emailKey;
    public final String idKey;
    public final String firstNameKey;
    public final String lastNameKey;
    public final String tokenKey;
    public final String md5PasswordOrFacebookTokenKey;
    public final String isFacebookLoginKey;
    public final String lastTokenRefreshTimeKey;
    public final String lastTimeUserClosedAppKey;
    public final String selectedEventIdKey;
    public final String userEventAccessTypeKey;
    public final String checkinInstanceIdKey;
    public final String eventIsMultipleCheckinKey;
    public final String accessLogListTypeKey;
    public final String selectedAccessLogIdKey;
    public final String accessLogModeKey;

    /**
     * Every method goes through getValue, which returns the same SharedPreferences instance once
     * it has been created.
     */
    public final Lazy<SharedPreferences> preferences;

    // The same keys and preferences under the names some callers use.
    public final String facebookLoginKey;
    public final String facebookTokenKey;
    public final Lazy<SharedPreferences> lazyPreferences;

    public UserLocalDaoImpl(@NonNull Context context) {
        emailKey = context.getString(R.string.user_local_storage_key_email);
        idKey = context.getString(R.string.user_local_storage_key_id);
        firstNameKey = context.getString(R.string.user_local_storage_key_first_name);
        lastNameKey = context.getString(R.string.user_local_storage_key_last_name);
        tokenKey = context.getString(R.string.user_local_storage_key_token);
        md5PasswordOrFacebookTokenKey = context.getString(R.string.user_local_storage_key_md5_password_or_facebook_token);
        isFacebookLoginKey = context.getString(R.string.user_local_storage_key_is_facebook_login);
        lastTokenRefreshTimeKey = context.getString(R.string.user_local_storage_key_last_token_refresh_time);
        lastTimeUserClosedAppKey = context.getString(R.string.user_local_storage_key_last_time_user_closed_app);
        selectedEventIdKey = context.getString(R.string.user_local_storage_key_selected_event_id);
        userEventAccessTypeKey = context.getString(R.string.user_local_storage_key_user_event_access_type);
        checkinInstanceIdKey = context.getString(R.string.user_local_storage_key_checkin_instance_id);
        eventIsMultipleCheckinKey = context.getString(R.string.user_local_storage_key_event_is_multiple_checkin);
        accessLogListTypeKey = context.getString(R.string.user_local_storage_key_access_log_list_type);
        selectedAccessLogIdKey = context.getString(R.string.user_local_storage_key_selected_access_log_id);
        accessLogModeKey = context.getString(R.string.user_local_storage_key_access_log_mode);
        
        // the preferences are opened only on first access
        preferences = LazyKt.lazy(() -> PreferenceManager.getDefaultSharedPreferences(context));
        facebookLoginKey = isFacebookLoginKey;
        facebookTokenKey = md5PasswordOrFacebookTokenKey;
        lazyPreferences = preferences;
    }
    
    /**
     * Builds the user field by field. The per-event fields are read through the key getters, so
     * they belong to the event selected at call time.
     */
    public final LocalDaoCallResult<UserModel> loadUser() {
        long id = preferences.getValue().getLong(idKey, -1);
        String email = preferences.getValue().getString(emailKey, "");
        
        // A blank or missing email means no user has been saved, so the load fails with NO_DATA
        // before any other field is read.
        if(TextTools.isBlank(email))
            return LocalDaoCallResult.forFailed(LocalDaoCallOutcome.NO_DATA);

        String firstName = preferences.getValue().getString(firstNameKey, "");
        String lastName = preferences.getValue().getString(lastNameKey, "");
        String token = preferences.getValue().getString(tokenKey, "");
        String md5PasswordOrFacebookToken = preferences.getValue().getString(md5PasswordOrFacebookTokenKey, "");
        // If nothing is stored under the current event's key, the list type falls back to
        // "lecture", which matches the UserModel builder default.
        String accessLogListType = preferences.getValue().getString(getAccessLogListTypeKey(), "lecture");
        boolean isFacebookLogin = preferences.getValue().getBoolean(isFacebookLoginKey, false);
        long lastTokenRefreshTime = preferences.getValue().getLong(lastTokenRefreshTimeKey, -1L);
        
        // A user record without a refresh timestamp counts as incomplete. Both saveUser and
        // saveTokenRefresh write this timestamp, so it is -1 only when neither has ever run.
        if(lastTokenRefreshTime == -1L)
            return LocalDaoCallResult.forFailed(LocalDaoCallOutcome.NO_DATA);

        long selectedEventId = preferences.getValue().getLong(selectedEventIdKey, -1);
        
        // If nothing is stored for this event, the access type defaults to MANAGER's name, the
        // same default the UserModel builder uses.
        EventAccessType userEventAccessType = EventAccessType.forName(
                preferences.getValue().getString(getUserEventAccessTypeKey(), EventAccessType.MANAGER.name()));

        long checkinInstanceId = preferences.getValue().getLong(getCheckinInstanceIdKey(), -1);

        boolean eventMultipleCheckin = preferences.getValue().getBoolean(getEventMultipleCheckinKey(),
                false);

        long selectedAccessLogId = preferences.getValue().getLong(getSelectedAccessLogIdKey(), -1);
        
        boolean accessLogMode = preferences.getValue().getBoolean(getAccessLogModeKey(), false);

        // The raw LocalDaoCallResult constructor takes the data path, so the outcome is always
        // SUCCESS.
        return new LocalDaoCallResult(UserModel.builder()
                .setId(id)
                .setEmail(email)
                .setFirstName(firstName)
                .setLastName(lastName).setToken(token)
                .setLastTokenRefreshTime(lastTokenRefreshTime)
                .setSelectedEventId(selectedEventId)
                .setUserEventAccessType(userEventAccessType)
                .setAccessLogListType(accessLogListType)
                .setMd5PasswordOrFacebookToken(md5PasswordOrFacebookToken)
                .setFacebookLogin(isFacebookLogin)
                .setCheckinInstanceId(checkinInstanceId)
                .setEventMultipleCheckin(eventMultipleCheckin)
                .setAccessLogMode(accessLogMode)
                .setSelectedAccessLogId(selectedAccessLogId)
                .build());
    }

    // The keys below are scoped to the selected event, or prefixed with "not_valid_" when no event is selected
    @NonNull public final String getAccessLogListTypeKey() {
        // For example, with selected event 42 and a base key K, the result is event_42_K; with no
        // selected event it is not_valid_K.
        long eventId = preferences.getValue().getLong(selectedEventIdKey, -1);
        String key = eventId == -1 ? "not_valid_" + accessLogListTypeKey :
                "event_" + eventId + "_" + accessLogListTypeKey;
        
        return key;
    }
    
    @NonNull public final String getAccessLogModeKey() {
        // Same scheme as the list-type key; only the base key differs.
        long eventId = preferences.getValue().getLong(selectedEventIdKey, -1);
        String key = eventId == -1 ? "not_valid_" + accessLogModeKey :
                "event_" + eventId + "_" + accessLogModeKey;
        
        return key;
    }
    
    @NonNull public final String getUserEventAccessTypeKey() {
        // Same scheme; loadUser reads the access type through this key.
        long eventId = preferences.getValue().getLong(selectedEventIdKey, -1);
        String key = eventId == -1 ? "not_valid_" + userEventAccessTypeKey :
                "event_" + eventId + "_" + userEventAccessTypeKey;
        
        return key;
    }
    
    @NonNull public final String getSelectedAccessLogIdKey() {
        // Same scheme; saveUser resets the not_valid_ form of this key to -1.
        long eventId = preferences.getValue().getLong(selectedEventIdKey, -1);
        String key = eventId == -1 ? "not_valid_" + selectedAccessLogIdKey :
                "event_" + eventId + "_" + selectedAccessLogIdKey;
        
        return key;
    }
    
    @NonNull public final String getCheckinInstanceIdKey() {
        // Same scheme; loadUser defaults the value to -1 when the key is absent.
        long eventId = preferences.getValue().getLong(selectedEventIdKey, -1);
        String key = eventId == -1 ? "not_valid_" + checkinInstanceIdKey :
                "event_" + eventId + "_" + checkinInstanceIdKey;
        
        return key;
    }
    
    @NonNull public final String getEventMultipleCheckinKey() {
        // Same scheme; the flag defaults to false when absent.
        long eventId = preferences.getValue().getLong(selectedEventIdKey, -1);
        String key = eventId == -1 ? "not_valid_" + eventIsMultipleCheckinKey :
                "event_" + eventId + "_" + eventIsMultipleCheckinKey;
        
        return key;
    }

    /**
     * Does not touch the id, the credentials or any event-scoped value, so the current event
     * selection survives a token refresh.
     */
    public final void saveTokenRefresh(@NonNull UserModel userModel) {
        SharedPreferences.Editor editor = preferences.getValue().edit();
        
        editor.putString(tokenKey, userModel.getToken());
        editor.putString(emailKey, userModel.getEmail());
        editor.putString(firstNameKey, userModel.getFirstName());
        editor.putString(lastNameKey, userModel.getLastName());
        // The refresh time is the device clock at save time, not a value taken from the model.
        editor.putLong(lastTokenRefreshTimeKey, System.currentTimeMillis());
        // commit writes to disk before returning, so a loadUser right after this sees the new
        // values. Its boolean result is ignored.
        editor.commit();
    }

    /**
     * Writes a fresh login. It also clears the selected event, so every per-event getter then
     * resolves to its not_valid_ key.
     */
    public final void saveUser(@NonNull UserModel userModel) {
        SharedPreferences.Editor editor = preferences.getValue().edit();

        editor.putLong(idKey, userModel.getId());
        editor.putString(emailKey, userModel.getEmail());
        editor.putString(firstNameKey, userModel.getFirstName());
        editor.putString(lastNameKey, userModel.getLastName());
        editor.putString(tokenKey, userModel.getToken());
        // Stored under the key loadUser reads once no event is selected (set just below).
        editor.putString("not_valid_" + accessLogListTypeKey, userModel.getAccessLogListType());
        // Stamping the refresh time also satisfies the completeness check in loadUser.
        editor.putLong(lastTokenRefreshTimeKey, System.currentTimeMillis());
        // After this, hasSelectedEvent is false for the next loaded user.
        editor.putLong(selectedEventIdKey, -1);
        // Seeds the no-event access log id with -1 so that loadUser finds an explicit "none".
        editor.putLong("not_valid_" + selectedAccessLogIdKey, -1);
        // Same synchronous commit as in saveTokenRefresh.
        editor.commit();
    }

    // The names below are the forms the callers use for the members above.

    public final LocalDaoCallResult<UserModel> getUser() {
        // Behaves exactly like loadUser, including its NO_DATA failures.
        return loadUser();
    }

    @NonNull public final String accessLogModeKey() {
        return getAccessLogModeKey();
    }

    @NonNull public final String selectedAccessLogIdKey() {
        return getSelectedAccessLogIdKey();
    }

    @NonNull public final String getAccessTypeKey() {
        return getUserEventAccessTypeKey();
    }

    /** The selected event's has-label-configuration flag, kept apart from its multiple-check-in flag. */
    @NonNull public final String getPreferenceKey() {
        // When no event is selected, the key is empty instead of a not_valid_ form.
        long eventId = preferences.getValue().getLong(selectedEventIdKey, -1);
        return eventId == -1 ? "" : "event_" + eventId + "_has_label_configuration";
    }

    /**
     * Delegates to saveTokenRefresh, not saveUser, so it keeps the id and the event selection as
     * stored.
     */
    public final void save(@NonNull UserModel userModel) {
        saveTokenRefresh(userModel);
    }
}
