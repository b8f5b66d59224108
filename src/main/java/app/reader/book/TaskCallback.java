/*
 * Callback receiving a size through onIndex and a list of paths through onList.
 */
package app.reader.book;

import java.util.ArrayList;

/**
 * 书籍任务回调接口
 */
public interface TaskCallback {
	void onIndex(int size);
	
	void onList(ArrayList paths);
}
