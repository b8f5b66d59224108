/*
 * Restores the shelf database from the saved backup, taking no backup of its own beforehand.
 */
package lordetia;

/**
 * 恢复排序 <br>
 */
public class RestoreSort extends BaseSort {
    public RestoreSort() {
        super(false);
    }

    @Override
    public void doSort() {
        backupOrRestore(false);
    }
}
