package com.zalmevik.syxs.higher.education.bean;

import com.zalmevik.syxs.core.Result;

/**
 * Reply of ApiService.uploadFeedbackPicture: the id the server gave the stored picture, which the
 * feedback then refers to.
 */
public class UploadImage extends Result<UploadImage.Data> {
    public static class Data {
        private String fileId;

        public String getFileId() {
            return fileId;
        }
    }
}
