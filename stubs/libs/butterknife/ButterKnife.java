// Replaces butterknife.ButterKnife of the served ButterKnife 10.2.3 AAR so that both generations of the app's code
// bind: the 10.x members (bind -> the generated <Class>_ViewBinding(target, View) constructor, Unbinder) and the
// 6.x members (inject/reset -> the checked-in <Class>$$ViewInjector, Finder, Injector, Action/apply).
package butterknife;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ButterKnife {
    private ButterKnife() {}

    // ---- 10.x ----
    private static final Map<Class<?>, Constructor<? extends Unbinder>> BINDINGS = new LinkedHashMap<>();

    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView());
    }

    public static Unbinder bind(Dialog target) {
        return bind(target, target.getWindow().getDecorView());
    }

    public static Unbinder bind(Object target, View source) {
        Constructor<? extends Unbinder> constructor = findBindingConstructor(target.getClass());
        if (constructor == null) return Unbinder.EMPTY;
        try {
            return constructor.newInstance(target, source);
        } catch (IllegalAccessException | InstantiationException e) {
            throw new RuntimeException("Unable to invoke " + constructor, e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException("Unable to create binding instance.", cause);
        }
    }

    /**
     * Unlike ButterKnife 10, whose constructor lookup is meant for the UI thread only and is not
     * locked, this lookup is synchronized. Concurrent bind calls therefore share the BINDINGS
     * cache under one lock, including the recursive superclass search.
     */
    @SuppressWarnings("unchecked")
    private static synchronized Constructor<? extends Unbinder> findBindingConstructor(Class<?> cls) {
        if (BINDINGS.containsKey(cls)) return BINDINGS.get(cls);
        String name = cls.getName();
        Constructor<? extends Unbinder> constructor = null;
        if (!isFrameworkClass(name)) {
            try {
                Class<?> binding = cls.getClassLoader().loadClass(name + "_ViewBinding");
                constructor = (Constructor<? extends Unbinder>) binding.getConstructor(cls, View.class);
            } catch (ClassNotFoundException e) {
                constructor = findBindingConstructor(cls.getSuperclass());
            } catch (NoSuchMethodException e) {
                throw new RuntimeException("Unable to find binding constructor for " + name, e);
            }
        }
        BINDINGS.put(cls, constructor);
        return constructor;
    }

    private static boolean isFrameworkClass(String name) {
        return name.startsWith("android.") || name.startsWith("java.") || name.startsWith("androidx.");
    }

    // ---- 6.x ----
    public interface Injector<T> {
        void inject(Finder finder, T target, Object source);

        void reset(T target);
    }

    public interface Action<T extends View> {
        void apply(T view, int index);
    }

    /** Looks views up in an activity, a dialog or a view. */
    public enum Finder {
        VIEW {
            @Override View findView(Object source, int id) { return ((View) source).findViewById(id); }
        },
        ACTIVITY {
            @Override View findView(Object source, int id) { return ((Activity) source).findViewById(id); }
        },
        DIALOG {
            @Override View findView(Object source, int id) { return ((Dialog) source).findViewById(id); }
        };

        abstract View findView(Object source, int id);

        @SafeVarargs
        public static <T> List<T> listOf(T... views) {
            return Collections.unmodifiableList(Arrays.asList(views));
        }

        @SuppressWarnings("unchecked")
        public <T> T findRequiredView(Object source, int id, String who) {
            View view = findView(source, id);
            if (view == null) {
                throw new IllegalStateException("Required view with id " + id + " for " + who
                        + " was not found. If this view is optional add '@Optional' annotation.");
            }
            return (T) view;
        }

        @SuppressWarnings("unchecked")
        public <T> T findOptionalView(Object source, int id, String who) {
            return (T) findView(source, id);
        }

        @SuppressWarnings("unchecked")
        public <T> T castView(View view, int id, String who) {
            return (T) view;
        }
    }

    private static final Injector<Object> NOP_INJECTOR = new Injector<Object>() {
        @Override public void inject(Finder finder, Object target, Object source) {}

        @Override public void reset(Object target) {}
    };
    private static final Map<Class<?>, Injector<Object>> INJECTORS = new LinkedHashMap<>();

    public static void inject(Activity target) {
        inject(target, target, Finder.ACTIVITY);
    }

    public static void inject(Dialog target) {
        inject(target, target, Finder.DIALOG);
    }

    public static void inject(Object target, View source) {
        inject(target, source, Finder.VIEW);
    }

    public static void reset(Object target) {
        findInjector(target.getClass()).reset(target);
    }

    public static <T extends View> void apply(List<T> list, Action<? super T> action) {
        for (int i = 0, count = list.size(); i < count; i++) action.apply(list.get(i), i);
    }

    private static void inject(Object target, Object source, Finder finder) {
        findInjector(target.getClass()).inject(finder, target, source);
    }

    @SuppressWarnings("unchecked")
    private static synchronized Injector<Object> findInjector(Class<?> cls) {
        Injector<Object> injector = INJECTORS.get(cls);
        if (injector != null) return injector;
        // Unlike ButterKnife 6.x, which ends the superclass search only at android. and java.
        // classes, this also ends it at androidx. classes. That case returns the no-op injector
        // without putting it in INJECTORS.
        if (isFrameworkClass(cls.getName())) return NOP_INJECTOR;
        try {
            injector = (Injector<Object>) cls.getClassLoader().loadClass(cls.getName() + "$$ViewInjector").newInstance();
        } catch (ClassNotFoundException e) {
            injector = findInjector(cls.getSuperclass());
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("Unable to create injector for " + cls.getName(), e);
        }
        INJECTORS.put(cls, injector);
        return injector;
    }
}
