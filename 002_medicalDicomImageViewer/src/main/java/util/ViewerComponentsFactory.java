/*
 * Gives callers the Swing-based render area examiner through the IRenderAreaExaminer interface, so
 * they use only that interface.
 */
package util;

import com.calnedor.inventor.viewercomponents.awt.IRenderAreaExaminer;
import com.calnedor.inventor.viewercomponents.awt.SwingRenderAreaExaminer;

public class ViewerComponentsFactory
{
	public static IRenderAreaExaminer createRenderAreaExaminer()
	{
		return new SwingRenderAreaExaminer();
	}
}
