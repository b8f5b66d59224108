/*
 * Receives recommendation pages from a book's loader and inserts each into its layout core at the
 * given id and page; pages are skipped while the core is null.
 */
package com.torbedor.iReader.read.Book;

class RecommendCallback implements resource.BookResourceLoader.PageCallback
{
    final AbstractReadBook book;


    RecommendCallback(AbstractReadBook book)
    {
        this.book = book;
    }


    @Override
    public void onPage(String xml, int id, int page)
    {
        if (book.layoutCore != null)
            book.layoutCore.insertRecomend(xml, id, page);
    }
}
