/*
 * Process-wide set shared across threads: the set is synchronized for writes, and initialized is
 * volatile so readers see completion.
 */
package core.filter

/**
 * Package names from the bundled app_black_list, filled once by BlacklistInitCoroutine.
 */
object BlacklistCache {
    @Volatile
    var initialized = false

    val apps: MutableSet<String> = java.util.Collections.synchronizedSet(LinkedHashSet())
}
