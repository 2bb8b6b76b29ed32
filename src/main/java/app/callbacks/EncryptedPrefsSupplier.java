/*
 * Supplies one of two values lazily, chosen by mode. Mode 0 calls the rating card's hidden
 * showRemarkDialog with the context, and any other mode builds encrypted SharedPreferences for the
 * user's local storage. Those preferences use a Keystore master key whose alias, key length and
 * file name all come from app resources.
 */
package app.callbacks;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.mivatix.organizer.R;
import com.mivatix.organizer.core.data.UserLocalDaoImpl;

import io.intercom.android.sdk.blocks.ConversationRatingCard;

import java.io.IOException;
import java.security.GeneralSecurityException;

import kotlin.jvm.functions.Function0;

public final class EncryptedPrefsSupplier implements Function0 {
    public final int mode;
    public final Object owner;
    public final Context context;

    public EncryptedPrefsSupplier(Object obj, Context context2, int i) {
        this.mode = i;
        this.owner = obj;
        this.context = context2;
    }

    public final Object invoke() {
        switch (this.mode) {
            case 0:
                Context context2 = this.context;
                ConversationRatingCard conversationRatingCard = (ConversationRatingCard) this.owner;
                return HiddenMembers.callHidden(ConversationRatingCard.class, "showRemarkDialog", conversationRatingCard, context2);
            default:
                Context context3 = this.context;
                UserLocalDaoImpl userLocalDaoImpl = (UserLocalDaoImpl) this.owner;
                // getClass() only acts as a null check on the owner; the DAO is not otherwise used
                // when building the preferences.
                userLocalDaoImpl.getClass();
                try {
                    String string = context3.getString(R.string.user_local_storage_master_key_alias);
                    // Purpose 3 is PURPOSE_ENCRYPT combined with PURPOSE_DECRYPT; GCM with
                    // NoPadding is the mode MasterKey's AES-GCM key expects, and the key size
                    // comes from a resource integer.
                    KeyGenParameterSpec build = new KeyGenParameterSpec.Builder(string, 3).setBlockModes(new String[]{"GCM"}).setEncryptionPaddings(new String[]{"NoPadding"}).setKeySize(context3.getResources().getInteger(R.integer.user_local_storage_master_key_length)).build();
                    MasterKey.Builder builder = new MasterKey.Builder(context3, string);
                    builder.setKeyGenParameterSpec(build);
                    // The resource alias names the Keystore entry, so later calls with the same
                    // alias reach the same key instead of a new one.
                    MasterKey masterKey = builder.build();
                    // Preference names use deterministic AES-256-SIV, so the same name always maps
                    // to the same stored entry, and values use AES-256-GCM.
                    return EncryptedSharedPreferences.create(context3.getApplicationContext(), context3.getString(R.string.user_local_storage_filename), masterKey, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
                } catch (GeneralSecurityException | IOException e) {
                    // Function0.invoke declares no checked exceptions, so key or file failures
                    // reach the caller as a RuntimeException wrapping the cause.
                    throw new RuntimeException(e);
                }
        }
    }
}
