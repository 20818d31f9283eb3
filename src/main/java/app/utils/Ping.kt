package app.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.Inet6Address
import java.net.InetAddress

/**
 * Round trip to [host] in ms, or the 1000 ms timeout when the name does not resolve or the host does
 * not answer within it. InetAddress.isReachable sends an ICMP echo where the process may, else it opens
 * a TCP connection to the echo port (a refusal is an answer too). [ipv6] picks the address family.
 */
suspend fun pingHost(host: String?, ipv6: Boolean): Float = withContext(Dispatchers.IO) {
    if (host.isNullOrEmpty()) return@withContext 1000f
    runCatching {
        val address = InetAddress.getAllByName(host).firstOrNull { (it is Inet6Address) == ipv6 }
            ?: return@runCatching null
        val start = System.nanoTime()
        if (address.isReachable(1000)) (System.nanoTime() - start) / 1_000_000f else null
    }.getOrNull() ?: 1000f
}
