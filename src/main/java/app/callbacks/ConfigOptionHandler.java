package app.callbacks;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableConfig;

/**
 * Matcher for Config.findOptions: copies each matched option of source, with its value and
 * priority, into target, and keeps the search going.
 */
public final class ConfigOptionHandler implements Config.OptionMatcher {
    public final MutableConfig target;
    public final Config source;

    public ConfigOptionHandler(MutableConfig target, Config source) {
        this.target = target;
        this.source = source;
    }

    @Override
    public boolean onOptionMatched(Config.Option<?> option) {
        // Value and priority both come from source, so the copy keeps the option's original
        // priority.
        target.insertOption((Config.Option) option, source.getOptionPriority(option), source.retrieveOption(option));
        // true keeps findOptions going, so every matched option is copied, not just the first.
        return true;
    }
}
