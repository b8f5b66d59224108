/*
 * Parses slide config XML from a stream with a SAX parser and SlideConfigHandler, keeping the
 * resulting slide lines and banner fields for SlideConfig to read. Each parse2 call replaces the
 * previous lines, and the handler writes straight into the package-private fields.
 */
package com.torbedor.iReader.Slide;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class SlideConfigParser implements Serializable{
	private static final long serialVersionUID = 7835803744671770999L;
	protected SlideConfigParser() 
	{
	}	
	
	ArrayList<SlideLine> slideLines;
	public ArrayList<SlideLine> getSlideLines()
	{
		return slideLines;
	}
	
	String         bannerUrl = "";
    String         banner = "";
	public String getBanner() {
		return banner;
	}

	public String getBannerUrl()    {
        return bannerUrl;
    }
	
	public boolean isEmpty()
	{
		return slideLines ==  null || slideLines.isEmpty();
	}
	
	/**
	 * These bit values mirror the parseFlags bits that SlideConfigHandler sets and clears.
	 */
	private static final int FLAG_IN_LINE = 0x01;
    private static final int FLAG_IN_SLIDE = 0x02;
    private static final int FLAG_IN_PLUGIN = 0x04;

    
    private static final String TAG_LINE = "SlideLine";
    private static final String TAG_SLIDE = "Slide";
    private static final String TAG_PLUGIN = "Plugin";
    private static final String TAG_RESOURCES = "resources";
    
	private static final String TAG_SLIDE_NAME               = "SlideName";
    private static final String TAG_ICON_NAME     = "SlideIconName";
    private static final String TAG_ICON_URL     = "SlideIconUrl";
    private static final String TAG_INTRODUCE   = "SlideIntroduce";
    private static final String TAG_SLIDE_URL           = "SlideURL";
    private static final String ATTR_ID = "id";
    private static final String ATTR_BANNER  = "banner";
    private static final String ATTR_BANNER_URL  = "bannerUrl";
    
    /**
     * Returns true only when at least one SlideLine was read; null input, parse errors and empty
     * documents give false. The stream is closed here in every case.
     */
    public boolean parse2(InputStream in) 
	{
    	// Reset before the null check, so a false result always leaves an empty list rather than
    	// the previous lines.
    	slideLines = new ArrayList<SlideLine>();
    	
    	if(in == null)
    		return false;
    	
    	try 
		{
			SAXParserFactory sf = SAXParserFactory.newInstance();
			try {
				// Turns off loading of external general and parameter entities referenced by the
				// document.
				sf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				sf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception ignored) {
				// 解析器不支持这些特性时沿用默认设置
			}
			SAXParser sp = sf.newSAXParser();
			
			sp.parse(in, new SlideConfigHandler(this));
			
			return !slideLines.isEmpty();
			
		} 
		catch (Exception e) 
		{			
			e.printStackTrace();
			return false;
		}	       
        finally
		{
			try {
				if (in != null)
				{
					in.close();
				}
			}
			catch (IOException e) 
			{			
				e.printStackTrace();
			}
            catch (Exception e)
            {
                e.printStackTrace();
            }
		}       
        
	}
}
