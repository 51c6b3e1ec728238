/*
 * Locates the external storage root, builds and creates paths beneath it, copies assets and
 * streams to files, and reports free space. findSdcardRoot finds the root once, choosing among
 * writable mount points read from /proc/mounts, and caches it in sdcardDir. On API 19 and up,
 * directory creation and output streams fall back to MediaFile when the plain file calls fail.
 */
package com.cyviren.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileUtil {
	public static final int MB = 1024 * 1024;
	private static File sdcardDir = null;
	
	/**
	 * Creates the parent folders of fileName under the root but not the file itself, e.g.
	 * logs/a.txt makes root/logs and returns root/logs/a.txt; returns null when no storage is
	 * mounted.
	 */
	public static File GetSdcardFile(String fileName) {
		File root = findSdcardRoot();
		if (root == null) {
			return null;
		}

		int pos = fileName.lastIndexOf('/');
		if (pos >= 0) {
			File dir = new File(root.getAbsolutePath() + "/" + fileName.substring(0, pos));
			if (!dir.exists()) {
				dir.mkdirs();
			}
		}

		return new File(root.getAbsolutePath() + "/" + fileName);
	}

	public static File GetSdcardFolder(String folderName) {
		File root = findSdcardRoot();
		if (root == null) {
			return null;
		}

		return new File(root.getAbsolutePath() + "/" + folderName);
	}

	public static boolean IsSdcardFolderOrFileExist(String folderName) {
		File dir = GetSdcardFolder(folderName);
		if (dir == null) {
			return false;
		} else {
			return dir.exists();
		}
	}

	/**
	 * Returns the folder whether or not mkdirs succeeded; returns null only when no storage is
	 * mounted.
	 */
	public static File CreateSdcardFolder(String folderName) {
		File dir = GetSdcardFolder(folderName);
		if (dir == null) {
			return null;
		} else {
			if (!dir.exists()) {
				dir.mkdirs();
			}
		}
		return dir;
	}

	private static File findSdcardRoot() {
		String sdcardState = Environment.getExternalStorageState();
		
		// 获取外部信息必须在MEDIA_MOUNTED为基础
		if (Environment.MEDIA_MOUNTED.equals(sdcardState) && Environment.getExternalStorageDirectory().exists()) {
			// The root is resolved once; later calls only recheck that storage is mounted and then
			// reuse the cached choice.
			if (null == sdcardDir) {
				sdcardDir = Environment.getExternalStorageDirectory();
				
				// 查找路径
				ArrayList<String> stringList = FileUtil.getExternalStorage();
				if (null != stringList) {
					// With two or more candidates the first is taken, but any candidate equal to
					// the default directory, ignoring case, wins; a single non-matching candidate
					// leaves the default in place.
					if (stringList.size() > 1) {
						// 如果找到多于一个就取第一个作为路径
						sdcardDir = new File(stringList.get(0));
					}

					// 当找到的目录字串中有一个完全匹配，则使用该路径
					for (String string : stringList) {
						if (string.equalsIgnoreCase(
								Environment.getExternalStorageDirectory().getAbsolutePath()
								)){
							sdcardDir = Environment.getExternalStorageDirectory();
							break;
						}
					}
				}
			}
			return sdcardDir;
		} else {
			return null;
		}
	}

	/**
	 * Copies an asset folder recursively: each listed name is opened as a file, and when that
	 * fails it is treated as a subfolder and copied into a matching subfolder of toDir.
	 */
	public static void CopyAssetFiles(Context context, String fromDir,
			String toDir) {
		AssetManager assetManager = context.getResources().getAssets();
		String[] files = null;
		try {
			files = assetManager.list(fromDir);
		} catch (IOException e) {
			VLog.error("FileUtil", "Failed to get asset file list.");
			return;
		}

		for (String file : files) {
			try {
				InputStream in = assetManager.open(fromDir + "/" + file);
				if (in != null) {
					CopyStreamToFile(context, in, toDir + "/" + file);
					in.close();
				} else {
					CopyAssetFiles(context, fromDir + "/" + file, toDir + "/"
							+ file);
				}
			} catch (IOException e) {
				CopyAssetFiles(context, fromDir + "/" + file, toDir + "/"
						+ file);
			}
		}
	}

	public static void copyAssetFile(Context context, String assetDir, String targetDir)
	{
		AssetManager assetManager = context.getAssets();
		try 
		{
			InputStream in = assetManager.open(assetDir);
			int pos = assetDir.lastIndexOf('/');
			
			// substring(pos) keeps the slash, e.g. models/a.bin yields /a.bin, so only the last
			// path part lands in targetDir.
			String assetFile = pos >= 0 ? assetDir.substring(pos) : assetDir;
			String targetFullFile = targetDir.endsWith("/") ? targetDir + assetFile : targetDir + "/" + assetFile; 
			
			CopyStreamToFile(context, in, targetFullFile);
			in.close();
		} 
		catch (IOException e) 
		{
			VLog.error("FileUtil", Log.getStackTraceString(e));
		}
	}
	
	/**
	 * Does nothing when toFile already exists, so existing files are never overwritten; the caller
	 * keeps ownership of in and closes it.
	 */
	public static void CopyStreamToFile(Context context, InputStream in, String toFile) {
		File f = new File(toFile);
		if (!f.exists()) {
			int pos = toFile.lastIndexOf('/');
			if (pos >= 0) {
				String dir = toFile.substring(0, pos);
				File folder = new File(dir);
				if (!folder.exists())
				{
					FileUtil.mkdirs(context,  folder);
				}
			}
			
			OutputStream out = getOutputStream(context, f);
			if (null == out) {
				return;
			}
			byte[] buffer = new byte[1024];
			int read;
			try {
				while ((read = in.read(buffer)) > 0) {
					out.write(buffer, 0, read);
				}
				out.flush();
				out.close();
			} catch (IOException e) {
				VLog.error("FileUtil", Log.getStackTraceString(e));
				closeQuietly(out);
				// A failed copy deletes the partial file, so the exists check will not skip that
				// file next time.
				f.delete();
			}
		}
	}

	/**
	 * Joins with exactly one added slash: (a, b) and (a/, b) both give a/b.
	 */
	public static String CombinePath(String dir, String file) {
		return dir.endsWith("/") ? (dir + file) : (dir + "/" + file);
	}
	
	public static boolean hasSdcard()
	{
		return findSdcardRoot() != null;
	}
	
	public static long getSdcardAvailableSize() 
	{
	    return getAvailableSize(Environment.getExternalStorageDirectory().getPath());
	}
	    
	/**
	 * Gives free space in whole megabytes, e.g. 1,000,000 free blocks of 4096 bytes is
	 * 4,096,000,000 bytes, which divides to 3906; the product is taken in long before dividing.
	 */
	public static long getAvailableSize(String path) 
	{
	    StatFs s = new StatFs(path);
	    long blockSize = s.getBlockSize();
	    long blockCount = s.getAvailableBlocks();
	    return blockCount * blockSize / MB;
	}
	
	/**
	 * An existing path counts as success only if it is a directory.
	 */
	public static boolean mkdirs(Context context, File dir)
	{
		boolean success = false;
		if (dir.exists())
		{
			success = dir.isDirectory();
		}
		else
		{
			success = dir.mkdirs();
			if (!success && Build.VERSION.SDK_INT >= 19)
			{
				MediaFile mf = new MediaFile(context, dir);
				success = mf.mkdir();
			}
		}
		return success;
	}
	
	/**
	 * 如果可以根据文件对象得到io方式的OutputStream，则返回OutputStream，否则通过MediaFile获取
	 * @param context
	 * @param f
	 * @return
	 */
	public static OutputStream getOutputStream(Context context, File f)
	{
		OutputStream fos = null;
		try
		{
			fos = new FileOutputStream(f);
		}
		catch (FileNotFoundException e)
		{
			VLog.error("FileUtil", Log.getStackTraceString(e));
		}
		
		//如果在新版本不行，就改用MediaFile方式获取OutputStream对象
		if (null == fos && Build.VERSION.SDK_INT >= 19)
		{
			MediaFile mf = new MediaFile(context, f);
			try
			{
				fos = mf.getOutputStream();
			}
			catch (IOException e)
			{
				VLog.error("FileUtil", Log.getStackTraceString(e));
			}
		}
		return fos;
	}

	public static ArrayList<String> getExternalStorage() {
		// 将文本作为目标的文件对象
		File f = new File("/proc/mounts");
		String string;
		ArrayList<String> stringList = new ArrayList<String>();
		
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					new FileInputStream(f)));
			
			// 开始读取文本的动作
			while (null != (string = reader.readLine())) {
				String mountPoint = null;
				
				// 字串结果为空需要跳过
				if (null == string) {
					continue;
				}
				
				// 结果为空白的字串需要跳过
				if (string.isEmpty()) {
					continue;
				}
				
				// 凡是以#字号为开头的都需要跳过
				if (string.startsWith("#")) {
					continue;
				}
				// Vold vfat mounts are tried first, then fuse; e.g. the line /dev/fuse
				// /storage/emulated/0 fuse rw 0 0 yields /storage/emulated/0.
				mountPoint = findMountPoint(string, "/dev/block/vold.* (/.+?) vfat .*");
				if (null == mountPoint) {
					mountPoint = findMountPoint(string, "/dev/fuse.* (/.+?) fuse .*");
				}
				
				if (null != mountPoint) {
					stringList.add(mountPoint);
				}
			}
			reader.close();
		} catch (FileNotFoundException e) {
			// 将异常堆栈内容输出记录log
			VLog.error("FileUtil", Log.getStackTraceString(e));
		} catch (IOException e) {
			// 将异常堆栈内容输出记录log
			VLog.error("FileUtil", Log.getStackTraceString(e));
		}
		// An empty result is returned as null, which findSdcardRoot checks for.
		return stringList.isEmpty()?null:stringList;
	}
	private static String findMountPoint(String line, String pattern) {
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(line);
		String mountPoint = null;
		// find matches anywhere in the line, and the lazy group stops at the first following space
		// and file system name.
		if (m.find()) {
			mountPoint = m.group(1);

			// skip secure/asec mounts and paths that are not writable
			if (mountPoint.contains("asec")
					|| mountPoint.contains("secure")
					|| !new File(mountPoint).canWrite()) {
				mountPoint = null;
			}
		}

		return mountPoint;
	}

	/**
	 * Closes a stream that may be null, ignoring a failure to close.
	 */
	public static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (IOException ignored) {
		}
	}
}
