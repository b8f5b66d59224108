package com.torbedor.iReader.messageCenter;

import notice.model.RemindInfo;

class RedPointNotifier implements Runnable {
    final RedPointManager manager;

    RedPointNotifier(RedPointManager redPointManager) {
        manager = redPointManager;
    }

    public void run() {
        int slideItemIndex = RedPointManager.INVALID_POSITION;
        if (manager.slideItemProvider != null) {
            slideItemIndex = manager.slideItemProvider.onSlideItem(manager.redPoints);
        } else {
            RemindInfo tmp = manager.redPoints.get("open://message");
            if (tmp != null && tmp.isShow) {
                // type 0 shows a plain dot, any other type shows the total count
                slideItemIndex = tmp.type == 0 ? 0 : tmp.totalNum;
            }
        }
        manager.notifyShelfSlide(slideItemIndex);
    }
}
