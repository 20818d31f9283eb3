/*
 * Wraps one HeldComponent reference in a final field.
 */
package ads.internal.di;

public final class ObjectHolder {
	public final HeldComponent target;

	public ObjectHolder(HeldComponent target) {
		this.target = target;
	}
}
