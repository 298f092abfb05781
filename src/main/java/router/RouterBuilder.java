package router;

/**
 * A module's entry point, named by class in the map handed to Router.initBuilders and created
 * there through its no-argument constructor.
 */
public interface RouterBuilder {
    /**
     * Router calls this once per class name and keeps whatever it returns, even null, in its
     * routes map.
     */
    Object build();
}
