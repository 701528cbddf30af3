package com.coloros.ocs.base.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

/**
 * Simple static methods to be called at the start of your own methods to verify correct arguments
 * and state.
 */

public final class Preconditions {
    /**
     * Ensures that an object reference passed as a parameter to the calling method is not null.
     *
     * @param reference an object reference
     * @return the non-null reference that was validated
     * @throws NullPointerException if {@code reference} is null
     */
    @NonNull
    public static <T> T checkNotNull(T reference, Object errorMessage) {
        // String.valueOf turns a null message into "null" instead of raising a second
        // NullPointerException.
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    /**
     * Check if the string is empty or null, Throws an IllegalArgumentException if so
     *
     * @param string the string to be checked
     * @return Returns the string itself if it is non-empty
     * */
    public static String checkNotEmpty(String string) {
        // TextUtils.isEmpty is true for both null and "". A whitespace-only string passes.
        if(TextUtils.isEmpty(string)){
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return string;
    }

    /**
     * Check if the given expression in true, Throws an IllegalStateException if not
     *
     * @param expression a boolean expression
     * @param errorMessages the message to include in the exception
     * */
    public static void checkState(boolean expression, Object errorMessages) {
        if(!expression){
            throw new IllegalStateException(String.valueOf(errorMessages));
        }
    }

    /**
     * Throws an {@link IllegalStateException} with the given message if
     * {@link ThreadUtil#isMainThread()} reports true.
     *
     * @param errorMessage the message to include in the {@link IllegalStateException}
     */
    public static void ensureNotBlocked(String errorMessage) {
        // This throws on the main thread, so callers that may block must run on a worker thread.
        if(ThreadUtil.isMainThread()){
            throw new IllegalStateException(errorMessage);
        }
    }
}
