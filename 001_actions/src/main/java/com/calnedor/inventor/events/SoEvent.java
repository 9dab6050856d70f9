package com.calnedor.inventor.events;

import com.calnedor.inventor.SbVec2s;

/** \brief Base class of the input events.
 * 
 * 
 */
public class SoEvent
{
	private final SbVec2s position;

	public SoEvent(SbVec2s position)
	{
		this.position = position;
	}

	/**
	 * The position in pixels of the window, with y growing upward.
	 */
	public SbVec2s getPosition() { return position; }
}
