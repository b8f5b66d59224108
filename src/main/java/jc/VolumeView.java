/*
 * Callbacks that hand over book volume items with two flags and toggle volume loading.
 */
package jc;

import com.torbedor.iReader.nativeBookStore.model.BookVolumesItemBean;

import java.util.List;

public interface VolumeView {
    void showVolumes(boolean more, boolean b, List<BookVolumesItemBean> bookVolumesBean);

    void setVolumesLoading(boolean b);
}
