// Stand-in for the Niagara licence manager: it always refuses; no key, setting or hook makes it grant.
package javax.baja.license;

public final class LicenseManager {

  /**
   * This always throws, unlike Niagara, which returns the feature when the licence holds it.
   */
  public Feature getFeature(String vendor, String feature) throws FeatureNotLicensedException {
    throw new FeatureNotLicensedException(vendor + ":" + feature + " is not licensed");
  }
}
