// Stand-in for ButterKnife 6.x (butterknife.InjectView), kept beside the served 10.x: the checked-in
// <Class>$$ViewInjector files do the binding, this only marks the field.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS) @Target(ElementType.FIELD)
public @interface InjectView {
    int value();
}
