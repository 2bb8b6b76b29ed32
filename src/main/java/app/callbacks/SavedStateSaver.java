/*
 * Supplies a saved-state Bundle for one of four owners, picked by the kind given with the target.
 * Kind 0 is a ComponentActivity, 1 a Compose SaveableStateRegistry, 2 a FragmentManager, and any
 * other value a SavedStateHandle. Kinds 0, 2 and the default delegate to a method of the owner's
 * class, while kind 1 builds the Bundle itself from the registry's map of lists.
 */
package app.callbacks;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.SavedStateHandle;
import androidx.savedstate.SavedStateRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SavedStateSaver
        implements SavedStateRegistry.SavedStateProvider {
    public final int kind;
    /**
     * Its type must match kind, or saveState() throws a ClassCastException.
     */
    public final Object target;

    public SavedStateSaver(Object o, int i) {
        this.kind = i;
        this.target = o;
    }

    @Override
    public Bundle saveState() {
        switch (kind) {
            case 0:
                return ComponentActivity.R((ComponentActivity) target);
            case 1:
                Map map1 = ((SaveableStateRegistry) target).b();
                Bundle mapBundle = new Bundle();
                // Each key becomes a Bundle entry holding that key's list of saved values.
                for (Map.Entry entry : ((Set<Map.Entry>) map1.entrySet())) {
                    String key = (String) entry.getKey();
                    List value = (List) entry.getValue();
                    // putParcelableArrayList accepts only an ArrayList, so any other List type is
                    // copied into one, and an ArrayList is stored as is.
                    ArrayList arrayList = value instanceof ArrayList
                            ? (ArrayList) value : new ArrayList(value);
                    mapBundle.putParcelableArrayList(key, arrayList);
                }
                return mapBundle;
            case 2:
                return ((FragmentManager) target).U();
            default:
                return SavedStateHandle.a((SavedStateHandle) target);
        }
    }
}
