/*
 * Reports a loaded list and, separately, a count.
 */
package bookdata;

import java.util.ArrayList;

/**
 * list callback
 */
public interface NovelCallback
{
    void onList(ArrayList list);

    void onCount(int size);
}
