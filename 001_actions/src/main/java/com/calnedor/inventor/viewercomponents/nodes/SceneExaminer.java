package com.calnedor.inventor.viewercomponents.nodes;

import com.calnedor.inventor.SbVec2s;
import com.calnedor.inventor.SoPickedPoint;
import com.calnedor.inventor.events.SoEvent;
import com.calnedor.inventor.events.SoKeyboardEvent;
import com.calnedor.inventor.events.SoMouseButtonEvent;
import com.calnedor.inventor.events.SoMouseWheelEvent;
import com.calnedor.inventor.nodes.SoEventCallback;
import com.calnedor.inventor.nodes.SoGroup;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoOrthographicCamera;

/** \brief A scene interactor that navigates with the mouse or hands its events to the scene graph.
 * 
 * 
 */
public class SceneExaminer extends SceneInteractor
{
	/**
	 * PLANE pans and zooms the camera and never turns it.
	 */
	public enum NavigationMode
	{
		PLANE
	}

	public enum InteractionMode
	{
		SELECTION, NAVIGATION
	}

	private InteractionMode interactionMode = InteractionMode.SELECTION;
	private SoMouseButtonEvent.Buttons dragButton;
	private SbVec2s lastPosition;

	/**
	 * PLANE is the only mode.
	 */
	public void setNavigationMode(NavigationMode mode)
	{
	}

	public void setInteractionMode(InteractionMode mode)
	{
		interactionMode = mode;
	}

	/**
	 * ESC toggles the interaction mode. In NAVIGATION, mouse events move the camera: button 1 drag
	 * and the wheel zoom, button 2 drag pans. Key events, and mouse events in SELECTION, go to the
	 * scene graph's event callbacks, with the point picked under the cursor.
	 */
	public void handleEvent(SoEvent event, SoPickedPoint pickedPoint, int viewWidth, int viewHeight)
	{
		if (SoKeyboardEvent.isKeyPressEvent(event, SoKeyboardEvent.Keys.ESCAPE))
			interactionMode = interactionMode == InteractionMode.SELECTION ? InteractionMode.NAVIGATION : InteractionMode.SELECTION;
		else if (interactionMode == InteractionMode.SELECTION || event instanceof SoKeyboardEvent)
			handleEvent(this, event, pickedPoint);
		else
			navigate(event, viewWidth, viewHeight);
	}

	private static boolean handleEvent(SoNode node, SoEvent event, SoPickedPoint pickedPoint)
	{
		if (node instanceof SoEventCallback callback)
			return callback.handleEvent(event, pickedPoint);
		if (node instanceof SoGroup group)
			for (SoNode child : group.getChildren())
				if (handleEvent(child, event, pickedPoint))
					return true;
		return false;
	}

	private void navigate(SoEvent event, int viewWidth, int viewHeight)
	{
		SoOrthographicCamera camera = getCamera();
		SbVec2s position = event.getPosition();
		if (event instanceof SoMouseButtonEvent button)
			dragButton = SoMouseButtonEvent.isButtonPressEvent(button, button.getButton()) ? button.getButton() : null;
		else if (event instanceof SoMouseWheelEvent wheel)
			camera.height.setValue(camera.height.getValue() * (wheel.getDelta() > 0 ? 0.9f : 1.1f));
		else if (dragButton == SoMouseButtonEvent.Buttons.BUTTON1)
			// Dragging upward zooms in.
			camera.height.setValue(camera.height.getValue() * (float) Math.exp((lastPosition.getY() - position.getY()) / 100.0));
		else if (dragButton == SoMouseButtonEvent.Buttons.BUTTON2)
			// The scene follows the cursor.
			camera.position.setValue(camera.toWorld(viewWidth / 2f + lastPosition.getX() - position.getX(),
				viewHeight / 2f + lastPosition.getY() - position.getY(), viewWidth, viewHeight));
		lastPosition = position;
	}
}
