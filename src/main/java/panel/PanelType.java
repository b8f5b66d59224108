/*
 * Holds three panel priority levels, with low 100 below medium 200 below high 300, and one shared
 * instance.
 */
package panel;

import org.jetbrains.annotations.NotNull;

public final class PanelType {

    public static final int PRIORITY_LOW = 100;

    public static final int PRIORITY_MEDIUM = 200;

    public static final int PRIORITY_HIGH = 300;


    @NotNull
    public static final PanelType INSTANCE = new PanelType();


}
