/*
 * Static wrappers over java.awt.Graphics that add a stroke width, a temporary color or a temporary
 * font. Thick outlines are built from strokeWidth nested one-pixel outlines. These start
 * strokeWidth/2 pixels outside the requested shape and shrink by one pixel per side each pass. The
 * arc, oval, circle and round-rectangle versions also draw four offset copies between rings to
 * cover gaps left by curved edges. Thick lines are drawn as a filled quadrilateral. Each color or
 * font overload saves the Graphics's current value, applies the given one, draws and restores it,
 * so the caller's setting is unchanged afterwards.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Polygon;

public class GraphicsUtil {
	
	/**
	 * With strokeWidth 3, x 10 and width 100, the passes draw at x 9, 10 and 11 with widths 103,
	 * 101 and 99. A strokeWidth of zero or less draws nothing.
	 */
	public static void draw3DRect(Graphics g, int x, int y, int width, int height, boolean isRaised, int strokeWidth) {
		int _x = x - strokeWidth / 2;
		int _y = y - strokeWidth / 2;
		int _width = width +strokeWidth;
		int _height = height+strokeWidth;
		for (int i = 0; i < strokeWidth; i++) {
			g.draw3DRect(_x, _y, _width, _height, isRaised);
			_x++;
			_y++;
			_width-=2;
			_height-=2;
		}
	}
	
	public static void draw3DRect(Graphics g, int x, int y, int width, int height, boolean isRaised, int strokeWidth, Color color) {
		Color c = g.getColor();
		g.setColor(color);
		draw3DRect(g, x, y, width, height, isRaised, strokeWidth);
		g.setColor(c);
	}
	
	public static void draw3DRect(Graphics g, int x, int y, int width, int height, boolean isRaised, Color color) {
		draw3DRect(g, x, y, width, height, isRaised, 1, color);
	}
	
	public static void drawArc(Graphics g, float x, float y, float width, float height, int startAngle, int arcAngle, int strokeWidth) {
		drawArc(g, (int)x, (int)y, (int)width, (int)height, startAngle, arcAngle, strokeWidth);
	}
	
	/**
	 * Same ring scheme as draw3DRect, with four one-pixel-smaller copies offset by 0 or 1 in each
	 * axis to fill gaps between curved rings.
	 */
	public static void drawArc(Graphics g, int x, int y, int width, int height, int startAngle, int arcAngle, int strokeWidth) {
		int _x = x - strokeWidth / 2;
		int _y = y - strokeWidth / 2;
		int _width = width +strokeWidth;
		int _height = height+strokeWidth;
		for (int i = 0; i < strokeWidth; i++) {
			g.drawArc(_x, _y, _width, _height, startAngle, arcAngle);
			// The last ring gets no filler copies, so the stroke does not spread further inward.
			if (i + 1 < strokeWidth) {
				g.drawArc(_x, _y, _width - 1, _height - 1, startAngle, arcAngle);
				g.drawArc(_x + 1, _y, _width - 1, _height - 1, startAngle, arcAngle);
				g.drawArc(_x, _y + 1, _width - 1, _height - 1, startAngle, arcAngle);
				g.drawArc(_x + 1, _y + 1, _width - 1, _height - 1, startAngle, arcAngle);
				_x++;
				_y++;
				_width-=2;
				_height-=2;
			}
		}
	}
	
	public static void drawArc(Graphics g, int x, int y, int width, int height, int startAngle, int arcAngle, int strokeWidth, Color color) {
		Color c = g.getColor();
		g.setColor(color);
		drawArc(g, x, y, width, height, startAngle, arcAngle, strokeWidth);
		g.setColor(c);
	}
	
	/**
	 * One-pixel arc. It is the only colored drawArc overload that ignores stroke width.
	 */
	public static void drawArc(Graphics g, int x, int y, int width, int height, int startAngle, int arcAngle, Color color) {
		Color c = g.getColor();
		g.setColor(color);
		g.drawArc(x, y, width, height, startAngle, arcAngle);
		g.setColor(c);
	}
	
	public static void drawChars(Graphics g, char[] cc, int offset, int length, int x, int y, Color color) {
		Color c = g.getColor();
		g.setColor(color);
		g.drawChars(cc, offset, length, x, y);
		g.setColor(c);
	}
	
	public static void drawChars(Graphics g, char[] cc, int offset, int length, int x, int y, Font font) {
		Font f = g.getFont();
		g.setFont(font);
		g.drawChars(cc, offset, length, x, y);
		g.setFont(f);
	}
	
	/**
	 * The font is set first and restored last. The color overload saves and restores the color
	 * inside that span.
	 */
	public static void drawChars(Graphics g, char[] cc, int offset, int length, int x, int y, Font font, Color color) {
		Font f = g.getFont();
		g.setFont(font);
		drawChars(g, cc, offset, length, x, y, color);
		g.setFont(f);
	}
	
	/**
	 * (x,y) is the center and r the radius, converted to the bounding box drawOval expects.
	 */
	public static void drawCircle(Graphics g, int x, int y, int r) {
		g.drawOval(x - r, y - r, 2*r, 2*r);
	}
	
	/**
	 * For r 10 and strokeWidth 3, the rings have radius 11, 10 and 9. Copies shifted by one pixel
	 * left, right, up and down, with radius 10 and then 9, are drawn between them.
	 */
	public static void drawCircle(Graphics g, int x, int y, int r, int strokeWidth) {
		int _r = r + strokeWidth / 2;
		for (int i = 0; i < strokeWidth; i++) {
			drawCircle(g, x, y, _r);
			if (i + 1 < strokeWidth) {
				drawCircle(g, x + 1, y, _r - 1);
				drawCircle(g, x - 1, y, _r - 1);
				drawCircle(g, x, y + 1, _r - 1);
				drawCircle(g, x, y - 1, _r - 1);
				_r--;
			}
		}
	}
	
	public static void drawCircle(Graphics g, int x, int y, int r, int strokeWidth, Color color) {
		Color c = g.getColor();
		g.setColor(color);
		drawCircle(g, x, y, r, strokeWidth);
		g.setColor(c);
	}
	
	public static void drawCircle(Graphics g, int x, int y, int r, Color color) {
		drawCircle(g, x, y, r, 1, color);
	}
	
	public static void drawLine(Graphics g, float x1, float y1, float x2, float y2, int strokeWidth) {
		drawLine(g, (int)x1, (int)y1, (int)x2, (int)y2, strokeWidth);
	}
	
	public static void drawLine(Graphics g, float x1, float y1, float x2, float y2, int strokeWidth, Color color) {
		drawLine(g, (int)x1, (int)y1, (int)x2, (int)y2, strokeWidth, color);
	}
	
	public static void drawLine(Graphics g, float x1, float y1, float x2, float y2, Color color) {
		drawLine(g, (int)x1, (int)y1, (int)x2, (int)y2, 1, color);
	}
	
	/**
	 * A width of 1 uses the native line. Otherwise the line becomes a quadrilateral whose corners
	 * are the two end points each moved by ±(p_x,p_y), half the stroke perpendicular to the line.
	 */
	public static void drawLine(Graphics g, int x1, int y1, int x2, int y2, int strokeWidth) {
		if (strokeWidth == 1) {
			g.drawLine(x1, y1, x2, y2);
			return;
		}
		double r = strokeWidth / 2.0D;
		double x = x2 - x1;
		double y = y2 - y1;
		double a;
		// For a vertical line, y/x would divide by zero, so the perpendicular angle is set to PI
		// directly, a horizontal offset of -r.
		if (x1 == x2) {
			a = Math.PI;
		} else { // y1 == y2 is perfect.
			// atan gives an angle in (-PI/2, PI/2). Adding PI/2 turns it into the perpendicular,
			// and the sign of the direction does not matter because both ±offsets are used.
			a = Math.atan(y / x) + Math.PI / 2;
		}
		
		// The cast truncates toward zero. For (0,0)-(10,0) with strokeWidth 4, r is 2 and a is
		// PI/2, so p_x is 0 and p_y is 2, and the polygon is (0,-2),(10,-2),(10,2),(0,2). With
		// strokeWidth 3, r is 1.5, which truncates to an offset of 1.
		int p_x = (int)(r * Math.cos(a));
		int p_y = (int)(r * Math.sin(a));
		// A slanted stroke of 2 has both offsets under one, which truncate to zero and leave
		// nothing to fill; the nearer whole offsets are taken then.
		if (p_x == 0 && p_y == 0) {
			p_x = (int)Math.round(r * Math.cos(a));
			p_y = (int)Math.round(r * Math.sin(a));
		}
		int[] x_points = new int[4];
		int[] y_points = new int[4];
		x_points[0] = x1 - p_x;
		x_points[1] = x2 - p_x;
		x_points[2] = x2 + p_x;
		x_points[3] = x1 + p_x;
		y_points[0] = y1 - p_y;
		y_points[1] = y2 - p_y;
		y_points[2] = y2 + p_y;
		y_points[3] = y1 + p_y;
		g.fillPolygon(x_points, y_points, 4);
	}
	
	public static void drawLine(Graphics g, int x1, int y1, int x2, int y2, int strokeWidth, Color color) {
		Color c = g.getColor();
		g.setColor(color);
		drawLine(g, x1, y1, x2, y2, strokeWidth);
		g.setColor(c);
	}
	
	/**
	 * Same ring and gap-filling scheme as drawArc, applied to the full oval.
	 */
	public static void drawOval(Graphics g, int x, int y, int width, int height, int strokeWidth) {
		int _x = x - strokeWidth / 2;
		int _y = y - strokeWidth / 2;
		int _width = width + strokeWidth;
		int _height = height +strokeWidth;
		for (int i = 0; i < strokeWidth; i++) {
			g.drawOval(_x, _y, _width, _height);
			if (i + 1 < strokeWidth) {
				g.drawOval(_x, _y, _width - 1, _height - 1);
				g.drawOval(_x + 1, _y, _width - 1, _height - 1);
				g.drawOval(_x, _y + 1, _width - 1, _height - 1);
				g.drawOval(_x + 1, _y + 1, _width - 1, _height - 1);
				_x++;
				_y++;
				_width-=2;
				_height-=2;
			}
		}
	}
	
	public static void drawOval(Graphics g, int x, int y, int width, int height, int strokeWidth, Color color) {
		Color c = g.getColor();
		g.setColor(color);
		drawOval(g, x, y, width, height, strokeWidth);
		g.setColor(c);
	}
	
	public static void drawOval(Graphics g, int x, int y, int width, int height, Color color) {
		drawOval(g, x, y, width, height, 1, color);
	}
	
	public static void drawPolygon(Graphics g, Polygon polygon, Color color) {
		Color c = g.getColor();
		g.setColor(color);
		g.drawPolygon(polygon);
		g.setColor(c);
	}
	
	public static void drawPolygon(Graphics g, int[] xPoints, int[] yPoints, int nPoints, Color color) {
		Color c = g.getColor();
		g.setColor(color);
		g.drawPolygon(xPoints, yPoints, nPoints);
		g.setColor(c);
	}
	
	/**
	 * Rectangles have straight edges, so the nested rings need no filler copies.
	 */
	public static void drawRect(Graphics g, int x, int y, int width, int height, int strokeWidth) {
		int _x = x - strokeWidth / 2;
		int _y = y - strokeWidth / 2;
		int _width = width + strokeWidth;
		int _height = height +strokeWidth;
		for (int i = 0; i < strokeWidth; i++) {
			g.drawRect(_x, _y, _width, _height);
			_x++;
			_y++;
			_width-=2;
			_height-=2;
		}
	}
	
	public static void drawRect(Graphics g, int x, int y, int width, int height, int strokeWidth, Color color) {
		Color c = g.getColor();
		g.setColor(color);
		drawRect(g, x, y, width, height, strokeWidth);
		g.setColor(c);
	}
	
	public static void drawRect(Graphics g, int x, int y, int width, int height, Color color) {
		drawRect(g, x, y, width, height, 1, color);
	}
	
	/**
	 * arcWidth and arcHeight stay fixed while the rings shrink.
	 */
	public static void drawRoundRect(Graphics g, int x, int y, int width, int height, int arcWidth, int arcHeight, int strokeWidth) {
		int _x = x - strokeWidth / 2;
		int _y = y - strokeWidth / 2;
		int _width = width + strokeWidth;
		int _height = height +strokeWidth;
		for (int i = 0; i < strokeWidth; i++) {
			g.drawRoundRect(_x, _y, _width, _height, arcWidth, arcHeight);
			if (i + 1 < strokeWidth) {
				g.drawRoundRect(_x, _y, _width - 1, _height - 1, arcWidth, arcHeight);
				g.drawRoundRect(_x + 1, _y, _width - 1, _height - 1, arcWidth, arcHeight);
				g.drawRoundRect(_x, _y + 1, _width - 1, _height - 1, arcWidth, arcHeight);
				g.drawRoundRect(_x + 1, _y + 1, _width - 1, _height - 1, arcWidth, arcHeight);
				_x++;
				_y++;
				_width-=2;
				_height-=2;
			}
		}
	}
	
	public static void drawRoundRect(Graphics g, int x, int y, int width, int height, int arcWidth, int arcHeight, int strokeWidth, Color color) {
		Color c = g.getColor();
		g.setColor(color);
		drawRoundRect(g, x, y, width, height, arcWidth, arcHeight, strokeWidth);
		g.setColor(c);
	}
	
	public static void drawRoundRect(Graphics g, int x, int y, int width, int height, int arcWidth, int arcHeight, Color color) {
		drawRoundRect(g, x, y, width, height, arcWidth, arcHeight, 1, color);
	}
	
	public static void drawString(Graphics g, String s, int x, int y, Color color) {
		Color c = g.getColor();
		g.setColor(color);
		g.drawString(s, x, y);
		g.setColor(c);
	}
	
	public static void drawString(Graphics g, String s, int x, int y, Font font) {
		Font f = g.getFont();
		g.setFont(font);
		g.drawString(s, x, y);
		g.setFont(f);
	}
	
	public static void drawString(Graphics g, String s, int x, int y, Font font, Color color) {
		Font f = g.getFont();
		g.setFont(font);
		drawString(g, s, x, y, color);
		g.setFont(f);
	}
	
	public static void fill3DRect(Graphics g, int x, int y, int width, int height, boolean isRaised, Color color) {
		Color c = g.getColor();
		g.setColor(color);
		g.fill3DRect(x, y, width, height, isRaised);
		g.setColor(c);
	}
	
	public static void fillArc(Graphics g, int x, int y, int width, int height, int startAngle, int arcAngle, Color color) {
		Color c = g.getColor();
		g.setColor(color);
		g.fillArc(x, y, width, height, startAngle, arcAngle);
		g.setColor(c);
	}
	
	/**
	 * (x,y) is the center and r the radius, as in drawCircle.
	 */
	public static void fillCircle (Graphics g, int x, int y, int r) {
		g.fillOval(x - r, y - r, 2*r, 2*r);
	}
	
	public static void fillCircle (Graphics g, int x, int y, int r, Color color) {
		Color c = g.getColor();
		g.setColor(color);
		fillCircle(g, x, y, r);
		g.setColor(c);
	}
	
	public static void fillOval(Graphics g, int x, int y, int width, int height, Color color) {
		Color c = g.getColor();
		g.setColor(color);
		g.fillOval(x, y, width, height);
		g.setColor(c);
	}
	
	public static void fillPolygon(Graphics g, Polygon polygon, Color color) {
		Color c = g.getColor();
		g.setColor(color);
		g.fillPolygon(polygon);
		g.setColor(c);
	}
	
	public static void fillPolygon(Graphics g, int[] xPoints, int[] yPoints, int nPoints, Color color) {
		Color c = g.getColor();
		g.setColor(color);
		g.fillPolygon(xPoints, yPoints, nPoints);
		g.setColor(c);
	}
	
	public static void fillRect(Graphics g, int x, int y, int width, int height, Color color) {
		Color c = g.getColor();
		g.setColor(color);
		g.fillRect(x, y, width, height);
		g.setColor(c);
	}
	
	public static void fillRoundRect(Graphics g, int x, int y, int width, int height, int arcWidth, int arcHeight, Color color) {
		Color c = g.getColor();
		g.setColor(color);
		g.fillRoundRect(x, y, width, height, arcWidth, arcHeight);
		g.setColor(c);
	}
}
