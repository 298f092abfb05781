/*
 * Creates a statistics module; implementations are instantiated reflectively by class name.
 */
package ui.clicks;


public interface ModuleFactory {
   StatisticsModule create();
}
