package com.calnedor.inventor.viewercomponents.awt;

import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.viewercomponents.nodes.SceneExaminer;
import com.calnedor.inventor.viewercomponents.nodes.SceneInteractor;

import java.awt.Component;

/** \brief A component that shows a scene graph through a scene examiner.
 * 
 * 
 */
public interface IRenderAreaExaminer
{
	void setCameraType(SceneInteractor.CameraMode mode);

	void setNavigationMode(SceneExaminer.NavigationMode mode);

	void setInteractionMode(SceneExaminer.InteractionMode mode);

	void setSceneGraph(SoNode sceneGraph);

	SceneExaminer getSceneInteractor();

	/**
	 * Keeps the camera's values for restoreCamera.
	 */
	void saveCamera();

	void restoreCamera();

	Component getComponent();

	void dispose();
}
