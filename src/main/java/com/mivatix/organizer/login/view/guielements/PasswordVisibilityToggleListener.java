/*
 * Flips the bound password field between hidden and plain text on each click, keeping the layout's
 * passwordVisible flag and the button icon in step with the new state. The layout's editPassword
 * and showHidePassword must already be bound.
 */
package com.mivatix.organizer.login.view.guielements;

import android.text.InputType;
import android.view.View;

import com.mivatix.organizer.R;

/** Toggle listener: toggle the password visibility when the {@link R.id.password_show_to_user}
 * button is clicked */
public final class PasswordVisibilityToggleListener implements View.OnClickListener{

    public final PasswordLayoutImpl layout;

    public PasswordVisibilityToggleListener(PasswordLayoutImpl layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // Changing the input type can move the cursor, so its end position is saved here and
        // restored afterwards. For example, a cursor after the fifth character stays after the
        // fifth character.
        int cursorPosition = layout.editPassword.getSelectionEnd();

        if (layout.passwordVisible) {
            layout.passwordVisible = false;
            layout.editPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            layout.showHidePassword.setImageResource(R.drawable.ic_visibility_off);
        } else {
            layout.passwordVisible = true;
            layout.editPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            layout.showHidePassword.setImageResource(R.drawable.ic_visibility_on);

        }

        layout.editPassword.setSelection(cursorPosition);
    }
}
