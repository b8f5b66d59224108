/*
 * Lists the tasks for a position and completes a task, signing each query value before returning a
 * Retrofit Call. The static helpers fill omitted arguments from a bit mask before delegating.
 */
package api;

import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.kt.model.SuccessfulInt;
import com.torbedor.read.kt.model.TaskItemBean;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

import store.request.RequestSigner;

public final class TaskRepository extends BaseRepository {
    /**
     * Fills in a default for getTaskList: bit 1 of mask sets the position to 0.
     */
    public static Call getTaskListDefault(TaskRepository taskRepository , int position, int mask, Object obj) {
        if ((mask & 1) != 0) {
            // The parameter itself is overwritten, so getTaskListDefault(r, 7, 1, null) requests
            // position 0; obj is not read.
            position = 0;
        }
        return taskRepository.getTaskList(position);
    }

    @NotNull
    public final Call<Result<List<TaskItemBean>>> getTaskList(int position) {
        Map<String, String> param = new LinkedHashMap<>();
        // The position is signed as its decimal string and sent as the int.
        param.put("position", String.valueOf(position));

        var sign = RequestSigner.buildRequestHeader(false,param);

        return getApi().getTaskDetailList(sign.sign,sign.client,sign.timestamp,position);
    }

    /**
     * Fills in a default for completeTask: bit 1 of mask sets taskId to "0".
     */
    public static Call  completeTaskDefault(TaskRepository taskRepository , String taskId, int mask,Object x) {
        // With mask 0 the given id is kept, e.g. "42"; x is not read.
        String resolvedId = (mask & 1) != 0 ? "0" : taskId;
        return taskRepository.completeTask(resolvedId);
    }

    @NotNull
    public final Call<Result<SuccessfulInt>> completeTask(@NotNull String taskId){
        Map<String, String> param = new LinkedHashMap<>();
        // toString on a String returns the same value, so task_id in the signed map equals the id
        // sent to drawAllTasks.
        param.put("task_id", taskId.toString());
        var sign = RequestSigner.buildRequestHeader(false,param);
        return getApi().drawAllTasks(sign.sign,sign.client,sign.timestamp,taskId);
    }
}
