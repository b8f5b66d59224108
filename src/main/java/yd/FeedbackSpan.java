/*
 * Link span whose tap shows the given footer's feedback panel; drawing and press handling come
 * from the footer's inner ClickSpan.
 */
package yd;

public class FeedbackSpan extends SearchEmptyFooter.ClickSpan {

    private final SearchEmptyFooter footer;

    public FeedbackSpan(SearchEmptyFooter footer, int normalColor, int pressedColor, int pressedBgColor) {
        footer.super(normalColor, pressedColor, pressedBgColor);
        this.footer = footer;
    }

    @Override
    public void onLinkClick() {
        footer.panel.show();
    }
}
