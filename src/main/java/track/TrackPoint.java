/*
 * Holds a float x/y point with read and book counters; TYPE_STORY is 0, the default int value.
 */
package track;

public class TrackPoint {
    public static int TYPE_NOVEL = 1;
    public static int TYPE_PATH = 2;
    public static int TYPE_STORY = 0;         //0是默认值

    public TrackPoint() {

    }

    public float x;
    public float y;

    public TrackPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public int readCount = 0;
    public int bookCount = 0;
}
