/*
 * Both methods resolve the name against getFilesDir when internal is true, else
 * getExternalFilesDir(null), and store the text as UTF-8 bytes. I/O errors surface as
 * IllegalStateException.
 */
package com.sybeza.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Text files of the app, in its internal storage or, with internal false, in its external files.
 */
public class ImageIoUtils {
	private static File file(String name, boolean internal, Context context) {
		return new File(internal ? context.getFilesDir() : context.getExternalFilesDir(null), name);
	}

	public static void writeInternalFile(String name, String text, boolean internal, Context context) {
		try {
			// FileOutputStream truncates an existing file, so each write replaces its whole
			// content.
			OutputStream out = new FileOutputStream(file(name, internal, context));
			out.write(text.getBytes("UTF-8"));
			out.close();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The file's text, "" when there is none. */
	public static String readInternalFile(String name, boolean internal, Context context) {
		File f = file(name, internal, context);
		if (!f.exists()) {
			return "";
		}
		try {
			InputStream in = new FileInputStream(f);
			// The buffer is sized from the file length, so the whole file is read into one array.
			byte[] data = new byte[(int) f.length()];
			int read = 0;
			// Loops because a single read may return fewer bytes than requested.
			while (read < data.length) {
				read += in.read(data, read, data.length - read);
			}
			in.close();
			return new String(data, "UTF-8");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
