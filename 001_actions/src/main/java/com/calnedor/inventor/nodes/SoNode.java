package com.calnedor.inventor.nodes;

/** \brief Base class of the scene graph's nodes.
 * 
 * 
 */
public abstract class SoNode
{
}
