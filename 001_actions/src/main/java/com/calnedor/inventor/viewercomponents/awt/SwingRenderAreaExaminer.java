/*
 * Turns Swing mouse and key input into scene events, hands each to its SceneExaminer with the
 * point picked under it, then repaints. Java2DScenePainter does the drawing at the component's
 * current size. Mouse positions are flipped so that y grows upward, and the last one is kept so
 * that key events carry it. saveCamera and restoreCamera copy field values to and from a camera
 * that never enters the scene.
 */
package com.calnedor.inventor.viewercomponents.awt;

import com.calnedor.inventor.SbVec2s;
import com.calnedor.inventor.events.SoEvent;
import com.calnedor.inventor.events.SoKeyboardEvent;
import com.calnedor.inventor.events.SoLocation2Event;
import com.calnedor.inventor.events.SoMouseButtonEvent;
import com.calnedor.inventor.events.SoMouseWheelEvent;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoOrthographicCamera;
import com.calnedor.inventor.viewercomponents.nodes.SceneExaminer;
import com.calnedor.inventor.viewercomponents.nodes.SceneInteractor;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.List;

import javax.swing.JComponent;

/** \brief A Swing render area: it paints its scene examiner and hands it the mouse and key events.
 * 
 * 
 */
public class SwingRenderAreaExaminer extends JComponent implements IRenderAreaExaminer
{
	private final SceneExaminer examiner = new SceneExaminer();
	private final SoOrthographicCamera savedCamera = new SoOrthographicCamera();
	private SbVec2s mousePosition = new SbVec2s((short) 0, (short) 0);

	public SwingRenderAreaExaminer()
	{
		// Without focus the key listener gets no events; mousePressed also asks for focus when the
		// component is clicked.
		setFocusable(true);
		MouseAdapter mouse = new MouseAdapter()
		{
			public void mousePressed(MouseEvent e)
			{
				requestFocusInWindow();
				button(e, true);
			}

			public void mouseReleased(MouseEvent e) { button(e, false); }
			public void mouseMoved(MouseEvent e) { handle(new SoLocation2Event(position(e))); }
			public void mouseDragged(MouseEvent e) { handle(new SoLocation2Event(position(e))); }

			public void mouseWheelMoved(MouseWheelEvent e)
			{
				// AWT counts rotation toward the user as positive, so it is negated to match
				// SoMouseWheelEvent, where away is positive; a zero rotation sends no event.
				if (e.getWheelRotation() != 0)
					handle(new SoMouseWheelEvent(position(e), -e.getWheelRotation()));
			}
		};
		addMouseListener(mouse);
		addMouseMotionListener(mouse);
		addMouseWheelListener(mouse);
		addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e) { key(e, true); }
			public void keyReleased(KeyEvent e) { key(e, false); }
		});
	}

	private SbVec2s position(MouseEvent e)
	{
		// Swing's y grows downward from 0 at the top, so in a component 300 pixels high, e.getY()
		// = 0 becomes y = 299. The result is also stored for later key events.
		mousePosition = new SbVec2s((short) e.getX(), (short) (getHeight() - 1 - e.getY()));
		return mousePosition;
	}

	/**
	 * AWT's buttons 1 to 3 are the left, middle and right ones, as the toolkit's are.
	 */
	private void button(MouseEvent e, boolean down)
	{
		// Only buttons 1 to 3 are passed on; each maps to Buttons index 0 to 2. Any other button
		// is ignored.
		if (e.getButton() >= MouseEvent.BUTTON1 && e.getButton() <= MouseEvent.BUTTON3)
			handle(new SoMouseButtonEvent(position(e), SoMouseButtonEvent.Buttons.values()[e.getButton() - 1], down));
	}

	private void key(KeyEvent e, boolean down)
	{
		// The key codes for letters equal the uppercase characters, so VK_A becomes "A". Keys with
		// no matching Keys constant send nothing.
		String name = e.getKeyCode() == KeyEvent.VK_ESCAPE ? "ESCAPE" : String.valueOf((char) e.getKeyCode());
		for (SoKeyboardEvent.Keys key : SoKeyboardEvent.Keys.values())
			if (key.name().equals(name))
				handle(new SoKeyboardEvent(mousePosition, key, down));
	}

	private void handle(SoEvent event)
	{
		SbVec2s at = event.getPosition();
		// Every event, key events included, is picked at its position before the examiner sees it,
		// and a repaint follows either way.
		examiner.handleEvent(event, Java2DScenePainter.pick(examiner, at.getX(), at.getY(), getWidth(), getHeight()), getWidth(), getHeight());
		repaint();
	}

	protected void paintComponent(Graphics g)
	{
		Java2DScenePainter.paint((Graphics2D) g, examiner, getWidth(), getHeight());
	}

	/**
	 * The camera is always orthographic.
	 */
	public void setCameraType(SceneInteractor.CameraMode mode)
	{
	}

	public void setNavigationMode(SceneExaminer.NavigationMode mode)
	{
		examiner.setNavigationMode(mode);
	}

	public void setInteractionMode(SceneExaminer.InteractionMode mode)
	{
		examiner.setInteractionMode(mode);
	}

	public void setSceneGraph(SoNode sceneGraph)
	{
		examiner.setSceneGraph(sceneGraph);
		repaint();
	}

	public SceneExaminer getSceneInteractor() { return examiner; }

	public void saveCamera()
	{
		savedCamera.copyFieldValues(examiner.getCamera());
	}

	public void restoreCamera()
	{
		examiner.getCamera().copyFieldValues(savedCamera);
		repaint();
	}

	public Component getComponent() { return this; }

	/**
	 * Lets go of the scene graph.
	 */
	public void dispose()
	{
		// Keeps only the camera, dropping the scene graph that setSceneGraph added after it.
		examiner.getChildren().retainAll(List.of(examiner.getCamera()));
	}
}
