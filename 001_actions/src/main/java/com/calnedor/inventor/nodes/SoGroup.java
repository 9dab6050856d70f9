package com.calnedor.inventor.nodes;

import java.util.ArrayList;
import java.util.List;

/** \brief A node that holds other nodes, traversed in order.
 * 
 * 
 */
public class SoGroup extends SoNode
{
	private final List<SoNode> children = new ArrayList<>();

	public void addChild(SoNode child)
	{
		children.add(child);
	}

	public List<SoNode> getChildren() { return children; }
}
