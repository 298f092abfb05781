/*
 * Per-module settings holder handed to modules; value starts empty.
 */
package ui.clicks;

public final class ModuleConfig {
   public String value = "";
}
