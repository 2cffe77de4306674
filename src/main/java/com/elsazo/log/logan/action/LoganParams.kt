/*
 * Carries one send request from the caller to the worker. The date and task come in with the
 * request; filePath and resFilePath are filled in as the file is picked and packed.
 */
package com.elsazo.log.logan.action

import com.elsazo.log.logan.runnable.ZipTask

/**
 * A request to send one day's log file: the day (its start in millis), the task that packs and
 * sends it, and the file the worker picked for it.
 */
class LoganParams : BaseAction() {
    var date: String = ""
    var runnable: ZipTask? = null
    var filePath: String = ""

    /** Appended to today's file name for the copy that is sent while the day goes on. */
    val fileSuffix: String = ".copy"

    /** What the task packs: the file picked for the day. */
    val srcPath: String
        get() = filePath

    /** Where the task writes the packed file. */
    var resFilePath: String? = null

    /**
     * Only the date and the task are checked; the file paths may still be empty.
     */
    override fun isValid(): Boolean = date.isNotEmpty() && runnable != null
}
