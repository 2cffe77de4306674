/*
 * Holds one media row's fields plus two mutable selection flags, and passes between components as
 * a Parcelable. writeToParcel and createFromParcel must keep the same field order. The two flags
 * go last, written as 1 or 0, and are set after construction.
 */
package com.elsazo.photos.album.entity

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * 一条媒体记录（图片或视频），由 MediaStore 查询得到，选择结果也以它返回。
 * 同一路径视为同一媒体。
 */
class Photo(
    val name: String?,
    val uri: Uri,
    val path: String,
    val time: Long,
    val width: Int,
    val height: Int,
    val orientation: Int,
    val size: Long,
    val duration: Long,
    val type: String?,
    val albumName: String?
) : Parcelable {

    /** 是否已选中 */
    var selected: Boolean = false

    /** 是否选择原图 */
    var selectedOriginal: Boolean = false

    val isVideo: Boolean get() = type?.contains("video") == true

    /**
     * Unlike MediaFilter, which looks only at the MIME type, this also checks the file extension,
     * so a .gif file whose type does not end in gif still counts here.
     */
    val isGif: Boolean get() = type?.endsWith("gif") == true || path.endsWith(".gif", ignoreCase = true)

    /**
     * Only path is compared, so selected, uri and the other fields play no part. Two rows with one
     * path collapse into one in sets and contains checks.
     */
    override fun equals(other: Any?): Boolean = other is Photo && other.path == path

    override fun hashCode(): Int = path.hashCode()

    override fun toString(): String = "Photo(path=$path, uri=$uri, type=$type, size=$size)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeParcelable(uri, flags)
        dest.writeString(path)
        dest.writeLong(time)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeInt(orientation)
        dest.writeLong(size)
        dest.writeLong(duration)
        dest.writeString(type)
        dest.writeString(albumName)
        dest.writeInt(if (selected) 1 else 0)
        dest.writeInt(if (selectedOriginal) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Photo> {
        /**
         * A null Uri or path in the parcel becomes Uri.EMPTY or an empty string, because both
         * properties are non-null.
         */
        override fun createFromParcel(source: Parcel): Photo = Photo(
            source.readString(),
            source.readParcelable(Uri::class.java.classLoader) ?: Uri.EMPTY,
            source.readString() ?: "",
            source.readLong(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readLong(),
            source.readLong(),
            source.readString(),
            source.readString()
        ).apply {
            selected = source.readInt() == 1
            selectedOriginal = source.readInt() == 1
        }

        override fun newArray(size: Int): Array<Photo?> = arrayOfNulls(size)
    }
}
