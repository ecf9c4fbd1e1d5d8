/*
 * Extracts a zip file into one flat folder after emptying that folder. upZipFile makes the folder
 * if needed, clears its contents with deleteAllFiles, then copies each file entry to a file named
 * by URL-encoding the entry name. Directory entries are skipped, so no subfolders are created.
 */
package com.zalmevik.syxs.higher.education.utils;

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
	 * Deletes everything below root but leaves root itself. For a plain file, listFiles returns
	 * null, so the recursive call does nothing before delete.
	 */
	public static void deleteAllFiles(File root) {
		File files[] = root.listFiles();
		if (files != null){
			for (File f : files){
				if (f.isDirectory()) {
					deleteAllFiles(f);
					try { f.delete(); } catch (Exception e) { }
				}
				else {
					if (f.exists()) {
						deleteAllFiles(f);
						try { f.delete(); } catch (Exception e) {
							}
					}
				}
			}
		}
	}

	public static void upZipFile(File zipFile, String folderPath) throws ZipException, IOException {
		File desDir = new File(folderPath);
		if (!desDir.exists()) {
			desDir.mkdirs();
		}
		deleteAllFiles(desDir);
		// Entry names are read as GBK. The try-with-resources closes the ZipFile even when an
		// entry fails.
		try (ZipFile zf = new ZipFile(zipFile, Charset.forName("gbk"))) {
		for (Enumeration<?> entries = zf.entries(); entries.hasMoreElements();) {
			ZipEntry entry = ((ZipEntry) entries.nextElement());
			if (entry.isDirectory()) {
				continue;
			}
			InputStream in = zf.getInputStream(entry);

			// URL-encoding turns '/' into %2F, so every file entry is written directly in
			// folderPath with no subdirectories; folder entries are skipped above.
			File desFile = new File(folderPath, URLEncoder.encode(entry.getName(), "GBK"));
			// The parent is always folderPath because encoded names contain no '/', and folderPath
			// was created above.
			if (!desFile.exists()) {
				File fileParentDir = desFile.getParentFile();
				if (!fileParentDir.exists()) {
					fileParentDir.mkdirs();
				}
			}
			// entryIn takes over in, so both the entry stream and the output file close after each
			// entry.
			try (InputStream entryIn = in; OutputStream out = new FileOutputStream(desFile)) {
			// A 1 MiB buffer is allocated again for each entry.
			byte buffer[] = new byte[1024 * 1024];
			int realLength;
			while ((realLength = in.read(buffer)) != -1) {
				out.write(buffer, 0, realLength);
			}
			}
		}
		}
	}
}
