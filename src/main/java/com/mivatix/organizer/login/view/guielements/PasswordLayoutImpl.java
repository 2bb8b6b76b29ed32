package com.mivatix.organizer.login.view.guielements;

import app.callbacks.EditorActionHandler;
import app.callbacks.MultiActionRunnable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.ButterKnife;

/**
 * Password field of the login form, with a button that shows or hides the typed password. The
 * field and the button are its children in the layout.
 */
public class PasswordLayoutImpl extends FrameLayout implements PasswordLayout {

    public static final int DEFAULT_STATE = 0;

    EditText editPassword;
    ImageButton showHidePassword;

    /**
     * The password starts hidden, as the field's input type in the layout.
     */
    public boolean passwordVisible = false;

    /**
     * The three constructors let the view be built in code or inflated from XML, with or without a
     * default style.
     */
    public PasswordLayoutImpl(Context context) {
        super(context);
    }

    public PasswordLayoutImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PasswordLayoutImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must run after super.onFinishInflate(), when the children exist, and before the listener
        // below, which uses showHidePassword.
        ButterKnife.bind(this);
        showHidePassword.setOnClickListener(new PasswordVisibilityToggleListener(this));
    }

    /**
     * The callback runs when the keyboard's go, send or done action is pressed in the field.
     */
    public final void setLoginCallback(MultiActionRunnable loginCallback) {
        // A field keeps only one editor action listener, so a second call replaces the earlier
        // callback.
        editPassword.setOnEditorActionListener(new EditorActionHandler(loginCallback, 1));
    }

    public final EditText getPasswordEditText() {
        return editPassword;
    }

    public final String getPassword() {
        // The text is returned as typed, untrimmed.
        return editPassword.getText().toString();
    }

    @Override
    public void setText(final String text) {
        editPassword.setText(text);
    }
}
