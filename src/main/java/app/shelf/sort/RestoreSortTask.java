/*
 * Restores the database from the backup file, with the pre-sort backup turned off.
 */
package app.shelf.sort;

public class RestoreSortTask extends BaseSortTask {

	public RestoreSortTask() {
		super(false);
	}

	@Override
	public void sort() {
		// 恢复文件
		backupDatabase(false);
	}

}
