package com.calnedor.ldm.nodes;

import com.calnedor.inventor.fields.SoSField;
import com.calnedor.inventor.nodes.SoNode;

/** \brief Maps the data range to colours.
 * 
 * 
 */
public class SoTransferFunction extends SoNode
{
	/**
	 * INTENSITY goes from black to white, INTENSITY_REVERSED from white to black.
	 */
	public enum PredefColorMaps
	{
		INTENSITY, INTENSITY_REVERSED
	}

	public final SoSField<PredefColorMaps> predefColorMap = new SoSField<>(PredefColorMaps.INTENSITY);
}
