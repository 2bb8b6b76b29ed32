/*
 * Immutable multi-check-in instance made of a numeric id, a name and a list of filters, with
 * equality and hashing over all three. The constructor and the setters reject a null name or
 * filter list. The Builder keeps id boxed so an unset id can be told apart from 0. build() lists
 * all unset properties before creating AutoValue_MultipleCheckInInstanceModel.
 */
package com.mivatix.organizer.eventstats.data;

import java.util.List;

abstract class $$AutoValue_MultipleCheckInInstanceModel extends MultipleCheckInInstanceModel {

    public final long id;

    public final String name;

    /**
     * Raw List stored by reference. equals and hashCode use the list's own element-wise methods,
     * so changing the list after construction changes this object's hash.
     */
    public final List filters;

    public $$AutoValue_MultipleCheckInInstanceModel(
        long id,
        String name,
        List filters) {
        this.id = id;
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        if (filters == null) {
            throw new NullPointerException("Null filters");
        }
        this.filters = filters;
    }

    @Override
    public final List getFilters() {
        return filters;
    }

    @Override
    public final long getId() {
        return id;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final String toString() {
        // Joins the fields in declaration order; filters prints through the list's toString.
        return "MultipleCheckInInstanceModel{"
            + "id=" + id + ", "
            + "name=" + name + ", "
            + "filters=" + filters
            + "}";
    }

    @Override
    public final boolean equals(Object o) {
        boolean result = true;
        if (o == this) return true;
        if (o instanceof com.mivatix.organizer.eventstats.data.MultipleCheckInInstanceModel) {
            com.mivatix.organizer.eventstats.data.MultipleCheckInInstanceModel that = (com.mivatix.organizer.eventstats.data.MultipleCheckInInstanceModel) o;
            result = (this.id == that.getId())
            		&& (this.name.equals(that.getName()))
            		&& (this.filters.equals(that.getFilters()));
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Uses the same multiply-then-XOR mix as LabelConfiguration. The long id is folded by XORing
     * its high 32 bits onto its low ones, and the compound ^= keeps only the low 32 bits. For id 5
     * the fold gives 5; for id 4294967296, which is 2^32, it gives 1.
     */
    @Override
    public final int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (id >>> 32) ^ id;
        h$ *= 1000003;
        h$ ^= name.hashCode();
        h$ *= 1000003;
        h$ ^= filters.hashCode();
        return h$;
    }

    public static final class Builder extends MultipleCheckInInstanceModel.Builder {

        public Long id;
        public String name;
        public List filters;

        public Builder() {
        }

        @Override
        public final MultipleCheckInInstanceModel.Builder setId(long id) {
            this.id = id;
            return this;
        }

        @Override
        public final MultipleCheckInInstanceModel.Builder setName(String name) {
            if (name == null) {
                throw new NullPointerException("Null name");
            }
            this.name = name;
            return this;
        }

        @Override
        public final MultipleCheckInInstanceModel.Builder setFilters(List filters) {
            if (filters == null) {
                throw new NullPointerException("Null filters");
            }
            this.filters = filters;
            return this;
        }

        /**
         * Checks for null in field order; for example, a builder on which only setName was called
         * fails with "Missing required properties: id filters". Unboxing id afterwards cannot
         * throw, because null has been ruled out.
         */
        @Override
        public final MultipleCheckInInstanceModel build() {
            String missing = "";
            if (this.id == null) {
                missing += " id";
            }
            if (this.name == null) {
                missing += " name";
            }
            if (this.filters == null) {
                missing += " filters";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_MultipleCheckInInstanceModel(
                    this.id,
                    this.name,
                    this.filters);
        }

    }

}
