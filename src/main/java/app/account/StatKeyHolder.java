/*
 * setKey stores a key and points the static StatKeys lexp and sexp paths at stat-directory files
 * named by its MD5 hash.
 */
package app.account;

import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.MD5;

public abstract class StatKeyHolder {

    public String key;

    public void setKey(String key) {
        this.key = key;
        // A null key becomes "" before hashing.
        if (TextUtils.isEmpty(this.key)) {
            this.key = "";
        }
        String valString = MD5.getMD5(this.key);
        StatKeys.lexpPath = PATH.getStatDir() + valString + ".lexp";
        StatKeys.sexpPath = PATH.getStatDir() + valString + ".sexp";
    }
}
