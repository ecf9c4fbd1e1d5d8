// Stand-in for the com.fc network library (not served by any registry): only the members this app
// calls, written from its calls.
package com.fc.netwatch.upload;

import java.io.File;

import okhttp3.MediaType;

/**
 * One file to send in a multipart upload: its content type, the file on disk and the file name the
 * server is told.
 */
public class UploadFileBody {
    private final MediaType mediaType;
    private final File file;
    private final String fileName;

    public UploadFileBody(MediaType mediaType, File file, String fileName) {
        this.mediaType = mediaType;
        this.file = file;
        this.fileName = fileName;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public File getFile() {
        return file;
    }

    public String getFileName() {
        return fileName;
    }
}
