// Stand-in for Mixin: a getter of the target class's field of that name.
package org.spongepowered.asm.mixin.gen;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface Accessor {
    /**
     * Required here; Mixin lets it be empty and takes the field from the method name.
     */
    String value();
}
