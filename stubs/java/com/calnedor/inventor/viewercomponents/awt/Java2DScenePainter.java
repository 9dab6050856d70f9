/*
 * Stand-in for the toolkit's renderer and pick action, which can't be had: a Java2D painter that
 * draws the nodes of the scene that the viewer uses, and a picker that maps a pixel to the voxel
 * of the ortho slice under it through the same mapping.
 */
package com.calnedor.inventor.viewercomponents.awt;

import com.calnedor.inventor.SbVec3i32;
import com.calnedor.inventor.SoPickedPoint;
import com.calnedor.inventor.fields.SoSFVec3f;
import com.calnedor.inventor.nodes.SoGradientBackground;
import com.calnedor.inventor.nodes.SoGroup;
import com.calnedor.inventor.nodes.SoImageBackground;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoOrthographicCamera;
import com.calnedor.ldm.nodes.SoDataRange;
import com.calnedor.ldm.nodes.SoTransferFunction;
import com.calnedor.medical.nodes.SliceOrientationMarkers;
import com.calnedor.medical.nodes.SliceScaleBar;
import com.calnedor.medical.nodes.TextBox;
import com.calnedor.volumeviz.details.SoOrthoSliceDetail;
import com.calnedor.volumeviz.nodes.SoOrthoSlice;
import com.calnedor.volumeviz.nodes.SoVolumeData;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class Java2DScenePainter
{
	private static final Map<String, BufferedImage> images = new HashMap<>();

	/**
	 * What the nodes met so far set for the ones that follow.
	 */
	private static class State
	{
		SoOrthographicCamera camera;
		SoVolumeData volume;
		SoDataRange range;
		SoTransferFunction transferFunction;
		Color color = Color.WHITE;

		void track(SoNode node)
		{
			if (node instanceof SoOrthographicCamera camera)
				this.camera = camera;
			else if (node instanceof SoVolumeData volume)
				this.volume = volume;
			else if (node instanceof SoDataRange range)
				this.range = range;
			else if (node instanceof SoTransferFunction transferFunction)
				this.transferFunction = transferFunction;
			else if (node instanceof SoMaterial material)
				color = color(material.diffuseColor);
		}
	}

	private static Color color(SoSFVec3f field)
	{
		float[] rgb = field.getValue();
		return new Color(rgb[0], rgb[1], rgb[2]);
	}

	private static List<SoNode> nodes(SoNode node, List<SoNode> into)
	{
		into.add(node);
		if (node instanceof SoGroup group)
			for (SoNode child : group.getChildren())
				nodes(child, into);
		return into;
	}

	/**
	 * Draws the backgrounds first, then the rest in the scene's order.
	 */
	public static void paint(Graphics2D g, SoNode root, int width, int height)
	{
		List<SoNode> nodes = nodes(root, new ArrayList<>());
		for (SoNode node : nodes)
			if (node instanceof SoGradientBackground background)
			{
				g.setPaint(new GradientPaint(0, height, color(background.color0), 0, 0, color(background.color1)));
				g.fillRect(0, 0, width, height);
			}
			else if (node instanceof SoImageBackground logo)
			{
				BufferedImage image = images.computeIfAbsent(logo.filename.getValue(), Java2DScenePainter::read);
				g.drawImage(image, width - image.getWidth(), height - image.getHeight(), null);
			}
		State state = new State();
		for (SoNode node : nodes)
		{
			state.track(node);
			g.setColor(state.color);
			if (node instanceof SoOrthoSlice slice)
				paintSlice(g, state, slice, width, height);
			else if (node instanceof TextBox box)
				paintText(g, box, width, height);
			else if (node instanceof SliceOrientationMarkers markers)
			{
				String[] letters = markers.getLetters();
				FontMetrics metrics = g.getFontMetrics(g.getFont().deriveFont(18f));
				g.setFont(metrics.getFont());
				g.drawString(letters[0], 8, height / 2);
				g.drawString(letters[1], width - 8 - metrics.stringWidth(letters[1]), height / 2);
				g.drawString(letters[2], width / 2, 8 + metrics.getAscent());
				g.drawString(letters[3], width / 2, height - 8);
			}
			else if (node instanceof SliceScaleBar bar)
			{
				int y = height - 40;
				g.drawLine(width * 3 / 8, y, width * 5 / 8, y);
				g.drawString(String.format("%.0f mm", bar.getLength(width, height)), width / 2, y - 4);
			}
		}
	}

	private static BufferedImage read(String url)
	{
		try
		{
			return ImageIO.read(new URL(url));
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	private static void paintSlice(Graphics2D g, State state, SoOrthoSlice slice, int width, int height)
	{
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		double min = state.range.min.getValue(), max = state.range.max.getValue();
		boolean reversed = state.transferFunction.predefColorMap.getValue() == SoTransferFunction.PredefColorMaps.INTENSITY_REVERSED;
		float[] rgb = state.color.getRGBColorComponents(null);
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++)
			{
				SbVec3i32 voxel = voxelAt(state, slice, x + 0.5f, height - y - 0.5f, width, height);
				if (voxel != null)
				{
					float grey = (float) Math.min(1, Math.max(0, (state.volume.getVoxelValue(voxel) - min) / (max - min)));
					grey = reversed ? 1 - grey : grey;
					image.setRGB(x, y, new Color(grey * rgb[0], grey * rgb[1], grey * rgb[2]).getRGB());
				}
			}
		g.drawImage(image, 0, 0, null);
	}

	/**
	 * position puts the side of the box that the alignments name at x and y from -1 to 1 across
	 * the view.
	 */
	private static void paintText(Graphics2D g, TextBox box, int width, int height)
	{
		FontMetrics metrics = g.getFontMetrics(g.getFont().deriveFont(box.fontSize.getValue()));
		g.setFont(metrics.getFont());
		List<String> lines = box.getLines();
		int boxWidth = 0;
		for (String line : lines)
			boxWidth = Math.max(boxWidth, metrics.stringWidth(line));
		float[] anchor = box.position.getValue();
		int left = (int) ((anchor[0] + 1) / 2 * width), top = (int) ((1 - anchor[1]) / 2 * height);
		if (box.alignmentH.getValue() == TextBox.AlignmentH.RIGHT)
			left -= boxWidth;
		if (box.alignmentV.getValue() == TextBox.AlignmentV.BOTTOM)
			top -= lines.size() * metrics.getHeight();
		for (int i = 0; i < lines.size(); i++)
		{
			boolean right = box.textAlignH.getValue() == TextBox.AlignmentH.RIGHT;
			int x = right ? left + boxWidth - metrics.stringWidth(lines.get(i)) : left;
			g.drawString(lines.get(i), x, top + i * metrics.getHeight() + metrics.getAscent());
		}
	}

	/**
	 * The voxel of the slice under a point of the view, in pixels with y growing upward; null off
	 * the slice, or when the camera does not look across it.
	 */
	private static SbVec3i32 voxelAt(State state, SoOrthoSlice slice, float x, float y, int width, int height)
	{
		int axis = slice.axis.getValue().ordinal();
		if (state.camera == null || state.volume == null || state.camera.orientation.getValue() != axis)
			return null;
		float[] world = state.camera.toWorld(x, y, width, height), box = state.volume.extent.getValue();
		int[] dimension = state.volume.getDimension().getValue();
		SbVec3i32 voxel = new SbVec3i32(0, 0, 0);
		for (int d = 0; d < 3; d++)
		{
			voxel.array[d] = d == axis ? slice.sliceNumber.getValue() : (int) Math.floor((world[d] - box[d]) / (box[d + 3] - box[d]) * dimension[d]);
			if (voxel.array[d] < 0 || voxel.array[d] >= dimension[d])
				return null;
		}
		return voxel;
	}

	/**
	 * The voxel of the first ortho slice under pixel (x, y), y growing upward, with its value.
	 */
	public static SoPickedPoint pick(SoNode root, int x, int y, int width, int height)
	{
		State state = new State();
		for (SoNode node : nodes(root, new ArrayList<>()))
		{
			state.track(node);
			SbVec3i32 voxel = node instanceof SoOrthoSlice slice ? voxelAt(state, slice, x + 0.5f, y + 0.5f, width, height) : null;
			if (voxel != null)
				return new SoPickedPoint(new SoOrthoSliceDetail(voxel, state.volume.getVoxelValue(voxel)));
		}
		return null;
	}
}
