/*
 * Plain holder for one section's text, flags and gift data. Both lists start empty, so callers can
 * add without null checks.
 */
package bookstore;

import java.util.ArrayList;
import java.util.List;

public class BookSection{
    public String subtitle;
    public String title;
    public String headline;
    public String greeting;
    public String readLabel;
    public boolean showEmpty;
    public boolean hasNovel;
    public String storyText;
    public List<GiftGroup> giftGroups = new ArrayList<>();
    public List<GiftInfo> gifts = new ArrayList<>();
    public String myNovel;

}
