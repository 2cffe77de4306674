/*
 * Declares one call that downloads a file described by a serializable model and reports progress,
 * success or failure through a listener.
 */
package com.elsazo.omp.base.service.common;

import androidx.annotation.NonNull;

import com.elsazo.service.ServiceHandle;

import java.io.Serializable;

public interface DownloadService extends ServiceHandle {

    void downloadFile(DownloadModel model, DownloadListener listener);

    /**
     * Describes one download: the target directory, an optional file name, the source URL and an
     * md5 string. All fields are public and may stay null, but the shown implementation needs
     * savePath and url to be non-empty.
     */
    class DownloadModel implements Serializable {
        
        private static final long serialVersionUID = -380684176877222532L;
        
        public String savePath = null;
        public String filename = null;
        public String url = null;
        public String md5 = null;
        
        public DownloadModel() {
        }

        public DownloadModel(String savePath, String url, String md5) {
            this.savePath = savePath;
            this.url = url;
            this.md5 = md5;
        }
        
        public DownloadModel(String savePath, String url, String md5, String filename) {
            this.savePath = savePath;
            this.url = url;
            this.md5 = md5;
            this.filename = filename;
        }
        
    }

    /**
     * Receives int progress updates, then either the finished model, whose savePath the
     * implementation replaces with the full saved path, or an error code and message.
     */
    interface DownloadListener {

        void onSuccess(@NonNull DownloadModel downloadModel);

        void onError(int errorCode, String msg);
        
        void onProgress(int progress);
    }
}
