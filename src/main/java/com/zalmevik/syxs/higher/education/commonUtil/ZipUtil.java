/*
 * Packs a directory tree into a zip file, leaving out entries that DateUtils judges out of date,
 * and reads a recorded voice file back as a string. ZipFolder opens the output stream and hands it
 * to ZipFiles, which recurses through the tree. It writes each file as an entry named by its path
 * below the starting folder, and an explicit entry for each directory left empty. readFile is
 * independent of the zip code.
 */
package com.zalmevik.syxs.higher.education.commonUtil;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtil {
    public static void ZipFolder(String srcFileString, String lastPath, String outputPath, int overdueDays, String filesName) {

        //创建ZIP
        try {
            // Paths are joined by plain concatenation, so outputPath must end with a separator:
            // "/data/out/" and "logs" give "/data/out/logs.zip".
            FileOutputStream outZipFile = new FileOutputStream(new File(outputPath + filesName + ".zip"));

            ZipOutputStream outzip = new ZipOutputStream(outZipFile);
            // ZipFiles catches its own errors, so finish and close still run after a failure
            // inside it.
            ZipFiles(srcFileString, lastPath, outzip, overdueDays);
            outzip.finish();
            outzip.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 压缩文件
     *
     * @param folderString   启始路径
     * @param lastPath       根目录
     * @param zipOutputSteam 压缩输出流
     * @param overdueDays    定义过期文件
     */
    private static void ZipFiles(String folderString, String lastPath, ZipOutputStream zipOutputSteam, int overdueDays) {
        if (zipOutputSteam == null)
            return;

        try {
            // The disk path is folderString + lastPath, while the entry name is lastPath alone. In
            // nested calls lastPath is the child's path below folderString, e.g.
            // "AllLog/2021-06-17/a.log".
            File file = new File(folderString + lastPath);
            if (file.isFile()) {
                ZipEntry zipEntry = new ZipEntry(lastPath);
                FileInputStream inputStream = new FileInputStream(file);
                zipOutputSteam.putNextEntry(zipEntry);

                byte[] buffer = new byte[1024 * 4];
                int length = 0;
                while ((length = inputStream.read(buffer)) != -1) {
                    zipOutputSteam.write(buffer, 0, length);
                }
                inputStream.close();
                zipOutputSteam.closeEntry();
            } else {
                // If list returns null, the resulting exception is caught below and only this
                // subtree is skipped.
                String fileList[] = file.list();
                // Copied into a list so entries can be removed while filtering.
                List<String> arrayList = new ArrayList<>();
                for (int i = 0; i < fileList.length; i++) {
                    arrayList.add(i, fileList[i]);
                }

                //遍历数据，将过期文件都从列表中去掉
                for (int i = 0; i < arrayList.size(); i++) {
                    String dateData = arrayList.get(i);
                    // Every child name, file or folder, is compared as a date string against the
                    // cutoff from DateUtils.getTime(overdueDays); names for which timeCompare
                    // returns 3 are dropped.
                    int compareResult = DateUtils.timeCompare(dateData, DateUtils.getTime(overdueDays));
                    if (compareResult == 3) {
                        arrayList.remove(i);
                        // Stepping back one index keeps the element that shifted into slot i from
                        // being skipped.
                        i--;
                    }
                }

                //压缩空文件夹
                if (arrayList.size() <= 0){
                    // The trailing separator marks the entry as a directory, so empty folders stay
                    // in the archive.
                    ZipEntry zipEntry = new ZipEntry(lastPath + File.separator);
                    zipOutputSteam.putNextEntry(zipEntry);
                    zipOutputSteam.closeEntry();
                }
                for (int i = 0; i < arrayList.size(); i++) {
                    // Children get names relative to lastPath, which keeps folderString out of
                    // every entry name.
                    ZipFiles(folderString, new File(lastPath, arrayList.get(i)).getPath(), zipOutputSteam, overdueDays);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *
     * 从本地读取数据
     */
    public static String readFile(Context mContext) throws IOException {
        StringBuilder sb = new StringBuilder("");

        // Reads voice.pcm in the app's external files directory under voice; if the file is
        // missing, FileInputStream throws.
        File file1 = new File(mContext.getExternalFilesDir("voice") + "/voice.pcm");

        FileInputStream fileInputStream = new FileInputStream(file1);

        byte[] buffer = new byte[1024];

        int len = fileInputStream.read(buffer);

        // The loop stops once read returns -1 at end of file; each 1024-byte chunk is decoded on
        // its own with the default charset.
        while(len > 0){

            //将缓冲区内存储的数组通过append()，添加到sb中
            sb.append(new String(buffer, 0, len));

            len = fileInputStream.read(buffer);

        }

        //将StringBuilder类型转成String类型
        String fileString = sb.toString();

        //关闭输入流
        fileInputStream.close();

        return fileString;
    }

}
