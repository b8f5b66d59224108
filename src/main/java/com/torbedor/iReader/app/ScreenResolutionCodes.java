/*
 * Maps a screen size in pixels to a small integer code. getScreenCode tests each known width and
 * height pair in both orientations and returns 0 for any size it does not list.
 */
package com.torbedor.iReader.app;

public class ScreenResolutionCodes {
    public static final int SCREEN_CODE_5 = 5; 
    public static final int SCREEN_CODE_6 = 6; 

    public static final int SCREEN_240X320 = 4; 
    public static final int SCREEN_CODE_16_ALT = 16;
    public static final int SCREEN_480X320 = 11; 
    public static final int SCREEN_800X480_ALT = 12;
    /**
     * Shares the value 12 with SCREEN_800X480_ALT, so the two codes cannot be told apart.
     */
    public static final int SCREEN_800X480 = 12; 
     
     
    public static final int SCREEN_CODE_18 = 18; 
    public static final int SCREEN_854X480 = 14; 
    public static final int SCREEN_480X360 = 15; 
    /**
     * All three 1280-wide sizes map to 16, the same value as SCREEN_CODE_16_ALT, so the code alone
     * does not say which size matched.
     */
    public static final int SCREEN_1280X768 = 16; 
    public static final int SCREEN_1280X800 = 16; 
    public static final int SCREEN_1280X854 = 16; 
    public static final int SCREEN_800X600 = 17; 
    public static final int SCREEN_960X640 = 19; 
    public static final int SCREEN_CODE_21 = 21; 
 
    public static final int SCREEN_CODE_50 = 50; 
    public static final int SCREEN_CODE_51 = 51; 
    public static final int SCREEN_CODE_52 = 52; 
    public static final int SCREEN_CODE_53 = 53; 
    public static final int SCREEN_CODE_54 = 54; 
    public static final int SCREEN_CODE_56 = 56; 
    public static final int SCREEN_CODE_57 = 57; 
    public static final int SCREEN_CODE_58 = 58; 
    public static final int SCREEN_CODE_59 = 59; 
    public static final int SCREEN_CODE_60 = 60; 
    public static final int SCREEN_CODE_61 = 61; 
    public static final int SCREEN_CODE_62 = 62; 


    public ScreenResolutionCodes() {
 
    }
    
    /**
     * Order of arguments does not matter: (480, 800) and (800, 480) both return 12, while (720,
     * 1280) matches no branch and returns 0.
     */
    public static int getScreenCode(int x, int y)
    {
    	
    	if ((x == 240 && y == 320) || (x == 320 && y == 240))
    	{
    		return SCREEN_240X320;
    	} 
        else if ((x == 480 && y == 320) || (x == 320 && y == 480))
    	{
            return SCREEN_480X320;
    	}
        else if ((x == 480 && y == 360) || (x == 360 && y == 480))
        {
            return SCREEN_480X360;
        }
    	else if ((x==800&&y==480)||(x==480&&y==800)) {
    		return SCREEN_800X480;
    	}
    	else if ((x==854&&y==480)||(x==480&&y==854)) {
    		return SCREEN_854X480;
    	}

        else if ((x==960&&y==640)||(x==640&&y==960)) {
            return SCREEN_960X640;
        }
        else if ((x==1280&&y==768)||(x==768&&y==1280)) {
            return SCREEN_1280X768;
        }
        else if ((x==1280&&y==800)||(x==800&&y==1280)) {
            return SCREEN_1280X800;
        }
        else if ((x==1280&&y==854)||(x==854&&y==1280)) {
            return SCREEN_1280X854;
        }

        else if ((x==800&&y==600)||(x==600&&y==800)) {
            return SCREEN_800X600;
        }

    	else
    	{
    		return 0;
    	}
    }
}
