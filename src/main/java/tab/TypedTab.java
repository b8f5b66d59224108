package tab;

/**
 * A tab that carries a type; the page opens on the first tab of type 1.
 */
public class TypedTab extends OnlineTab {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
