/*
 * Streams an in-memory byte array as Ktor outgoing content in 1024-byte chunks, calling the
 * listener after each chunk with the running byte count and the total. Length and headers are
 * fixed from the array and file name when the object is built.
 */
package com.ixsanex.modern.common.helper

import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.ByteWriteChannel
import kotlin.math.min

class StreamContentWithProgress(
    private val fileByteArray: ByteArray,
    private val fileName: String,
    private val progressListener: (Long, Long) -> Unit,
) : OutgoingContent.WriteChannelContent() {

    override val contentType: ContentType = ContentType.Text.Html
    override val contentLength: Long = fileByteArray.size.toLong()
    override val headers: Headers = Headers.build {
        append(HttpHeaders.ContentType, "txt/html")
        // The disposition value carries fileName exactly as given.
        append(HttpHeaders.ContentDisposition, "filename=$fileName")
    }

    override suspend fun writeTo(channel: ByteWriteChannel) {
        var bytesCopied = 0L

        var length: Long = fileByteArray.size.toLong()
        val buffer: ByteArray = ByteArray(1024)

        var offset = 0
        var leftToCopyCount = fileByteArray.size

        // An empty array skips the loop, so the listener is never called.
        while (offset < fileByteArray.size) {
            // The last chunk can be shorter: 2500 bytes go out as 1024, 1024 and 452, and the
            // listener sees 1024, 2048 and 2500 of 2500.
            val toCopyCount = min(buffer.size, leftToCopyCount)


            fileByteArray.copyInto(buffer, 0, offset, offset + toCopyCount)
            channel.writeFully(buffer, 0, toCopyCount)
            offset += toCopyCount
            leftToCopyCount -= toCopyCount

            bytesCopied += toCopyCount
            progressListener(bytesCopied, length)
        }

    }

}
