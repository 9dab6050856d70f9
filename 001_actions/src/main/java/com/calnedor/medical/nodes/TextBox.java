package com.calnedor.medical.nodes;

import com.calnedor.inventor.fields.SoSFVec3f;
import com.calnedor.inventor.fields.SoSField;
import com.calnedor.inventor.nodes.SoNode;

import java.util.ArrayList;
import java.util.List;

/** \brief Lines of text at a position of the view.
 * 
 * 
 */
public class TextBox extends SoNode
{
	public enum AlignmentH
	{
		LEFT, RIGHT
	}

	public enum AlignmentV
	{
		TOP, BOTTOM
	}

	/**
	 * The height of the text in pixels.
	 */
	public final SoSField<Float> fontSize = new SoSField<>(14f);
	/**
	 * Where the box is anchored: x and y go from -1 to 1 across the view.
	 */
	public final SoSFVec3f position = new SoSFVec3f(0, 0, 0);
	/**
	 * The side of the box that is at the position.
	 */
	public final SoSField<AlignmentH> alignmentH = new SoSField<>(AlignmentH.LEFT);
	public final SoSField<AlignmentV> alignmentV = new SoSField<>(AlignmentV.TOP);
	/**
	 * How the lines align inside the box.
	 */
	public final SoSField<AlignmentH> textAlignH = new SoSField<>(AlignmentH.LEFT);

	private final List<String> lines = new ArrayList<>();

	public void addLine(String text)
	{
		lines.add(text);
	}

	public void setLine(String text, int index)
	{
		lines.set(index, text);
	}

	public List<String> getLines() { return lines; }
}
