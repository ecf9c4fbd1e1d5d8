/*
 * Unpacks a zip archive into a single directory, creating it if needed and emptying it first. Each
 * file entry is copied under a name made by URL-encoding its GBK-decoded entry name, so entries
 * from subfolders land as flat files. Directory entries are skipped.
 */
package com.zalmevik.liangmutian.m23.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class UnZipUtil {

    /**
     * Deletes everything beneath dir but keeps dir itself. For a plain file listFiles returns
     * null, so the recursive call does nothing before the delete.
     */
    public static void  deleteAllFiles(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteAllFiles(f);
                    try {
                        f.delete();
                    } catch (Exception e) {
                    }
                } else {
                    if (f.exists())    { // 判断是否存在
                        deleteAllFiles(f);
                        try {
                            f.delete();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }

    /**
     * 解压zip文件
     *
     * @param zipFile 要解压的zip文件对象
     * @param extPlace 要解压到某个指定的目录下
     * @throws IOException
     */
    @SuppressWarnings("rawtypes")
    public static void upZipFile(File zipFile, String extPlace) throws ZipException, IOException {
        File exp = new File(extPlace);
        if (!exp.exists()) {
            exp.mkdirs();
        }

        deleteAllFiles(exp);

        // Entry names are decoded as GBK. A file that is not a zip makes this throw before
        // anything is extracted, after the directory has already been emptied.
        ZipFile zfile = new ZipFile(zipFile,Charset.forName("gbk"));
        try {
        Enumeration zList = zfile.entries();
        ZipEntry ze = null;
        byte[] buf = new byte[1024*1024]; //1M
        while (zList.hasMoreElements()) {
            ze = (ZipEntry) zList.nextElement();
            if (ze.isDirectory()) {
                continue;
            }


            InputStream is = zfile.getInputStream(ze);
            OutputStream os = null;
            try {
            // 条目名经URL编码后作为文件名
            File f = new File(extPlace, URLEncoder.encode(ze.getName(),"GBK"));
            // 判断上级目录是否存在
            if (!f.exists()) {
                // The encoder escapes slashes, so img/1.png is written as img%2F1.png and the
                // parent is extPlace itself.
                File parent = f.getParentFile();
                if (!parent.exists()) {
                    parent.mkdirs();
                }
            }
            // 写操作
            os = new FileOutputStream(f);
            int n = is.read(buf);
            while (n != -1) {
                os.write(buf, 0, n);
                n = is.read(buf);
            }
            } finally {
                if (os != null) {
                    os.close();
                }
                is.close();
            }
        }
        } finally {
            zfile.close();
        }
    }
}
