/*
 * Holds a span of text-to-speech positions as start and end strings, plus a flag and start and end
 * progress values for a span that crosses a page.
 */
package com.torbedor.iReader.read.Tts;

public class TTSPosition
{
    public boolean acrossPage;

    public float acrossProgressE;

    public float acrossProgressS;

    public String positionEnd;

    public String positionStart;

    public TTSPosition(String ps, String pe)
    {
        positionStart = ps;
        positionEnd = pe;
    }

    public void setAcrossPage(boolean acrossPage)
    {
        this.acrossPage = acrossPage;
    }
}
