/*
 * Builds FileTreeWalk objects that walk a file tree from a starting file in a chosen direction.
 * walkTopDown and walkBottomUp fix the direction. walk$default picks top-down when mask bit 1 is
 * set. All of them end in walk, which checks both arguments and constructs the walk.
 */
package app.io;

import util.Intrinsics;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public class FileWalkKt extends FileWalkBase {

    public static /* synthetic */ FileTreeWalk walk$default(
        File $this$walk, FileWalkDirection direction, int mask, Object marker
    ) {
        if ((mask & 1) != 0) {
            direction = FileWalkDirection.TOP_DOWN;
        }
        return walk($this$walk, direction);
    }

    @NotNull
    public static final FileTreeWalk walkBottomUp(@NotNull File $this$walkBottomUp) {
        Intrinsics.checkNotNullParameter($this$walkBottomUp, "<this>");
        return walk($this$walkBottomUp, FileWalkDirection.BOTTOM_UP);
    }

    @NotNull
    public static final FileTreeWalk walkTopDown(@NotNull File $this$walkTopDown) {
        Intrinsics.checkNotNullParameter($this$walkTopDown, "<this>");
        return walk($this$walkTopDown, FileWalkDirection.TOP_DOWN);
    }

    @NotNull
    public static final FileTreeWalk walk(
        @NotNull File $this$walk, @NotNull FileWalkDirection direction
    ) {
        Intrinsics.checkNotNullParameter($this$walk, "<this>");
        Intrinsics.checkNotNullParameter(direction, "direction");
        return new FileTreeWalk($this$walk, direction);
    }
}
