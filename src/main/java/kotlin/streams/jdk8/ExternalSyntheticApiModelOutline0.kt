/*
 * Exposes the JDK StringJoiner and CompletableFuture constructors, plus ClassValue lookups, as
 * static methods that share no state.
 */
package kotlin.streams.jdk8

import java.util.StringJoiner
import java.util.concurrent.CompletableFuture

object ExternalSyntheticApiModelOutline0 {
    @JvmStatic
    fun newStringJoiner(
        delimiter: CharSequence?,
        prefix: CharSequence?,
        suffix: CharSequence?
    ): StringJoiner {
        return StringJoiner(delimiter, prefix, suffix)
    }
    @JvmStatic
    fun newCompletableFuture(): CompletableFuture<Any?> {
        return CompletableFuture<Any?>()
    }
    @JvmStatic
    fun lookup(cache: ClassValue<*>, keyClass: Class<*>?): Any? {
        // ClassValue computes each class's value on its first get and caches it; a null keyClass
        // makes get throw NullPointerException.
        return cache.get(keyClass)
    }
    @JvmStatic
    fun doNothing() {}
}
