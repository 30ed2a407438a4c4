/*
 * Maps image URLs to cache files in imagesCache under UpdateChecker.storageDir when external
 * storage is mounted, and in the app cache directory otherwise.
 */
package com.ok619.bbx.imageloader;

import android.content.Context;
import android.os.Environment;

import com.ok619.bbx.core.UpdateChecker;

import java.io.File;

public final class FileCache {

	private File directory;

	public FileCache(final Context context) {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			directory = new File(UpdateChecker.storageDir, "imagesCache");
		} else {
			directory = context.getCacheDir();
		}
		if (!directory.exists()) {
			directory.mkdirs();
		}
	}

	public final File getFile(final String url) {
		// Files are named by url.hashCode(), so URLs with equal hashes share one file.
		String filename = String.valueOf(url.hashCode());
		File file = new File(directory, filename);
		return file;
	}
}
