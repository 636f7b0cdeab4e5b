// Stand-in for the Niagara framework: a licensed feature; the licence manager here never grants one.
package javax.baja.license;

public interface Feature {
  String get(String name, String defaultValue);
  int geti(String name, int defaultValue);
}
