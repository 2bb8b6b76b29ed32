/*
 * Provider whose kind picks one of three results: a ComponentRegistrar loaded and built from a
 * class name, a registrar that already exists, or a new IidStore for a FirebaseApp. Nothing is
 * cached, so each get() repeats the work: kind 0 builds a new registrar instance and the default
 * kind a new IidStore every time.
 */
package app.callbacks;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.InvalidRegistrarException;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.local.IidStore;

import java.lang.reflect.InvocationTargetException;

public final class ComponentProvider implements Provider {
  public final int kind;
  public final Object target;

  public ComponentProvider(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final Object get() {
    Object obj = this.target;
    switch (kind) {
      case 0:
        // Kind 0 expects the target to be a fully qualified class name.
        String str = (String) obj;
        ComponentRegistrar componentRegistrar = null;
        // A missing registrar class yields null instead of an error.
        try {
          Class cls = Class.forName(str);
          if (ComponentRegistrar.class.isAssignableFrom(cls)) {
            // This uses the declared no-argument constructor. The reflection failures caught below
            // are rethrown as InvalidRegistrarException with the class name and the cause.
            componentRegistrar = (ComponentRegistrar) cls.getDeclaredConstructor((Class[]) null).newInstance((Object[]) null);
          } else {
            throw new InvalidRegistrarException("Class " + str + " is not an instance of com.google.firebase.components.ComponentRegistrar");
          }
        } catch (ClassNotFoundException e) {
        } catch (IllegalAccessException e) {
          throw new InvalidRegistrarException(StringConcat.join("Could not instantiate ", str, "."), e);
        } catch (InstantiationException e) {
          throw new InvalidRegistrarException(StringConcat.join("Could not instantiate ", str, "."), e);
        } catch (NoSuchMethodException e) {
          throw new InvalidRegistrarException(PermissionLogger.concat("Could not instantiate ", str), e);
        } catch (InvocationTargetException e) {
          throw new InvalidRegistrarException(PermissionLogger.concat("Could not instantiate ", str), e);
        }
        // Null here only means the class was not found; a class that exists but does not implement
        // ComponentRegistrar throws instead.
        return componentRegistrar;
      case 1:
        // Kind 1 returns the target unchanged, and it must already be a ComponentRegistrar.
        return (ComponentRegistrar) obj;
      default:
        Object installationsField = FirebaseInstallations.m;
        // Every kind other than 0 and 1 treats the target as a FirebaseApp.
        return new IidStore((FirebaseApp) obj);
    }
  }
}
