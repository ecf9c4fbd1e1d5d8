package com.zalmevik.commontool;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * FTP upload to the classroom PC that resumes a file the server already holds part of ("continue"
 * upload). Uploads go into one remote directory, created when missing. upload() blocks, so it
 * runs on a worker thread; its progress goes to the caller's Handler as a Long percentage in
 * Message.obj.
 */
public class ContinueFTP {
    private static final String TAG = "ContinueFTP";

    private static final int BUFFER_SIZE = 8 * 1024;
    private static final int CONNECT_TIMEOUT_MS = 10000;

    /**
     * Result of one upload.
     */
    public enum UploadStatus {
        /** 远程目录创建失败 */
        Create_Directory_Fail,
        /** 远程文件已完整存在 */
        File_Exits,
        /** 远程文件比本地文件大 */
        Remote_Bigger_Local,
        /** 新文件上传成功 */
        Upload_New_File_Success,
        /** 新文件上传失败 */
        Upload_New_File_Failed,
        /** 断点续传成功 */
        Upload_From_Break_Success,
        /** 断点续传失败 */
        Upload_From_Break_Failed
    }

    private final String remoteDirectory;
    private final FTPClient ftpClient = new FTPClient();

    /**
     * remoteDirectory is the server directory the files go to, relative to the login directory.
     * Only remoteDirectory is kept: connect() receives the address and the credentials.
     */
    public ContinueFTP(Context context, String remoteDirectory, String userName, String password,
                       String port) {
        this.remoteDirectory = remoteDirectory;
    }

    /**
     * Connects, logs in and switches to binary passive transfers. Blocks; call it off the main
     * thread. Throws when the server refuses the connection or the login.
     */
    public boolean connect(String host, int port, String userName, String password) throws IOException {
        if (host == null) {
            throw new IOException("FTP: no host");
        }
        ftpClient.setControlEncoding("UTF-8");
        ftpClient.setConnectTimeout(CONNECT_TIMEOUT_MS);
        ftpClient.connect(host, port);
        if (!FTPReply.isPositiveCompletion(ftpClient.getReplyCode())) {
            String reply = ftpClient.getReplyString();
            disconnectQuietly();
            throw new IOException("FTP server refused connection: " + reply);
        }
        if (!ftpClient.login(userName, password)) {
            String reply = ftpClient.getReplyString();
            disconnectQuietly();
            throw new IOException("FTP login failed: " + reply);
        }
        // Servers that do not know OPTS UTF8 keep their own encoding; the reply is not checked.
        ftpClient.sendCommand("OPTS UTF8", "ON");
        ftpClient.enterLocalPassiveMode();
        ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
        Log.i(TAG, "connected to " + host + ":" + port);
        return true;
    }

    /**
     * Uploads local to remoteName in the remote directory. A remote file of the same size counts
     * as done (100 is posted); a shorter one is completed from its end; a longer one is left
     * alone. Progress 0..100 is posted to handler whenever it changes.
     */
    public UploadStatus upload(String local, String remoteName, Handler handler) throws IOException {
        if (!ftpClient.isConnected()) {
            throw new IOException("FTP not connected");
        }
        File localFile = new File(local);
        long localSize = localFile.length();
        if (!changeToRemoteDirectory()) {
            return UploadStatus.Create_Directory_Fail;
        }
        long remoteSize = 0;
        FTPFile[] files = ftpClient.listFiles(remoteName);
        if (files != null && files.length == 1 && files[0].isFile()) {
            remoteSize = files[0].getSize();
            if (remoteSize == localSize) {
                postProgress(handler, 100L);
                return UploadStatus.File_Exits;
            } else if (remoteSize > localSize) {
                return UploadStatus.Remote_Bigger_Local;
            }
        }
        boolean resume = remoteSize > 0;
        boolean ok = uploadFrom(localFile, remoteName, remoteSize, handler);
        if (resume) {
            return ok ? UploadStatus.Upload_From_Break_Success : UploadStatus.Upload_From_Break_Failed;
        }
        return ok ? UploadStatus.Upload_New_File_Success : UploadStatus.Upload_New_File_Failed;
    }

    /**
     * Goes to the remote directory, creating it when it does not exist.
     */
    private boolean changeToRemoteDirectory() throws IOException {
        if (remoteDirectory == null || remoteDirectory.isEmpty()) {
            return true;
        }
        String working = ftpClient.printWorkingDirectory();
        if (working != null && (working.equals("/" + remoteDirectory) || working.endsWith("/" + remoteDirectory))) {
            return true;
        }
        if (ftpClient.changeWorkingDirectory(remoteDirectory)) {
            return true;
        }
        if (!ftpClient.makeDirectory(remoteDirectory)) {
            Log.e(TAG, "cannot create " + remoteDirectory + ": " + ftpClient.getReplyString());
            return false;
        }
        return ftpClient.changeWorkingDirectory(remoteDirectory);
    }

    private boolean uploadFrom(File localFile, String remoteName, long offset, Handler handler) throws IOException {
        long total = localFile.length();
        InputStream in = new FileInputStream(localFile);
        OutputStream out = null;
        try {
            if (offset > 0) {
                ftpClient.setRestartOffset(offset);
                long skipped = 0;
                while (skipped < offset) {
                    long n = in.skip(offset - skipped);
                    if (n <= 0) {
                        break;
                    }
                    skipped += n;
                }
            }
            out = ftpClient.storeFileStream(remoteName);
            if (out == null) {
                Log.e(TAG, "STOR refused: " + ftpClient.getReplyString());
                return false;
            }
            byte[] buffer = new byte[BUFFER_SIZE];
            long done = offset;
            long lastPercent = -1;
            if (total > 0) {
                lastPercent = done * 100 / total;
                postProgress(handler, lastPercent);
            }
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                done += count;
                long percent = total > 0 ? done * 100 / total : 100;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    postProgress(handler, percent);
                }
            }
            out.close();
            out = null;
            boolean ok = ftpClient.completePendingCommand();
            if (ok && lastPercent != 100) {
                postProgress(handler, 100L);
            }
            return ok;
        } finally {
            ftpClient.setRestartOffset(0);
            in.close();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static void postProgress(Handler handler, long percent) {
        if (handler == null) {
            return;
        }
        Message message = handler.obtainMessage();
        message.obj = Long.valueOf(percent);
        handler.sendMessage(message);
    }

    /** Logs out and closes the connection; does nothing when not connected. */
    public void disconnect() {
        if (!ftpClient.isConnected()) {
            return;
        }
        try {
            ftpClient.logout();
        } catch (IOException ignored) {
        }
        disconnectQuietly();
    }

    private void disconnectQuietly() {
        try {
            ftpClient.disconnect();
        } catch (IOException ignored) {
        }
    }
}
