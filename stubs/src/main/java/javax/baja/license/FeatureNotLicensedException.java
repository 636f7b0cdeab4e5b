// Stand-in for the Niagara framework: a feature that the licence does not hold.
package javax.baja.license;

public class FeatureNotLicensedException extends LicenseException {
  public FeatureNotLicensedException(String message) { super(message); }
}
