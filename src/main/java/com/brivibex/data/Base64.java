package com.brivibex.data;

/**
 * Base64 encoding and decoding of byte and char arrays.
 */
//-----------------------------------------------------------------------------
public class Base64
{
	/** System dependent line separator. */
	private static final String LINE_SEPARATOR = System.getProperty("line.separator");

	/** Base64 encoding table. */
	private static final char[] ENCODE_TABLE;

	/** Base64 decoding table. */

	private static final byte[] DECODE_TABLE;

	/**
	 * Static constructor that initializes the two Base64 tables.
	 */

	static
	{
		int pos = 0;
		int i = 0;
		ENCODE_TABLE = new char[64];

		// This is the encoding table specified in RFC2045.

		for (i = 'A'; i <= 'Z'; i++, pos++)
		{
			ENCODE_TABLE[pos] = (char) i;
		}

		for (i = 'a'; i <= 'z'; i++, pos++)

		{
			ENCODE_TABLE[pos] = (char) i;
		}

		for (i = '0'; i <= '9'; i++, pos++)
		{
			ENCODE_TABLE[pos] = (char) i;
		}

		// With 26 upper-case letters, 26 lower-case letters and 10 digits placed first, '+' and
		// '/' take indices 62 and 63.
		ENCODE_TABLE[pos++] = '+';
		ENCODE_TABLE[pos++] = '/';

		// Initialize decoding table with -1 value (illegal).

		DECODE_TABLE = new byte[128];

		// The table covers only 7-bit characters. Decode rejects anything above 0x7F before
		// indexing into it.
		for (i = 0; i < DECODE_TABLE.length; i++)
		{
			DECODE_TABLE[i] = -1;
		}

		// Initialize decoding table with mapping from encoding table.

		for (i = 0; i < 64; i++)
		{
			DECODE_TABLE[ENCODE_TABLE[i]] = (byte) i;
		}
	}

	/**
	 * Base64 encodes the given byte array.
	 *
	 * @param b the byte array to base64 encode
	 *
	 * @return a char array holding the base64 encoded data
	 */

	public static char[] encode(byte[] b)
	{
		// A null array fails here with NullPointerException on b.length.
		return encode(b, 0, b.length);
	}

	/**
	 * Base64 encodes the given byte array.
	 *
	 * @param b the byte array to base64 encode
	 * @param off the offset
	 * @param len the length
	 *
	 * @return a char array holding the base64 encoded data
	 */

	public static char[] encode(byte[] b, int off, int len)
	{
		// Count of output characters that carry data. Positions at or past it get '='. Example: 4
		// bytes give maxpos (16+2)/3 = 6 and an array of 8, so the last two characters are '='.
		int maxpos = (len * 4 + 2) / 3;
		// Rounds up to whole 4-character groups, for example 1 to 3 bytes give 4 characters.
		char[] result = new char[(len + 2) / 3 * 4];
		int start = off;
		int end = off + len;
		int i = start;
		int pos = 0;

		while (i < end)
		{
			int b1;
			int b2;
			int b3;
			int c1;
			int c2;
			int c3;
			int c4;

			// Collect bytes in the range 0\u2026255, or set them to 0 if they have
			// already been consumed.  The bit magic is necessary because Java
			// bytes are signed but we treat them as unsigned here.

			b1 = b[i++] & 0xFF;

			if (i < end)
			{
				b2 = b[i++] & 0xFF;
			}
			else
			{
				// Missing bytes count as zero, so the shifts below stay defined. Characters that
				// would come only from them become '='.
				b2 = 0;
			}

			if (i < end)
			{
				b3 = b[i++] & 0xFF;
			}
			else
			{
				b3 = 0;
			}

			// Calculate indices (values from the range 0\u201263) by dropping
			// unneeded bits.  Again unsigned right shift is used to avoid
			// problems with negative ints.

			c1 = b1 >>> 2;
			c2 = ((b1 & 0x3) << 4) | (b2 >>> 4);
			c3 = ((b2 & 0xF) << 2) | (b3 >>> 6);
			c4 = b3 & 0x3F;

			// Set characters to the calculated indices.

			result[pos++] = ENCODE_TABLE[c1];

			result[pos++] = ENCODE_TABLE[c2];
			result[pos] = pos < maxpos ? ENCODE_TABLE[c3] : '=';
			pos++;
			result[pos] = pos < maxpos ? ENCODE_TABLE[c4] : '=';
			pos++;
		}

		return result;
	}

	/**
	 * Base64 decodes the given character sequence.
	 *
	 * @param s the character sequence to base64 decode
	 *
	 * @return a byte array holding the base64 decoded sequence
	 */

	public static byte[] decode(String s)
	{
		return decode(s.toCharArray());
	}

	/**
	 * Base64 decodes the given character array.
	 *
	 * @param s the character array to base64 decode
	 *
	 * @return a byte array holding the base64 decoded sequence
	 */

	public static byte[] decode(char[] s)
	{
		return decode(s, 0, s.length);
	}

	/**
	 * Base64 decodes the given character array.
	 *
	 * @param c the char array to base64 decode
	 * @param off the offset
	 * @param len the length
	 *
	 * @return a byte array holding the base64 decoded sequence
	 */

	public static byte[] decode(char[] c, int off, int len)
	{
		// The length is checked with padding included, so unpadded input is rejected even when
		// otherwise valid.
		if (len % 4 != 0)
		{
			throw new IllegalArgumentException("Length of Base64 encoded input"
					+ " string is not a multiple of 4.");
		}

		// Handle the trailing '=' cases, 4 -> 3 transformation.

		while (len > 0 && c[off + len - 1] == '=')
		{
			len--;
		}

		// Computed after the '=' are stripped: "QQ==" leaves 2 characters, so maxpos is 1. Input
		// made only of '=' gives an empty array.
		int maxpos = len * 3 / 4;
		byte[] result = new byte[maxpos];
		int start = off;
		int end = off + len;
		int i = start;
		int pos = 0;

		while (i < end)
		{
			char c1;
			char c2;
			char c3;
			char c4;
			byte b1;
			byte b2;
			byte b3;
			byte b4;

			c1 = c[i++];
			c2 = c[i++];
			// A short final group is filled with 'A', which has value 0, so all four lookups stay
			// valid. The pos < maxpos checks then drop the extra bytes.
			c3 = i < end ? c[i++] : 'A';
			c4 = i < end ? c[i++] : 'A';

			// In case of whitespace or other invalid chars.

			if (c1 > 0x7F || c2 > 0x7F || c3 > 0x7F || c4 > 0x7F)
			{
				throw new IllegalArgumentException("Illegal character in Base64"
						+ " encoded data.");
			}
			b1 = DECODE_TABLE[c1];
			b2 = DECODE_TABLE[c2];
			b3 = DECODE_TABLE[c3];
			b4 = DECODE_TABLE[c4];

			if (b1 < 0 || b2 < 0 || b3 < 0 || b4 < 0)
			{
				throw new IllegalArgumentException("Illegal character in Base64"
						+ " encoded data.");
			}
			result[pos++] = (byte) ((b1 << 2) | (b2 >> 4));

			if (pos < maxpos)
			{
				result[pos++] = (byte) (((b2 & 0xF) << 4) | (b3 >> 2));
			}

			if (pos < maxpos)
			{
				result[pos++] = (byte) (((b3 & 0x3) << 6) | b4);
			}
		}

		return result;
	}
}
