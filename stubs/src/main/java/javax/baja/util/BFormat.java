// Stand-in for the Niagara framework: a text pattern whose %slotName% parts take that slot's value.
package javax.baja.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;

public final class BFormat extends BObject {

  public static BFormat make(String pattern) { return new BFormat(pattern); }

  private BFormat(String pattern) { this.pattern = pattern; }

  public String format(BComponent component) {
    Matcher script = SCRIPT.matcher(pattern);
    StringBuffer text = new StringBuffer();
    while (script.find()) {
      BObject value = component.get(script.group(1));
      script.appendReplacement(text, Matcher.quoteReplacement(value == null ? script.group() : value.toString()));
    }
    script.appendTail(text);
    return text.toString();
  }

  /**
   * Only bare slot names match here, unlike Niagara's BFormat, which also follows dotted slot
   * paths.
   */
  private static final Pattern SCRIPT = Pattern.compile("%(\\w+)%");
  private final String pattern;
}
