/*
 * Wraps an Android bitmap held in the inherited gambar field and provides Greenfoot-style drawing,
 * pixel, transparency, mirroring and scaling operations on it. Each drawing method first swaps
 * gambar for a mutable copy when needed, wraps it in a new Canvas and draws with the single shared
 * Paint. Colour, font and style set by setColor, setFont or an earlier call therefore carry over
 * to later calls. imgScaleX and imgScaleY record the ratios of the last scale call, and the copy
 * constructor carries them over.
 */
package com.velterex.greenfoot;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;

public final class GreenfootImage extends Greenfoot {
	/**
	 * Shared by every drawing call on this image and exposed through getPaint and setPaint, so
	 * changes made outside affect later drawing.
	 */
	private Paint paint = new Paint();
	
	public GreenfootImage(){
		
	}
	
	public GreenfootImage(Bitmap sumberBitmap){
		gambar = sumberBitmap;
	}
	
	public GreenfootImage(Actor a){
		
	}
	
	public GreenfootImage(GreenfootImage sp){
		if (sp != null){
			setBitmap(sp.getBitmap());
			imgScaleX = sp.getScaleX();
			imgScaleY = sp.getScaleY();
		}
		else
			gambar = null;
	}
	
	/**
	 * Non-positive sizes leave gambar as inherited; the scale is reset to 1 either way.
	 */
	public GreenfootImage(int w, int h){
		if ((w > 0) && (h > 0)){
			gambar = createEmpty(w, h);
		}
		resetScale();
	}
	
	public GreenfootImage(String imgFileName){
		gambar = getResources(imgFileName);
	}
	
	private final Bitmap createEmpty(int w, int h){
		return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
	}
	
	/**
	 * Returns the larger of the rounded height and width ratios, or 1 if the image already fits.
	 * For example, 2000x1000 bounds against 500x500 give ratios 2 and 4, so 4 is returned.
	 */
	public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,int reqHeight) {
	    final int height = options.outHeight;
	    final int width = options.outWidth;
	    int inSampleSize = 1;

	    if (height > reqHeight || width > reqWidth) {
	        final int heightRatio = Math.round((float)height / reqHeight);
	        final int widthRatio = Math.round((float)width / reqWidth);
	        inSampleSize = heightRatio > widthRatio ? heightRatio : widthRatio;
	    }

	    return inSampleSize;
	}
	
	/**
	 * Replaces the bitmap with a new, fully transparent one of the same size instead of erasing
	 * pixels, so the result is always mutable.
	 */
	public final void clear(){
		gambar = createEmpty(gambar.getWidth(), gambar.getHeight());
	}
	
	/**
	 * Returns src itself when it is already mutable, so callers must not assume they get a
	 * separate copy.
	 */
	private final Bitmap createMutable(Bitmap src){
		Bitmap newBitmap = null;
		if (!src.isMutable()){ 
			newBitmap = src.copy(Bitmap.Config.ARGB_8888, true);
		}
		else{
			newBitmap = src;
		}
	    return newBitmap;
	}
	
	public final void drawImage(GreenfootImage img, int x, int y){
		if (img.getBitmap() == null){
			return;
		}
		// Canvas only accepts mutable bitmaps, so an immutable one is replaced by a copy before
		// drawing; the same guard opens every drawing method below.
		if (!gambar.isMutable()){
			gambar = createMutable(gambar);
		}
		Canvas canvas = new Canvas(gambar);
		// Rotation is applied about img's top-left corner before translating, so (x, y) is where
		// that corner lands.
		Matrix matrix = new Matrix();
		matrix.postRotate(img.getRotation());
		matrix.postTranslate(x, y);
		canvas.drawBitmap(img.getBitmap(), matrix, null);
	}
	
	public final void drawOval(int x0, int y0, int lebar, int tinggi){
		/*
		 * Titik pusat X Y ada bukan ditengah
		 * melainkan di pojok kiri.
		 */
		RectF oval = new RectF(x0, 
							   y0, 
							   x0 + lebar, 
							   y0 + tinggi);
		if (!gambar.isMutable()){
			gambar = createMutable(gambar);
		}
		Canvas canvas = new Canvas(gambar);
		paint.setStyle(Style.STROKE);
		canvas.drawOval(oval, paint);
	}
	
	public final void fillOval(int x0, int y0, int lebar, int tinggi){
		/*
		 * Titik pusat X Y ada bukan ditengah
		 * melainkan di pojok kiri.
		 */
		RectF oval = new RectF(x0, 
							   y0, 
							   x0 + lebar, 
							   y0 + tinggi);
		if (!gambar.isMutable()){
			gambar = createMutable(gambar);
		}
		Canvas canvas = new Canvas(gambar);
		paint.setStyle(Style.FILL);
		canvas.drawOval(oval, paint);
	}
	
	public final void drawLine(int x1, int y1, int x2, int y2){
		if (!gambar.isMutable()){
			gambar = createMutable(gambar);
		}
		Canvas canvas = new Canvas(gambar);
		paint.setStyle(Style.FILL);
		canvas.drawLine(x1, y1, x2, y2, paint);
	}
	
	public final void drawLine(float x1, float y1, float x2, float y2){
		if (!gambar.isMutable()){
			gambar = createMutable(gambar);
		}
		Canvas canvas = new Canvas(gambar);
		paint.setStyle(Style.FILL);
		canvas.drawLine(x1, y1, x2, y2, paint);
	}
	
	public final void drawPolygon(int[] xPoints, int[] yPoints, int nPoints){
		if (!gambar.isMutable()){
			gambar = createMutable(gambar);
		}
		Canvas canvas = new Canvas(gambar);
		// Index 0 is read unconditionally, so both arrays need at least one point. Indices beyond
		// either array's length are skipped, and the final lineTo closes the outline back to the
		// first point.
		paint.setStyle(Style.STROKE);
		Path path = new Path();
		path.moveTo(xPoints[0], yPoints[0]);
		for (int i = 1; i < nPoints; i++){
			if (i < xPoints.length && i < yPoints.length){
				path.lineTo(xPoints[i], yPoints[i]);
			}
		}
		path.lineTo(xPoints[0], yPoints[0]);
		canvas.drawPath(path, paint);
	}
	
	public final void fillPolygon(int[] xPoints, int[] yPoints, int nPoints){
		if (!gambar.isMutable()){
			gambar = createMutable(gambar);
		}
		Canvas canvas = new Canvas(gambar);
		paint.setStyle(Style.FILL);
		Path path = new Path();
		path.moveTo(xPoints[0], yPoints[0]);
		for (int i = 1; i < nPoints; i++){
			if (i < xPoints.length && i < yPoints.length){
				path.lineTo(xPoints[i], yPoints[i]);
			}
		}
		path.lineTo(xPoints[0], yPoints[0]);
		canvas.drawPath(path, paint);
	}
	
	public final void drawRect(int x0, int y0, int lebar, int tinggi){
		/*
		 * Titik pusat X Y ada bukan ditengah
		 * melainkan di pojok kiri.
		 */
		RectF rect = new RectF(x0, 
							   y0, 
							   x0 + lebar, 
							   y0 + tinggi);
		if (!gambar.isMutable()){
			gambar = createMutable(gambar);
		}
		Canvas canvas = new Canvas(gambar);
		paint.setStyle(Style.STROKE);
		canvas.drawRect(rect, paint);
	}
	
	public final void fillRect(int x0, int y0, int lebar, int tinggi){
		/*
		 * Titik pusat X Y ada bukan ditengah
		 * melainkan di pojok kiri.
		 */
		RectF rect = new RectF(x0, 
							   y0, 
							   x0 + lebar, 
							   y0 + tinggi);
		if (!gambar.isMutable()){
			gambar = createMutable(gambar);
		}
		Canvas canvas = new Canvas(gambar);
		paint.setStyle(Style.FILL);
		canvas.drawRect(rect, paint);
	}
	
	public final void drawString(String str, int x, int y){
		if (!gambar.isMutable()){
			gambar = createMutable(gambar);
		}
		Canvas canvas = new Canvas(gambar);
		// Because paint is shared, antialiasing stays on for later shape drawing too.
		paint.setAntiAlias(true);
		paint.setStyle(Style.FILL);
		canvas.drawText(str, x, y, paint);
	}
	
	public void drawStringCentered(String str, int cx, int cy) {
		if (!gambar.isMutable()){
			gambar = createMutable(gambar);
		}
		Rect bounds = new Rect();
		Canvas canvas = new Canvas(gambar);
		paint.setAntiAlias(true);
		paint.setStyle(Style.FILL);
		// Bounds are relative to the text origin on the baseline. For example, bounds
		// (0,-20)-(40,0) have centre (20,-10), so cx=100, cy=50 draws at x=80, y=60, centring the
		// text on (100,50).
		paint.getTextBounds(str, 0, str.length(), bounds);
        float x = cx - bounds.exactCenterX();
        float y = cy - bounds.exactCenterY();
        canvas.drawText(str, x, y, paint);
    }
	
	public final void setFont(Font font){
		if (paint == null){
			return;
		}
		// The image's colour is written into the font's paint before copying, so the copy keeps
		// this colour. This also changes font.paint, and the font's own style overwrites the style
		// set here.
		paint.setStyle(Style.STROKE);
		font.paint.setColor(paint.getColor());
		paint.set(font.paint);
	}
	
	public final Font getFont(){
		Font f = new Font();
		if (paint == null){
			return f;
		}
		// The returned Font shares this image's Paint object, so changing it changes this image's
		// drawing settings.
		f.paint = paint;
		f.setTextSize(paint.getTextSize());
		return f;
	}
	
	public final void setTransparency(int alpha){
		if (!gambar.isMutable()){
			gambar = createMutable(gambar);
		}
		// Only alpha's low 8 bits survive the shift, so 256 wraps to 0. DST_IN then multiplies
		// each pixel's alpha by alpha/255; for example, 128 roughly halves it.
		int transparentColor = alpha << 24;
		Canvas canvas = new Canvas(gambar);
		canvas.drawColor(transparentColor, PorterDuff.Mode.DST_IN);
	}
	
	public final void mirrorHorizontally(){
		if (!gambar.isMutable()){
			gambar = createMutable(gambar);
		}
		Matrix matrix = new Matrix();
		// The matrix negates x, and createBitmap returns a new bitmap flipped left to right.
		matrix.preScale(-1f, 1f);
		gambar = Bitmap.createBitmap(gambar, 0, 0, gambar.getWidth(), gambar.getHeight(), 
				matrix, false);
	}
	
	public final void mirrorVertically(){
		if (!gambar.isMutable()){
			gambar = createMutable(gambar);
		}
		Matrix matrix = new Matrix();
		matrix.preScale(1f, -1f);
		gambar = Bitmap.createBitmap(gambar, 0, 0, gambar.getWidth(), gambar.getHeight(), 
				matrix, false);
	}
	
	public final Color getColorAt(int x, int y){
		int colorTemp = gambar.getPixel(x, y);
		Color color = new Color(android.graphics.Color.red(colorTemp),
				android.graphics.Color.green(colorTemp),
				android.graphics.Color.blue(colorTemp));
		// Alpha is copied only when the bitmap reports an alpha channel; otherwise the Color keeps
		// whatever alpha its constructor gives.
		if (gambar.hasAlpha()){
			color.setAlpha(android.graphics.Color.alpha(colorTemp));
		}
		return color;
	}
	
	@Override
	public void setColor(Color warna){
		super.setColor(warna);
		paint.setColor(warna.getAndColor());
	}
	
	public final void setColorAt(int x, int y, Color sumberColor){
		if (!gambar.isMutable()){
			gambar = createMutable(gambar);
		}
		gambar.setPixel(x, y, sumberColor.getAndColor());
	}
	
	public final void fill(){
		// clear supplies the fresh mutable bitmap that eraseColor needs before every pixel is set
		// to the paint colour.
		clear();
		gambar.eraseColor(paint.getColor());
	}
	
	public final float getScaleX(){
		return imgScaleX;
	}
	
	public final float getScaleY(){
		return imgScaleY;
	}
	
	public final void scale(int width, int height){
		// Ratios are taken against the current bitmap, not the first one, so they describe only
		// this call; for example, 100x50 scaled to 200x200 gives 2.0 and 4.0.
		imgScaleX = width * 1f / gambar.getWidth();
		imgScaleY = height * 1f / gambar.getHeight();
		gambar = Bitmap.createScaledBitmap(gambar, width, height, true);
	}
	
	public final void resetScale(){
		imgScaleX = 1f;
		imgScaleY = 1f;
	}
	
	public final Paint getPaint(){
		return paint;
	}
	
	public final void setPaint(Paint paint){
		this.paint = paint;
	}
}
