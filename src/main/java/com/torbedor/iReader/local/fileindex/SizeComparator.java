/*
 * Orders FileIndexItems by fileSize from smallest to largest. Equal sizes compare as 0, so a
 * stable sort keeps their existing order.
 */
package com.torbedor.iReader.local.fileindex;

import java.util.Comparator;

final class SizeComparator implements Comparator
	{

		@Override
		public int compare(Object paramT, Object paramT2)
		{
			// Both arguments must be FileIndexItems; anything else fails the cast.
			return compareBySize((FileIndexItem) paramT, (FileIndexItem) paramT2);
		}

		public int compareBySize(FileIndexItem fi1, FileIndexItem fi2)
		{
			if(fi1.fileSize > fi2.fileSize)
				return 1;
			else if(fi1.fileSize < fi2.fileSize)
				return -1;
			else
				return 0;
		}
		
	}
