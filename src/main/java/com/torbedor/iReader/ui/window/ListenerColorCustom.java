package com.torbedor.iReader.ui.window;

/**
 * 自定义颜色接口 (WindowReadCustom's font and background colour grids)
 */
public interface ListenerColorCustom {

    /**
     * Called with the grid the colour was picked from (1 font, 0 background) and the colour.
     */
    public void onColorChanged(int type, int color);
}
