/*
 * Serves a remote video to a local HTTP client, caching it on disk in 2 MiB chunk files named from
 * a hash of the URL plus the chunk index. serve takes the remote URL from the "path" query
 * parameter and gets its total length from memory, an info file, or a header-only request. It then
 * streams the whole body or from a byte offset. Chunks already on disk are read by ChunkReader.
 * Missing chunks are downloaded by a CacheDownloader registered in PluginRegistry under the chunk
 * path, and that downloader is also read while it downloads. Each chunk opened triggers
 * prefetching of up to prefetchCount following chunks.
 */
package app.ad.callback;

import android.net.Uri;

import com.torbedor.net.ResponseCodeProvider;

import cn.LoggingRequest;
import co.PluginEntry;
import co.PluginRegistry;
import proxy.DataSource;
import httpserver.RequestHandler;
import proxy.ResponseWriter;
import app.security.CacheDirs;
import app.filebrowser.FileUtils;
import app.security.HashUtils;
import app.security.Logger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Map;

public class VideoProxyCache implements RequestHandler {
	/**
	 * 2097152 bytes. Chunk n covers offsets n*2097152 through (n+1)*2097152-1.
	 */
	private static final int CHUNK_SIZE = 2 * 1024 * 1024;
	private static final int WAIT_TIMEOUT_MS = 20000;
	Map<String, Integer> contentLengths;

	private ResponseCodeProvider client;

	/**
	 * Static, so setPrefetchCount on any instance changes prefetching for all of them.
	 */
	private static int prefetchCount = 0;


	public VideoProxyCache(ResponseCodeProvider client) {
		this.client = client;
		contentLengths = new HashMap<String, Integer>();
	}


	@Override
	public boolean serve(OutputStream out, String uri, int start, int length) throws IOException {
		// Without a "path" parameter, the fallback response is written and serve returns false.
		String p = Uri.parse(uri).getQueryParameter("path");
		if (p == null || p.equals("")) {
			ResponseWriter.writeFallback(out, uri);
			return false;
		}
		// getChunkPath throws when there is no cache directory, before any response header is
		// written. A start of -1 gives chunk index 0 here, because integer division truncates
		// toward zero.
		return writeRange(p, getChunkPath(p, start), out, start, length);
	}



	public void setPrefetchCount(int count) {
		prefetchCount = count;
	}


	private PluginEntry createCacheEntry(String url, String path, int offset) {
		// Rounds down to the chunk start. Offset 5000000 gives start 4194304 and inclusive end
		// 6291455, and the download begins at once.
		int start = chunkIndex(offset) * CHUNK_SIZE;
		CacheDownloader d = new CacheDownloader(client);
		d.configure(url, path, true);
		d.onSizeChanged(start, start + CHUNK_SIZE - 1);
		d.onStart();
		PluginEntry ce = new PluginEntry(path, d);
		return ce;
	}


	private boolean writeRange(String url, String filePath, OutputStream out, int reqOffset,
			int reqLength) throws IOException {
		// A reqOffset of -1 means the whole body is sent. This method always returns true.
		boolean partial = (reqOffset != -1);
		int offset = partial ? reqOffset : 0;
		int length = getContentLength(url);
		if (!partial) {
			writeAll(url, out, length);
		} else {
			writeFrom(url, out, length, reqOffset);
		}
		return true;
	}


	private void writeAll(String url, OutputStream out, int length) throws IOException {
		ResponseWriter.writeHeaders(out, length, "video/mpeg4");
		int pos = 0;
		byte[] buf = new byte[32768];
		DataSource r = null;
		int ri = -1;
		int cur = 0;

		try {
			while (pos < length) {
				int ni = chunkIndex(pos);
				// A -1 read reopens the chunk. For a downloader that has since finished, openChunk
				// then finds the chunk file and returns a ChunkReader.
				if (ri != ni || cur == -1) {
					if (r instanceof ChunkReader) {
						r.close();
					}
					r = openChunk(url, pos, length);
					ri = ni;
				}
				// For pos 5000000: chunk 2, in-chunk offset 805696, and 1291456 bytes left in the
				// chunk, capped to 32768 per read. A read of 0 leaves pos unchanged and loops.
				int cs = pos % CHUNK_SIZE;
				int seg = CHUNK_SIZE - cs;
				if (seg > 32768) {
					seg = 32768;
				}

				if (null != r) {
					cur = r.read(buf, cs, seg);
					if (cur > 0) {
						out.write(buf, 0, cur);
						pos += cur;
					}
				}
			}
			// Only ChunkReaders are closed when switching chunks. A CacheDownloader stays
			// registered and keeps downloading.
			if (r instanceof ChunkReader) {
				r.close();
			}
		} catch (Exception e) {
			// An error ends the loop early, so the client gets a body shorter than the declared
			// length before out is closed.
			if (null != r) {
				r.close();
			}
		}

		out.close();
	}


	private void writeFrom(String url, OutputStream out, int length, int reqOffset)
			throws IOException {
		// For length 10000000 and reqOffset 4000000, this declares 6000000 bytes and the range
		// 4000000-9999999.
		ResponseWriter.writeRangeHeaders(out, length - reqOffset, "video/mpeg4", reqOffset, length - 1, length);
		int pos = reqOffset;
		byte[] buf = new byte[32768];
		DataSource r = null;
		int ri = -1;
		int cur = 0;

		try {
			while (pos < length) {
				int ni = chunkIndex(pos);
				if (ri != ni || cur == -1) {
					if (r instanceof ChunkReader) {
						r.close();
					}
					r = openChunk(url, pos, length);
					ri = ni;
				}
				int cs = pos % CHUNK_SIZE;
				int seg = CHUNK_SIZE - cs;
				if (seg > 32768) {
					seg = 32768;
				}

				if (null != r) {
					cur = r.read(buf, cs, seg);
					// Only a positive read is passed to write and added to pos.
					if (cur > 0) {
						out.write(buf, 0, cur);
						pos += cur;
					}
				}
			}
			if (r instanceof ChunkReader) {
				r.close();
			}
		} catch (Exception e) {
			if (null != r) {
				r.close();
			}
		}

		out.close();
	}


	private DataSource openChunk(String url, int offset, int length) throws IOException {
		String p = getChunkPath(url, offset);
		if (FileUtils.exists(p)) {
			// prefetch
			prefetchChunks(url, offset, length);
			return new ChunkReader(p);
		}
		PluginEntry e;
		// Registry lookups and registration share the class lock with prefetchChunks, so
		// concurrent requests for one chunk reuse a single download.
		synchronized (VideoProxyCache.class) {
			e = PluginRegistry.getInstance().get(p);
			// A missing entry, or one whose downloader is done (finished, failed or closed), is
			// replaced with a new download. A running downloader is reused as the reader.
			if (e == null || e.getCallback().isReady()) {
				e = createCacheEntry(url, p, offset);
				PluginRegistry.getInstance().register(e);
			}
		}
		// prefetch
		prefetchChunks(url, offset, length);
		return (CacheDownloader) e.getCallback();
	}


	private int chunkIndex(int position) {
		return position / CHUNK_SIZE;
	}


	private String getChunkPath(String url, int offset) throws IOException {
		File dir = CacheDirs.getCacheDir();
		if (dir == null)
			throw new IOException();
		int index = chunkIndex(offset);
		// The key is the URL hash, an underscore, and the chunk index, so every offset within one
		// chunk maps to the same file.
		String key = HashUtils.hashString(url) + "_" + index;
		File file = new File(dir, key);
		return file.getAbsolutePath();
	}


	private int getContentLength(String url) throws IOException {
		if (contentLengths.containsKey(url)) {
			return contentLengths.get(url);
		} else {
			int cached = loadLength(url);
			// A stored 0 or an unreadable info file falls through to a network probe.
			if (cached > 0) {
				return cached;
			}
		}

		final Object lock = new Object();
		LoggingRequest req = new LoggingRequest(client);
		req.setListener(new ContentLengthListener(this, lock, url));
		req.fetchHeaders(url);

		synchronized (lock) {
			try {
				// Waits at most 20 seconds for ContentLengthListener to notify.
				lock.wait(WAIT_TIMEOUT_MS);
			} catch (InterruptedException e) {
				// ignore
			}
		}

		// 超时或错误
		if (!contentLengths.containsKey(url) || contentLengths.get(url) == 0) {
			// Timeout, interruption, or a non-video response all end here, because no length was
			// stored.
			throw new IOException();
		}

		return contentLengths.get(url);
	}


	class ChunkReader implements DataSource {
		private FileChannel channel;


		public ChunkReader(String path) {
			try {
				channel = new RandomAccessFile(path, "rw").getChannel();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}


		@Override
		public int read(byte[] bytes, int offset, int limit) throws IOException {
			if (null == channel) {
				throw new IOException();
			}
			// Positions the channel at the in-chunk offset and fills bytes from index 0 up to its
			// length. At the chunk file's end, read returns -1.
			channel.position(offset);
			ByteBuffer wrapper = ByteBuffer.wrap(bytes);
			return channel.read(wrapper);
		}


		@Override
		public void close() {
			try {
				if (null != channel) {
					channel.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void saveLength(String url, int length) {
		BufferedWriter writer = null;
		try {
			// The length is written as decimal text. Any failure is swallowed, leaving only the
			// in-memory value.
			File file = CacheDirs.getInfoFile(url);
			writer = new BufferedWriter(new FileWriter(file));
			writer.write(String.valueOf(length));
		} catch (Exception e) {

		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns 0 when the info file is missing or does not parse, which callers treat as unknown.
	 */
	public int loadLength(String url) {
		File file = CacheDirs.getInfoFile(url);
		if (file == null)
			return 0;
		if (!file.exists())
			return 0;
		BufferedReader reader = null;
		int length = 0;
		try {
			reader = new BufferedReader(new FileReader(file));
			String info = reader.readLine();
			length = Integer.parseInt(info);
		} catch (Exception e) {
			length = 0;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return length;
	}

	private void prefetchChunks(String url, int offset, int length) throws IOException {
		for (int i = 1; i < prefetchCount + 1; i++) {
			Logger.debug("LOG", "cache next chip");
			// With prefetchCount 2, offset 1000000 and length 5000000, this requests 3097152
			// (chunk 1). It then stops at 5194304 because that is past the length.
			int d = offset + CHUNK_SIZE * i;
			if (d >= length) {
				break;
			}
			String p = getChunkPath(url, d);
			if (FileUtils.exists(p)) {
				continue;
			}
			synchronized (VideoProxyCache.class) {
				PluginEntry e = PluginRegistry.getInstance().get(p);
				// Unlike openChunk, any existing entry, even a finished one, blocks a new prefetch
				// of that chunk.
				if (e == null) {
					// prefetch
					PluginEntry e2 = createCacheEntry(url, p, d);
					PluginRegistry.getInstance().register(e2);
				}
			}
		}
	}


	@Override
	public boolean isSeekable() {
		return true;
	}


	@Override
	public boolean isLengthKnown() {
		return true;
	}
}
