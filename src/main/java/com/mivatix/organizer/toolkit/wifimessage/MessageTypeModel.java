/*
 * Stateless marker type: every instance of this exact class equals every other, and hashCode
 * returns one constant so it stays consistent with that equality.
 */
package com.mivatix.organizer.toolkit.wifimessage;

import java.io.Serializable;

public final class MessageTypeModel implements Serializable {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if ((obj == null) || (obj.getClass() != this.getClass())) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return -1938230976;
    }
}
