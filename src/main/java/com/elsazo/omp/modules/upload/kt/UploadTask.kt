/*
 * Describes one pending upload as a mutable record: where the source is, whether to compress it,
 * its media kind, and slots for upload URLs and the server's reply. The companion factories build
 * image tasks from one path or a Photo list. They always set compress to true and type to IMAGE,
 * and leave id, file, the URLs and the response message null.
 */
package com.elsazo.omp.modules.upload.kt

import com.elsazo.photos.album.entity.Photo
import java.io.File

class UploadTask {
    var id: String? = null
    var file: File? = null
    var filePath = ""
    var uri = ""
    var compress = true
    var type = Type.IMAGE
    var uploadUrl: String? = null
    var serverUploadUrl: String? = null
    var responseMessage: String? = null
    var responseCode = 0

    enum class Type {
        IMAGE, VIDEO, FILE
    }

    override fun toString(): String {
        return "UploadTask(id=$id, file=$file, filePath='$filePath', uri='$uri', compress=$compress, type=$type, uploadUrl=$uploadUrl, serverUploadUrl=$serverUploadUrl, responseMessage=$responseMessage, responseCode=$responseCode)"
    }


    companion object {
        fun fromImagePath(path: String?): UploadTask {
            val task = UploadTask()
            // A null path becomes an empty string in both filePath and uri, so a task is still
            // returned.
            task.filePath = path ?: ""
            task.uri = path ?: ""
            task.compress = true
            task.type = Type.IMAGE
            return task
        }

        fun fromPhotos(photos: List<Photo>?): List<UploadTask> {
            val taskList : List<UploadTask>
            if (photos != null) {
                // One task per photo, in list order, with capacity preset to the list size;
                // duplicate photos give duplicate tasks.
                taskList = ArrayList<UploadTask>(photos.size).also {
                    photos.forEach { photo->
                        val task = UploadTask().apply {
                            filePath = photo.path
                            uri = photo.uri.toString()
                            compress = true
                            type = Type.IMAGE
                        }
                        it.add(task)
                    }
                }
            } else {
                // A null list yields an empty read-only list, never null.
                taskList = emptyList()
            }
            return taskList
        }
    }


}
