// Stand-in for the Niagara framework: a topic slot.
package javax.baja.sys;

public final class Topic extends Slot {
}
