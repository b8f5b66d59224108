/*
 * Horizontal text alignment, where none marks an unset value.
 */
package com.torbedor.iReader.read.Core.Class;

public enum TextAlignment
{
	none, left, right, center;

	/**
	 * Returns the argument unless it is none, in which case this alignment is kept.
	 */
	public TextAlignment orDefault(TextAlignment NewAlignment)
	{
		return NewAlignment != none ? NewAlignment : this;
	}

	public boolean isLeft()
	{
		return this == left;
	}

	public boolean isRight()
	{
		return this == right;
	}

	public boolean isCenter()
	{
		return this == center;
	}
}
