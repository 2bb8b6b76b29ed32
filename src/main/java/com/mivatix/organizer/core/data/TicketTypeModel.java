/*
 * Holds an immutable ticket type with its quantity and bounds, built through the AutoValue
 * builder. Hashing uses only the id. Ordering uses only the name, so sorted collections list types
 * alphabetically.
 */
package com.mivatix.organizer.core.data;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

import java.util.Arrays;

@AutoValue
public abstract class TicketTypeModel implements Comparable, Parcelable {
    
    public abstract long getId();
    @NonNull
    public abstract String getName();
    public abstract int getQuantity();
    public abstract int getMinQuantity();
    public abstract int getMaxQuantity();
    
    public static Builder builder() {
        // An id of -1 means "not yet set", and hashCode refuses it.
        return new AutoValue_TicketTypeModel.Builder()
                .setId(-1)
                .setQuantity(0)
                .setMinQuantity(0)
                .setMaxQuantity(0)
                .setName("");
    }

    @Override
    public final int hashCode() {
        if(getId() == -1)
            throw new IllegalStateException("Calculating a hashCode without initializing the id first");
        
        // The hash depends only on the id: Arrays.hashCode of one element is 31 plus
        // Long.hashCode(id), so id 5 gives 36.
        return Arrays.hashCode(new Long[]{getId()});
    }

    @Override
    public final int compareTo(@NonNull Object ppc) {
        String thisStrName = getName();
        // The cast throws ClassCastException if the argument is not a TicketTypeModel.
        String otherStrName = ((TicketTypeModel)ppc).getName();
        
        return thisStrName.compareTo(otherStrName);
    }
    
    @AutoValue.Builder
    public static abstract class Builder {
        public abstract Builder setId(long id);
        public abstract Builder setName(String title);
        public abstract Builder setQuantity(int quantity);
        public abstract Builder setMinQuantity(int minQuantity);
        public abstract Builder setMaxQuantity(int maxQuantity);
        public abstract TicketTypeModel build();
    }
}
