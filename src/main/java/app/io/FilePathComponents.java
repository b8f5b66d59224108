/*
 * Holds a path split into a root file and a list of segment files, with value equality, hashing
 * and copy support. subPath rebuilds a relative File from a slice of the segments, joined by the
 * platform separator and without the root. rootPath and hasNonEmptyRoot look only at the root's
 * path string.
 */
package app.io;

import util.Intrinsics;

import java.io.File;
import java.util.List;

import collections.ListUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FilePathComponents {
	@NotNull
	public final File root;
	@NotNull
	public final List<File> segments;

	public FilePathComponents(@NotNull File root, @NotNull List<? extends File> segments) {
		Intrinsics.checkNotNullParameter(root, "root");
		Intrinsics.checkNotNullParameter(segments, "segments");
		this.root = root;
		// The list is stored as passed in, not copied, so later changes to the caller's list show
		// up in segments, equals and hashCode.
		this.segments = (List<File>) segments;
	}

	@NotNull
	public final File subPath(int beginIndex, int endIndex) {
		// Valid ranges satisfy 0 <= beginIndex <= endIndex <= segmentCount(); an empty range such
		// as (2, 2) passes this check.
		if (beginIndex < 0 || beginIndex > endIndex || endIndex > this.segmentCount()) {
			throw new IllegalArgumentException();
		}

		final List<File> list = this.segments.subList(beginIndex, endIndex);
		final String str = File.separator;
		Intrinsics.checkNotNullExpressionValue(str, "separator");
		// Example with segments [a, b, c] and separator "/": subPath(1, 3) joins b and c into the
		// File "b/c".
		final String string = ListUtils.joinToString(list, str, null, null, 0, null, null, 62, null);
		final File file = new File(string);
		return file;
	}

	@NotNull
	public final String rootPath() {
		final String path = this.root.getPath();
		Intrinsics.checkNotNullExpressionValue(path, "root.path");
		return path;
	}

	public final int segmentCount() {
		return this.segments.size();
	}

	public final boolean hasNonEmptyRoot() {
		final CharSequence charSequence = this.root.getPath();
		Intrinsics.checkNotNullExpressionValue(charSequence, "root.path");
		// Length check only: any root path of one or more characters counts as non-empty.
		return (charSequence.length() > 0 ? 1 : 0) != 0;
	}

	@NotNull
	public final File getRoot() {
		return this.root;
	}

	@NotNull
	public final List<File> getSegments() {
		return this.segments;
	}

	/**
	 * Bit 1 of mask keeps the current root and bit 2 keeps the current segments, so mask 3 returns
	 * a copy equal to components.
	 */
	public static FilePathComponents copy$default(FilePathComponents components, File root, List segments, int mask, Object marker) {
		if ((mask & 0x1) != 0x0) {
			root = components.root;
		}
		if ((mask & 0x2) != 0x0) {
			segments = components.segments;
		}
		return components.copy(root, segments);
	}

	@NotNull
	public final File component1() {
		return this.root;
	}

	@NotNull
	public final FilePathComponents copy(@NotNull File root, @NotNull List<? extends File> segments) {
		Intrinsics.checkNotNullParameter(root, "root");
		Intrinsics.checkNotNullParameter(segments, "segments");
		return new FilePathComponents(root, segments);
	}

	@Override
	public boolean equals(@Nullable Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof FilePathComponents)) {
			return false;
		}
		final FilePathComponents filePathComponents = (FilePathComponents) obj;
		if (!Intrinsics.areEqual(this.root, filePathComponents.root)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.segments, filePathComponents.segments)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Combines exactly the two fields that equals compares, as root * 31 + segments.
		return this.root.hashCode() * 31 + this.segments.hashCode();
	}

	@NotNull
	public final List<File> component2() {
		return this.segments;
	}

	@Override
	@NotNull
	public String toString() {
		return "FilePathComponents(root=" + this.root + ", segments=" + this.segments + ')';
	}
}
