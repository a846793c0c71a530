/*
 * Static helpers for drawing and hit-testing shapes given by two corner or end points. The draw
 * methods truncate float arguments to int and hand off to GraphicsUtil for stroke width and color.
 * The hit tests check whether a point lies within epsilo pixels of a circle, line segment,
 * rectangle outline or polyline of Point objects, or which end or corner is nearest. Each shape
 * test first rejects points outside the shape's bounding box grown by epsilo, then measures a
 * distance.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.util.Vector;

public class GraphicsTool {
	
	/**
	 * Tolerance in pixels shared by pointOnCircle, pointOnLine, pointOnRect and pointOnSketch;
	 * comparisons against it are strict.
	 */
	public final static double epsilo = 5.0;  //此点开始在距线5个点的地方都不会是改线
	
	public static void drawArc(Graphics g, int x, int y, int width, int height, int startAngle, int arcAngle, int strokeWidth, Color color){
		
	}
	
	/**
	 * The (int) casts truncate toward zero, so 3.9 becomes 3 and -3.9 becomes -3.
	 */
	public static void drawCircle(Graphics g, float arcX1, float arcY1, float arcX2, float arcY2, int strokeWidth, Color color){
		drawCircle(g, (int)arcX1, (int)arcY1, (int)arcX2, (int)arcY2, strokeWidth, color);
		return;
	}
	
	/**
	 * The two points are the ends of a diameter: the center is their midpoint and the diameter is
	 * their distance, truncated to int. For (0,0)-(30,40), the center is (15,20), the diameter 50
	 * and the radius 25, giving an arc box at (-10,-5) of size 50 by 50 and a full 360-degree
	 * sweep.
	 */
	public static void drawCircle(Graphics g, int arcX1, int arcY1, int arcX2, int arcY2, int strokeWidth, Color color){
		Color c = g.getColor();
		g.setColor(color);
		int center_x = (arcX1 + arcX2)/2;
		int center_y = (arcY1 + arcY2)/2;
		int diameter = (int)Math.sqrt((arcY2 - arcY1)*(arcY2 - arcY1) + (arcX2 - arcX1)*(arcX2 - arcX1));
		int radius = diameter / 2;
		GraphicsUtil.drawArc(g, center_x - radius, center_y - radius, diameter, diameter, 0, 360, strokeWidth, color);
		g.setColor(c);
		return;
	}
	
	public static void drawLine(Graphics g, float startX, float startY, float endX, float endY) {
		// Defaults to a one-pixel red stroke.
		drawLine(g, startX, startY, endX, endY, 1, Color.red);
		return;
	}
	
	public static void drawLine(Graphics g, float startX, float startY, 
								float endX, float endY, int strokeWidth, Color color){
		drawLine(g, (int)startX, (int)startY, (int)endX, (int)endY, strokeWidth, color);
		return;
		
	}
	
	public static void drawLine(Graphics g, int startX, int startY, 
								   int endX, int endY, int strokeWidth, Color color){
		Color _c = g.getColor();
		g.setColor(color);
		GraphicsUtil.drawLine(g, startX, startY, endX, endY, strokeWidth);
		g.setColor(_c);
		return;
	}
	
	public static void drawRect(Graphics g, float arcX1, float arcY1, float arcX2, float arcY2, int strokeWidth, Color color){
		drawRect(g, (int)arcX1, (int)arcY1, (int)arcX2, (int)arcY2, strokeWidth, color);
		return;
	}
	
	/**
	 * Orders the corners so the width and height passed on are never negative. For
	 * (50,10)-(20,40), the rectangle is drawn at (20,10) with size 30 by 30.
	 */
	public static void drawRect(Graphics g, int arcX1, int arcY1, int arcX2, int arcY2, int strokeWidth, Color color){
		Color _c = g.getColor();
		g.setColor(color);
		int _x1, _x2;
		int _y1, _y2;
		if(arcX1 < arcX2){
			_x1=arcX1; _x2=arcX2;
		}
		else{
			_x1=arcX2; _x2=arcX1;
		}
		if(arcY1 < arcY2){
			_y1=arcY1; _y2=arcY2;
		}
		else{
			_y1=arcY2; _y2=arcY1;
		}
		GraphicsUtil.drawRect(g, _x1, _y1, _x2 - _x1, _y2 - _y1, strokeWidth, color); 
		g.setColor(_c);
		return;
	}
	
	/**
	 * Returns 0 only when (px,py) is strictly closer to (x0,y0). A tie returns 1.
	 */
	public static int nearPoint(float x0, float y0, float x1, float y1, float px, float py) {
		if(((float)Math.sqrt((px-x0)*(px-x0)+(py-y0)*(py-y0))) < ((float)Math.sqrt((px-x1)*(px-x1)+(py-y1)*(py-y1)))){
			return 0;
		}
		else {
			return 1;
		}
	}
	
	public static int nearPoint(int x0, int y0, int x1, int y1, int px, int py) {
		return nearPoint((float)x0, (float)y0, (float)x1, (float)y1, (float)px, (float)py);
	}
	
	/**
	 * Compares squared distances, since the ordering is the same without a square root. Ties keep
	 * the earlier index. The Vector must hold at least one Point, because elementAt(0) throws on
	 * an empty Vector.
	 */
	public static int nearPointOnSketch(Vector v, int px, int py){
		int index = 0;
		float min;
		int size = v.size();
		Point current = (Point)(v.elementAt(0));
		min = (px - current.X) * (px - current.X) + (py - current.Y) * (py - current.Y);
		for(int i = 1; i < size; i++){
			current = (Point)(v.elementAt(i));
			float distance = (px - current.X) * (px - current.X) + (py - current.Y) * (py - current.Y);
			if(distance < min){
				min = distance;
				index = i;
			}
		}
		return index;
	}
	
	
	/**
	 * Corner indexes are 0 = (minX,minY), 1 = (minX,maxY), 2 = (maxX,maxY) and 3 = (maxX,minY),
	 * after ordering the coordinates. Each later if overrides an earlier one, so on a tie the
	 * highest index wins. For the box (0,0)-(10,10) and the point (9,1), d4 is smallest, which
	 * gives 3.
	 */
	public static int nearPointofRect(float x0, float y0, float x1, float y1, float px, float py) {
		int finallypoint = 0;
		float _x0;
		float _x1;
		float _y0;
		float _y1;
		if(x0 < x1){
			_x0 = x0; _x1 = x1;
		}
		else{
			_x0 = x1; _x1 = x0;
		}
		if(y0 < y1){
			_y0 = y0; _y1 = y1;
		}
		else{
			_y0 = y1; _y1 = y0;
		}
		float d1 = (float)Math.sqrt((px - _x0)*(px - _x0)+(py - _y0)*(py - _y0));
		float d2 = (float)Math.sqrt((px - _x0)*(px - _x0)+(py - _y1)*(py - _y1));
		float d3 = (float)Math.sqrt((px - _x1)*(px - _x1)+(py - _y1)*(py - _y1));
		float d4 = (float)Math.sqrt((px - _x1)*(px - _x1)+(py - _y0)*(py - _y0));
	
		float fp = Math.min( Math.min(d1, d2), Math.min(d3, d4) );
		if(fp==d1){
			finallypoint = 0;
		}
		if(fp==d2){
			finallypoint = 1;
		}
		if(fp==d3){
			finallypoint = 2;
		}
		if(fp==d4){
			finallypoint = 3;
		}
		return finallypoint;
	}
	
	public static int nearPointofRect(int x0, int y0, int x1, int y1, int px, int py) {
		return nearPointofRect((float)x0, (float)y0, (float)x1, (float)y1, (float)px, (float)py);
	}
	
	/**
	 * Treats the two points as a diameter's ends, as drawCircle does, and accepts points in the
	 * ring r±epsilo. For (0,0)-(20,0), r is 10 and the center is (10,0); the point (10,13) has d =
	 * 13, so it is accepted.
	 */
	public static boolean pointOnCircle(float arcX1, float arcY1, float arcX2, float arcY2, float px, float py) {
		float x_center=(arcX1+arcX2)/2;
		float y_center=(arcY1+arcY2)/2;
		float r=((float)Math.sqrt((arcY2-arcY1)*(arcY2-arcY1)+(arcX2-arcX1)*(arcX2-arcX1)))/2;
		// Bounding box rejection that skips the square root for far points.
		if (px < (x_center - r - epsilo) || 
		    px > (x_center + r + epsilo) ||
		    py < (y_center - r - epsilo) ||
		    py > (y_center + r + epsilo)) {
			return false;
		}
		double d = Math.sqrt((py-y_center)*(py-y_center)+(px-x_center)*(px-x_center));
		if (d < r + epsilo &&
				d > r - epsilo) {
			return true;
		}
		else {
			return false;
		}
	}
	/**
	 * 判断点是否在线段上.
	 */
	public static boolean pointOnLine(float x0, float y0, float x1, float y1, float px, float py) {
		float _x0;
		float _x1;
		float _y0;
		float _y1;
		if(x0 < x1){
			_x0 = x0; _x1 = x1;
		}
		else{
			_x0 = x1; _x1 = x0;
		}
		if(y0 < y1){
			_y0 = y0; _y1 = y1;
		}
		else{
			_y0 = y1; _y1 = y0;
		}
		double d;
		// A vertical segment would make the general line equation degenerate for the range test,
		// so this branch only checks y against the extended range and measures horizontal
		// distance.
		if(x0 == x1){
			if (py < _y0 - epsilo || py > _y1 + epsilo) {
				return false;
			}
			else {
				d = Math.abs(px - x0); //点到竖着的线的距离
			}
		}
		else {
			if(y0 == y1){
				if (px < _x0 - epsilo || px > _x1 + epsilo) {
					return false;
				}
				else {
					d = Math.abs(py - y0); //点到横着的线的距离
				}
			}
			else{
				// Points beyond either end by more than epsilo on some axis are rejected. This
				// keeps the infinite-line distance below from accepting points past the segment.
				if (px < _x0 - epsilo || px > _x1 + epsilo || py < _y0 - epsilo || py > _y1 + epsilo) {
					return false;
				}
				float A = 0, B = 0, C = 0;
				A = y1-y0;  //(x-x0)(y1-y0)=(y-y0)(x1-x0)  =====>  (y1-y0)x + (x0-x1)y + (x1-x0)y0 - (y1-y0)x0 = 0 : Ax+By+C = 0.
				B = x0-x1;
				C = (x1-x0)*y0 - (y1-y0)*x0;
				d = Math.abs(A*px + B*py + C)/Math.sqrt(A*A+B*B); //点到直线的距离.
			}
		}
		if (d < epsilo) {
			return true; //在线上.
		}
		else{
			return false;  //不在线上.
		}
	}
	
	/**
	 * Only the outline counts: a point deep inside a large rectangle passes the box check but
	 * fails all four edge tests.
	 */
	public static boolean pointOnRect(float arcX1, float arcY1, float arcX2, float arcY2, float px, float py) {
		//先判断在不在矩形内.
		float _x0;
		float _x1;
		float _y0;
		float _y1;
		if(arcX1 < arcX2){
			_x0 = arcX1; _x1 = arcX2;
		}
		else{
			_x0 = arcX2; _x1 = arcX1;
		}
		if(arcY1 < arcY2){
			_y0 = arcY1; _y1 = arcY2;
		}
		else{
			_y0 = arcY2; _y1 = arcY1;
		}
		if (px < _x0 - epsilo || px > _x1 + epsilo || py < _y0 - epsilo || py > _y1 + epsilo) {
			return false;
		}
		//在矩形内.1至2条边上.
		if(pointOnLine( _x0, _y0, _x0, _y1, px, py)){
			return true;
		}
		if(pointOnLine( _x0, _y1, _x1, _y1, px, py)){
			return true;
		}
		if(pointOnLine( _x1, _y1, _x1, _y0, px, py)){
			return true;
		}
		if(pointOnLine( _x0, _y0, _x1, _y0, px, py)){
			return true;
		}
		return false;
	}
	
	/**
	 * Tests each consecutive pair of Points as a segment. With fewer than two points the loop
	 * never runs, so the result is false.
	 */
	public static boolean pointOnSketch(Vector v, int px, int py) {
		int size = v.size();
		Point dian1;
		Point dian2;
		for(int index = 0; index < size - 1; index++){
			dian1 = (Point)(v.elementAt(index));
			dian2 = (Point)(v.elementAt(index+1));
			//看在不在dian1和dian2的线段上.
			if(pointOnLine( dian1.X, dian1.Y, dian2.X, dian2.Y, px, py)){
				return true;
			}
		}
		return false;
	}
}
