// Stand-in for the Niagara framework: a licence failure.
package javax.baja.license;

public class LicenseException extends Exception {
  public LicenseException(String message) { super(message); }
}
