/*
 * Checks whether the license manager grants the module's vendor feature and keeps the result in
 * static state, which isLicensed reads later. checkLicense must run before isLicensed, which
 * reports false until then. An optional alertLimit attribute is read too: if it is absent, empty
 * or "none", the limit stays 0; otherwise its numeric value is stored in licenseAlertsLimit.
 */
package solutions.onesight.ossTeltonikaSms.license;

import javax.baja.license.Feature;
import javax.baja.license.FeatureNotLicensedException;
import javax.baja.license.LicenseException;
import javax.baja.sys.Sys;

public class OssTeltonikaSmsLicense {

  //- Public methods -----------------------------------------------------------
  //------------------------------------------------------------------------

  public static boolean checkLicense() throws FeatureNotLicensedException {

    // Each call resets the state, so an earlier result does not linger after the license changes.
    licensed = false;
    licenseAlertsUnlimited = true;
    licenseAlertsLimit = 0;

    // Check for license feature
    try {
      // The feature is looked up by vendor and feature name; a LicenseException raised here is
      // caught below and leaves licensed false.
      Feature licenseFeature = Sys.getLicenseManager().getFeature(LICENSE_VENDOR, LICENSE_FEATURE);
    
      if (licenseFeature != null) {
        licensed = true;

        // Get the limit property of the feature to get the alert limit
        String limitProperty = licenseFeature.get(LICENSE_LIMIT, "");

        // Process the limit on the license
                  
        if (limitProperty != null && !limitProperty.isEmpty()) {
          // We have a limit property

          if (limitProperty.equals("none")) {
            // Unrestricted
            licenseAlertsUnlimited = true;
          }
          else {
            // Get the limit
            licenseAlertsLimit = licenseFeature.geti(LICENSE_LIMIT, 0);
          }
        }
      }
    }
    catch (LicenseException licEx) {
      // Any licensing exception counts as unlicensed.
      licensed = false;
    }

    // The result is also kept in licensed for isLicensed.
    return licensed;
  }
    
  public static boolean isLicensed() {
    return licensed;
  }

  //- Private attributes -------------------------------------------------------
  //--------------------------------------------------------------------------

  private static boolean licensed = false;
  private static boolean licenseAlertsUnlimited = false;
  private static int licenseAlertsLimit = 0;

  //- Public attributes --------------------------------------------------------
  //--------------------------------------------------------------------------

  public static final String LICENSE_ERROR = "ossTeltonikaSms is not licensed";
  /**
   * The message texts are public so callers can report licensing problems consistently.
   */
  public static final String LICENSE_LIMIT_ERROR = "ossTeltonikaSms licence limit exceeded";

  private static final String LICENSE_LIMIT = "alertLimit";
  public static final String LICENSE_VENDOR = "OneSightSolutions";
  public static final String LICENSE_FEATURE = "ossTeltonikaSms";

}
