/*
 * Unchecked state exception that carries only a message.
 */
package unnamed;

public final class ProtocolStateException extends IllegalStateException {
	private static final long serialVersionUID = 1644750035281290266L;
	
	public ProtocolStateException(final String s) {
		super(s);
	}
}
