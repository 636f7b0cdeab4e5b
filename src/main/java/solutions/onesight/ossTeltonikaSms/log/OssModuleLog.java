/*
 * Sends all module messages to one java.util.logging logger named ossTeltonikaSms. debug maps to
 * FINEST, message to FINE, info to INFO, warning to WARNING and error to SEVERE.
 */
package solutions.onesight.ossTeltonikaSms.log;

import java.util.logging.Logger;

public class OssModuleLog {
  
  //- Public methods -----------------------------------------------------------
  //----------------------------------------------------------------

  public static void debug(String debugMessage) {
    log.finest(debugMessage);
  }

  public static void info(String infoMessage) {
    log.info(infoMessage);
  }

  public static void message(String debugMessage) {
    log.fine(debugMessage);
  }

  public static void warning(String warningMessage) {
    log.warning(warningMessage);
  }

  public static void error(String errorMessage) {
    log.severe(errorMessage);
  }

  /**
   * Shares the logger, so other classes such as HttpRequest write under the same name and level
   * settings.
   */
  public static Logger getLog() {
    return log;
  }

  //- Private attributes -------------------------------------------------------
  //----------------------------------------------------------------

  private static final Logger log = Logger.getLogger("ossTeltonikaSms");

}
