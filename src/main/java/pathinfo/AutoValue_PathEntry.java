package pathinfo;

/**
 * The value class @AutoValue generates for PathEntry (written out here, as the build runs no
 * annotation processor): both fields take part in equals and hashCode.
 */
final class AutoValue_PathEntry extends PathEntry {

    private final String group;
    private final String name;

    AutoValue_PathEntry(String group, String name) {
        if (group == null) {
            throw new NullPointerException("Null group");
        }
        this.group = group;
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
    }

    @Override
    public String group() {
        return group;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public String toString() {
        return "PathEntry{group=" + group + ", name=" + name + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PathEntry) {
            PathEntry that = (PathEntry) o;
            return group.equals(that.group()) && name.equals(that.name());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1000003;
        h ^= group.hashCode();
        h *= 1000003;
        h ^= name.hashCode();
        return h;
    }
}
