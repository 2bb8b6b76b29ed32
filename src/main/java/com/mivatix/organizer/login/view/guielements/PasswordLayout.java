package com.mivatix.organizer.login.view.guielements;

/**
 * Has no callers, hence the warning is suppressed.
 */
@SuppressWarnings("unused")
public interface PasswordLayout {

    /**
     * Set text.
     *
     * @param text
     *         the text
     */
    void setText(final String text);
}
