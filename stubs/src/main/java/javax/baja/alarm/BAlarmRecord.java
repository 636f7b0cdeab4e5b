// Stand-in for the Niagara framework: one alarm as the alarm service routes it.
package javax.baja.alarm;

import java.util.Collections;
import java.util.List;
import javax.baja.naming.BOrd;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;

public final class BAlarmRecord extends BObject {

  public BAlarmRecord(BOrd source, BSourceState sourceState, int priority, String alarmClass, BAbsTime timestamp, BFacets alarmData) {
    this.source = source;
    this.sourceState = sourceState;
    this.priority = priority;
    this.alarmClass = alarmClass;
    this.timestamp = timestamp;
    this.alarmData = alarmData;
  }

  public BAbsTime getTimestamp() { return timestamp; }
  public List<BOrd> getSource() { return Collections.singletonList(source); }
  public BSourceState getSourceState() { return sourceState; }
  /**
   * Always DEFAULT in this stub, whatever the record; in Niagara the ack state belongs to each
   * record and changes once the alarm is acknowledged.
   */
  public BAckState getAckState() { return BAckState.DEFAULT; }
  public int getPriority() { return priority; }
  public String getAlarmClass() { return alarmClass; }
  public BObject getAlarmFacet(String name) { return alarmData.get(name); }

  private final BOrd source;
  private final BSourceState sourceState;
  private final int priority;
  private final String alarmClass;
  private final BAbsTime timestamp;
  private final BFacets alarmData;
}
