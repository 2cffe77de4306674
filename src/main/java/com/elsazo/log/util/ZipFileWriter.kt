/*
 * Packs the given files into one zip archive at the target path, one entry per file, copying each
 * file's bytes through a 1 KB buffer. Any IOException, including an input that cannot be opened,
 * is printed and turned into false.
 */
package com.elsazo.log.util

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ZipFileWriter {

    fun zipFiles(files: List<File>, targetZipFile: File): Boolean {
        try {
            FileOutputStream(targetZipFile).use { fileOutputStream ->
                ZipOutputStream(fileOutputStream).use { zipOutputStream ->
                    for (file in files) {
                        FileInputStream(file).use { fileInputStream ->
                            val zipEntry = ZipEntry(file.name)
                            // Entries are named by file name alone, so two inputs sharing a name
                            // make ZipOutputStream throw on the second entry, which ends in false.
                            zipOutputStream.putNextEntry(zipEntry)

                            val buffer = ByteArray(1024)
                            var bytesRead: Int
                            while ((fileInputStream.read(buffer).also { bytesRead = it }) >= 0) {
                                zipOutputStream.write(buffer, 0, bytesRead)
                            }

                            zipOutputStream.closeEntry()
                        }
                    }
                }
            }
            // Reached only after the nested use blocks have closed the zip stream, which writes
            // the archive's closing directory.
            return true
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }
    }
}
