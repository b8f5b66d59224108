/*
 * Base holder for a previous-page info string, inherited by BaseStoreItemBean.
 */
package com.torbedor.iReader.nativeBookStore.model;

public class BasePageInfoBean {
    private String mPrePageInfo;//上一页信息

    public void setPrePageInfo(String prePageInfo){
        this.mPrePageInfo = prePageInfo;
    }

    public String getPrePageInfo(){
        return mPrePageInfo;
    }
}
