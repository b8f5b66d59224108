/*
 * Value object for one dialling region: its code, a display name, and a country code used to pick
 * a localized name.
 */
package com.torbedor.iReader.account.Login.ui;

import com.torbedor.iReader.app.APP;

public class RegionCode {
    /**
     * A dialling code such as +852; RegionHelper also uses it as the map key.
     */
    private String code;
    private String country;
    /**
     * getLocalizedCountry compares this case-insensitively; a null value matches no branch.
     */
    private String countryCode;
    
    /**
     * The no-arg constructor leaves all three fields null until the setters are called.
     */
    public RegionCode() {
    }
    
    /**
     * Arguments are stored as given, without any checks.
     */
    public RegionCode(String code, String country, String countryCode) {
        this.code = code;
        this.country = country;
        this.countryCode = countryCode;
    }
    
    public String getCode() {
        return code;
    }
    
    public void setCode(String code) {
        this.code = code;
    }
    
    public String getCountry() {
        return country;
    }
    
    /**
     * Get localized country name based on countryCode
     */
    public String getLocalizedCountry() {
        // Matching ignores case, so tw returns the region_code_tw string, while TH or null skips
        // every branch.
        if ("TW".equalsIgnoreCase(countryCode)) {
            return APP.getString(app.resources.ResourceIds.stringIds.region_code_tw);
        } else if ("HK".equalsIgnoreCase(countryCode)) {
            return APP.getString(app.resources.ResourceIds.stringIds.region_code_hk);
        } else if ("SG".equalsIgnoreCase(countryCode)) {
            return APP.getString(app.resources.ResourceIds.stringIds.region_code_sg);
        } else if ("MY".equalsIgnoreCase(countryCode)) {
            return APP.getString(app.resources.ResourceIds.stringIds.region_code_my);
        } else if ("MO".equalsIgnoreCase(countryCode)) {
            return APP.getString(app.resources.ResourceIds.stringIds.region_code_mo);
        } else if ("JP".equalsIgnoreCase(countryCode)) {
            return APP.getString(app.resources.ResourceIds.stringIds.region_code_jp);
        } else if ("KR".equalsIgnoreCase(countryCode)) {
            return APP.getString(app.resources.ResourceIds.stringIds.region_code_kr);
        } else if ("RU".equalsIgnoreCase(countryCode)) {
            return APP.getString(app.resources.ResourceIds.stringIds.region_code_ru);
        } else if ("IN".equalsIgnoreCase(countryCode)) {
            return APP.getString(app.resources.ResourceIds.stringIds.region_code_in);
        } else if ("US".equalsIgnoreCase(countryCode)) {
            return APP.getString(app.resources.ResourceIds.stringIds.region_code_us);
        }
        
        // Fallback to the original country name if countryCode is not recognized
        return country;
    }
    
    public void setCountry(String country) {
        this.country = country;
    }
    
    public String getCountryCode() {
        return countryCode;
    }
    
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
