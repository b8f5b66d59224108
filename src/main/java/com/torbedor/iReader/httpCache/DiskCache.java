/*
 * Process-wide encrypted disk cache for HTTP response text, built on a DiskCacheStore in the HTTP
 * cache directory. Callers' keys are MD5-hashed into 32-character hex store keys. put DES-encrypts
 * the bytes and writes them as the single value of an entry, and get reads that value back and
 * decrypts it. The singleton is created when the class loads. IO failures are swallowed: get
 * returns null, and put gives up without writing.
 */
package com.torbedor.iReader.httpCache;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DiskCache {

	private static final int DATA_INDEX = 0;
	private static final int META_INDEX = 1;
	private static final int VALUE_COUNT = 1;
	/**
	 * 100 MiB, i.e. 104,857,600 bytes.
	 */
	private static final long MAX_SIZE = 100 * 1024 * 1024;
	private static final String ENCRYPT_KEY = "CACHE_ENCRYPTION_KEY_PLACEHOLDER";
	private static final char HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	private com.torbedor.iReader.cache.DiskCacheStore diskCache;
	
	private static DiskCache INSTANCE = new DiskCache();
	
	public static DiskCache getInstance(){
		return INSTANCE;
	}

	private DiskCache() {
		// If opening fails, the exception is dropped and diskCache stays null.
		try {
			diskCache = com.torbedor.iReader.cache.DiskCacheStore.open(new File(PATH.getHttpCacheDir()), 1, VALUE_COUNT,
					MAX_SIZE);
		} catch (Exception e) {
		}
	}
	public byte[] get(String key) {
		String cacheKey = toCacheKey(key);
		CacheEntry entry;
		com.torbedor.iReader.cache.DiskCacheStore.Snapshot snapshot;
		try {
			snapshot = diskCache.get(cacheKey);
		} catch (IOException e) {
			return null;
		}
		if (snapshot == null) {
			return null;
		}

		try {
			entry = new CacheEntry(snapshot.getInputStream(DATA_INDEX));
		} catch (IOException e) {
			com.torbedor.iReader.cache.DiskCacheStore.closeQuietly(snapshot);
			return null;
		}

		return entry.data;
	}

	public void put(String key, byte[] byteCache) {
		byte[] encrypt = Util.desEncrypt(byteCache, ENCRYPT_KEY);
		final CacheEntry cacheEntry = new CacheEntry(encrypt);

		com.torbedor.iReader.cache.DiskCacheStore.Editor editor = null;
		try {
			editor = diskCache.edit(toCacheKey(key));
			// A null editor means nothing is written for this call.
			if (editor == null) {
				return;
			}
			cacheEntry.writeTo(editor);
			editor.commit();
		} catch (IOException e) {
			if (editor != null) {
				try {
					editor.abort();
				} catch (IOException ignored) {
				}
			}
		}
	}

	public void flush(){
		try {
			diskCache.flush();
		} catch (Exception e) {
		}
	}

	public void close() {
		try {
			diskCache.close();
		} catch (Exception e) {
		}
	}

	private static String toCacheKey(String key) {
		return hashKey(key);
	}
	private static String hashKey(String key) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// MD5 and UTF-8 are required on every Java platform, so these catches turn an
			// impossible failure into an AssertionError.
			byte[] mDigest = digest.digest(key.getBytes("UTF-8"));
			return bytesToHex(mDigest);
		} catch ( NoSuchAlgorithmException e) {
			throw new AssertionError(e);
		} catch (UnsupportedEncodingException e) {
			throw new AssertionError(e);
		}

	}

	private static String bytesToHex(byte[] data) {
		if (data == null) {
			throw new IllegalArgumentException("data == null");
		}
		data = data.clone();
		char[] buf = new char[data.length * 2];
		int i = 0;

		for (byte b : data) {
			// The mask after the shift keeps negative bytes in range. Byte 0xAB (-85) gives -85 >>
			// 4 = -6, and -6 & 15 = 10 -> 'a'; then -85 & 15 = 11 -> 'b'.
			buf[i++] = HEX_DIGITS[b >> 4 & 15];
			buf[i++] = HEX_DIGITS[b & 15];
		}

		return new String(buf);
	}

	/**
	 * Holds one entry's plain bytes. The stream constructor reads and decrypts, while writeTo
	 * writes the bytes as they are, since put has already encrypted them.
	 */
	private static final class CacheEntry {
		private byte[] data;
		public CacheEntry(byte[] data) {
			this.data = data;
		}

		public CacheEntry(InputStream cacheInputStream) throws IOException {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			try {
				byte[] loadData = new byte[1024];
				int len = cacheInputStream.read(loadData, 0, 1024);
				// read returns -1 at the end of the stream, which ends the loop; the collected
				// bytes are decrypted only once all are read.
				while (len > 0) {
					baos.write(loadData, 0, len);
					len = cacheInputStream.read(loadData, 0, 1024);
				}
				data = Util.desDecrypt(baos.toByteArray(), ENCRYPT_KEY);

			} finally {
				if (cacheInputStream != null) {
					try {
						cacheInputStream.close();
					} catch (IOException e) {
					}
				}
				try {
					baos.close();
				} catch (IOException e) {
				}
			}
		}

		public void writeTo(com.torbedor.iReader.cache.DiskCacheStore.Editor editor) throws IOException {
			OutputStream cacheOut = null;
			try {
				cacheOut = editor.newOutputStream(DATA_INDEX);
				cacheOut.write(data, 0, data.length);
			} finally {
				if (cacheOut != null) {
					try {
						cacheOut.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
