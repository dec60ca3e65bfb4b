/*
 * Fills a byte array of fixed size from front to back. position always points at the next free
 * byte, and writing past the size given to the constructor throws, so callers must compute the
 * exact length in advance.
 */
package com.zaltavia.statistics.payload;

public class ByteWriter
{
	private byte[] buffer;
	private int position = 0;

	public ByteWriter(int size)
	{
		buffer = new byte[size];
	}

	public void writeBytesWithLength(byte[] bytesData)
	{
		int length = bytesData.length;
		// The cast keeps only the low 8 bits of the length. The pre-increment puts the data right
		// after this prefix byte, so a 3-byte array uses 4 bytes.
		buffer[position] = (byte) length;
		System.arraycopy(bytesData, 0, buffer, ++position, length);
		position += length;
	}

	public void writeBytesLimited(byte[] sourceData, int limitedLength)
	{
		int sourceLength = sourceData.length;
		if(sourceLength < limitedLength)
		{
			System.arraycopy(sourceData, 0, buffer, position, sourceLength);
		}
		else
		{
			System.arraycopy(sourceData, 0, buffer, position, limitedLength);
		}
		// Moves by limitedLength even when the source is shorter. The unused bytes keep the zeros
		// of the new array, so a 1-byte source with limit 2 writes that byte followed by 0.
		position += limitedLength;
	}

	public void writeByte(byte value)
	{
		buffer[position] = value;
		position++;
	}

	public byte[] getBuffer()
	{
		return buffer;
	}
}
