/*
 * Runnable posted by SlideConfig that hands a finished parser's slide lines to the singleton's
 * setSlideLines when it runs.
 */
package com.torbedor.iReader.Slide;

class SlideConfigApplier implements Runnable {
    final SlideConfig config;
    final SlideConfigParser parser;
    
    SlideConfigApplier(SlideConfig config, SlideConfigParser parser)
    {
        this.config = config;
        this.parser = parser;
    }
    
    @Override
    public void run() {
        SlideConfig.getInstance().setSlideLines(parser.getSlideLines());
    }

}
