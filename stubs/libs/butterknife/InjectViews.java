// Stand-in for ButterKnife 6.x (butterknife.InjectViews), kept beside the served 10.x: marks a list field that the
// checked-in <Class>$$ViewInjector fills.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS) @Target(ElementType.FIELD)
public @interface InjectViews {
    int[] value();
}
