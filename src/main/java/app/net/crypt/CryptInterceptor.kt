/*
 * Adds a pkg header carrying the app package name, and rewrites each request and response body for
 * OkHttp. A request body is encrypted with CryptUtils and then GZIP-compressed. A response body is
 * GZIP-decompressed and then decrypted. The request is read whole into an okio Buffer and the
 * response through bytes(), so both bodies are held fully in memory.
 */
package app.net.crypt

import android.content.Context
import com.crypt.CryptUtils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import okhttp3.Interceptor
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * 加密拦截器
 *
 * 请求参数经 AES 加密后 GZIP 压缩，返回数据先 GZIP 解压再 AES 解密
 */
class CryptInterceptor : Interceptor, KoinComponent {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()

        // 只添加包名
        builder.header("pkg", get<Context>().packageName)

        val requestBody = chain.request().body
        if (requestBody != null) {
            val buffer = Buffer()
            requestBody.writeTo(buffer)
            val byteData: ByteArray? = buffer.readByteArray()

            // A null or empty encryption result becomes an empty body, not a GZIP stream of zero
            // bytes.
            val bodyBytes = CryptUtils.encryptAESData(byteData).let { bytes ->

                if (bytes == null || bytes.isEmpty()) {
                    byteArrayOf()
                } else {
                    val outputStream = ByteArrayOutputStream()

                    val gzip = GZIPOutputStream(outputStream)

                    gzip.write(bytes)

                    // close writes the GZIP trailer, so the output is only complete after this
                    // call.
                    gzip.close()

                    outputStream.toByteArray()
                }
            }

            val body = bodyBytes.toRequestBody(requestBody.contentType())

            // Any request that had a body is sent as POST with the original content type.
            builder.post(body)
        }

        val response = chain.proceed(builder.build())

        val rBody = response.body?.let { responseBody ->

            val rBodyBytes = responseBody.bytes().let { bytes ->

                if (bytes.isEmpty()) {
                    // Empty bodies skip decompression, because GZIPInputStream throws EOFException
                    // when it cannot read a header.
                    bytes
                } else {
                    // 先将数据保存到内存中
                    val bufferOutputStream = ByteArrayOutputStream()

                    // 我们先将返回结果全部写入二进制流
                    val byteInputStream = ByteArrayInputStream(bytes)

                    // 解压 gzip
                    val gZipInputStream = GZIPInputStream(byteInputStream)

                    // Copies in 20 KB chunks until read returns -1.
                    val buffer = ByteArray(20 * 1024)

                    var len: Int

                    while (true) {
                        len = gZipInputStream.read(buffer)

                        if (len < 0) break

                        bufferOutputStream.write(buffer, 0, len)
                    }

                    gZipInputStream.close()

                    bufferOutputStream.toByteArray()
                }
            }

            // 解密后数据
            CryptUtils.decryptAESData(rBodyBytes).toResponseBody(responseBody.contentType())
        }

        return response.newBuilder().body(rBody).build()
    }
}
