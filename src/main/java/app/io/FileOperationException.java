package app.io;

import util.Intrinsics;

import java.io.File;

import kotlin.io.FileSystemException;

import org.jetbrains.annotations.NotNull;

public final class FileOperationException extends FileSystemException {
    public FileOperationException(@NotNull File file) {
        // Mask 6 (bits 2 and 4) marks the second and third arguments as defaulted.
        super(checkFile(file), null, null, 6, null);

    }

    // Runs the parameter check before the superclass constructor is called.
    private static File checkFile(File file) {
        Intrinsics.checkNotNullParameter(file, "file");
        return file;
    }
}
