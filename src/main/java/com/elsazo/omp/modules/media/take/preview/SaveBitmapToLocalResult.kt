/*
 * Sends the photo path, the nullable watermark path and the save type back to the caller as an OK
 * result, then finishes.
 */
package com.elsazo.omp.modules.media.take.preview

import android.app.Activity

fun ImagePreviewActivity.saveBitmapToLocalResult(waterImagePath: String?) {
    intent.putExtra("media_photo_path", photoPath)
    intent.putExtra("media_water_photo_path", waterImagePath)
    intent.putExtra("media_save_type", saveType)
    setResult(Activity.RESULT_OK, intent)
    finish()
}
