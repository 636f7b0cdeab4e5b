// Stand-in for the Niagara framework: the root of every B type.
package javax.baja.sys;

public abstract class BObject {
}
