/*
 * Runtime field annotation naming a field's column, with an optional property, an id flag and an
 * auto-generation flag that defaults to true.
 */
package app.db;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface DbField {

    public String name();

    public String property() default "";

    public boolean isId() default false;

    public boolean autoGen() default true;
}
