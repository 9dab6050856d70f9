package com.calnedor.medical.nodes;

import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.volumeviz.nodes.SoOrthoSlice;

/** \brief The patient's directions at the four sides of the view, following a slice's axis.
 * 
 * 
 */
public class SliceOrientationMarkers extends SoNode
{
	/**
	 * Left, right, top and bottom, for slices across X, Y and Z.
	 */
	private static final String[][] LETTERS = { { "A", "P", "S", "I" }, { "R", "L", "S", "I" }, { "R", "L", "A", "P" } };

	private final SoOrthoSlice slice;

	public SliceOrientationMarkers(SoOrthoSlice slice)
	{
		this.slice = slice;
	}

	public String[] getLetters() { return LETTERS[slice.axis.getValue().ordinal()]; }
}
