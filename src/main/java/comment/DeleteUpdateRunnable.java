/*
 * Applies a confirmed deletion to the adapter. A top-level comment is removed from items with the
 * replyIndexMap keys renumbered, while a reply is removed from its parent's replies.
 */
package comment;

import java.util.HashMap;
import java.util.Map;

public class DeleteUpdateRunnable implements Runnable {
	final DeleteCallback callback;

	public DeleteUpdateRunnable(final DeleteCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		if (!callback.isReply) {
			HashMap<Integer, Integer> indexMap = CommentListAdapter.getReplyIndexMap(callback.adapter);
			indexMap.remove(callback.position);
			// 被删除位置之后的分页记录整体前移一位
			HashMap<Integer, Integer> shifted = new HashMap<Integer, Integer>();
			// For example, deleting position 2 from {1:3, 2:2, 4:5} gives {1:3, 3:5}.
			for (Map.Entry<Integer, Integer> entry : indexMap.entrySet()) {
				int key = entry.getKey();
				if (key > callback.position && key > 0) {
					key--;
				}
				shifted.put(key, entry.getValue());
			}
			indexMap.clear();
			indexMap.putAll(shifted);
			CommentListAdapter.getActivity(callback.adapter).onCommentDeleted();
			CommentListAdapter.getItems(callback.adapter).remove(callback.position);
			callback.adapter.notifyDataSetChanged();
		} else {
			// replyCount is lowered together with the removal, so the load-more test in
			// bindReplies stays consistent.
			callback.parent.replyCount--;
			callback.parent.replies.remove(callback.target);
			callback.adapter.notifyDataSetChanged();
		}
	}
}
