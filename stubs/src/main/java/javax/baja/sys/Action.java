// Stand-in for the Niagara framework: an action slot; BComponent.invoke runs its doXxx method.
package javax.baja.sys;

public final class Action extends Slot {
}
