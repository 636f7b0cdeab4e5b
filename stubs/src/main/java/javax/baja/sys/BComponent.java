// Stand-in for the Niagara framework: a component keeping a value per property slot,
// running its doXxx method for an action, and started as the station starts it.
package javax.baja.sys;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BComponent extends BObject {

  protected static Property newProperty(int flags, boolean defaultValue, BFacets facets) { return new Property(BBoolean.make(defaultValue)); }
  protected static Property newProperty(int flags, int defaultValue, BFacets facets) { return new Property(BInteger.make(defaultValue)); }
  protected static Property newProperty(int flags, String defaultValue, BFacets facets) { return new Property(BString.make(defaultValue)); }
  protected static Property newProperty(int flags, BObject defaultValue, BFacets facets) { return new Property(defaultValue); }
  protected static Action newAction(int flags, BFacets facets) { return new Action(); }
  protected static Action newAction(int flags, BObject defaultValue, BFacets facets) { return new Action(); }
  protected static Topic newTopic(int flags, BFacets facets) { return new Topic(); }

  public abstract Type getType();

  // Workbench shows the icon; there is no Workbench here
  public BIcon getIcon() { return null; }

  public BObject get(Property property) { return values.getOrDefault(property, property.defaultValue); }

  // The value of the property of that name, or null where the type has none
  public BObject get(String name) {
    Slot slot = getType().slots.get(name);
    return slot instanceof Property ? get((Property) slot) : null;
  }

  public void set(Property property, BObject value, Context cx) {
    values.put(property, value);
    changed(property, cx);
  }

  public boolean getBoolean(Property property) { return ((BBoolean) get(property)).getBoolean(); }
  public void setBoolean(Property property, boolean value, Context cx) { set(property, BBoolean.make(value), cx); }
  public int getInt(Property property) { return ((BInteger) get(property)).getInt(); }
  public void setInt(Property property, int value, Context cx) { set(property, BInteger.make(value), cx); }
  public String getString(Property property) { return ((BString) get(property)).getString(); }
  public void setString(Property property, String value, Context cx) { set(property, BString.make(value), cx); }

  public void changed(Property property, Context cx) {
  }

  public void invoke(Action action, BObject argument, Context cx) {
    String methodName = "do" + Character.toUpperCase(action.name.charAt(0)) + action.name.substring(1);
    try {
      for (Method method : getClass().getMethods()) {
        if (method.getName().equals(methodName)) {
          method.invoke(this, method.getParameterCount() == 0 ? new Object[0] : new Object[] { argument });
        }
      }
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  // No links here, so an event reaches no one
  public void fire(Topic topic, BObject event, Context cx) {
  }

  // Flags only steer Workbench's property sheet; there is no Workbench here
  public void setFlags(Slot slot, int flags) {
  }

  public String getName() { return name; }

  public boolean isRunning() { return running; }

  public void started() throws Exception {
  }

  public void stopped() {
  }

  // The station's part: name the component, then start it
  public void start(String newName) throws Exception {
    name = newName;
    running = true;
    started();
  }

  private final Map<Property, BObject> values = new ConcurrentHashMap<>();
  private String name;
  private boolean running = false;
}
