/*
 * Serializable holder for a list of local book files, written and read as one object through the
 * given object streams.
 */
package localbook;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public final class BookList implements Serializable {
    public static final long serialVersionUID = 844173511713438131L;
    public ArrayList<LocalBookFile> books;

    @SuppressWarnings("unchecked")
    public void readFrom(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // A stored object that is not an ArrayList leaves books unchanged; element types are not
        // checked, so a wrong element type only fails when an element is used.
        Object obj = in.readObject();
        if (obj instanceof ArrayList) {
        	books = (ArrayList<LocalBookFile>)obj;
        }
    }

    public void writeTo(ObjectOutputStream out) throws IOException {
        // A null books is written as null, and readFrom then leaves books untouched.
        out.writeObject(books);
    }
}
