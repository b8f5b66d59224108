/*
 * Orders PageLoader objects by ascending chapterId; TaskQueue.getSortedTasks uses it to sort its
 * copied list.
 */
package download;

import java.util.Comparator;

class TaskComparator implements Comparator {
    final TaskQueue owner;

    TaskComparator(TaskQueue owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object first, Object second) {
        return compareTasks((PageLoader) first, (PageLoader) second);
    }

    public int compareTasks(PageLoader first, PageLoader second) {
        return first.chapterId > second.chapterId ? 1 : -1;
    }
}
