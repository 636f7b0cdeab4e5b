// Stand-in for the Niagara framework: the context of a change or invocation; the module passes null.
package javax.baja.sys;

public interface Context {
}
