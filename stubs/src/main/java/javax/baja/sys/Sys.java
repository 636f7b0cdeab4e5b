// Stand-in for the Niagara framework: loads types and hands out the licence manager.
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import javax.baja.license.LicenseManager;

public final class Sys {

  public static Type loadType(Class<?> typeClass) {
    Type type = new Type();
    try {
      for (Field field : typeClass.getFields()) {
        if (Modifier.isStatic(field.getModifiers()) && Slot.class.isAssignableFrom(field.getType())) {
          Slot slot = (Slot) field.get(null);
          slot.name = field.getName();
          type.slots.put(slot.name, slot);
        }
      }
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
    return type;
  }

  public static LicenseManager getLicenseManager() {
    return LICENSE_MANAGER;
  }

  private static final LicenseManager LICENSE_MANAGER = new LicenseManager();
}
