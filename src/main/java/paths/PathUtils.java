/*
 * Computes a path relative to a base after normalizing both, and refuses cases where the base
 * climbs out through ".." further than the path does. CURRENT_DIR is the empty path and PARENT_DIR
 * is "..", and both serve as comparison constants.
 */
package paths;

import bn.short_;
import bn.throw_;

import util.Intrinsics;

import java.nio.file.Path;
import java.nio.file.Paths;

import org.jetbrains.annotations.NotNull;

public final class PathUtils {
    @NotNull
    public static final PathUtils INSTANCE;
    public static final Path CURRENT_DIR;
    public static final Path PARENT_DIR;

    static {
        PathUtils pathUtils = new PathUtils();
        INSTANCE = pathUtils;
        CURRENT_DIR = Paths.get("", new String[0]);
        PARENT_DIR = Paths.get("..", new String[0]);
    }
    @NotNull
    public final Path getRelativePath(@NotNull Path path, @NotNull Path base) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(base, "base");
        // Both paths are normalized first, so segments such as "a/./b" or "a/x/.." cannot throw
        // off relativize or the ".." check.
        Path normalizedBase = base.normalize();
        Path p2 = path.normalize();
        Path r = normalizedBase.relativize(p2);
        int count = Math.min(normalizedBase.getNameCount(), p2.getNameCount());
        int i = 0;
        // Every leading ".." of the base must also lead the path
        for (; i < count; i = i + 1) {
            // Example: base "../a" with path "b" throws, because the base starts with ".." and the
            // path does not.
            if (!Intrinsics.areEqual(normalizedBase.getName(i), PARENT_DIR)) {
                break;
            }
            if (!Intrinsics.areEqual(p2.getName(i), PARENT_DIR)) {
                throw new IllegalArgumentException("Unable to compute relative path");
            }
        }
        // The relativized result is kept when the path equals the base or the base is not the
        // empty path; an empty base with a different path goes to the else branch.
        if (Intrinsics.areEqual(p2, normalizedBase) || !Intrinsics.areEqual(normalizedBase, CURRENT_DIR)) {
            String pathString = r.toString();
            String separator = r.getFileSystem().getSeparator();
            Intrinsics.checkNotNullExpressionValue(separator, "rn.fileSystem.separator");
            // When short_.reading accepts the relative string and the separator, r is rebuilt from
            // throw_.char__4 given the string and the separator length.
            if (short_.reading(pathString, separator, false, 2, (Object) null)) {
                r = r.getFileSystem().getPath(throw_.char__4(pathString, r.getFileSystem().getSeparator().length()), new String[0]);
            }
        } else {
            // An empty base yields the normalized path itself
            r = p2;
        }
        Intrinsics.checkNotNullExpressionValue(r, "r");
        return r;
    }
}
