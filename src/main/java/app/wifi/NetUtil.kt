/*
 * Groups network helpers: running a shell command and collecting its output, checking connectivity
 * and host reachability, and measuring ping latency and loss on the IO dispatcher. It also holds
 * the last traffic sample, which the scan screen's speed loop reads and then overwrites each
 * second. isConnected takes its Context from Koin.
 */
package app.wifi

import android.content.Context
import android.net.ConnectivityManager
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.InetAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import timber.log.Timber

object NetUtil : KoinComponent {


    /**
     * Returns the command's stdout when the shell exits with code 0, otherwise its stderr. Lines
     * are joined with no separator. Null comes back only when an exception occurs before the
     * output builders are created.
     */
    fun execShell(rawCmd: String): String? {
        var os: DataOutputStream? = null
        var stdoutReader: BufferedReader? = null
        var stderrReader: BufferedReader? = null
        var process: Process? = null
        var stdout: StringBuilder? = null
        var stderr: StringBuilder? = null
        var result: String? = null
        var success = false

        try {

            process = Runtime.getRuntime().exec("sh")
            os = DataOutputStream(process!!.outputStream)

            // Putting the assignment in front of the command sets LD_LIBRARY_PATH for this one
            // command only, not for the rest of the shell session.
            val fullCmd = "LD_LIBRARY_PATH=/vendor/lib*:/system/lib* $rawCmd"

            os.write(fullCmd.toByteArray())
            os.writeBytes("\n")
            os.flush()
            // Sending exit lets sh end after the command, so waitFor below returns instead of
            // waiting for more input.
            os.writeBytes("exit\n")
            os.flush()

            val retCode = process!!.waitFor()
            success = retCode == 0
            stdout = StringBuilder()
            stderr = StringBuilder()
            stdoutReader = BufferedReader(InputStreamReader(process!!.inputStream))
            stderrReader = BufferedReader(InputStreamReader(process!!.errorStream))

            var line = stdoutReader.readLine()
            while (line != null) {
                stdout.append(line)
                line = stdoutReader.readLine()
            }
            line = stderrReader.readLine()
            while (line != null) {
                stderr.append(line)
                line = stderrReader.readLine()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                if (os != null) {
                    os.close()
                }
                if (stdoutReader != null) {
                    stdoutReader.close()
                }
                if (stderrReader != null) {
                    stderrReader.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

            if (process != null) {
                process!!.destroy()
            }
        }

        // Partial output is still returned when reading failed
        result = if (success) stdout?.toString() else stderr?.toString()

        return result
    }

    /**
     * These three fields hold the last traffic sample, in kilobytes and epoch milliseconds. They
     * all start at 0, and the speed loop in ScanStarter replaces them together after each reading.
     */
    var lastRxKb = 0L;
    var lastTxKb = 0L;
    var lastSampleTime = 0L;

    fun isConnected(): Boolean {
        val context: Context = getKoin().get()
        val conn = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = conn.activeNetworkInfo

        return netInfo?.isConnected ?: false
    }

    /**
     * Resolves the host and probes it with a 3000 ms timeout. An unresolvable name or a probe
     * error is logged and gives false rather than throwing.
     */
    suspend fun checkUrl(host: String): Boolean = withContext(Dispatchers.IO) {
        try {
            return@withContext InetAddress.getByName(host).isReachable(3000);
        } catch (e: Exception) {
            Timber.e(e)
            return@withContext false
        }
    }

    // PingLatencyFetcher and PackageLossFetcher are the bodies of these two.
    @Suppress("UNCHECKED_CAST")
    suspend fun getPing(host: String?): Float =
        withContext(Dispatchers.IO, PingLatencyFetcher(host, null) as suspend CoroutineScope.() -> Float)

    @Suppress("UNCHECKED_CAST")
    suspend fun getPackageLoss(host: String?): String =
        withContext(Dispatchers.IO, PackageLossFetcher(host, null) as suspend CoroutineScope.() -> String)

}
