// Stand-in for the Niagara framework: an annotation that slot-o-matic reads; nothing reads it here.
package javax.baja.nre.annotations;

public @interface NiagaraTopic {
  String name();
  String eventType();
}
