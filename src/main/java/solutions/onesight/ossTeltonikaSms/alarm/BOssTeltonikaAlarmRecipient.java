package solutions.onesight.ossTeltonikaSms.alarm;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import javax.baja.alarm.BAckState;
import javax.baja.alarm.BAlarmRecipient;
import javax.baja.alarm.BAlarmRecord;
import javax.baja.alarm.BSourceState;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraTopic;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BPassword;
import javax.baja.status.BStatus;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BString;
import javax.baja.sys.Clock;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.units.UnitDatabase;
import javax.baja.util.BFormat;

import solutions.onesight.ossTeltonikaSms.license.OssTeltonikaSmsLicense;
import solutions.onesight.ossTeltonikaSms.log.OssModuleLog;
import solutions.onesight.ossTeltonikaSms.request.HttpRequest;

/**
 * Alarm recipient that renders each alarm record into SMS text from the two format templates and
 * sends it through the HTTP API at teltonikaSmsUrl. With useOldApi off it logs in at /api/login
 * and posts JSON per number. With it on it sends one GET to /cgi-bin/sms_send. The alarm* slots
 * hold a snapshot of the last handled record and also feed the %name% fields of the templates.
 */
@NiagaraType
@NiagaraProperties({
  // With enabled off, handleAlarm drops alarms without counting them. changed() mirrors this slot
  // into the disabled bit of status.
  @NiagaraProperty(
    name = "enabled",
    type = "boolean",
    defaultValue = "true"
  ),
  @NiagaraProperty(
    name = "status",
    type = "BStatus",
    defaultValue = "BStatus.ok",
    flags = 73
  ),
  @NiagaraProperty(
    name = "faultCause",
    type = "String",
    defaultValue = "",
    flags = 65,
    facets = @Facet(name = "BFacets.FIELD_WIDTH", value = "BInteger.make(70)")
  ),
  @NiagaraProperty(
    name = "Output",
    type = "String",
    defaultValue = "",
    flags = 65,
    facets = @Facet(name = "BFacets.FIELD_WIDTH", value = "BInteger.make(70)")
  ),
  @NiagaraProperty(
    name = "teltonikaSmsUrl",
    type = "String",
    defaultValue = "",
    facets = @Facet(name = "BFacets.FIELD_WIDTH", value = "BInteger.make(70)")
  ),
  @NiagaraProperty(
    name = "teltonikaUser",
    type = "String",
    defaultValue = "",
    facets = @Facet(name = "BFacets.FIELD_WIDTH", value = "BInteger.make(70)")
  ),
  @NiagaraProperty(
    name = "teltonikaPassword",
    type = "BPassword",
    defaultValue = "BPassword.DEFAULT",
    facets = @Facet(name = "BFacets.FIELD_WIDTH", value = "BInteger.make(70)")
  ),
  @NiagaraProperty(
    name = "teltonikaModem",
    type = "String",
    defaultValue = ""
  ),
  @NiagaraProperty(
    name = "recipientType",
    type = "BRecipientType",
    defaultValue = "BRecipientType.Single",
    flags = 4
  ),
  @NiagaraProperty(
    name = "telephoneNumber",
    type = "String",
    defaultValue = "",
    facets = @Facet(name = "BFacets.FIELD_WIDTH", value = "BInteger.make(70)")
  ),
  @NiagaraProperty(
    name = "groupName",
    type = "String",
    defaultValue = "",
    flags = 4,
    facets = @Facet(name = "BFacets.FIELD_WIDTH", value = "BInteger.make(70)")
  ),
  @NiagaraProperty(
    name = "normalTextFormat",
    type = "String",
    defaultValue = "\"Alarm: Normal\\nSource: %alarmSourceName%\\nMessage Text: %alarmMessageText%\\nAlarm Class: %alarmClass%\\nTimestamp: %alarmTimestamp%\"",
    facets = {
      @Facet(name = "BFacets.FIELD_WIDTH", value = "BInteger.make(60)"),
      @Facet(name = "BFacets.MULTI_LINE", value = "BBoolean.make(true)")
    }
  ),
  @NiagaraProperty(
    name = "alarmTextFormat",
    type = "String",
    defaultValue = "\"Alarm: Offnormal\\nSource: %alarmSourceName%\\nMessage Text: %alarmMessageText%\\nAlarm Class: %alarmClass%\\nTimestamp: %alarmTimestamp%\"",
    facets = {
      @Facet(name = "BFacets.FIELD_WIDTH", value = "BInteger.make(60)"),
      @Facet(name = "BFacets.MULTI_LINE", value = "BBoolean.make(true)")
    }
  ),
  @NiagaraProperty(
    name = "lastAlarmTime",
    type = "BAbsTime",
    defaultValue = "BAbsTime.NULL",
    flags = 1,
    facets = @Facet(name = "BFacets.SHOW_SECONDS", value = "BBoolean.make(true)")
  ),
  @NiagaraProperty(
    name = "alarmSource",
    type = "String",
    defaultValue = "",
    flags = 1,
    facets = @Facet(name = "BFacets.FIELD_WIDTH", value = "BInteger.make(70)")
  ),
  @NiagaraProperty(
    name = "alarmOrd",
    type = "BOrd",
    defaultValue = "BOrd.NULL",
    flags = 1
  ),
  @NiagaraProperty(
    name = "alarmState",
    type = "BSourceState",
    defaultValue = "BSourceState.normal",
    flags = 1
  ),
  @NiagaraProperty(
    name = "alarmAckState",
    type = "BAckState",
    defaultValue = "BAckState.DEFAULT",
    flags = 1
  ),
  @NiagaraProperty(
    name = "alarmSourceName",
    type = "String",
    defaultValue = "",
    flags = 1,
    facets = @Facet(name = "BFacets.FIELD_WIDTH", value = "BInteger.make(70)")
  ),
  @NiagaraProperty(
    name = "alarmMessageText",
    type = "String",
    defaultValue = "",
    flags = 1,
    facets = @Facet(name = "BFacets.FIELD_WIDTH", value = "BInteger.make(70)")
  ),
  @NiagaraProperty(
    name = "alarmPriority",
    type = "int",
    defaultValue = "0",
    flags = 1
  ),
  @NiagaraProperty(
    name = "alarmClass",
    type = "String",
    defaultValue = "",
    flags = 1,
    facets = @Facet(name = "BFacets.FIELD_WIDTH", value = "BInteger.make(70)")
  ),
  @NiagaraProperty(
    name = "alarmTimestamp",
    type = "BAbsTime",
    defaultValue = "BAbsTime.NULL",
    flags = 1,
    facets = @Facet(name = "BFacets.SHOW_SECONDS", value = "BBoolean.make(true)")
  ),
  @NiagaraProperty(
    name = "alarmRecordCount",
    type = "int",
    defaultValue = "0",
    flags = 1
  ),
  @NiagaraProperty(
    name = "lastTeltonikaAuthTime",
    type = "BAbsTime",
    defaultValue = "BAbsTime.NULL",
    flags = 1,
    facets = @Facet(name = "BFacets.SHOW_SECONDS", value = "BBoolean.make(true)")
  ),
  @NiagaraProperty(
    name = "teltonikaAuthResponse",
    type = "int",
    defaultValue = "0",
    flags = 1
  ),
  @NiagaraProperty(
    name = "teltonikaApiResponse",
    type = "int",
    defaultValue = "0",
    flags = 1
  ),
  @NiagaraProperty(
    name = "teltonikaApiError",
    type = "String",
    defaultValue = "",
    flags = 1,
    facets = @Facet(name = "BFacets.FIELD_WIDTH", value = "BInteger.make(70)")
  ),
  @NiagaraProperty(
    name = "lastTeltonikaApiTime",
    type = "BAbsTime",
    defaultValue = "BAbsTime.NULL",
    flags = 1,
    facets = @Facet(name = "BFacets.SHOW_SECONDS", value = "BBoolean.make(true)")
  ),
  @NiagaraProperty(
    name = "connectTimeout",
    type = "int",
    defaultValue = "30000",
    flags = 4,
    facets = {
      @Facet(name = "BFacets.UNITS", value = "UnitDatabase.getUnit( \"millisecond\" )")
    }
  ),
  @NiagaraProperty(
    name = "readTimeout",
    type = "int",
    defaultValue = "30000",
    flags = 4,
    facets = {
      @Facet(name = "BFacets.UNITS", value = "UnitDatabase.getUnit( \"millisecond\" )")
    }
  ),
  @NiagaraProperty(
    name = "debugEnabled",
    type = "boolean",
    defaultValue = "false",
    flags = 65604
  ),
  @NiagaraProperty(
    name = "useOldApi",
    type = "boolean",
    defaultValue = "false",
    flags = 65604
  )
})
@NiagaraActions({
  // handleAlarm schedules sendRequest with the rendered text. sendRequest can also be invoked
  // directly with any text.
  @NiagaraAction(
    name = "reset"
  ),
  @NiagaraAction(
    name = "sendRequest",
    parameterType = "BString",
    defaultValue = "BString.DEFAULT",
    flags = 4
  )
})
@NiagaraTopic(
  name = "alarmTrigger",
  eventType = "BBoolean"
)
public final class BOssTeltonikaAlarmRecipient
  extends BAlarmRecipient
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $solutions.onesight.ossTeltonikaSms.alarm.BOssTeltonikaAlarmRecipient(4242687447)1.0$ @*/

  //region Property "enabled"

  /**
   * Slot for the {@code enabled} property.
   * @see #getEnabled
   * @see #setEnabled
   */
  public static final Property enabled = newProperty(0, true, null);

  /**
   * Get the {@code enabled} property.
   * @see #enabled
   */
  public boolean getEnabled() { return getBoolean(enabled); }

  /**
   * Set the {@code enabled} property.
   * @see #enabled
   */
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }

  //endregion Property "enabled"

  //region Property "status"

  /**
   * Slot for the {@code status} property.
   * @see #getStatus
   * @see #setStatus
   */
  public static final Property status = newProperty(73, BStatus.ok, null);

  /**
   * Get the {@code status} property.
   * @see #status
   */
  public BStatus getStatus() { return (BStatus)get(status); }

  /**
   * Set the {@code status} property.
   * @see #status
   */
  public void setStatus(BStatus v) { set(status, v, null); }

  //endregion Property "status"

  //region Property "faultCause"

  /**
   * Slot for the {@code faultCause} property.
   * @see #getFaultCause
   * @see #setFaultCause
   */
  public static final Property faultCause = newProperty(65, "", BFacets.make("fieldWidth", BInteger.make(70)));

  /**
   * Get the {@code faultCause} property.
   * @see #faultCause
   */
  public String getFaultCause() { return getString(faultCause); }

  /**
   * Set the {@code faultCause} property.
   * @see #faultCause
   */
  public void setFaultCause(String v) { setString(faultCause, v, null); }

  //endregion Property "faultCause"

  //region Property "Output"

  /**
   * Slot for the {@code Output} property.
   * @see #getOutput
   * @see #setOutput
   */
  public static final Property Output = newProperty(65, "", BFacets.make("fieldWidth", BInteger.make(70)));

  /**
   * Get the {@code Output} property.
   * @see #Output
   */
  public String getOutput() { return getString(Output); }

  /**
   * Set the {@code Output} property.
   * @see #Output
   */
  public void setOutput(String v) { setString(Output, v, null); }

  //endregion Property "Output"

  //region Property "teltonikaSmsUrl"

  /**
   * Slot for the {@code teltonikaSmsUrl} property.
   * @see #getTeltonikaSmsUrl
   * @see #setTeltonikaSmsUrl
   */
  public static final Property teltonikaSmsUrl = newProperty(0, "", BFacets.make("fieldWidth", BInteger.make(70)));

  /**
   * Get the {@code teltonikaSmsUrl} property.
   * @see #teltonikaSmsUrl
   */
  public String getTeltonikaSmsUrl() { return getString(teltonikaSmsUrl); }

  /**
   * Set the {@code teltonikaSmsUrl} property.
   * @see #teltonikaSmsUrl
   */
  public void setTeltonikaSmsUrl(String v) { setString(teltonikaSmsUrl, v, null); }

  //endregion Property "teltonikaSmsUrl"

  //region Property "teltonikaUser"

  /**
   * Slot for the {@code teltonikaUser} property.
   * @see #getTeltonikaUser
   * @see #setTeltonikaUser
   */
  public static final Property teltonikaUser = newProperty(0, "", BFacets.make("fieldWidth", BInteger.make(70)));

  /**
   * Get the {@code teltonikaUser} property.
   * @see #teltonikaUser
   */
  public String getTeltonikaUser() { return getString(teltonikaUser); }

  /**
   * Set the {@code teltonikaUser} property.
   * @see #teltonikaUser
   */
  public void setTeltonikaUser(String v) { setString(teltonikaUser, v, null); }

  //endregion Property "teltonikaUser"

  //region Property "teltonikaPassword"

  /**
   * Slot for the {@code teltonikaPassword} property.
   * @see #getTeltonikaPassword
   * @see #setTeltonikaPassword
   */
  public static final Property teltonikaPassword = newProperty(0, BPassword.DEFAULT, BFacets.make("fieldWidth", BInteger.make(70)));

  /**
   * Get the {@code teltonikaPassword} property.
   * @see #teltonikaPassword
   */
  public BPassword getTeltonikaPassword() { return (BPassword)get(teltonikaPassword); }

  /**
   * Set the {@code teltonikaPassword} property.
   * @see #teltonikaPassword
   */
  public void setTeltonikaPassword(BPassword v) { set(teltonikaPassword, v, null); }

  //endregion Property "teltonikaPassword"

  //region Property "teltonikaModem"

  /**
   * Slot for the {@code teltonikaModem} property.
   * @see #getTeltonikaModem
   * @see #setTeltonikaModem
   */
  public static final Property teltonikaModem = newProperty(0, "", null);

  /**
   * Get the {@code teltonikaModem} property.
   * @see #teltonikaModem
   */
  public String getTeltonikaModem() { return getString(teltonikaModem); }

  /**
   * Set the {@code teltonikaModem} property.
   * @see #teltonikaModem
   */
  public void setTeltonikaModem(String v) { setString(teltonikaModem, v, null); }

  //endregion Property "teltonikaModem"

  //region Property "recipientType"

  /**
   * Slot for the {@code recipientType} property.
   * @see #getRecipientType
   * @see #setRecipientType
   */
  public static final Property recipientType = newProperty(4, BRecipientType.Single, null);

  /**
   * Get the {@code recipientType} property.
   * @see #recipientType
   */
  public BRecipientType getRecipientType() { return (BRecipientType)get(recipientType); }

  /**
   * Set the {@code recipientType} property.
   * @see #recipientType
   */
  public void setRecipientType(BRecipientType v) { set(recipientType, v, null); }

  //endregion Property "recipientType"

  //region Property "telephoneNumber"

  /**
   * Slot for the {@code telephoneNumber} property.
   * @see #getTelephoneNumber
   * @see #setTelephoneNumber
   */
  public static final Property telephoneNumber = newProperty(0, "", BFacets.make("fieldWidth", BInteger.make(70)));

  /**
   * Get the {@code telephoneNumber} property.
   * @see #telephoneNumber
   */
  public String getTelephoneNumber() { return getString(telephoneNumber); }

  /**
   * Set the {@code telephoneNumber} property.
   * @see #telephoneNumber
   */
  public void setTelephoneNumber(String v) { setString(telephoneNumber, v, null); }

  //endregion Property "telephoneNumber"

  //region Property "groupName"

  /**
   * Slot for the {@code groupName} property.
   * @see #getGroupName
   * @see #setGroupName
   */
  public static final Property groupName = newProperty(4, "", BFacets.make("fieldWidth", BInteger.make(70)));

  /**
   * Get the {@code groupName} property.
   * @see #groupName
   */
  public String getGroupName() { return getString(groupName); }

  /**
   * Set the {@code groupName} property.
   * @see #groupName
   */
  public void setGroupName(String v) { setString(groupName, v, null); }

  //endregion Property "groupName"

  //region Property "normalTextFormat"

  /**
   * Slot for the {@code normalTextFormat} property.
   * @see #getNormalTextFormat
   * @see #setNormalTextFormat
   */
  public static final Property normalTextFormat = newProperty(0, "Alarm: Normal\nSource: %alarmSourceName%\nMessage Text: %alarmMessageText%\nAlarm Class: %alarmClass%\nTimestamp: %alarmTimestamp%", BFacets.make(BFacets.make("fieldWidth", BInteger.make(60)), BFacets.make("multiLine", BBoolean.make(true))));

  /**
   * Get the {@code normalTextFormat} property.
   * @see #normalTextFormat
   */
  public String getNormalTextFormat() { return getString(normalTextFormat); }

  /**
   * Set the {@code normalTextFormat} property.
   * @see #normalTextFormat
   */
  public void setNormalTextFormat(String v) { setString(normalTextFormat, v, null); }

  //endregion Property "normalTextFormat"

  //region Property "alarmTextFormat"

  /**
   * Slot for the {@code alarmTextFormat} property.
   * @see #getAlarmTextFormat
   * @see #setAlarmTextFormat
   */
  public static final Property alarmTextFormat = newProperty(0, "Alarm: Offnormal\nSource: %alarmSourceName%\nMessage Text: %alarmMessageText%\nAlarm Class: %alarmClass%\nTimestamp: %alarmTimestamp%", BFacets.make(BFacets.make("fieldWidth", BInteger.make(60)), BFacets.make("multiLine", BBoolean.make(true))));

  /**
   * Get the {@code alarmTextFormat} property.
   * @see #alarmTextFormat
   */
  public String getAlarmTextFormat() { return getString(alarmTextFormat); }

  /**
   * Set the {@code alarmTextFormat} property.
   * @see #alarmTextFormat
   */
  public void setAlarmTextFormat(String v) { setString(alarmTextFormat, v, null); }

  //endregion Property "alarmTextFormat"

  //region Property "lastAlarmTime"

  /**
   * Slot for the {@code lastAlarmTime} property.
   * @see #getLastAlarmTime
   * @see #setLastAlarmTime
   */
  public static final Property lastAlarmTime = newProperty(1, BAbsTime.NULL, BFacets.make("showSeconds", BBoolean.make(true)));

  /**
   * Get the {@code lastAlarmTime} property.
   * @see #lastAlarmTime
   */
  public BAbsTime getLastAlarmTime() { return (BAbsTime)get(lastAlarmTime); }

  /**
   * Set the {@code lastAlarmTime} property.
   * @see #lastAlarmTime
   */
  public void setLastAlarmTime(BAbsTime v) { set(lastAlarmTime, v, null); }

  //endregion Property "lastAlarmTime"

  //region Property "alarmSource"

  /**
   * Slot for the {@code alarmSource} property.
   * @see #getAlarmSource
   * @see #setAlarmSource
   */
  public static final Property alarmSource = newProperty(1, "", BFacets.make("fieldWidth", BInteger.make(70)));

  /**
   * Get the {@code alarmSource} property.
   * @see #alarmSource
   */
  public String getAlarmSource() { return getString(alarmSource); }

  /**
   * Set the {@code alarmSource} property.
   * @see #alarmSource
   */
  public void setAlarmSource(String v) { setString(alarmSource, v, null); }

  //endregion Property "alarmSource"

  //region Property "alarmOrd"

  /**
   * Slot for the {@code alarmOrd} property.
   * @see #getAlarmOrd
   * @see #setAlarmOrd
   */
  public static final Property alarmOrd = newProperty(1, BOrd.NULL, null);

  /**
   * Get the {@code alarmOrd} property.
   * @see #alarmOrd
   */
  public BOrd getAlarmOrd() { return (BOrd)get(alarmOrd); }

  /**
   * Set the {@code alarmOrd} property.
   * @see #alarmOrd
   */
  public void setAlarmOrd(BOrd v) { set(alarmOrd, v, null); }

  //endregion Property "alarmOrd"

  //region Property "alarmState"

  /**
   * Slot for the {@code alarmState} property.
   * @see #getAlarmState
   * @see #setAlarmState
   */
  public static final Property alarmState = newProperty(1, BSourceState.normal, null);

  /**
   * Get the {@code alarmState} property.
   * @see #alarmState
   */
  public BSourceState getAlarmState() { return (BSourceState)get(alarmState); }

  /**
   * Set the {@code alarmState} property.
   * @see #alarmState
   */
  public void setAlarmState(BSourceState v) { set(alarmState, v, null); }

  //endregion Property "alarmState"

  //region Property "alarmAckState"

  /**
   * Slot for the {@code alarmAckState} property.
   * @see #getAlarmAckState
   * @see #setAlarmAckState
   */
  public static final Property alarmAckState = newProperty(1, BAckState.DEFAULT, null);

  /**
   * Get the {@code alarmAckState} property.
   * @see #alarmAckState
   */
  public BAckState getAlarmAckState() { return (BAckState)get(alarmAckState); }

  /**
   * Set the {@code alarmAckState} property.
   * @see #alarmAckState
   */
  public void setAlarmAckState(BAckState v) { set(alarmAckState, v, null); }

  //endregion Property "alarmAckState"

  //region Property "alarmSourceName"

  /**
   * Slot for the {@code alarmSourceName} property.
   * @see #getAlarmSourceName
   * @see #setAlarmSourceName
   */
  public static final Property alarmSourceName = newProperty(1, "", BFacets.make("fieldWidth", BInteger.make(70)));

  /**
   * Get the {@code alarmSourceName} property.
   * @see #alarmSourceName
   */
  public String getAlarmSourceName() { return getString(alarmSourceName); }

  /**
   * Set the {@code alarmSourceName} property.
   * @see #alarmSourceName
   */
  public void setAlarmSourceName(String v) { setString(alarmSourceName, v, null); }

  //endregion Property "alarmSourceName"

  //region Property "alarmMessageText"

  /**
   * Slot for the {@code alarmMessageText} property.
   * @see #getAlarmMessageText
   * @see #setAlarmMessageText
   */
  public static final Property alarmMessageText = newProperty(1, "", BFacets.make("fieldWidth", BInteger.make(70)));

  /**
   * Get the {@code alarmMessageText} property.
   * @see #alarmMessageText
   */
  public String getAlarmMessageText() { return getString(alarmMessageText); }

  /**
   * Set the {@code alarmMessageText} property.
   * @see #alarmMessageText
   */
  public void setAlarmMessageText(String v) { setString(alarmMessageText, v, null); }

  //endregion Property "alarmMessageText"

  //region Property "alarmPriority"

  /**
   * Slot for the {@code alarmPriority} property.
   * @see #getAlarmPriority
   * @see #setAlarmPriority
   */
  public static final Property alarmPriority = newProperty(1, 0, null);

  /**
   * Get the {@code alarmPriority} property.
   * @see #alarmPriority
   */
  public int getAlarmPriority() { return getInt(alarmPriority); }

  /**
   * Set the {@code alarmPriority} property.
   * @see #alarmPriority
   */
  public void setAlarmPriority(int v) { setInt(alarmPriority, v, null); }

  //endregion Property "alarmPriority"

  //region Property "alarmClass"

  /**
   * Slot for the {@code alarmClass} property.
   * @see #getAlarmClass
   * @see #setAlarmClass
   */
  public static final Property alarmClass = newProperty(1, "", BFacets.make("fieldWidth", BInteger.make(70)));

  /**
   * Get the {@code alarmClass} property.
   * @see #alarmClass
   */
  public String getAlarmClass() { return getString(alarmClass); }

  /**
   * Set the {@code alarmClass} property.
   * @see #alarmClass
   */
  public void setAlarmClass(String v) { setString(alarmClass, v, null); }

  //endregion Property "alarmClass"

  //region Property "alarmTimestamp"

  /**
   * Slot for the {@code alarmTimestamp} property.
   * @see #getAlarmTimestamp
   * @see #setAlarmTimestamp
   */
  public static final Property alarmTimestamp = newProperty(1, BAbsTime.NULL, BFacets.make("showSeconds", BBoolean.make(true)));

  /**
   * Get the {@code alarmTimestamp} property.
   * @see #alarmTimestamp
   */
  public BAbsTime getAlarmTimestamp() { return (BAbsTime)get(alarmTimestamp); }

  /**
   * Set the {@code alarmTimestamp} property.
   * @see #alarmTimestamp
   */
  public void setAlarmTimestamp(BAbsTime v) { set(alarmTimestamp, v, null); }

  //endregion Property "alarmTimestamp"

  //region Property "alarmRecordCount"

  /**
   * Slot for the {@code alarmRecordCount} property.
   * @see #getAlarmRecordCount
   * @see #setAlarmRecordCount
   */
  public static final Property alarmRecordCount = newProperty(1, 0, null);

  /**
   * Get the {@code alarmRecordCount} property.
   * @see #alarmRecordCount
   */
  public int getAlarmRecordCount() { return getInt(alarmRecordCount); }

  /**
   * Set the {@code alarmRecordCount} property.
   * @see #alarmRecordCount
   */
  public void setAlarmRecordCount(int v) { setInt(alarmRecordCount, v, null); }

  //endregion Property "alarmRecordCount"

  //region Property "lastTeltonikaAuthTime"

  /**
   * Slot for the {@code lastTeltonikaAuthTime} property.
   * @see #getLastTeltonikaAuthTime
   * @see #setLastTeltonikaAuthTime
   */
  public static final Property lastTeltonikaAuthTime = newProperty(1, BAbsTime.NULL, BFacets.make("showSeconds", BBoolean.make(true)));

  /**
   * Get the {@code lastTeltonikaAuthTime} property.
   * @see #lastTeltonikaAuthTime
   */
  public BAbsTime getLastTeltonikaAuthTime() { return (BAbsTime)get(lastTeltonikaAuthTime); }

  /**
   * Set the {@code lastTeltonikaAuthTime} property.
   * @see #lastTeltonikaAuthTime
   */
  public void setLastTeltonikaAuthTime(BAbsTime v) { set(lastTeltonikaAuthTime, v, null); }

  //endregion Property "lastTeltonikaAuthTime"

  //region Property "teltonikaAuthResponse"

  /**
   * Slot for the {@code teltonikaAuthResponse} property.
   * @see #getTeltonikaAuthResponse
   * @see #setTeltonikaAuthResponse
   */
  public static final Property teltonikaAuthResponse = newProperty(1, 0, null);

  /**
   * Get the {@code teltonikaAuthResponse} property.
   * @see #teltonikaAuthResponse
   */
  public int getTeltonikaAuthResponse() { return getInt(teltonikaAuthResponse); }

  /**
   * Set the {@code teltonikaAuthResponse} property.
   * @see #teltonikaAuthResponse
   */
  public void setTeltonikaAuthResponse(int v) { setInt(teltonikaAuthResponse, v, null); }

  //endregion Property "teltonikaAuthResponse"

  //region Property "teltonikaApiResponse"

  /**
   * Slot for the {@code teltonikaApiResponse} property.
   * @see #getTeltonikaApiResponse
   * @see #setTeltonikaApiResponse
   */
  public static final Property teltonikaApiResponse = newProperty(1, 0, null);

  /**
   * Get the {@code teltonikaApiResponse} property.
   * @see #teltonikaApiResponse
   */
  public int getTeltonikaApiResponse() { return getInt(teltonikaApiResponse); }

  /**
   * Set the {@code teltonikaApiResponse} property.
   * @see #teltonikaApiResponse
   */
  public void setTeltonikaApiResponse(int v) { setInt(teltonikaApiResponse, v, null); }

  //endregion Property "teltonikaApiResponse"

  //region Property "teltonikaApiError"

  /**
   * Slot for the {@code teltonikaApiError} property.
   * @see #getTeltonikaApiError
   * @see #setTeltonikaApiError
   */
  public static final Property teltonikaApiError = newProperty(1, "", BFacets.make("fieldWidth", BInteger.make(70)));

  /**
   * Get the {@code teltonikaApiError} property.
   * @see #teltonikaApiError
   */
  public String getTeltonikaApiError() { return getString(teltonikaApiError); }

  /**
   * Set the {@code teltonikaApiError} property.
   * @see #teltonikaApiError
   */
  public void setTeltonikaApiError(String v) { setString(teltonikaApiError, v, null); }

  //endregion Property "teltonikaApiError"

  //region Property "lastTeltonikaApiTime"

  /**
   * Slot for the {@code lastTeltonikaApiTime} property.
   * @see #getLastTeltonikaApiTime
   * @see #setLastTeltonikaApiTime
   */
  public static final Property lastTeltonikaApiTime = newProperty(1, BAbsTime.NULL, BFacets.make("showSeconds", BBoolean.make(true)));

  /**
   * Get the {@code lastTeltonikaApiTime} property.
   * @see #lastTeltonikaApiTime
   */
  public BAbsTime getLastTeltonikaApiTime() { return (BAbsTime)get(lastTeltonikaApiTime); }

  /**
   * Set the {@code lastTeltonikaApiTime} property.
   * @see #lastTeltonikaApiTime
   */
  public void setLastTeltonikaApiTime(BAbsTime v) { set(lastTeltonikaApiTime, v, null); }

  //endregion Property "lastTeltonikaApiTime"

  //region Property "connectTimeout"

  /**
   * Slot for the {@code connectTimeout} property.
   * @see #getConnectTimeout
   * @see #setConnectTimeout
   */
  public static final Property connectTimeout = newProperty(4, 30000, BFacets.make("units", UnitDatabase.getUnit( "millisecond" )));

  /**
   * Get the {@code connectTimeout} property.
   * @see #connectTimeout
   */
  public int getConnectTimeout() { return getInt(connectTimeout); }

  /**
   * Set the {@code connectTimeout} property.
   * @see #connectTimeout
   */
  public void setConnectTimeout(int v) { setInt(connectTimeout, v, null); }

  //endregion Property "connectTimeout"

  //region Property "readTimeout"

  /**
   * Slot for the {@code readTimeout} property.
   * @see #getReadTimeout
   * @see #setReadTimeout
   */
  public static final Property readTimeout = newProperty(4, 30000, BFacets.make("units", UnitDatabase.getUnit( "millisecond" )));

  /**
   * Get the {@code readTimeout} property.
   * @see #readTimeout
   */
  public int getReadTimeout() { return getInt(readTimeout); }

  /**
   * Set the {@code readTimeout} property.
   * @see #readTimeout
   */
  public void setReadTimeout(int v) { setInt(readTimeout, v, null); }

  //endregion Property "readTimeout"

  //region Property "debugEnabled"

  /**
   * Slot for the {@code debugEnabled} property.
   * @see #getDebugEnabled
   * @see #setDebugEnabled
   */
  public static final Property debugEnabled = newProperty(65604, false, null);

  /**
   * Get the {@code debugEnabled} property.
   * @see #debugEnabled
   */
  public boolean getDebugEnabled() { return getBoolean(debugEnabled); }

  /**
   * Set the {@code debugEnabled} property.
   * @see #debugEnabled
   */
  public void setDebugEnabled(boolean v) { setBoolean(debugEnabled, v, null); }

  //endregion Property "debugEnabled"

  //region Property "useOldApi"

  /**
   * Slot for the {@code useOldApi} property.
   * @see #getUseOldApi
   * @see #setUseOldApi
   */
  public static final Property useOldApi = newProperty(65604, false, null);

  /**
   * Get the {@code useOldApi} property.
   * @see #useOldApi
   */
  public boolean getUseOldApi() { return getBoolean(useOldApi); }

  /**
   * Set the {@code useOldApi} property.
   * @see #useOldApi
   */
  public void setUseOldApi(boolean v) { setBoolean(useOldApi, v, null); }

  //endregion Property "useOldApi"

  //region Action "reset"

  /**
   * Slot for the {@code reset} action.
   * @see #reset()
   */
  public static final Action reset = newAction(0, null);

  /** Invoke the {@code reset} action. */
  public void reset() { invoke(reset, null, null); }

  //endregion Action "reset"

  //region Action "sendRequest"

  /**
   * Slot for the {@code sendRequest} action.
   * @see #sendRequest(BString parameter)
   */
  public static final Action sendRequest = newAction(4, BString.DEFAULT, null);

  /** Invoke the {@code sendRequest} action. */
  public void sendRequest(BString parameter) { invoke(sendRequest, parameter, null); }

  //endregion Action "sendRequest"

  //region Topic "alarmTrigger"

  /**
   * Slot for the {@code alarmTrigger} topic.
   * @see #fireAlarmTrigger(BBoolean event)
   */
  public static final Topic alarmTrigger = newTopic(0, null);

  /** Fire an event for the {@code alarmTrigger} topic. */
  public void fireAlarmTrigger(BBoolean event) { fire(alarmTrigger, event, null); }

  //endregion Topic "alarmTrigger"

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOssTeltonikaAlarmRecipient.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  @Override
  public void started() throws Exception {
    // An unlicensed start leaves status in fault and skips the enabled check below.
    licenseAllocationValid = false;
    if (!OssTeltonikaSmsLicense.checkLicense()) {
      setFault("ossTeltonikaSms is not licensed");
      return;
    }
    if (getEnabled()) {
      setStatus(BStatus.ok);
    } else {
      setStatus(BStatus.disabled);
    }

    // Clears any fault cause left from before the restart. setStatus above has already replaced
    // the whole status, fault bit included.
    setFaultCause("");
  }

  @Override
  public void stopped() {
  }

  @Override
  public void changed(Property property, Context cxt) {
    // Property writes made before the component is running, such as while it loads, are ignored.
    if (!isRunning()) {
      return;
    }

    // When unlicensed, no status or flag changes follow.
    if (checkLicense(false)) {
      return;
    }

    if (property == enabled) {
      if (getEnabled()) {
        // makeDisabled changes only the disabled bit, so an existing fault bit stays set.
        setStatus(BStatus.makeDisabled(getStatus(), false));
      } else {
        setStatus(BStatus.makeDisabled(getStatus(), true));
      }
    }

    if (property == recipientType) {
      // Exactly one of telephoneNumber and groupName carries flags 4 at a time, matching the
      // defaults, where Single is the default type and groupName starts with 4. setFlags replaces
      // all flags of the slot.
      if (getRecipientType().equals(BRecipientType.Single)) {
        setFlags(telephoneNumber, 0);
        setFlags(groupName, 4);
      } else {
        setFlags(telephoneNumber, 4);
        setFlags(groupName, 0);
      }
    }
  }

  // Clears the last-alarm snapshot, the record count and the SMS API result slots. Auth slots,
  // status, faultCause and Output keep their values.
  public void doReset() {
    setLastAlarmTime(BAbsTime.NULL);
    setAlarmSource("");
    setAlarmOrd(BOrd.NULL);
    setAlarmState(BSourceState.normal);
    setAlarmAckState(BAckState.DEFAULT);
    setAlarmSourceName("");
    setAlarmMessageText("");
    setAlarmPriority(0);
    setAlarmClass("");
    setAlarmTimestamp(BAbsTime.NULL);
    setAlarmRecordCount(0);
    setTeltonikaApiResponse(0);
    setTeltonikaApiError("");
    setLastTeltonikaApiTime(BAbsTime.NULL);
  }

  // Called for each alarm record routed here. Copies the record into the alarm slots, renders the
  // text from them and schedules sendRequest. No HTTP work happens in this call.
  @Override
  public void handleAlarm(BAlarmRecord alarmRecord) {
    if (checkLicense(true)) {
      return;
    }

    if (!getEnabled()) {
      debugMsg("Disabled");
      return;
    }

    if (getTeltonikaSmsUrl().trim().isEmpty()) {
      setFault("Teltonika SMS URL is not set");
      return;
    }

    setLastAlarmTime(alarmRecord.getTimestamp());
    // Only the first source ord is used. alarmSource holds it with the part up to "slot:/"
    // removed.
    setAlarmSource(simplifySource(alarmRecord.getSource().get(0)));
    setAlarmOrd(alarmRecord.getSource().get(0));
    setAlarmState(alarmRecord.getSourceState());
    setAlarmAckState(alarmRecord.getAckState());
    setAlarmPriority(alarmRecord.getPriority());
    setAlarmClass(alarmRecord.getAlarmClass());
    setAlarmTimestamp(alarmRecord.getTimestamp());
    // Counts only records that reach this point. Disabled, unlicensed or missing-URL alarms are
    // not counted.
    setAlarmRecordCount(getAlarmRecordCount() + 1);

    BObject sourceName = alarmRecord.getAlarmFacet("sourceName");
    BObject messageText = alarmRecord.getAlarmFacet("msgText");

    // Records without a sourceName facet get "unknown" rather than the previous alarm's name.
    if (sourceName != null) {
      setAlarmSourceName(sourceName.toString());
    } else {
      setAlarmSourceName("unknown");
    }

    // Without a msgText facet, alarmMessageText keeps the value from the previous alarm.
    if (messageText != null) {
      setAlarmMessageText(messageText.toString());
    }

    debugMsg("Alarm: " + getAlarmSource() + " = " + getAlarmState());

    BString requestBody = null;
    // Only ordinal 0 uses normalTextFormat. Every other source state uses alarmTextFormat.
    if (alarmRecord.getSourceState().getOrdinal() == 0) {
      // BFormat fills %alarmSourceName% and the other %...% fields from this component's slots.
      // Every slot set above must therefore be written before formatting, or the text shows the
      // previous alarm's values.
      requestBody = BString.make(BFormat.make(getNormalTextFormat()).format(this));
    } else {
      requestBody = BString.make(BFormat.make(getAlarmTextFormat()).format(this));
    }

    // The old API carries the text in the query string, so it is URL-encoded once, here, before
    // scheduling. With UTF-8 a newline becomes %0A and a space becomes +.
    if (getUseOldApi()) {
      try {
        requestBody = BString.make(URLEncoder.encode(requestBody.toString(), "UTF-8"));
      } catch (NullPointerException | UnsupportedEncodingException npe) {
        setFault("Invalid request body");
      }
    }

    // The send runs later, 1 ms after this call, as the sendRequest action. handleAlarm therefore
    // returns without waiting on the HTTP timeouts.
    Clock.schedule(this, BRelTime.make(1L), sendRequest, requestBody);
  }

  // Runs the sendRequest action. URL and credentials are checked again because they may have
  // changed since handleAlarm scheduled the send.
  public void doSendRequest(BString requestBody) {
    if (checkLicense(true)) { return; }

    if (getTeltonikaSmsUrl().trim().isEmpty()) { setFault("Teltonika SMS URL is not set"); return; }
    if (getTeltonikaUser().trim().isEmpty()) { setFault("Teltonika User is not set"); return; }
    if (getTeltonikaPassword().getValue().trim().isEmpty()) { setFault("Teltonika Password is not set"); return; }

    // An empty body is only logged. Status and faultCause are left as they are.
    if (requestBody == null || requestBody.getString().trim().isEmpty()) {
      OssModuleLog.error(getLogPrefix() + "Invalid request body");
      return;
    }

    if (getUseOldApi()) {
      makeDeprecatedApiRequest(requestBody);
    } else {
      // The new API ignores recipientType and groupName. telephoneNumber is read as a comma list
      // with spaces removed, so "123 45, 678" gives "12345" and "678". An empty field yields one
      // empty number.
      String[] numbers = getTelephoneNumber().replaceAll(" ", "").split(",");
      // One login serves every number in the list. If it fails, no message is sent.
      if (makeApiAuthRequest()) {
        for (String n : numbers) {
          // Each number writes status and the API slots in turn, so after the loop they show the
          // last number's result.
          makeApiRequest(requestBody, n);
        }
      }
    }
  }

  // Logs in with the username and password and, on success, stores the bearer token used by
  // makeApiRequest. Returns true only when a token was stored.
  public boolean makeApiAuthRequest() {
    HashMap<String, String> headerFields = new HashMap<>();

    String requestUrl = getTeltonikaSmsUrl().trim();
    requestUrl += "/api/login";

    headerFields.put("Content-Type", "application/json");

    // JsonPrimitive produces quoted, escaped JSON string values
    String reqBody = "{\n" +
            "  \"username\": " + new JsonPrimitive(getTeltonikaUser().trim()) + ",\n" +
            "  \"password\": " + new JsonPrimitive(getTeltonikaPassword().getValue().trim()) + "\n" +
            "}";

    HttpRequest request = new HttpRequest(requestUrl,
            "POST",
            headerFields,
            reqBody,
            getConnectTimeout(),
            getReadTimeout(),
            MAX_RESPONSE_SIZE);
    request.setDebugEnabled(getDebugEnabled());
    request.setDebugIdent(getName());
    debugMsg("Teltonika Auth Request");
    request.sendRequest();

    // Response code and time are recorded whether or not the login succeeds.
    setTeltonikaAuthResponse(request.getResponseCode());
    setLastTeltonikaAuthTime(BAbsTime.now());
    if (request.getRequestSuccess()) {
      // Status turns ok only once a token has been parsed. An HTTP success whose body refuses the
      // login still ends in fault.
      boolean success = getToken(request.getResponseBody());
      if (success) {
        setStatus(BStatus.ok);
        setFaultCause("");
        debugMsg("Teltonika Auth Success");
        return true;
      } else {
        setStatus(BStatus.fault);
        setFaultCause("Unable to Authenticate");
        debugMsg("Teltonika Auth Failure");
      }
    } else {
      // Login failures are recorded in teltonikaApiError as well. teltonikaAuthResponse already
      // holds the response code.
      setTeltonikaApiError(request.getResponseError());
      setFault(request.getFaultMessage());
    }

    return false;
  }

  // Sends one SMS to one number through the JSON API, using the token from the last successful
  // login.
  public void makeApiRequest(BString requestBody, String number) {
    String bodyText = requestBody.getString().trim();
    String modem = getTeltonikaModem().trim();
    debugMsg("Teltonika SMS message size = " + bodyText.length());

    HashMap<String, String> headerFields = new HashMap<>();

    String requestUrl = getTeltonikaSmsUrl().trim();
    requestUrl += "/api/messages/actions/send";

    headerFields.put("Content-Type", "application/json");
    // The token appears only in this header. Output below shows the URL and the JSON body, which
    // hold the number, text and modem but no credentials.
    headerFields.put("Authorization", "Bearer " + bearerToken);

    StringBuilder reqBody = new StringBuilder();
    // JsonPrimitive quotes and escapes each value, so quotes or newlines in the alarm text keep
    // the JSON valid.
    reqBody.append("{\"data\": { \"number\": " + new JsonPrimitive(number) + ",");
    reqBody.append("\"message\": " + new JsonPrimitive(bodyText) + ",");
    reqBody.append("\"modem\": " + new JsonPrimitive(modem) + "}}");

    // Only the URL goes to the log. The body with the number and text goes to Output.
    OssModuleLog.message(requestUrl);
    setOutput(requestUrl + " message: " + reqBody);

    HttpRequest request = new HttpRequest(requestUrl,
            "POST",
            headerFields,
            reqBody.toString(),
            getConnectTimeout(),
            getReadTimeout(),
            MAX_RESPONSE_SIZE);

    request.setDebugEnabled(getDebugEnabled());
    request.setDebugIdent(getName());
    debugMsg("Teltonika SMS Request");
    request.sendRequest();

    setTeltonikaApiResponse(request.getResponseCode());
    setLastTeltonikaApiTime(BAbsTime.now());
    if (request.getRequestSuccess()) {
      setStatus(BStatus.ok);
      setFaultCause("");
      debugMsg("Teltonika SMS Success");
    } else {
      setTeltonikaApiError(request.getResponseError());
      setFault(request.getFaultMessage());
    }
  }

  // Sends one request through the cgi-bin endpoint, with credentials, recipient and text all in
  // the URL.
  public void makeDeprecatedApiRequest(BString requestBody) {
    // Only the field matching recipientType is required. The other may stay empty.
    if (getTelephoneNumber().trim().isEmpty() && getRecipientType().equals(BRecipientType.Single)) { setFault("Telephone Number is not set"); return; }
    if (getGroupName().trim().isEmpty() && getRecipientType().equals(BRecipientType.Group)) { setFault("Group Name is not set"); return; }

    String bodyText = requestBody.getString().trim();

    debugMsg("Teltonika SMS message size = " + bodyText.length());

    HashMap<String, String> headerFields = new HashMap<>();
    String requestUrl = getTeltonikaSmsUrl().trim();

    // Credentials travel in the query string of a GET, each value URL-encoded by encodeQueryValue.
    requestUrl += "/cgi-bin/sms_send?username=";
    requestUrl += encodeQueryValue(getTeltonikaUser().trim());

    requestUrl += "&password=";
    requestUrl += encodeQueryValue(getTeltonikaPassword().getValue().trim());

    // Single sends telephoneNumber as one value, commas included, encoded as %2C. Only the new API
    // splits the list.
    if (getRecipientType().equals(BRecipientType.Single)) {
      requestUrl += "&number=";
      requestUrl += encodeQueryValue(getTelephoneNumber().trim());
    } else {
      requestUrl += "&group=";
      requestUrl += encodeQueryValue(getGroupName().trim());
    }

    requestUrl += "&text=";
    // The text is appended as it stands because handleAlarm has already URL-encoded it when
    // useOldApi is set. Encoding it again here would turn each %0A newline into %250A.
    requestUrl += requestBody.getString().trim();

    // Keep the password out of the log and the Output slot
    String maskedUrl = requestUrl.replace("&password=" + encodeQueryValue(getTeltonikaPassword().getValue().trim()), "&password=****");
    // The mask matches only because the password is encoded here with the same encodeQueryValue
    // call that built the URL. The unmasked requestUrl is still the one that is sent.
    OssModuleLog.message(maskedUrl);
    setOutput(maskedUrl);

    // GET with no body, unlike the POST requests of the new API.
    HttpRequest request = new HttpRequest(requestUrl,
            "GET",
            headerFields,
            getConnectTimeout(),
            getReadTimeout(),
            MAX_RESPONSE_SIZE);

    request.setDebugEnabled(getDebugEnabled());
    request.setDebugIdent(getName());
    debugMsg("Teltonika SMS Request");
    request.sendRequest();

    setTeltonikaApiResponse(request.getResponseCode());
    setLastTeltonikaApiTime(BAbsTime.now());
    if (request.getRequestSuccess()) {
      setStatus(BStatus.ok);
      setFaultCause("");
      debugMsg("Teltonika SMS Success");
    } else {
      setTeltonikaApiError(request.getResponseError());
      setFault(request.getFaultMessage());
    }
  }

  public String simplifySource(BOrd sourceOrd) {
    String sourcePath = sourceOrd.encodeToString();
    int slotStrIndex = sourcePath.indexOf("slot:/");
    if (slotStrIndex >= 0) {
      // Drops everything up to and including "slot:/", which is 6 characters.
      // "station:|slot:/Drivers/Ahu/Temp" becomes "Drivers/Ahu/Temp". Ords without "slot:/" are
      // returned whole.
      sourcePath = sourcePath.substring(slotStrIndex + 6);
    }
    return sourcePath;
  }

  // The old API takes its values in the query string: URL-encode each one
  private static String encodeQueryValue(String value) {
    // Java always supports UTF-8, so the exception branch is not expected to run.
    try {
      return URLEncoder.encode(value, "UTF-8");
    } catch (UnsupportedEncodingException uee) {
      throw new IllegalStateException(uee);
    }
  }

  // Any occurrence of "false" in the body counts as a refused login, e.g. {"success": false}.
  // Otherwise the body must hold data.token, which becomes the Bearer value for later sends.
  private boolean getToken(String json) {
    // Boolean response
    if (json.contains("false")) return false;

    // Successful result
    JsonObject obj = JsonParser.parseString(json).getAsJsonObject();
    JsonObject data = obj.getAsJsonObject("data");
    bearerToken = data.get("token").getAsString();
    return true;
  }

  // Returns true when unlicensed, so callers return early. With alwaysReport false the fault is
  // written only while status is still ok, so repeated property changes don't log it again. Alarm
  // handling always reports it.
  private boolean checkLicense(boolean alwaysReport) {
    if (!OssTeltonikaSmsLicense.isLicensed()) {
      if (getStatus().isOk() || alwaysReport) { setFault("ossTeltonikaSms is not licensed"); }
      return true;
    } else {
      return false;
    }
  }

  private void setFault(String faultMessage) {
    // makeFault adds the fault bit and keeps the other status bits, such as disabled.
    this.setStatus(BStatus.makeFault(getStatus(), true));
    this.setFaultCause(faultMessage);
    OssModuleLog.error(getLogPrefix() + faultMessage);
  }

  private void debugMsg(String debugMessage) {
    if (this.getDebugEnabled()) {
      OssModuleLog.debug(getLogPrefix() + debugMessage);
    }
  }

  // Prefix such as "[SmsRecipient] " on every log line, taken from the component name.
  private String getLogPrefix() {
    return "[" + this.getName() + "] ";
  }

  @Override public BIcon getIcon() {
    return BIcon.make("module://ossTeltonikaSms/icons/oss-icon.png");
  }

  private boolean licenseAllocationValid = false;
  // doSendRequest sends messages only after makeApiAuthRequest has returned true. That happens
  // only after getToken has stored a token here.
  private String bearerToken = "placeholder";
  // Response size limit passed to every HttpRequest made here.
  private static final int MAX_RESPONSE_SIZE = 100000000;
}
