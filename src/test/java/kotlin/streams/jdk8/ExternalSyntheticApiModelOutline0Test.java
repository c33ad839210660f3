/*
 * Calls the static functions of ExternalSyntheticApiModelOutline0 from Java and checks what each
 * returns. These are joiner formatting, an incomplete new future, and per-class caching through
 * ClassValue.
 */
package kotlin.streams.jdk8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.util.StringJoiner;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;

/**
 * Job 18: the Kotlin object's functions, called from Java.
 */
public class ExternalSyntheticApiModelOutline0Test {

    @Test
    public void functionsWorkFromJava() {
        // The arguments are delimiter, prefix and suffix in that order, so adding "a" and "b"
        // gives "[a,b]".
        StringJoiner joiner = ExternalSyntheticApiModelOutline0.newStringJoiner(",", "[", "]");
        joiner.add("a").add("b");
        assertEquals("[a,b]", joiner.toString());

        CompletableFuture<Object> future = ExternalSyntheticApiModelOutline0.newCompletableFuture();
        assertFalse(future.isDone());

        ClassValue<Object> cache = new ClassValue<Object>() {
            @Override
            protected Object computeValue(Class<?> type) {
                // A fresh object on each compute means a repeated identical result can only come
                // from caching.
                return new Object();
            }
        };
        Object first = ExternalSyntheticApiModelOutline0.lookup(cache, String.class);
        // ClassValue computes once per class, so the same instance comes back.
        assertSame(first, ExternalSyntheticApiModelOutline0.lookup(cache, String.class));

        // There is no assertion, so this passes as long as the call does not throw.
        ExternalSyntheticApiModelOutline0.doNothing();
    }
}
