/*
 * Hosts a world and its actors on a SurfaceView and drives them from a render thread that resume
 * starts and pause stops. Each frame, onDrawing lays out the view on first use, resolves which
 * actor a press or click selects, and runs act on the world and then on each actor. It then draws
 * a tiled background and the actors under a pan translation and zoom. onTouchEvent feeds the
 * gesture detectors and moves the pan focus and last touch point, which onDrawing and
 * getMouseX/getMouseY read. The world and swipe state are static, so all instances share them.
 */
package com.velterex.greenfoot;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Kertas extends SurfaceView implements Runnable{

	/**
	 * Static, so setWorld on any instance replaces the world that every Kertas draws.
	 */
	protected static World world;
	private ArrayList<Actor> actors = new ArrayList<Actor>();
	private SurfaceHolder mHolder;
	private ScaleGestureDetector mScaleDetector;
	/**
	 * Zoom applied to world drawing; lookScale keeps it between the fit scale for the chosen axis
	 * and 5.
	 */
	public float mScaleFactor = 1.f;
	private GestureDetector mGestureDetector;
	private float mLastTouchX = 0, mLastTouchY = 0;
	/**
	 * Screen point where the world's centre is drawn; dragging moves it and setBoundScreen clamps
	 * it.
	 */
	public float mFocusX = 0.f, mFocusY = 0.f;
	public float dScaleX = 0.f, dScaleY = 0.f;
	public float mCenterX = 0, mCenterY = 0;
	private float minScreenX = 0, minScreenY = 0, maxScreenX = 0, maxScreenY = 0;
	/**
	 * Added to world coordinates when drawing so that the world is centred on the focus point; the
	 * first frame sets it to minus half the world size.
	 */
	public float poX = 0, poY = 0;
	public static final int RATAAN_VERTICAL = 0;
	public static final int RATAAN_HORIZONTAL = 1;
	private static final int INVALID_POINTER_ID = -1;
	private int mActivePointerId = INVALID_POINTER_ID;
	/**
	 * Static, so every instance shares one swipe state; onDrawing resets it to NO_SWIPE at the end
	 * of each frame.
	 */
	private static int SWIPE_STATE;
	public static final int NO_SWIPE = 0;
	public static final int SWIPE_RIGHT = 1;
	public static final int SWIPE_LEFT = 2;
	public static final int SWIPE_UP = 3;
	public static final int SWIPE_DOWN = 4;

	/*
	 * true -> ada sentuhan.
	 * false -> tidak ada sentuhan.
	 */
	public boolean clickMode = false;
	public boolean pressMode = false;
	/**
	 * Set on touch down so that the next eligible frame picks the actor under the finger, once per
	 * press.
	 */
	public boolean mouseAwal = false;
	/**
	 * While true, the next frame recomputes world size, focus, offsets and zoom; init and setWorld
	 * raise it.
	 */
	public boolean mAwal = true;
	public volatile boolean pausedMode = false;
	public boolean canScaled = true;

	/**
	 * Id of the actor picked by the current press or click, or -1 when there is none; a
	 * non-negative value keeps dragging from panning.
	 */
	public int idActorOnFocus = -1;

	private int ModeRataan = RATAAN_VERTICAL;
	/**
	 * Frames left before a click can select again; set to 5 after a click selection.
	 */
	private int mJedaClick = 0;

	private Paint paint = new Paint();

	private Thread mThread = null;
	private volatile boolean isItOk = false;

	public Kertas(Context context) {
		super(context);
		init();
	}

	public Kertas(Context context, AttributeSet attrs){
		super(context, attrs);
		init();
	}

	public Kertas(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		init();
	}

	public void resetActors() {
		actors = new ArrayList<Actor>();
	}

	/**
	 * Registers this view with Greenfoot and installs an empty World, so a world exists from
	 * construction.
	 */
	private void init(){
		mHolder = getHolder();
		Greenfoot.setKertas(this);
		setWorld(new World());
		mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener(this));
		mGestureDetector = new GestureDetector(this.getContext(), new DragListener(this));
		mAwal = true;
	}

	@Override
	public void run() {
		// Frames are skipped, without sleeping, while the surface is invalid or pausedMode is set;
		// the loop ends only when isItOk is cleared.
		while (isItOk){
			if (!mHolder.getSurface().isValid() || (pausedMode)){
				continue;
			}
			Canvas canvas = mHolder.lockCanvas();
			if (canvas == null){
				continue;
			}
			try {
				onDrawing(canvas);
			} finally {
				// Unlocking in finally posts the canvas and releases the surface lock even if
				// onDrawing throws.
				mHolder.unlockCanvasAndPost(canvas);
			}
		}
	}	

	public void pause(){
		isItOk = false;
		try{
			if (mThread != null){
				mThread.join();
			}
		} catch(InterruptedException e){
			e.printStackTrace();
		}
		mThread = null;
	}

	public void resume(){
		// Stopping any running thread first keeps a single render thread alive.
		if (mThread != null){
			pause();
		}
		isItOk = true;
		mThread = new Thread(this);
		mThread.start();
	}

	public final void setWorld(World world){
		this.world = world;
		mAwal = true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev){
		// The detectors see the event first, so isInProgress in the MOVE branch reflects the
		// current pinch.
		mScaleDetector.onTouchEvent(ev);
		mGestureDetector.onTouchEvent(ev);
		final int action = ev.getAction();
		switch (action & MotionEvent.ACTION_MASK){
		case MotionEvent.ACTION_DOWN:
			mLastTouchX = ev.getX();
			mLastTouchY = ev.getY();
			mActivePointerId = ev.getPointerId(0);
			pressMode = true;
			mouseAwal = true;
			if (clickMode){
				clickMode = false;
			}
			break;
		case MotionEvent.ACTION_MOVE:{
			final int pointerIndex = ev.findPointerIndex(mActivePointerId);
			final float x = ev.getX(pointerIndex);
			final float y = ev.getY(pointerIndex);
			// A drag pans only when no pinch is active, a press is held and no actor is focused;
			// the focus moves by the finger delta and is then clamped.
			if (!mScaleDetector.isInProgress() && pressMode && idActorOnFocus < 0){
				final float dx = x - mLastTouchX;
				final float dy = y - mLastTouchY; 
				mFocusX += dx;
				mFocusY += dy; 
				setBoundScreen();
			}
			// During a pinch or swipe the press is cancelled, so panning stops until the next
			// touch down; otherwise the touch point follows the finger.
			if ((!mScaleDetector.isInProgress() && SWIPE_STATE == NO_SWIPE) || !pressMode){
				mLastTouchX = x;
				mLastTouchY = y;
			}
			else {
				pressMode = false;
			}
			break;
		}
		case MotionEvent.ACTION_UP:
			if (pressMode){
				pressMode = false;
			}
			idActorOnFocus = -1;
			mActivePointerId = INVALID_POINTER_ID;
			break;
		case MotionEvent.ACTION_CANCEL:
			if (pressMode){
				pressMode = false;
			}
			idActorOnFocus = -1;
			mActivePointerId = INVALID_POINTER_ID;
			break;
		case MotionEvent.ACTION_POINTER_UP:{
			final int pointerIndex = (ev.getAction() & 
										MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
			final int pointerId = ev.getPointerId(pointerIndex);
			if (pointerId == mActivePointerId){
				// If the active pointer lifted, tracking moves to another pointer: lifting index 0
				// switches to index 1, and lifting any other index switches to index 0.
				final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
				mLastTouchX = ev.getX(newPointerIndex);
				mLastTouchY = ev.getY(newPointerIndex);
				mActivePointerId = ev.getPointerId(newPointerIndex);
			}
			if (pressMode){
				pressMode = false;
			}
			idActorOnFocus = -1;
			break;
			}
		}
		return true;
	}

	public final int getActorOnPan(){
		int mx = getMouseX();
		int my = getMouseY();
		// Searching from the end returns the actor drawn last, that is, on top, among those under
		// the touch point.
		for (int i = actors.size() - 1; i >= 0; i--){
			if (actors.get(i).onMousePan(mx, my)){
				return actors.get(i).getActorId();
			}
		}
		return -1;
	}

	public final void setAwal(boolean mAwal){
		this.mAwal = mAwal;
	}


	/**
	 * Clamps mScaleFactor to at most 5 and at least the fit scale for the chosen axis, with the
	 * lower bound winning. For example, a 1080-wide view and a 540-wide world in horizontal mode
	 * turn 1.5 into 2.0. Any other mode leaves the zoom unchanged.
	 */
	public final void lookScale(){
		if (getModeRataan() == RATAAN_HORIZONTAL){
			float scaleFactorX = getWidth() * 1.f / getWorld().getWidth();
			mScaleFactor = Math.max(scaleFactorX, Math.min(mScaleFactor, 5.f));
			return;
		}
		if (getModeRataan() == RATAAN_VERTICAL){
			float scaleFactorY = getHeight() * 1.f / getWorld().getHeight();
			mScaleFactor = Math.max(scaleFactorY, Math.min(mScaleFactor, 5.f));
			return;
		}		
	}

	public void onDrawing(Canvas canvas){
		if (mAwal){
			mAwal = false;
			if (world.getWidth() == 0){
				world.setWidth(getWidth());
			}
			if (world.getHeight() == 0){
				world.setHeight(getHeight());
			}
			mFocusX = getWidth() * 0.5f;
			mFocusY = getWorld().getHeight() * 0.5f;
			mCenterX = 0;
			mCenterY = 0;
			mLastTouchX = mFocusX;
			mLastTouchY = mFocusY;
			dScaleX = 0;
			dScaleY = 0;
			poX = mCenterX - getWorld().getWidth() * 0.5f;
			poY = mCenterY - getWorld().getHeight() * 0.5f;
			float tScaleX = getWidth() * 1.f / getWorld().getWidth();
			float tScaleY = getHeight() * 1.f / getWorld().getHeight();
			// Starts from the scale that fits both axes, then lookScale raises it to fill the
			// chosen axis. For example, a 1080x1920 view and a 600x800 world give 1.8 and 2.4, and
			// vertical mode ends at 2.4.
			mScaleFactor = Math.min(tScaleX, tScaleY);
			lookScale();
			setBoundScreen();
		}
		if (this.mJedaClick > 0){
			mJedaClick--;
		}
		if (clickMode && pressMode){
			pressMode = false;
		}
		// Selection runs only once the click delay is over: a press selects once at its start, and
		// a click selects and then blocks click selection for 5 frames.
		if (mJedaClick == 0){
			if (pressMode){
				if (mouseAwal){
					idActorOnFocus = getActorOnPan();
					mouseAwal = false;
				}
			}
			else{
				if (clickMode){
					idActorOnFocus = getActorOnPan();
					mJedaClick = 5;
				}
			}
		}
		// The world colour fills the whole view in screen space, before the pan and zoom transform
		// is applied.
		paint.setColor(getWorld().getColor().getAndColor());
		Rect rect = new Rect (0, 0, getWidth(), getHeight());
		canvas.drawRect(rect, paint);
		getWorld().act();

		if (actors.size() > 0){
			// The size is read on each pass, so any actor added during act is also run in this
			// frame.
			for (int i = 0; i < actors.size(); i++){
				actors.get(i).act();
			}
		}
		canvas.save();
		canvas.translate(mFocusX, mFocusY);
		canvas.scale(mScaleFactor, mScaleFactor);
		if ((getWorld().getBackground() != null) && (getWorld().getBackground().getBitmap() != null)) {
			// The background is tiled by its own size from the world origin until it covers the
			// world; for example, a 300-wide image on an 800-wide world is drawn at x 0, 300 and
			// 600.
			for (int x = 0; x < world.getWidth(); x += getWorld().getBackground().getWidth()){
				for (int y = 0; y < world.getHeight(); y += getWorld().getBackground().getHeight()){
					canvas.drawBitmap(getWorld().getBackground().getBitmap(), x + poX, 
							y + poY, paint);
				}
			}
		}
		if (actors.size() > 0){
			// List order is draw order, so later actors appear on top; makeFront relies on this.
			for (int i = 0; i < actors.size(); i++){
				Actor act = actors.get(i);
				act.canvasDraw(canvas, paint, act.getX0() + poX
						, act.getY0() + poY);
			}
		}
		canvas.restore();
		setSwipeState(NO_SWIPE);
	}

	public final void addActor(Actor obj){
		actors.add(obj);
	}

	public final void removeActor(Actor obj){
		actors.remove(obj);
	}

	public final int getMouseX(){
		// Converts the last touch from screen to world coordinates by undoing pan and zoom. For
		// example, world width 600, dScaleX 0, zoom 1.5 and a touch 90 px right of mFocusX give
		// 300 + 60 = 360.
		return (int)(world.getWidth() * 0.5f - dScaleX + ((mLastTouchX - mFocusX) / mScaleFactor));
	}

	public final int getMouseY(){
		return (int)(world.getHeight() * 0.5f - dScaleY + ((mLastTouchY - mFocusY) / mScaleFactor));
	}

	public int getModeRataan() {
		return ModeRataan;
	}

	public void setModeRataan(int modeRataan) {
		ModeRataan = modeRataan;
	}

	public final World getWorld(){
		return world;
	}

	/**
	 * Computes the screen edges of the zoomed world, then moves the focus so the world covers the
	 * view. The right or bottom edge is pushed out to the view edge first, and the left or top
	 * edge is pinned to 0 last, so a world smaller than the view aligns left or top. For example,
	 * with width 600, zoom 1 and a 1080-wide view, the focus becomes 780, then the left edge at
	 * 480 is pinned, giving focus 300 and edges 0 and 600.
	 */
	public final void setBoundScreen(){
		minScreenX = mFocusX + ((world.getWidth() * -0.5f) + dScaleX) * mScaleFactor;
		minScreenY = mFocusY + ((world.getHeight() * -0.5f) + dScaleY) * mScaleFactor;
		maxScreenX = mFocusX + ((world.getWidth() * 0.5f) + dScaleX) * mScaleFactor;
		maxScreenY = mFocusY + ((world.getHeight() * 0.5f) + dScaleY) * mScaleFactor;

		//Batasi gerakan
		if (maxScreenX < this.getWidth()){
			maxScreenX = this.getWidth();
			mFocusX = maxScreenX - ((world.getWidth() * 0.5f) + dScaleX) * mScaleFactor;
			minScreenX = mFocusX + ((world.getWidth() * -0.5f) + dScaleX) * mScaleFactor;
		}
		if (minScreenX > 0){
			mFocusX = (world.getWidth() * 0.5f - dScaleX) * mScaleFactor;
			minScreenX = 0;
			maxScreenX = mFocusX + ((world.getWidth() * 0.5f) + dScaleX) * mScaleFactor;
		}
		if (maxScreenY < this.getHeight()){
			maxScreenY = this.getHeight();
			mFocusY = maxScreenY - ((world.getHeight() * 0.5f) + dScaleY) * mScaleFactor;
			minScreenY = mFocusY + ((world.getHeight() * -0.5f) + dScaleY) * mScaleFactor;
		}
		if (minScreenY > 0){
			mFocusY = (world.getHeight() * 0.5f - dScaleY) * mScaleFactor;
			minScreenY = 0;
			maxScreenY = mFocusY + ((world.getHeight() * 0.5f) + dScaleY) * mScaleFactor;
		}
	}

	/**
	 * The result always starts with obj itself, followed by other actors of class cls or a
	 * subclass that intersect obj's space.
	 */
	public final List getIntersectingObject(Actor obj, Class cls){
		List myList = new ArrayList();
		RectF rect = obj.getSpace();
		myList.add(obj);
		for(Actor act:actors){
			if (!act.equals(obj)){
				if (cls.isAssignableFrom(act.getClass())){
					if (act.intersectWith(rect)){
						myList.add(act);
					}
				}
			}
		}
		return myList;
	}

	public final Actor getOneIntersectingObject(Actor obj, Class cls){
		RectF rect = obj.getSpace();
		for(Actor act:actors){
			// Skips obj by actor id rather than by equals, and returns the first match in list
			// order, or null.
			if (act.getActorId() != obj.getActorId()){
				if (cls.isAssignableFrom(act.getClass())){
					if (act.intersectWith(rect)){
						return act;
					}
				}
			}
		}
		return null;
	}

	public final Actor getOneObjectAtOffset(RectF rect, Class cls,
			Actor obj){
		for(Actor act:actors){
			if (cls.isAssignableFrom(act.getClass()) && !act.equals(obj)){
				if (act.intersectWith(rect)){
					return act;
				}
			}
		}
		return null;
	}

	/**
	 * Unlike the methods above, this one does not skip obj; whether obj appears depends on
	 * intersectRange.
	 */
	public final List getObjectsInRange(Actor obj, int jarak, Class cls){
		List myList = new ArrayList();
		for(Actor act:actors){
			if (cls.isAssignableFrom(act.getClass())){
				if (act.intersectRange(jarak, obj)){
					myList.add(act);
				}
			}
		}
		return myList;
	}

	public final List getObjects(Class classObj){
		List myList = new ArrayList();
		for(Actor act:actors){
			if (classObj.isAssignableFrom(act.getClass())){
				myList.add(act);
			}
		}
		return myList;
	}

	public int getSwipeState() {
		return SWIPE_STATE;
	}

	public void setSwipeState(int swipeState) {
		SWIPE_STATE = swipeState;
	}

	public void makeFront(Actor actor) {
		// Swapping moves actor to the end, so it is drawn last and found first by getActorOnPan,
		// and moves the previous last actor into its old place; actor must be in the list.
		Collections.swap(actors, actors.indexOf(actor), actors.size()-1);
	}
}
