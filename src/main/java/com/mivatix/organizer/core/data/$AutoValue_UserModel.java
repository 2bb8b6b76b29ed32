/*
 * Immutable user-session value holding identity and login fields, a token with its refresh time,
 * and the selected event, check-in instance and access log with their mode flags. The constructor
 * and the Builder's setters reject null for the seven reference values. build refuses to run until
 * all fifteen values are set and names every missing one. Several getters use names that differ
 * from their fields, and equals matches any UserModel through those getters.
 */
package com.mivatix.organizer.core.data;

import com.mivatix.organizer.myevents.data.EventAccessType;

abstract class $AutoValue_UserModel extends UserModel {

    /**
     * Stored without checks; 0 is a legal value here and also satisfies build once setId has been
     * called.
     */
    public final long id;
    public final String firstName;
    public final String lastName;
    public final String email;
    /**
     * Non-null string returned by getMd5PasswordOrFacebookToken; nothing in this class checks its
     * format.
     */
    public final String md5PasswordOrFacebookToken;
    /**
     * Like every field here it is final, so a new token means building a new UserModel through the
     * Builder.
     */
    public final String token;
    /**
     * Read through getUserRole and set through setUserRole; both use this one field.
     */
    public final String accessLogListType;
    /**
     * Raw long taken as given; this class applies no unit or range check.
     */
    public final long lastTokenRefreshTime;
    public final long selectedEventId;
    /**
     * Non-null, and compared with equals inside equals.
     */
    public final EventAccessType eventAccessType;
    public final long selectedCheckInInstanceId;
    public final boolean isMultipleCheckIn;
    public final boolean isFacebookLogin;
    /**
     * Mode flag stored independently of selectedAccessLogId; nothing here ties the two together.
     */
    public final boolean isInAccessLogMode;
    public final long selectedAccessLogId;

    /**
     * Parameter order matches field order. The seven reference parameters are checked one by one
     * in that order, so the first null is the one reported: a null lastName and a null token throw
     * "Null lastName". Primitives are stored without checks, so ids of 0 or below are accepted.
     */
    public $AutoValue_UserModel(
      long id,
      String firstName,
      String lastName,
      String email,
      String md5PasswordOrFacebookToken,
      String token,
      String accessLogListType,
      long lastTokenRefreshTime,
      long selectedEventId,
      EventAccessType eventAccessType,
      long selectedCheckInInstanceId,
      boolean isMultipleCheckIn,
      boolean isFacebookLogin,
      boolean isInAccessLogMode,
      long selectedAccessLogId) {
        this.id = id;
        if (firstName == null) {
            throw new NullPointerException("Null firstName");
        }
        this.firstName = firstName;
        if (lastName == null) {
            throw new NullPointerException("Null lastName");
        }
        this.lastName = lastName;
        if (email == null) {
            throw new NullPointerException("Null email");
        }
        this.email = email;
        if (md5PasswordOrFacebookToken == null) {
            throw new NullPointerException("Null md5PasswordOrFacebookToken");
        }
        this.md5PasswordOrFacebookToken = md5PasswordOrFacebookToken;
        if (token == null) {
            throw new NullPointerException("Null token");
        }
        this.token = token;
        // The message names the field, not the getUserRole accessor.
        if (accessLogListType == null) {
            throw new NullPointerException("Null accessLogListType");
        }
        this.accessLogListType = accessLogListType;
        this.lastTokenRefreshTime = lastTokenRefreshTime;
        this.selectedEventId = selectedEventId;
        // eventAccessType is the last reference value checked; every later parameter is a
        // primitive stored as is.
        if (eventAccessType == null) {
            throw new NullPointerException("Null eventAccessType");
        }
        this.eventAccessType = eventAccessType;
        this.selectedCheckInInstanceId = selectedCheckInInstanceId;
        this.isMultipleCheckIn = isMultipleCheckIn;
        this.isFacebookLogin = isFacebookLogin;
        this.isInAccessLogMode = isInAccessLogMode;
        this.selectedAccessLogId = selectedAccessLogId;
    }

    @Override
    public final long getId() {
        return id;
    }

    @Override
    public final String getFirstName() {
        return firstName;
    }

    @Override
    public final String getLastName() {
        return lastName;
    }

    @Override
    public final String getEmail() {
        return email;
    }

    @Override
    public final String getMd5PasswordOrFacebookToken() {
        return md5PasswordOrFacebookToken;
    }

    @Override
    public final String getToken() {
        return token;
    }

    @Override
    public final String getUserRole() {
        return accessLogListType;
    }

    @Override
    public final long getLastTokenRefreshTime() {
        return lastTokenRefreshTime;
    }

    @Override
    public final long getSelectedEventId() {
        return selectedEventId;
    }

    /**
     * Returns the eventAccessType field, the value the Builder sets through
     * setUserEventAccessType.
     */
    @Override
    public final EventAccessType getUserEventAccessType() {
        return eventAccessType;
    }

    /**
     * The boolean and check-in getters rename their fields: isAccessLogMode reads
     * isInAccessLogMode, isEventMultipleCheckin reads isMultipleCheckIn, and getCheckinInstanceId
     * reads selectedCheckInInstanceId. Keep this mapping in step with equals and with the Builder
     * setters of the same names.
     */
    @Override
    public final boolean isAccessLogMode() {
        return isInAccessLogMode;
    }

    @Override
    public final boolean isEventMultipleCheckin() {
        return isMultipleCheckIn;
    }

    @Override
    public final boolean isFacebookLogin() {
        return isFacebookLogin;
    }

    @Override
    public final long getCheckinInstanceId() {
        return selectedCheckInInstanceId;
    }

    @Override
    public final long getSelectedAccessLogId() {
        return selectedAccessLogId;
    }

    @Override
    public final String toString() {
        // Lists all fields in declaration order under their field names, so the output shows
        // accessLogListType where the getter is getUserRole.
        return "UserModel{"
                + "id=" + id + ", "
                + "firstName=" + firstName + ", "
                + "lastName=" + lastName + ", "
                + "email=" + email + ", "
                + "md5PasswordOrFacebookToken=" + md5PasswordOrFacebookToken + ", "
                + "token=" + token + ", "
                + "accessLogListType=" + accessLogListType + ", "
                + "lastTokenRefreshTime=" + lastTokenRefreshTime + ", "
                + "selectedEventId=" + selectedEventId + ", "
                + "eventAccessType=" + eventAccessType + ", "
                + "selectedCheckInInstanceId=" + selectedCheckInInstanceId + ", "
                + "isMultipleCheckIn=" + isMultipleCheckIn + ", "
                + "isFacebookLogin=" + isFacebookLogin + ", "
                + "isInAccessLogMode=" + isInAccessLogMode + ", "
                + "selectedAccessLogId=" + selectedAccessLogId
                + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any UserModel, not only this class, by pairing each field with its getter on the
        // other object; reference fields use equals and primitives use ==. Every reference field
        // here is non-null, so this.x.equals cannot throw, and a null from the other side just
        // yields false.
        if (o instanceof UserModel) {
            UserModel that = (UserModel) o;
            return (this.id == that.getId())
                    && (this.firstName.equals(that.getFirstName()))
                    && (this.lastName.equals(that.getLastName()))
                    && (this.email.equals(that.getEmail()))
                    && (this.md5PasswordOrFacebookToken.equals(that.getMd5PasswordOrFacebookToken()))
                    && (this.token.equals(that.getToken()))
                    && (this.accessLogListType.equals(that.getUserRole()))
                    && (this.lastTokenRefreshTime == that.getLastTokenRefreshTime())
                    && (this.selectedEventId == that.getSelectedEventId())
                    && (this.eventAccessType.equals(that.getUserEventAccessType()))
                    && (this.selectedCheckInInstanceId == that.getCheckinInstanceId())
                    && (this.isMultipleCheckIn == that.isEventMultipleCheckin())
                    && (this.isFacebookLogin == that.isFacebookLogin())
                    && (this.isInAccessLogMode == that.isAccessLogMode())
                    && (this.selectedAccessLogId == that.getSelectedAccessLogId());
        }
        return false;
    }

    /**
     * Mutable collector whose boxed fields start null to mean not yet set; each setter returns
     * this for chaining and can be called again to overwrite a value. Primitive setters box their
     * argument, so once called, a value such as id 0 counts as set.
     */
    public static final class Builder extends UserModel.Builder {
        /**
         * Null until setId is called; build treats null here as missing.
         */
        public Long id;
        public String firstName;
        public String lastName;
        public String email;
        public String md5PasswordOrFacebookToken;
        public String token;
        public String accessLogListType;
        public Long lastTokenRefreshTime;
        public Long selectedEventId;
        public EventAccessType eventAccessType;
        public Long selectedCheckInInstanceId;
        /**
         * Boxed flags need an explicit set call, even for false, before build accepts them.
         */
        public Boolean isMultipleCheckIn;
        public Boolean isFacebookLogin;
        public Boolean isInAccessLogMode;
        public Long selectedAccessLogId;

        @Override
        public final UserModel.Builder setId(long id) {
            this.id = id;
            return this;
        }

        @Override
        public final UserModel.Builder setFirstName(String firstName) {
            // Rejects null at once, so a bad value fails at the setter rather than later in build.
            if (firstName == null) {
                throw new NullPointerException("Null firstName");
            }
            this.firstName = firstName;
            return this;
        }

        @Override
        public final UserModel.Builder setLastName(String lastName) {
            if (lastName == null) {
                throw new NullPointerException("Null lastName");
            }
            this.lastName = lastName;
            return this;
        }

        @Override
        public final UserModel.Builder setEmail(String email) {
            if (email == null) {
                throw new NullPointerException("Null email");
            }
            this.email = email;
            return this;
        }

        @Override
        public final UserModel.Builder setMd5PasswordOrFacebookToken(String md5PasswordOrFacebookToken) {
            if (md5PasswordOrFacebookToken == null) {
                throw new NullPointerException("Null md5PasswordOrFacebookToken");
            }
            this.md5PasswordOrFacebookToken = md5PasswordOrFacebookToken;
            return this;
        }

        @Override
        public final UserModel.Builder setToken(String token) {
            if (token == null) {
                throw new NullPointerException("Null token");
            }
            this.token = token;
            return this;
        }

        @Override
        public final UserModel.Builder setUserRole(String accessLogListType) {
            if (accessLogListType == null) {
                throw new NullPointerException("Null accessLogListType");
            }
            this.accessLogListType = accessLogListType;
            return this;
        }

        /**
         * Boxes the long with no check on its value or on its relation to setToken.
         */
        @Override
        public final UserModel.Builder setLastTokenRefreshTime(long lastTokenRefreshTime) {
            this.lastTokenRefreshTime = lastTokenRefreshTime;
            return this;
        }

        /**
         * Stores the id as given; the selected event, check-in instance and access log ids are
         * independent, and none is checked against the others.
         */
        @Override
        public final UserModel.Builder setSelectedEventId(long selectedEventId) {
            this.selectedEventId = selectedEventId;
            return this;
        }

        @Override
        public final UserModel.Builder setUserEventAccessType(EventAccessType eventAccessType) {
            if (eventAccessType == null) {
                throw new NullPointerException("Null eventAccessType");
            }
            this.eventAccessType = eventAccessType;
            return this;
        }

        @Override
        public final UserModel.Builder setSelectedAccessLogId(long selectedAccessLogId) {
            this.selectedAccessLogId = selectedAccessLogId;
            return this;
        }

        @Override
        public final UserModel.Builder setEventMultipleCheckin(boolean isMultipleCheckIn) {
            this.isMultipleCheckIn = isMultipleCheckIn;
            return this;
        }

        @Override
        public final UserModel.Builder setFacebookLogin(boolean isFacebookLogin) {
            this.isFacebookLogin = isFacebookLogin;
            return this;
        }

        @Override
        public final UserModel.Builder setAccessLogMode(boolean isInAccessLogMode) {
            this.isInAccessLogMode = isInAccessLogMode;
            return this;
        }

        @Override
        public final UserModel.Builder setCheckinInstanceId(long selectedCheckInInstanceId) {
            this.selectedCheckInInstanceId = selectedCheckInInstanceId;
            return this;
        }

        @Override
        public final UserModel build() {
            String missing = "";
            if (this.id == null) {
                missing += " id";
            }
            if (this.firstName == null) {
                missing += " firstName";
            }
            if (this.lastName == null) {
                missing += " lastName";
            }
            if (this.email == null) {
                missing += " email";
            }
            if (this.md5PasswordOrFacebookToken == null) {
                missing += " md5PasswordOrFacebookToken";
            }
            if (this.token == null) {
                missing += " token";
            }
            if (this.accessLogListType == null) {
                missing += " accessLogListType";
            }
            if (this.lastTokenRefreshTime == null) {
                missing += " lastTokenRefreshTime";
            }
            if (this.selectedEventId == null) {
                missing += " selectedEventId";
            }
            if (this.eventAccessType == null) {
                missing += " eventAccessType";
            }
            if (this.selectedCheckInInstanceId == null) {
                missing += " selectedCheckInInstanceId";
            }
            if (this.isMultipleCheckIn == null) {
                missing += " isMultipleCheckIn";
            }
            if (this.isFacebookLogin == null) {
                missing += " isFacebookLogin";
            }
            if (this.isInAccessLogMode == null) {
                missing += " isInAccessLogMode";
            }
            if (this.selectedAccessLogId == null) {
                missing += " selectedAccessLogId";
            }
            // An empty string means nothing was missing; any appended name makes it non-empty.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Arguments follow the $AutoValue_UserModel constructor order, which differs from the
            // order in which the setters are declared.
            return new AutoValue_UserModel(
                    this.id,
                    this.firstName,
                    this.lastName,
                    this.email,
                    this.md5PasswordOrFacebookToken,
                    this.token,
                    this.accessLogListType,
                    this.lastTokenRefreshTime,
                    this.selectedEventId,
                    this.eventAccessType,
                    this.selectedCheckInInstanceId,
                    this.isMultipleCheckIn,
                    this.isFacebookLogin,
                    this.isInAccessLogMode,
                    this.selectedAccessLogId);
        }
    }

}
