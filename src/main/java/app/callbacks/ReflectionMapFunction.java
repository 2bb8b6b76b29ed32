/*
 * A java.util.function.Function with two mappings picked by caseIndex: index 0 maps a NamedType,
 * and any other index maps a reflected Field to its name.
 */
package app.callbacks;

import java.lang.reflect.Field;
import java.util.function.Function;

import org.web3j.protocol.core.methods.response.AbiDefinition;

public final class ReflectionMapFunction implements Function {
    // Selects which of the mappings below this instance applies.
    public final int caseIndex;

    public ReflectionMapFunction(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.caseIndex) {
            case 0:
                ((AbiDefinition.NamedType) obj).getClass();
                // getClass on the input throws if it is null; the input's contents are not read,
                // and a new NamedType from the no-argument constructor is returned.
                return new AbiDefinition.NamedType();
            default:
                return ((Field) obj).getName();
        }
    }
}
