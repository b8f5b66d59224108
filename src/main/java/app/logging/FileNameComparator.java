package app.logging;

import java.io.File;
import java.util.Comparator;

/**
 * Orders log files by their names read as integers, oldest number first.
 */
class FileNameComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return compareByNumber((File) o1, (File) o2);
    }

    public int compareByNumber(File f1, File f2) {
        int one = 0;
        int two = 0;
        try {
            String name1 = f1.getName();
            String name2 = f2.getName();

            // If either name is not a number, a failed parse leaves that value at 0, so such files
            // sort before numbered ones.
            one = Integer.parseInt(name1);
            two = Integer.parseInt(name2);
        } catch (Exception e) {
        }
        return f1.equals(f2) ? 0 : (one - two);
    }
}
