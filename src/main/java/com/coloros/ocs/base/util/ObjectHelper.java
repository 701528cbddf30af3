package com.coloros.ocs.base.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper functions for common methods we'd like to define, in order to keep our code concise.
 */
public final class ObjectHelper {

    /**
     * Helper class for {@link Object#toString Object.toString}: appends the string representation
     * of any number of properties (or arbitrary strings) for the given object to the string
     * representation of the object itself.
     */
    public final static class ToStringHelper {

        /**
         * The values list keeps the order of the add calls, which is the printed order.
         */
        private Object instance;

        private List<String> values;

        public ToStringHelper(Object instance) {
            if(instance == null) {
                throw new NullPointerException("null reference");
            }
            this.instance = instance;
            this.values = new ArrayList<>();
        }

        /**
         * Adds a name/value pair to the set of fields that make up the string representation of the
         * object.
         *
         * @param name the name of the variable
         * @param value the value of the variable
         * @return this instance
         */
        public final ToStringHelper add(String name, Object value) {
            // The checked text always contains at least "=", so this check never throws. A null
            // name or value prints as "null", e.g. add(null, null) stores "null=null".
            String formatStr = Preconditions.checkNotEmpty(name +"="+value);
            this.values.add(formatStr);
            return this;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final String toString() {
            // Output example: two adds on an instance of class Foo give "Foo{a=1, b=2}", and none
            // give "Foo{}". The 100 is only the initial capacity.
            StringBuilder builder = new StringBuilder(100);
            builder.append(this.instance.getClass().getSimpleName()).append('{');
            int valueCount = this.values.size();
            for (int i = 0; i < valueCount; ++i) {
                builder.append(values.get(i));
                // The separator goes between entries, never after the last one.
                if (i < valueCount - 1) {
                    builder.append(", ");
                }
            }
            builder.append('}');
            return builder.toString();
        }
    }

    /**
     * Factory method for {@link ToStringHelper}.
     *
     * @param instance the instance object
     * @return the tostringhelper object
     */
    public static ToStringHelper of(Object instance) {
        return new ToStringHelper(instance);
    }

    /**
     * Determines whether two possibly-null objects are equal. Returns: true if a and b are both
     * null or a.equals(b); false if exactly one of a and b is null or they are not equal.
     *
     * @param a a object
     * @param b a object
     * @return <code>true</code> if <code>a</code> and <code>b</code> are equal.
     */
    public static boolean equal(Object a, Object b) {
        // a == b covers both-null and the same instance, and equals is never called on a null a.
        // The result is only as symmetric as a.equals.
        return a == b || (a != null && a.equals(b));
    }

}
