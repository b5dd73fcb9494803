/*
 * Declares an empty, documented, runtime-retained annotation whose empty @Target lets Java apply
 * it to no declaration.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@c61(allowedTargets = y51.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Target({})
@Documented
@z51
public @interface TypeMarker
{

}
