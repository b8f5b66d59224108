/*
 * A contract for applying, updating, adding and deleting themes by name, checking whether a skin
 * is the default, and loading a theme check XML by style root.
 */
package com.torbedor.iReader.theme;

/**
 * 主题接口
 *
 */
public interface ITheme {

	public static final String FLAG_APPLY_SKIN	  = "apply_skin_flag";
    public static final String DEFAULT_SKIN_NAME	  = "经典木纹";//default =原(经典)木纹；

    public void doSkin(String theme);

    public void updateThemeByThemeName(String themeName);

    public void deleteThemeByThemeName(String themeName);

    public void addThemeByThemeName(String themeName);

    public boolean isCurrDefaultSkin(String skinName);

    public boolean loadThemeCheckXML(int style_root);


}
