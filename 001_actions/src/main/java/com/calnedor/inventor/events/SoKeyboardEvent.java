/*
 * Carries one key and whether it went down; isKeyPressEvent matches only presses of the given key.
 */
package com.calnedor.inventor.events;

import com.calnedor.inventor.SbVec2s;

/** \brief A key went down or up.
 * 
 * 
 */
public class SoKeyboardEvent extends SoEvent
{
	public enum Keys
	{
		A, C, H, I, R, S, ESCAPE
	}

	private final Keys key;
	private final boolean down;

	public SoKeyboardEvent(SbVec2s position, Keys key, boolean down)
	{
		super(position);
		this.key = key;
		this.down = down;
	}

	public static boolean isKeyPressEvent(SoEvent event, Keys key)
	{
		// A release, another key or an event of another class all give false.
		return event instanceof SoKeyboardEvent e && e.key == key && e.down;
	}
}
