package model;

/**
 * One page of a book's recommendation resource pack, as listed under "files" in the pack's
 * conf.json: the html file of the page and the positions in the book where it is inserted.
 */
public class PageEntry {
    public String htmlPath;
    public int[] positions;
}
