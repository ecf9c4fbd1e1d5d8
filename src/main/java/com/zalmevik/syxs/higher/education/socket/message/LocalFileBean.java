/*
 * Describes a file chosen for upload: its ID, its length, an optional local Uri and a selected
 * flag; toString prints all four for logging.
 */
package com.zalmevik.syxs.higher.education.socket.message;

import android.net.Uri;

public class LocalFileBean {
    private String file_id;       // 文件的ID, 在上传页面产生，内容为当前时间，精确到秒
    private long data_len;        //文件长度
    private Uri local_uri;        //如果文件存在本地就会有一个地址
    /**
     * Set only through setIschoose; neither constructor touches it, so a new bean starts
     * unselected (false).
     */
    private boolean ischoose;

    public LocalFileBean(){}

    /**
     * Stores the three arguments as given; local_uri may be passed as null for a file that has no
     * local copy.
     */
    public LocalFileBean(String file_id, long data_len, Uri local_uri) {
        this.file_id = file_id;
        this.data_len = data_len;
        this.local_uri = local_uri;
    }

    @Override
    public String toString() {
        return "LocalFileBean{" +
                "file_id='" + file_id + '\'' +
                ", data_len=" + data_len +
                ", local_uri=" + local_uri +
                ", ischoose=" + ischoose +
                '}';
    }

    public boolean isIschoose() {
        return ischoose;
    }

    public void setIschoose(boolean ischoose) {
        this.ischoose = ischoose;
    }

    public Uri getLocal_uri() {
        return local_uri;
    }

    public void setLocal_uri(Uri local_uri) {
        this.local_uri = local_uri;
    }

    public String getFile_id() {
        return file_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public long getData_len() {
        return data_len;
    }

    public void setData_len(long data_len) {
        this.data_len = data_len;
    }
}
