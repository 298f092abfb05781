/*
 * Holds integer view ids as mutable static fields; action_container is the key the background
 * loaders read a view's tag under before setting a background.
 */
package app.background;

public final class IdResIds {

    public static int action_container = 2131296359;

    public static int dashLine = 2131296466;

    public static int pressed = 2131296782;

    public static int ripple = 2131296804;

    public static int selected = 2131296832;
}
