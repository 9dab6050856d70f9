package com.calnedor.inventor.nodes;

/** \brief A group at the top of a part of the scene.
 * 
 * 
 */
public class SoSeparator extends SoGroup
{
}
