/*
 * Creates, writes, reads and deletes text files on local storage; most I/O failures are only
 * printed. Paths are built by joining a directory and a file name as plain strings, so directory
 * arguments need a trailing separator. makeRootDirectory and makeFilePath prepare the target
 * before the write methods open it with RandomAccessFile in "rwd" mode.
 */
package com.lorvotro.bzpifa.app.Util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

import org.apache.http.util.EncodingUtils;

public class FileUtils {

	// 追加写入文本到文件末尾
	public void writeTxtToFile(String strContent, String path, String fileNameNoEx) {
		// Paths are joined without adding a separator: "/a/b/" and "log.txt" give /a/b/log.txt,
		// while "/a/b" would give /a/blog.txt.
		makeFilePath(path, fileNameNoEx);
		String strFilePath = path + fileNameNoEx;
		try {
			File file = new File(strFilePath);
			if (!file.exists()) {
				file.getParentFile().mkdirs();
				file.createNewFile();
			}
			RandomAccessFile raf = new RandomAccessFile(file, "rwd");
			try {
				// Seeking to the current length makes each call append. "rwd" writes the content
				// synchronously to the device, and the text is encoded with the platform default
				// charset.
				raf.seek(file.length());
				raf.write(strContent.getBytes());
			} finally {
				raf.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static File makeFilePath(String filePath, String fileName) {
		File file = null;
		// mkdir creates only the last directory level, so the parent of filePath must already
		// exist. A failure in createNewFile is printed, and the File object is still returned.
		makeRootDirectory(filePath);
		try {
			file = new File(filePath + fileName);
			if (!file.exists()) {
				file.createNewFile();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return file;
	}

		public static void makeRootDirectory(String filePath) {
			File file = null;
			try {
				file = new File(filePath);
				if (!file.exists()) {
					file.mkdir();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	

	/**
	 * 清空指定目录下txt文本
	 * 
	 * @param path
	 */
	public void deleteAllFile(String path) {
		// A path naming a single file deletes that file whatever its extension. Inside a
		// directory, only .txt files are removed and subdirectories are walked recursively; no
		// directory itself is deleted.
		File file = new File(path);
		if (!file.exists()) {
			return;
		}
		if (file.isFile()) {
			file.delete();
			return;
		}
		if (file.isDirectory()) {
			String[] tempList = file.list();
			File temp = null;
			for (int i = 0; i < tempList.length; i++) {
				if (path.endsWith(File.separator)) {
					temp = new File(path + tempList[i]);
				} else {
					temp = new File(path + File.separator + tempList[i]);
				}
				if (temp.isFile() && temp.toString().endsWith(".txt")) {
					temp.delete();
				}
				if (temp.isDirectory()) {
					deleteAllFile(path + "/" + tempList[i]);// 递归处理子文件夹
				}
			}
		}
	}


	/**
	 * 写入文本，已存在的文件先删除再重新创建
	 * 
	 * @param strContent
	 * @param path
	 * @param fileNameNoEx
	 */
	public static void  
	writeTxtToFileAndDel(String strContent, String path, String fileNameNoEx) {
		makeFilePath(path, fileNameNoEx);
		String strFilePath = path + fileNameNoEx;
		try {
			File file = new File(strFilePath);
			if (!file.exists()) {
				file.getParentFile().mkdirs();
				file.createNewFile();
			} else {
				// Deleting and recreating the file leaves it empty, so the later seek to its
				// length lands at 0 and the new content replaces the old text.
				file.delete();
				file.createNewFile();
			}
			RandomAccessFile raf = new RandomAccessFile(file, "rwd");
			try {
				raf.seek(file.length());
				raf.write(strContent.getBytes());
			} finally {
				raf.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除目录下所有文件，保留文件夹
	 * 
	 * @param file
	 */
	public static void deleteDirWihtOutFile(File file) {
		// Recurses into subdirectories and deletes files at every depth, leaving the directory
		// tree itself in place.
		if (file == null || !file.exists() || !file.isDirectory())
			return;
		for (File child : file.listFiles()) {
			if (child.isFile()) {
				child.delete();
			} else if (child.isDirectory()) {
				deleteDirWihtOutFile(child);
			}
		}
	}

	public void writeTxtSdcardFile(String filePath, String content)
			throws IOException {
		// FileOutputStream without append replaces any existing content. try-with-resources closes
		// the stream, and any failure is printed and then rethrown to the caller.
		try (FileOutputStream out = new FileOutputStream(filePath)) {
			out.write(content.getBytes());
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	public static String readFileSdcardFile(String filename) throws IOException {
		String res = "";
		// Sizes the buffer from available() and decodes it as UTF-8. Any exception, including a
		// missing file, returns null, so callers see null and not an exception.
		try (FileInputStream fin = new FileInputStream(filename)) {
			int length = fin.available();
			byte[] buffer = new byte[length];
			fin.read(buffer);
			res = EncodingUtils.getString(buffer, "UTF-8");
		} catch (Exception e) {
			return null;
		}
		return res;
	}

	public static File getSaveFile(Context context) {
		// Only builds the path to pic.jpg in the app's internal files directory; the file is not
		// created here.
		return new File(context.getFilesDir(), "pic.jpg");
	}

}
