/*
 * Holds one language choice as a key, a value and a label; LanguageListAdapter displays only the
 * label.
 */
package language;

public class LanguageItem {
    public String key;
    public String value;
    public String label;
    
    public String getKey() {
        return key;
    }
    public String getLabel() {
        return label;
    }
    public String getValue() {
        return value;
    }
    public void setKey(String key) {
        this.key = key;
    }
    public void setLabel(String label) {
        this.label = label;
    }
    public void setValue(String value) {
        this.value = value;
    }
}
