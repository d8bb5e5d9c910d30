// Stand-in for the Kotlin runtime's Result.throwOnFailure.
package com.bumptech.glide;

public final class c_2 {
    // A failure arrives as the Throwable itself; anything else is a success and passes.
    public static void J(Object result) {
        if (result instanceof RuntimeException e) {
            throw e;
        }
        if (result instanceof Throwable t) {
            throw new RuntimeException(t);
        }
    }
}
