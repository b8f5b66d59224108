package listener;

public interface FolderNameCallback {
    /**
     * Result of the folder name dialog: type 1 with the entered name, type 2 (name null) when
     * cancelled.
     */
    void onResult(int type, String name);
}
