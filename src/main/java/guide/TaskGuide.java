package guide;

import com.tencent.mmkv.MMKV;

import app.host.PrefKeys;

/**
 * The guide that leads the user to the welfare tasks (the book store's tip on its welfare entry).
 * Once the user has seen the task list it is done: the tip is marked shown, so the book store
 * does not show it any more.
 */
public class TaskGuide {

    private static final TaskGuide instance = new TaskGuide();

    public static TaskGuide getInstance() {
        return instance;
    }

    public void onTaskListShown() {
        MMKV mmkv = MMKV.mmkvWithID(PrefKeys.BOOK_STORE);
        if (mmkv != null && !mmkv.decodeBool(PrefKeys.HAS_SHOWN_WELFARE_TAB_GUIDE_KEY, false)) {
            mmkv.encode(PrefKeys.HAS_SHOWN_WELFARE_TAB_GUIDE_KEY, true);
        }
    }
}
