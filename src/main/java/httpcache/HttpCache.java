/*
 * Stores response bytes in an LruDiskCache held in a static field, encrypting them with ByteCipher
 * on put and decrypting them while reading back in get. Keys are the lowercase MD5 hex of the URL,
 * and each entry uses one value slot. Every public operation first calls open, which reopens the
 * disk cache when it is missing or closed, so use can continue after close. When opening fails,
 * get returns null and put and flush do nothing.
 */
package httpcache;

import com.torbedor.iReader.app.PATH;

import crypto.ByteCipher;
import diskcache.LruDiskCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 实现Http响应的缓存,并在硬盘上进行响应的加密操作.
 * 加密的方式ByteCipher.encrypt
 */
public class HttpCache {
	public static final int VALUE_COUNT = 1;
	public static final int BODY_INDEX = 0;
	public static LruDiskCache cache;
	public static final int APP_VERSION = 1;
	/**
	 * 100 × 1024 × 1024 = 104,857,600 bytes, passed to LruDiskCache.open.
	 */
	public static final long MAX_SIZE = 100 * 1024 * 1024;

	/**
	 * put encrypts with this key and Entry(InputStream) decrypts with the same key.
	 */
	public static final String ENCRYPT_KEY = "YOUR_CACHE_ENCRYPT_KEY";

	public static HttpCache INSTANCE = new HttpCache();

	public HttpCache() {
		open();
	}

	public static HttpCache getInstance() {
		// This opens the cache only when the field is null, not when it is closed. A failure is
		// swallowed and left to open() to retry.
		if (cache == null) {
			try {
				cache = LruDiskCache.open(new File(PATH.getHttpCacheDir()), APP_VERSION, VALUE_COUNT, MAX_SIZE);
			} catch (Exception e) {
			}
		}
		return INSTANCE;
	}

	private void open() {
		if (cache == null || cache.isClosed()) {
			try {

				cache = LruDiskCache.open(new File(PATH.getHttpCacheDir()), APP_VERSION, VALUE_COUNT, MAX_SIZE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public byte[] get(String url) {
		open();
		if (cache == null) {
			return null;
		}
		Entry entry = null;
		String key = keyFor(url);
		LruDiskCache.Snapshot snapshot;
		try {
			snapshot = cache.get(key);
		} catch (IOException e) {
			return null;
		}
		if (snapshot == null) {
			return null;
		}

		try {
			entry = new Entry(snapshot.getInputStream(BODY_INDEX));
		} catch (IOException e) {
			// The snapshot is closed here only on failure; on success, Entry's constructor closes
			// the stream itself.
			LruDiskCache.closeQuietly(snapshot);
			return null;
		}

		return Entry.bytesOf(entry);
	}

	public void flush() {
		open();
		if (cache == null) {
			return;
		}
		try {
			cache.flush();
		} catch (Exception e) {
		}
	}

	public static String md5(String raw) {
		String algorithm = "MD5";
		try {
			MessageDigest digest = MessageDigest.getInstance(algorithm);
			byte[] src;
			// MD5 and UTF-8 are required on every Java platform, so neither catch is expected to
			// run. The 16-byte digest becomes 32 hex characters.
			src = digest.digest(raw.getBytes("UTF-8"));
			return toHex(src);
		} catch (NoSuchAlgorithmException e) {
			throw new AssertionError(e);
		} catch (UnsupportedEncodingException e) {
			throw new AssertionError(e);
		}
	}

	public static String keyFor(String raw) {
		return md5(raw);
	}

	public void put(String url, byte[] data) {
		open();
		if (cache == null) {
			return;
		}
		final byte[] encryBytes = ByteCipher.encrypt(data, ENCRYPT_KEY);
		Entry entry = new Entry(encryBytes);
		LruDiskCache.Editor editor = null;

		try {
			editor = cache.edit(keyFor(url));

			// When the editor is null, the call writes nothing and returns silently.
			if (editor == null) {
				return;
			}
			entry.writeTo(editor);
			editor.commit();
		} catch (IOException e) {
			// Commit is skipped on failure; abort is attempted and any failure of the abort itself
			// is ignored.
			if (editor != null) {
				try {
					editor.abort();
				} catch (IOException e1) {
				}
			}

		}
	}

	public void close() {
		try {
			cache.close();
			// Clearing the field makes the next open() create a fresh cache.
			cache = null;
		} catch (Exception e) {
		}
	}

	public static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	public static String toHex(byte[] data) {
		if (data == null) {
			throw new IllegalArgumentException("data == null");
		}

		byte[] bytes = data.clone();
		char[] hex = new char[bytes.length * 2];
		int index = 0;
		for (byte b : bytes) {
			// The mask turns the signed byte into 0–255, so byte -1 becomes 255 and gives 'f','f'.
			// Without it, -1 >>> 4 would index far past the table.
			int v = b & 0xFF;
			hex[index++] = HEX_DIGITS[v >>> 4];
			hex[index++] = HEX_DIGITS[v & 0x0F];
		}
		return new String(hex);
	}

	public static final class Entry {

		public static byte[] bytesOf(Entry entry) {
			return entry.bytes;
		}

		public byte[] bytes;

		public Entry(byte[] bytes) {
			this.bytes = bytes;
		}

		public Entry(InputStream inputStream) throws IOException {
			final int ioBufferSize = 1024;
			final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			try {
				byte[] b = new byte[ioBufferSize];
				int len = 0;
				len = inputStream.read(b, 0, ioBufferSize);
				// The loop stops when read returns -1 at end of stream, or 0. The whole body is
				// then decrypted in one call.
				while (len > 0) {
					buffer.write(b, 0, len);
					len = inputStream.read(b, 0, ioBufferSize);
				}
				bytes = ByteCipher.decrypt(buffer.toByteArray(), ENCRYPT_KEY);
			} finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
					}
				}
				try {
					buffer.close();
				} catch (IOException e) {
				}
			}
		}

		public void writeTo(LruDiskCache.Editor editor) throws IOException {
			OutputStream out = null;
			try {
				// Writes into the single slot BODY_INDEX. put commits only after this returns, so
				// the stream is already closed.
				out = editor.newOutputStream(BODY_INDEX);
				out.write(bytes, 0, bytes.length);
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
