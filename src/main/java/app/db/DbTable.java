/*
 * Runtime class annotation giving a table name and an optional onCreated string, empty by default.
 */
package app.db;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface DbTable {

    public String name();

    public String onCreated() default "";
}
