package popup;

/**
 * Whether the store's full-screen new-user popup is on screen: NewUserGiftPopup raises it when it
 * shows and clears it when it is dismissed.
 */
public class PopupState {
    public static boolean showing;
}
