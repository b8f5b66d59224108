/*
 * Keeps reusable byte arrays up to a total byte budget, indexed two ways: sortedBuffers by length
 * for best-fit lookup, and queue in insertion order so the oldest is evicted first. currentSize is
 * the sum of the pooled lengths, and all three change together under the instance lock.
 */
package bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class ByteArrayPool {
	public List<byte[]> sortedBuffers = new ArrayList<byte[]>(64);
	public List<byte[]> queue = new LinkedList<byte[]>();
	public final int maxSize;
	public static final Comparator<byte[]> BY_LENGTH = new Comparator<byte[]>() {

		@Override
		public int compare(byte[] lhs, byte[] rhs) {
			return lhs.length - rhs.length;
		}
	};

	public int currentSize = 0;

	public ByteArrayPool(int maxSize) {
		this.maxSize = maxSize;
	}

	/**
	 * Hands out the shortest pooled array that is at least len long, which may be longer than
	 * asked; otherwise it allocates a new one.
	 */
	public synchronized byte[] get(int len) {
		for (int i = 0; i < sortedBuffers.size(); i++) {
			byte[] buf = sortedBuffers.get(i);
			if (buf.length >= len) {
				currentSize -= buf.length;
				sortedBuffers.remove(i);
				queue.remove(buf);
				return buf;
			}
		}
		return new byte[len];
	}

	public synchronized void put(byte[] array) {
		if (array == null || array.length > maxSize) {
			return;
		}

		queue.add(array);
		int pos = Collections.binarySearch(sortedBuffers, array, BY_LENGTH);
		if (pos < 0) {
			pos = -pos - 1;
		}
		sortedBuffers.add(pos, array);
		currentSize += array.length;
		trimToSize();
	}

	/**
	 * Example: with maxSize 100, putting 60 and then 50 bytes gives 110, so the 60-byte array,
	 * added first, is dropped.
	 */
	private synchronized void trimToSize() {
		while (currentSize > maxSize) {
			byte[] buf = queue.remove(0);
			sortedBuffers.remove(buf);
			currentSize -= buf.length;
		}
	}
}
