/*
 * Holds an immutable snapshot of the signed-in user and their current event settings, built
 * through the AutoValue builder. A value of -1 for the id, selected event or access log id marks
 * "not set", and hasSelectedEvent and isLoggedIn test for exactly that. The access log list type
 * is stored in the userRole property, so the setter, getUserRole, getAccessLogListType and
 * getUserType all refer to one value. Several pairs of alias methods return the same property
 * under different names. Hashing uses only the id, and it throws until an id is set.
 */
package com.mivatix.organizer.core.data;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.mivatix.organizer.myevents.data.EventAccessType;

import java.util.Arrays;

@AutoValue
public abstract class UserModel {
    public abstract long getId(); //get user id
    @NonNull public abstract String getEmail();
    @NonNull public abstract String getFirstName();
    @NonNull public abstract String getLastName();

    public abstract long getLastTokenRefreshTime();

    @NonNull public abstract String getToken();
    @NonNull public abstract String getMd5PasswordOrFacebookToken();

    public abstract long getSelectedEventId();
    @NonNull public abstract EventAccessType getUserEventAccessType();

    /**
     * Set through either setUserRole or setAccessLogListType.
     */
    @NonNull public abstract String getUserRole(); //access log list type, like "lecture"

    public abstract long getCheckinInstanceId();
    public abstract boolean isEventMultipleCheckin();
    public abstract boolean isFacebookLogin();
    
    public abstract boolean isAccessLogMode();
    public abstract long getSelectedAccessLogId();

    public static Builder builder() {
        // With these defaults, a model built without setId has id -1, so isLoggedIn is false and
        // hashCode throws. The defaults also give no selected event and a list type of "lecture".
        return new $AutoValue_UserModel.Builder()
                .setEmail("")
                .setToken("")
                .setFirstName("")
                .setLastName("")
                .setLastTokenRefreshTime(0)
                .setMd5PasswordOrFacebookToken("")
                .setAccessLogListType("lecture")
                .setSelectedEventId(-1)
                .setCheckinInstanceId(0)
                .setEventMultipleCheckin(false)
                .setUserEventAccessType(EventAccessType.MANAGER)
                .setFacebookLogin(false)
                .setId(-1)
                .setAccessLogMode(false)
                .setSelectedAccessLogId(-1);
    }

    @AutoValue.Builder
    public static abstract class Builder {
        public abstract Builder setId(long id);
        public abstract Builder setEmail(String email);
        public abstract Builder setMd5PasswordOrFacebookToken(String md5PasswordOrFacebookToken);
        public abstract Builder setLastTokenRefreshTime(long lastTokenRefreshTime);
        public abstract Builder setToken(String token);
        public abstract Builder setFirstName(String firstName);
        public abstract Builder setLastName(String lastName);
        public abstract Builder setSelectedEventId(long selectedEventId);
        public abstract Builder setUserEventAccessType(EventAccessType userEventAccessType);
        public abstract Builder setUserRole(String userRole);
        /**
         * Writes the same property as setUserRole, so whichever of the two is called last wins.
         */
        public Builder setAccessLogListType(String accessLogListType) {
            return setUserRole(accessLogListType);
        }
        public abstract Builder setCheckinInstanceId(long checkinInstanceId);
        public abstract Builder setEventMultipleCheckin(boolean isEventMultipleCheckin);
        public abstract Builder setFacebookLogin(boolean isFacebookLogin);
        
        public abstract Builder setAccessLogMode(boolean isAccessLogMode);
        public abstract Builder setSelectedAccessLogId(long selectedAccessLogId);

        public abstract UserModel build();
    }

    public final boolean hasSelectedEvent() {
        // Tests only for -1. Any other value, including 0, counts as selected.
        return getSelectedEventId() != -1;
    }

    @Override
    public final int hashCode() {
        long userId = getId();
        
        // An unset id makes the hash meaningless, so this throws. Build with setId before putting
        // the model in a hashed collection.
        if(userId == -1)
            throw new IllegalStateException("Calculating a hashCode without initializing the id first");
        
        // For example, id 7 hashes to 31 + 7 = 38.
        return Arrays.hashCode(new Long[]{userId});
    }

    // The names below are the forms the callers use for the properties above.

    public final String getAccessLogListType() {
        return getUserRole();
    }

    public final String getUserType() {
        return getUserRole();
    }

    public final long getUserId() {
        return getId();
    }

    public final long getEventId() {
        return getSelectedEventId();
    }

    public final long getOrganizerId() {
        // Returns the selected event id, the same value as getEventId.
        return getSelectedEventId();
    }

    public final boolean hasEventSelected() {
        return hasSelectedEvent();
    }

    public final String getAccessToken() {
        return getToken();
    }

    public final boolean supportsMultiCheckIn() {
        return isEventMultipleCheckin();
    }

    public final boolean isAccessLogHighPerformance() {
        // Returns the multiple-check-in flag, so it always matches supportsMultiCheckIn and
        // isMultipleCheckIn.
        return isEventMultipleCheckin();
    }

    public final long getCheckInConfigurationId() {
        return getCheckinInstanceId();
    }

    public final boolean hasCheckInConfiguration() {
        // Only positive ids count. The builder default 0 and the -1 that loadUser uses when the
        // key is absent both give false.
        return getCheckinInstanceId() > 0;
    }

    public final boolean isLoggedIn() {
        // Depends on the id alone, not on the token or the refresh time.
        return getId() != -1;
    }

    public final String token() {
        return getToken();
    }

    public final String email() {
        return getEmail();
    }

    public final String password() {
        // Returns whichever credential is stored, either the MD5 password or the Facebook token.
        // isFacebookLogin tells which one it is.
        return getMd5PasswordOrFacebookToken();
    }

    public final long userId() {
        return getId();
    }

    public final long eventId() {
        return getSelectedEventId();
    }

    public final boolean hasEvent() {
        return hasSelectedEvent();
    }

    public final boolean isMultipleCheckIn() {
        return isEventMultipleCheckin();
    }

    public final long checkInConfigurationId() {
        return getCheckinInstanceId();
    }

    public final EventAccessType accessLevel() {
        return getUserEventAccessType();
    }

    public final EventAccessType getAccessLevel() {
        return getUserEventAccessType();
    }
}
