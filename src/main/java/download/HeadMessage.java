/*
 * Serializable carrier that pairs an event or type code with the chapter info and the parsed
 * header, which may be null.
 */
package download;

import com.torbedor.iReader.cartoon.CartoonBookInfo;
import com.torbedor.iReader.cartoon.CartoonLoader;

import java.io.Serializable;

public class HeadMessage implements Serializable {
    public int eventType;
    public CartoonBookInfo head;
    public CartoonLoader.ChapterInfo task;

    public HeadMessage(int eventType, CartoonLoader.ChapterInfo task, CartoonBookInfo head) {
        this.eventType = eventType;
        this.head = head;
        this.task = task;
    }
}
