package com.calnedor.inventor.viewercomponents.nodes;

import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoOrthographicCamera;
import com.calnedor.inventor.nodes.SoSeparator;

/** \brief The top of a viewer's scene: its camera, then the scene graph that it shows.
 * 
 * 
 */
public class SceneInteractor extends SoSeparator
{
	public enum CameraMode
	{
		ORTHOGRAPHIC
	}

	private final SoOrthographicCamera camera = new SoOrthographicCamera();

	public SceneInteractor()
	{
		addChild(camera);
	}

	public SoOrthographicCamera getCamera() { return camera; }

	public void setSceneGraph(SoNode sceneGraph)
	{
		getChildren().subList(1, getChildren().size()).clear();
		addChild(sceneGraph);
	}
}
