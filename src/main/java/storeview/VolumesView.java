package storeview;

import com.torbedor.iReader.nativeBookStore.model.BookVolumesItemBean;

import java.util.List;

/**
 * 书卷的接口
 */
public interface VolumesView{
    /**
     * 展现书卷
     * @param success 书卷是否成功
     */
    void showVolumes(boolean success, boolean reset, List<BookVolumesItemBean> volumesItemBean);

    /**
     * 加载进度条
     */
    void setProgressVisible(boolean isloadmore);
}
