package listener;

import android.widget.ImageView;

/**
 * 悬浮窗/Banner 图片项（ImageWithDelete）的点击回调：点图片时 onComplete，点删除按钮时 onClose
 */
public interface ImageWithDeleteListener {

    void onComplete(ImageView imageView);

    void onClose(ImageView delView);
}
