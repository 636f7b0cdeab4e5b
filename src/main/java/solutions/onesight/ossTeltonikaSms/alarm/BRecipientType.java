/*
 * Defines a Niagara frozen enum with two values, Single (ordinal 0) and Group (ordinal 1), with
 * Single as the default, and looks values up through the range of the Single constant.
 */
package solutions.onesight.ossTeltonikaSms.alarm;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Recipients to which alert is sent.
 */
@NiagaraType
@NiagaraEnum(
  range = { //The range tag lets you indicate this is a range and list the range
    @Range(ordinal=0, value="Single"),
    @Range(ordinal=1, value="Group"),
    },
  defaultValue = "Single"
)

public final class BRecipientType extends BFrozenEnum {
  
  public static final int SINGLE = 0;
  public static final int GROUP = 1;

  public static final BRecipientType Single = new BRecipientType(SINGLE);
  public static final BRecipientType Group = new BRecipientType(GROUP);

  // Looks up the instance by its ordinal in the enum range; for example, 1 gives Group.
  public static BRecipientType make(int ordinal) {
    return (BRecipientType) Single.getRange().get(ordinal, false);
  }

  // Looks up by tag text, such as "Group".
  public static BRecipientType make(String tag) {
    return (BRecipientType) Single.getRange().get(tag);
  }

  // The constructor is private, so Single and Group are the only instances.
  private BRecipientType(int ordinal) { super(ordinal); }

  /**
    * Default value.
    */
  public static final BRecipientType DEFAULT = Single;

  public Type getType() { return TYPE; }
  // Registers the class with the Niagara type system.
  public static final Type TYPE = Sys.loadType(BRecipientType.class);
    
}
