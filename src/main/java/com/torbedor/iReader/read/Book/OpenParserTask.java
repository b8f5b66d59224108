/*
 * Runnable that startParse hands to the parse thread; it calls openFile on the given book.
 */
package com.torbedor.iReader.read.Book;

class OpenParserTask implements Runnable
{
    final AbstractParserBook parser;


    OpenParserTask(AbstractParserBook parser)
    {
        this.parser = parser;
    }


    @Override
    public void run()
    {
        parser.openFile();
    }
}
