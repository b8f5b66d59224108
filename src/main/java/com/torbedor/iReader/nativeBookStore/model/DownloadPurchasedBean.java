/*
 * Purchased-book download entry; counts and ids are kept as strings, not numbers.
 */
package com.torbedor.iReader.nativeBookStore.model;

import androidx.annotation.Keep;

@Keep
public class DownloadPurchasedBean extends BaseStoreItemBean {

    public String download_url;
    public String max_chapter_id;
    public String download_count;
    public String type; //0提示下载，XPSD，PDB，暂不处理
    public String asset_info;
    public String file_name;

}
