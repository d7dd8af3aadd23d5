// Stand-in for the host's android.graphics.Movie, which Robolectric does not implement (its
// decodeStream returns null): a shadow, registered in robolectric.properties, that decodes a GIF
// with javax.imageio and plays its frames by their delays; any other stream gives null.
package com.PelnoRia.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.w3c.dom.Node;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.stream.ImageInputStream;

@Implements(Movie.class)
public class ShadowMovie {
	private final List<Bitmap> frames = new ArrayList<Bitmap>();
	private final List<Integer> ends = new ArrayList<Integer>();
	private int width, height, duration, frame;

	@Implementation
	protected static Movie decodeStream(InputStream is) {
		try {
			ImageInputStream iis = ImageIO.createImageInputStream(is);
			Iterator<ImageReader> readers = iis == null ? null : ImageIO.getImageReaders(iis);
			if (readers == null || !readers.hasNext()) {
				return null;
			}
			ImageReader reader = readers.next();
			if (!reader.getFormatName().equalsIgnoreCase("gif")) {
				return null;
			}
			reader.setInput(iis);
			Movie movie = ReflectionHelpers.callConstructor(Movie.class,
					ClassParameter.from(long.class, 1L));
			ShadowMovie shadow = Shadow.extract(movie);
			Node screen = child(reader.getStreamMetadata(), "LogicalScreenDescriptor");
			shadow.width = attribute(screen, "logicalScreenWidth");
			shadow.height = attribute(screen, "logicalScreenHeight");
			// Frames are drawn over the ones before them, at their own offsets.
			BufferedImage canvas = new BufferedImage(shadow.width, shadow.height, BufferedImage.TYPE_INT_ARGB);
			int count = reader.getNumImages(true);
			for (int i = 0; i < count; i++) {
				IIOMetadata metadata = reader.getImageMetadata(i);
				Node descriptor = child(metadata, "ImageDescriptor");
				Node control = child(metadata, "GraphicControlExtension");
				// No disposal method is read, so the area of a frame is never cleared or restored
				// before the next one is drawn, whereas Android's Movie decoder honours GIF
				// disposal.
				canvas.getGraphics().drawImage(reader.read(i), attribute(descriptor, "imageLeftPosition"),
						attribute(descriptor, "imageTopPosition"), null);
				int[] pixels = canvas.getRGB(0, 0, shadow.width, shadow.height, null, 0, shadow.width);
				shadow.frames.add(Bitmap.createBitmap(pixels, shadow.width, shadow.height, Bitmap.Config.ARGB_8888));
				shadow.duration += control == null ? 0 : 10 * attribute(control, "delayTime");
				shadow.ends.add(shadow.duration);
			}
			return movie;
		} catch (IOException e) {
			return null;
		}
	}

	@Implementation
	protected int width() {
		return width;
	}

	@Implementation
	protected int height() {
		return height;
	}

	@Implementation
	protected int duration() {
		return duration;
	}

	@Implementation
	protected boolean setTime(int relativeMilliseconds) {
		int time = duration == 0 ? 0 : relativeMilliseconds % duration;
		int picked = 0;
		while (picked < ends.size() - 1 && time >= ends.get(picked)) {
			picked++;
		}
		boolean changed = picked != frame;
		frame = picked;
		return changed;
	}

	@Implementation
	protected void draw(Canvas canvas, float x, float y) {
		canvas.drawBitmap(frames.get(frame), x, y, null);
	}

	private static Node child(IIOMetadata metadata, String name) {
		String format = metadata.getNativeMetadataFormatName();
		for (Node n = metadata.getAsTree(format).getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeName().equals(name)) {
				return n;
			}
		}
		return null;
	}

	private static int attribute(Node node, String name) {
		return Integer.parseInt(node.getAttributes().getNamedItem(name).getNodeValue());
	}
}
