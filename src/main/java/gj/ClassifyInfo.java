/*
 * A titled list of ClassifyBookBean items; new instances start checked, enabled and visible.
 */
package gj;

import java.util.LinkedList;

public class ClassifyInfo
{
    public LinkedList<ClassifyBookBean> items = new LinkedList<>();
    public boolean checked = true;
    public boolean enabled = true;
    public String title;
    public int type;
    public boolean visible = true;
}
