/*
 * An exception that pairs a readable integer code property with its message.
 */
package com.elsazo.omp.base.download

class DownloadException(val code: Int, message: String) : Exception(message)
