/*
 * Holds a region's id, name and code, and getDisplayName returns a localised label for ten known
 * codes.
 */
package app.widget2;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

public class Region2 {

    /**
     * Short region code compared by getDisplayName, e.g. "HK".
     */
    public String code;
    public String id;
    public String name;

    public Region2(){

    }

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    /**
     * Argument order is id, name, code; RegionConfig passes a phone prefix or a CountryCode code
     * as id.
     */
    public Region2(String id, String name, String code) {
        this.id = id;
        this.name = name;
        this.code = code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Matches code case-insensitively, so "tw" and "TW" give the same string resource; any other
     * code, including null, returns the stored name unchanged.
     */
    public String getDisplayName() {
        if ("TW".equalsIgnoreCase(code)) {
            return APP.getString(R.string.region_code_tw);
        } else if ("HK".equalsIgnoreCase(code)) {
            return APP.getString(R.string.region_code_hk);
        } else if ("SG".equalsIgnoreCase(code)) {
            return APP.getString(R.string.region_code_sg);
        }else if ("MY".equalsIgnoreCase(code)) {
            return APP.getString(R.string.region_code_my);
        }else if ("MO".equalsIgnoreCase(code)) {
            return APP.getString(R.string.region_code_mo);
        }else if ("JP".equalsIgnoreCase(code)) {
            return APP.getString(R.string.region_code_jp);
        }else if ("KR".equalsIgnoreCase(code)) {
            return APP.getString(R.string.region_code_kr);
        }else if ("RU".equalsIgnoreCase(code)) {
            return APP.getString(R.string.region_code_ru);
        }else if ("IN".equalsIgnoreCase(code)) {
            return APP.getString(R.string.region_code_in);
        }else if ("US".equalsIgnoreCase(code)) {
            return APP.getString(R.string.region_code_us);
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
