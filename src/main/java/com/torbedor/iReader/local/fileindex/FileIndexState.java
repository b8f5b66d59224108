/*
 * Wraps the file index list for Java object serialization. writeState writes the list as a single
 * object, and readState expects that same object next on the stream, so the two must be used as a
 * pair.
 */
package com.torbedor.iReader.local.fileindex;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable holder for a list of file index items.
 */
public final class FileIndexState implements Serializable
{
    private static final long       serialVersionUID = 844173511713438131L;

    public ArrayList<FileIndexItem> items;

    public FileIndexState()
    {
    }

    @SuppressWarnings("unchecked")
    public void readState(ObjectInputStream stream) throws IOException, ClassNotFoundException
    {
        Object object = stream.readObject();
        // A null or non-ArrayList object leaves items as it was. Elements are not checked, so a
        // list of another element type fails only when an element is used as a FileIndexItem.
        if (object != null && object instanceof ArrayList)
        {
            items = (ArrayList<FileIndexItem>) object;
        }
    }

    public void writeState(ObjectOutputStream stream) throws IOException
    {
        stream.writeObject(items);
    }

}
