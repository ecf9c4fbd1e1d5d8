/*
 * Converts images between Base64 strings, Bitmap objects, byte arrays and files, and resolves file
 * or content URIs to filesystem paths. base64ToBitmap is the shared decoder. getPictureFloat and
 * returnCanvasImg first cut a prefix off a data string and then pass the rest to it.
 * bitmaptoString goes the other way, producing Base64 text. getFileByUri queries the application's
 * content resolver, while getFileHeader and readFileBytes read raw bytes straight from files. No
 * state is kept between calls.
 */
package com.zalmevik.syxs.higher.education.commonUtil;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;

import com.zalmevik.syxs.higher.education.application.MyApplication;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {

    private final static String TAG = "BitmapUtil";

    /**
     * Returns the text after the last dot if it is one of nine known image or video extensions,
     * and "jpg" otherwise. The match is case sensitive, so "a.PNG" gives "jpg".
     */
    public static String getFileType(String fileUrl) {
        String pictureType;
        // split drops trailing empty strings, so "clip." becomes ["clip"] and a path with no dot
        // is a single element; either way the last element is checked as is.
        String[] urlStr = fileUrl.split("\\.");
        if ("jpg".equals(urlStr[urlStr.length - 1])) {
            pictureType = "jpg";
        } else if ("png".equals(urlStr[urlStr.length - 1])) {
            pictureType = "png";
        } else if ("gif".equals(urlStr[urlStr.length - 1])) {
            pictureType = "gif";
        } else if ("tif".equals(urlStr[urlStr.length - 1])) {
            pictureType = "tif";
        } else if ("bmp".equals(urlStr[urlStr.length - 1])) {
            pictureType = "bmp";
        } else if ("mp4".equals(urlStr[urlStr.length - 1])) {
            pictureType = "mp4";
        } else if ("flv".equals(urlStr[urlStr.length - 1])) {
            pictureType = "flv";
        } else if ("3gp".equals(urlStr[urlStr.length - 1])) {
            pictureType = "3gp";
        } else if ("avi".equals(urlStr[urlStr.length - 1])) {
            pictureType = "avi";
        } else {
            pictureType = "jpg";
        }
        return pictureType;
    }

    /**
     * Returns the first three bytes as six uppercase hex digits, for example "FFD8FF". Any
     * exception, such as a missing file, is swallowed and yields null. Slots the read does not
     * reach stay zero, so an empty file gives "000000".
     */
    public static String getFileHeader(String filePath) {
        FileInputStream is = null;
        String value = null;
        try {
            is = new FileInputStream(filePath);
            byte[] b = new byte[3];
            is.read(b, 0, b.length);
            value = bytesToHexString(b);
        } catch (Exception e) {
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        return value;
    }

    /**
     * Multiplies the decoded image's width by the smaller of endX and endY, halving that
     * coordinate first when type is 3 or more. For width 800, endX 0.25 and endY 0.5, type 1 gives
     * 200 and type 3 gives 100. Equal coordinates take the endY branch. If either is NaN, no
     * branch matches and 0 is returned.
     */
    public static Float getPictureFloat(float endX, float endY, int type, String baseStr) {
        // Removes every occurrence of the text before the first ';'. For example,
        // "data:image/png;base64,AAAA" becomes ";base64,AAAA".
        baseStr = baseStr.replace(baseStr.split(";")[0], "");
        float point = 0;
        Bitmap bitmap = base64ToBitmap(baseStr);
        if (type < 3) {
            if (endX < endY) {
                point = bitmap.getWidth() * endX;//乘坐标点标X的值
            } else if (endX >= endY) {
                point = bitmap.getWidth() * endY;//乘坐标点标Y的值
            }
        } else if (type >= 3) {
            if (type < 3) {
            } else if (endX < endY) {
                point = bitmap.getWidth() * (endX / 2);//乘坐标点标X的值
            } else if (endX >= endY) {
                point = bitmap.getWidth() * (endY / 2);//乘坐标点标Y的值
            }
        }
        return point;
    }

    public static Bitmap returnCanvasImg(String baseStr){
        return base64ToBitmap(baseStr.replace(baseStr.split(";")[0], ""));
    }

    /**
     * Each byte is masked to 0..255 before formatting, and single-digit values get a leading zero:
     * -1 gives "FF" and 10 gives "0A". Null or empty input returns null.
     */
    private static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder();
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv.toUpperCase());
        }
        return stringBuilder.toString();
    }

    public static byte[] readFileBytes(File videoPath) {
        InputStream in = null;
        byte[] data = null;
        BufferedInputStream buffIn = null;
        try {
            // The array is sized from File.length(), which is 0 for a missing file. In that case
            // an empty array is returned rather than null.
            data = new byte[(int) videoPath.length()];
            in = new FileInputStream(videoPath);
            buffIn = new BufferedInputStream(in);
            // A single read call fills the array. Bytes that the call does not reach remain zero.
            buffIn.read(data);
        } catch (FileNotFoundException e) {
            Log.e("文件" + videoPath.getName() + "不能被找到：{}", e.getMessage());
        } catch (IOException e) {
            Log.e("TAG", "byte转换BASE64出错：" + e.getMessage());
        } finally {
            if (buffIn != null) {
                try {
                    buffIn.close();
                } catch (IOException e) {
                    Log.e("关闭输入流出错：", e.getMessage());
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.e("关闭输入流出错：", e.getMessage());
                }
            }
        }
        return data;
    }

    /**
     * This is an instance method, so callers need a BitmapUtil object. It always encodes as JPEG
     * at quality 100.
     */
    public byte[] BitmapToByte(Bitmap bmp){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        try {
            baos.flush();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        byte[] bitmapByte = baos.toByteArray();

        return bitmapByte;
    }

    public static Bitmap base64ToBitmap(String base64String) {
        // Base64.decode throws IllegalArgumentException on malformed input. decodeByteArray
        // returns null when the bytes are not a decodable image.
        byte[] decode = Base64.decode(base64String, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        return bitmap;
    }

    /**
     * 根据Uri获取File对象
     *
     * @param uri 图片路径
     */
    public static File getFileByUri(Uri uri) {
        String path = null;
        // For file URIs, the decoded path is matched against the DATA column of external
        // MediaStore images. If no row matches, the decoded path itself is returned.
        if ("file".equals(uri.getScheme())) {
            path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = MyApplication.getInstance().getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA).append("=")
                        .append("?")
                        .append(")");
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA},
                        buff.toString(),
                        new String[]{path},
                        null);
                int index = 0;
                cur.moveToFirst();
                // If several rows match, the last row's id and path win. The id is only printed.
                while (!cur.isAfterLast()) {
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    path = cur.getString(cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                    cur.moveToNext();
                }
                cur.close();
                if (index == 0) {
                    //do nothing
                } else {
                    Uri u = Uri.parse("content://media/external/images/media/" + index);
                    System.out.println("temp uri is :" + u);
                }
            }
            if (path != null) {
                return new File(path);
            }
        } else if ("content".equals(uri.getScheme())) {
            // For content URIs, the DATA column of the first row gives the path. A cursor with no
            // rows leaves path null, so null is returned.
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = MyApplication.getInstance().getContentResolver().query(uri, proj, null, null, null);
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                path = cursor.getString(columnIndex);
            }
            cursor.close();

            if (path != null) {
                return new File(path);
            }
        } else {
            Log.i(TAG, "Uri Scheme:" + uri.getScheme());
        }
        return null;
    }

    /**
     * @param bitmap
     * @param quality 压缩比
     */
    public static String bitmaptoString(Bitmap bitmap, int quality) {//质量位图转化为字符串
        // 将Bitmap转换成字符串
        String string = null;
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        // PNG is lossless, so the compressor ignores quality. Base64.DEFAULT output contains line
        // breaks.
        bitmap.compress(Bitmap.CompressFormat.PNG, quality, bStream);
        byte[] bytes = bStream.toByteArray();
        string = Base64.encodeToString(bytes, Base64.DEFAULT);

        return string;
    }

    /**
     * Requests a garbage collection before building the options. An inSampleSize of 2 decodes at
     * half width and height, which is a quarter of the pixels; values below 1 act as 1.
     */
    public static BitmapFactory.Options getBitmapOption(int inSampleSize) {//压缩图片
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }



}
