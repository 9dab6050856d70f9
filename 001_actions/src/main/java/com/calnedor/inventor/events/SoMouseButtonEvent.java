/*
 * Carries which of three buttons changed and whether it went down; the static tests check any
 * SoEvent for a press or a release of one button.
 */
package com.calnedor.inventor.events;

import com.calnedor.inventor.SbVec2s;

/** \brief A mouse button went down or up.
 * 
 * 
 */
public class SoMouseButtonEvent extends SoEvent
{
	/**
	 * The left, middle and right buttons.
	 */
	public enum Buttons
	{
		BUTTON1, BUTTON2, BUTTON3
	}

	private final Buttons button;
	private final boolean down;

	public SoMouseButtonEvent(SbVec2s position, Buttons button, boolean down)
	{
		super(position);
		this.button = button;
		this.down = down;
	}

	public Buttons getButton() { return button; }

	public static boolean isButtonPressEvent(SoEvent event, Buttons button)
	{
		// Events of other classes give false here, so callers need no cast or type check first.
		return event instanceof SoMouseButtonEvent e && e.button == button && e.down;
	}

	public static boolean isButtonReleaseEvent(SoEvent event, Buttons button)
	{
		return event instanceof SoMouseButtonEvent e && e.button == button && !e.down;
	}
}
