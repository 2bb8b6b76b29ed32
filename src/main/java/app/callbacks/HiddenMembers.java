package app.callbacks;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reaches the members that a library keeps private (the bodies of its own lambdas, its private
 * fields) or the classes of a library that is not served here, by name.
 */
public final class HiddenMembers {

    private HiddenMembers() {
    }

    /**
     * Runs the member found by name and number of arguments on the class or one of its
     * superclasses; target is null for a static member.
     */
    public static Object callHidden(Class owner, String name, Object target, Object... args) {
        try {
            // Walks up from owner, so a member in a subclass is found before one of the same name
            // further up.
            for (Class type = owner; type != null; type = type.getSuperclass()) {
                for (Method method : type.getDeclaredMethods()) {
                    // Matches on name and argument count only; with overloads of equal arity the
                    // first one getDeclaredMethods returns wins, and that order is unspecified.
                    if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                        method.setAccessible(true);
                        return method.invoke(target, args);
                    }
                }
            }
            // Caught below and surfaces as IllegalStateException.
            throw new NoSuchMethodException(owner.getName() + "." + name);
        } catch (java.lang.reflect.InvocationTargetException e) {
            // Unwraps what the member itself threw: unchecked exceptions reach the caller
            // unchanged, checked ones are wrapped.
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The field of that name declared in the class or in one of its superclasses, made accessible.
     */
    private static Field field(Class owner, String name) throws NoSuchFieldException {
        for (Class type = owner; type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // declared further up
            }
        }
        throw new NoSuchFieldException(owner.getName() + "." + name);
    }

    public static Object getHidden(Object target, String name) {
        try {
            // Lookup starts at the runtime class of target; a null target throws
            // NullPointerException.
            return field(target.getClass(), name).get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void setHidden(Object target, String name, Object value) {
        try {
            field(target.getClass(), name).set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Class forName(String name) {
        try {
            // Class.forName(String) also runs the class's static initialisers on first load; a
            // missing class becomes IllegalStateException.
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads a static field that the library keeps package-private or private.
     */
    public static Object getStaticHidden(Class owner, String name) {
        try {
            return field(owner, name).get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
