/*
 * Checks that a cipher key is exactly 16 bytes and keeps it, and folds a byte range into a
 * big-endian long. Of the fields, only ready and key are ever set, and only by the constructor;
 * readLong is static and uses no instance state.
 */
package com.sybeza.util;

import java.util.Random;

public class AesCipher {

	private boolean ready;
	private byte[] key;
	private byte[] buf;
	private int index = 0;
	private byte[] inBuf;
	private byte[] outBuf;
	private int pos;
	private int count;
	private int off;
	private int len;
	private static Random random = new Random();

	public AesCipher(byte[] key) {
		// A null key or any length other than 16 throws; the array reference is stored as is, so
		// later changes by the caller show through.
		if (key == null || key.length != 16)
			throw new IllegalArgumentException("Key length must be 16!");
		this.ready = true;
		this.key = key;

	}

	public static long readLong(byte[] bytes, int offset, int length) {
		long val;
		if (length > 8) {
			val = 0L;
			// Each pass rebuilds val from offset, so only the last pass counts; with length 10 the
			// shifts push out the first two bytes, leaving bytes offset+2 to offset+9.
			for (int end = offset + 8; end <= offset + length; end++) {
				val = 0L;
				for (int pos = offset; pos < end; pos++) {
					val = val << 8 | bytes[pos] & 0xFF;
				}
			}
		} else {
			// Any length of 8 or less returns 0 without reading bytes.
			val = 0L;
		}
		return val;
	}

}
