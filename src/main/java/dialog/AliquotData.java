package dialog;

/**
 * One button of a menu bar (AliquotLinearLayout_EX, AliquotGroupLinearLayout_EX): IMenu fills
 * the entries and the bar keeps each one as the tag of its button, handing it back to the
 * ViewDataListener on a click.
 */
public class AliquotData {
    /**
     * The command the button stands for (IMenu's MODULE_* and ALIQUOT_* ids).
     */
    public int id;
    /**
     * Plain or HTML-styled label; empty or null leaves the button without text.
     */
    public CharSequence text;
    public int backgroundId;
    public int iconId;
    /**
     * Gravity of the icon: 17 (center) sets it as the button drawable, other values draw it beside
     * the text; 0 shows no icon.
     */
    public int height;
    public boolean checked;
    public boolean visible;
    /**
     * Buttons whose enabled state follows the level handed to the bar's onLevelChanged.
     */
    public boolean levelLimited;
}
