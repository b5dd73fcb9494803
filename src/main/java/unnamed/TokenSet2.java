/*
 * Implements a WebSocket protocol that holds one required token and accepts an offered protocol
 * header when that token appears in its comma-separated list. Equality, hashing and toString all
 * use the token, and copyInstance makes a new instance with the same token.
 */
package unnamed;

import java.util.regex.Pattern;

import org.java_websocket.protocols.IProtocol;

public class TokenSet2 implements IProtocol
{
	private static final Pattern spacePattern = Pattern.compile(" ");
	private static final Pattern commaPattern = Pattern.compile(",");

	private final String value;

	public TokenSet2(final String value)
	{
		if (value == null)
		{
			throw new IllegalArgumentException();
		}
		this.value = value;
	}

	@Override
	public boolean acceptProvidedProtocol(final String str)
	{
		// Example: "chat, superchat" becomes "chat,superchat" and splits into chat and superchat,
		// so a value of "chat" matches; every space is removed, including spaces inside tokens.
		final String tokenString = spacePattern.matcher(str).replaceAll("");
		final String[] tokens = commaPattern.split(tokenString);
		for (final String token : tokens)
		{
			if (this.value.equals(token))
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public String getProvidedProtocol()
	{
		return this.value;
	}

	@Override
	public boolean equals(final Object o)
	{
		if (this == o)
		{
			return true;
		}

		if (o != null && TokenSet2.class == o.getClass())
		{
			final TokenSet2 that = (TokenSet2) o;
			return this.value.equals(that.value);
		}

		return false;
	}

	@Override
	public int hashCode()
	{
		return this.value.hashCode();
	}

	@Override
	public String toString()
	{
		return this.getProvidedProtocol();
	}

	@Override
	public IProtocol copyInstance()
	{
		return new TokenSet2(getProvidedProtocol());
	}
}
