/*
 * Forwards host-level events to a FragmentManager, and the mode chooses the event type: 0 is a
 * Configuration, 1 is an Integer memory trim level, 2 is a multi-window change, and any other
 * value is a picture-in-picture change. Each branch casts the argument to the type its mode
 * expects. Each branch calls the manager only when manager.J() returns true, and always passes
 * false as the boolean argument.
 */
package app.callbacks;

import android.content.res.Configuration;

import androidx.core.app.MultiWindowModeChangedInfo;
import androidx.core.app.PictureInPictureModeChangedInfo;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;

public final class FragmentStateCallback implements Consumer
{
    public final int mode;
    public final FragmentManager manager;
    
    public FragmentStateCallback(final FragmentManager manager, final int mode) {
        this.mode = mode;
        this.manager = manager;
    }

    
    @Override
    public final void accept(final Object o) {
        switch (this.mode) {
            // The default branch is written first, but Java matches the numbered cases first, so
            // only modes other than 0, 1 and 2 reach it.
            default: {
                final PictureInPictureModeChangedInfo info = (PictureInPictureModeChangedInfo) o;
                final FragmentManager manager = this.manager;
                if (manager.J()) {
                    manager.s(info.a, false);
                }
            } break;
            case 2: {
                final MultiWindowModeChangedInfo info = (MultiWindowModeChangedInfo) o;
                final FragmentManager manager = this.manager;
                if (manager.J()) {
                    manager.n(info.a, false);
                }
            } break;
            case 1: {
                // The argument is an Integer trim level, and any level other than 80 is ignored
                // here.
                final Integer level = (Integer) o;
                final FragmentManager manager = this.manager;
                // 80 is the trim level at which memory is treated as low
                if (manager.J() && level.intValue() == 80) {
                    manager.m(false);
                }
            } break;
            case 0: {
                final Configuration configuration = (Configuration) o;
                final FragmentManager manager = this.manager;
                if (manager.J()) {
                    manager.i(false, configuration);
                }
            } break;
        }
    }
}
