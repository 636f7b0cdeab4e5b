// Stand-in for the Niagara framework: the station clock that invokes an action after a delay.
package javax.baja.sys;

import java.util.Timer;
import java.util.TimerTask;

public final class Clock {

  public static void schedule(final BComponent component, BRelTime delay, final Action action, final BObject argument) {
    TIMER.schedule(new TimerTask() {
      @Override public void run() { component.invoke(action, argument, null); }
    }, delay.millis);
  }

  private static final Timer TIMER = new Timer("Clock", true);
}
