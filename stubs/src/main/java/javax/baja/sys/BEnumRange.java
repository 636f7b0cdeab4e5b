// Stand-in for the Niagara framework: the constants of a frozen enum class, by ordinal and by tag.
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BEnumRange extends BObject {

  BEnumRange(Class<?> enumClass) {
    try {
      for (Field field : enumClass.getFields()) {
        if (Modifier.isStatic(field.getModifiers()) && field.getType() == enumClass) {
          byTag.put(field.getName(), (BFrozenEnum) field.get(null));
        }
      }
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }

  public BFrozenEnum get(int ordinal, boolean flag) {
    for (BFrozenEnum value : byTag.values()) {
      if (value.getOrdinal() == ordinal) {
        return value;
      }
    }
    return null;
  }

  public BFrozenEnum get(String tag) { return byTag.get(tag); }

  private final Map<String, BFrozenEnum> byTag = new LinkedHashMap<>();
}
