/*
 * Immutable name/value pair that encodes itself as "name=value" through UrlCodec and orders by
 * name, then by value. equals and hashCode both use the two strings, so equal pairs hash alike. A
 * null name or value makes toEncodedString throw IllegalArgumentException.
 */
package oauth;

public class NameValuePair implements Comparable<NameValuePair> {
    public final String name;
    public final String value;

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String toEncodedString() {
        return UrlCodec.encode(name).concat("=").concat(UrlCodec.encode(value));
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (other == this) {
            return true;
        }
        if (!(other instanceof NameValuePair)) {
            return false;
        }
        NameValuePair otherPair = (NameValuePair) other;
        return ((otherPair.name.equals(this.name)) && (otherPair.value.equals(this.value)));
    }

    @Override
    public int hashCode() {
        return name.hashCode() + value.hashCode();
    }

    @Override
    public int compareTo(NameValuePair other) {
        int result = this.name.compareTo(other.name);
        return result == 0 ? this.value.compareTo(other.value) : result;
    }
}
