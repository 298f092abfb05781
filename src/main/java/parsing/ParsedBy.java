/*
 * Type annotation, kept at run time, naming a ThrowingRunnable class as the parser, readable by
 * reflection.
 */
package parsing;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import net.task.ThrowingRunnable;

/**
 * 注解：把 parser 与类型绑定
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ParsedBy {
    Class<? extends ThrowingRunnable> parser();
}
