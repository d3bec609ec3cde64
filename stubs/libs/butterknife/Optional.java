// Replaces butterknife.Optional of the served ButterKnife 10.2.3 annotations: 10.x allows it on methods only, the
// 6.x code also marks fields with it (their checked-in $$ViewInjector looks those views up as optional).
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS) @Target({ElementType.FIELD, ElementType.METHOD})
public @interface Optional {
}
