package ui.clicks;

import statistics.BaseStatisticsModule;

public interface ModuleFactory {
   /**
    * StatisticsManager calls this once per registered class name and keeps the module.
    */
   BaseStatisticsModule create();
}
