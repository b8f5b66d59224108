/*
 * Holds three strings for a language option (name, value and extra) with plain accessors, all null
 * until set. LanguageAdapter shows value as the row text.
 */
package app.language;

/** Data bean representing a language option. */
public class LanguageItem {

    private String name;
    private String value;
    private String extra;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
