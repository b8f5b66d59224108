package app.chapter;

/**
 * One issue of a magazine as MagazineLoader lists it; number is the issue number as text.
 */
public class ChapterInfo
{
    public String number;
}
