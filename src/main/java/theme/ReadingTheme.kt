package theme

import com.torbedor.iReader.read.Config.ConfigMgr

/**
 * The colours of the reading theme in use.
 */
object ReadingTheme {

    fun backgroundColor(): Int = ConfigMgr.getInstance().getReadConfig().mRead_Theme.bgColor

    fun textColor(): Int = ConfigMgr.getInstance().getReadConfig().mRead_Theme.fontColor
}
