/*
 * Loads a classpath JSON resource by base name, closing the stream and returning empty text if
 * missing.
 */
package com.ixsanex.modern.resources

class ResourceReader{
    fun readJsonResource(resourceName: String): String {
        val inputStream = javaClass.classLoader?.getResourceAsStream("$resourceName.json")
        return inputStream?.bufferedReader()?.use { it.readText() } ?: ""
    }
}
