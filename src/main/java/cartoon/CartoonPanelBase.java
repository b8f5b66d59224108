package cartoon;

import download.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared contract for the cartoon chapter panels. The owning page drives loading, data, selection,
 * progress and hiding through these calls.
 */
abstract public class CartoonPanelBase
{
    

    /**
     * Receive the progress of downloading, and update UI.
     * @param info
     */
    public abstract void updateProgress(DownloadInfo info);
    
    /**
     * HideLoadingView
     */
    public abstract void hideLoading();
    /**
     * Whether the panel allows editing. An implementation may ignore it.
     */
    public enum Mode {
        EDIT,       //可编辑
        NORMAL	    //不可编辑
    }
    
    /**
     * Set new data to the Panel.
     * @param data
     * @param extraData
     */
    public abstract void setData(List data, List extraData);

    /**
     * Set mode of the Panel(edit or normal).
     * @param mode
     */
    public abstract void setMode(Mode mode);
    
    /**
     * Update the selection status.
     * @param selectedList
     */
    public abstract void updateSelection(ArrayList<Integer> selectedList);
    
    /**
     * Update ItemViews.
     */
    public abstract void updateItemViews();
    
    /**
     * Refresh data of the Panel.
     */
    public abstract void refresh();
    
    /**
     * showLoading.
     */
    public abstract void showLoading();
    
    /**
     * showError.
     */
    public abstract void showError();
    
    /**
     * Update editing bar.
     */
    public abstract void updateBottomState();
    
    /**
     * The Panel is hidden.
     */
    public abstract void onPanelHidden();
    

}
