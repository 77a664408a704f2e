/*
 * Shows a body outline image and picks the body part under a touch. onMeasure fits the 1080x1610
 * design size into the view, keeping its aspect ratio and centring it. From that fit it keeps a
 * scale and offsets, which findPart and scaleRect use to convert between view pixels and design
 * coordinates. A touch is tested against each part's label frame and then against the opaque
 * pixels of the part's drawable. The hit part is highlighted by onDraw and reported to the
 * listener. setBodyType picks the image and part list and resets the selection; it must be called
 * before any touch can hit a part.
 */
package com.telnelix.yucitest.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.telnelix.yucitest.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义View，身体部位选择
 */
public class BodyPartView extends ImageView{
	private String tag = "BodyPartView";
	//scale factor from original img size real size
	private double scale = 1;
	private BodyPart selectedPart;
	/**
	 * Offsets of the fitted image inside the view, in view pixels; half of the unused space on
	 * each axis.
	 */
	private double offsetX,offsetY;
	/**
	 * Size of the fitted image in view pixels.
	 */
	private double displayWidth, displayHeight;
	/**
	 * Highlight rectangle in view pixels; null means onDraw draws nothing extra.
	 */
	private Rect scaledRect;

	private List<BodyPart> parts = new ArrayList<BodyPart>();

	public BodyPartView(Context context) {
		this(context,null);
	}

	public BodyPartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Alpha 100 black gives the translucent fill drawn over the selected part's label frame.
		int fillColor = Color.argb(100, 0, 0, 0);
		int stokeColor = Color.argb(255,0,0,0);
		fillPaint.setColor(fillColor);
		fillPaint.setAntiAlias( true );
		fillPaint.setStrokeWidth(5);
        strokePaint.setColor(stokeColor);
         strokePaint.setAntiAlias( true );
        strokePaint.setStrokeWidth(5);
        cornerRadius = getResources().getDimension(R.dimen.body_radius);
        requestFocus();
	}

	public BodyPartView(Context context, AttributeSet attrs, int defStyleAttr) {
		this(context, attrs);
	}

	private BodyPartSelectListener listener;
	private BodyPart lastPart;

	/**
	 * Returns 0 when nothing is selected.
	 */
	public int getSelectPart(){
		return selectedPart!=null ? selectedPart.getPart() : 0;
	}
	/**
	 * set Rect position attribute of body part
	 * @param sex 1 woman, 2 man
	 * @param type 1 front, 2 back
	 */
	public void setBodyType(int sex,int type){
		if(sex==2&&type ==1){
			setImageResource(R.drawable.man);
			parts = BodyPart.getManFrontParts();
		}
		//male back
		else if(sex==2&&type ==2){
			setImageResource(R.drawable.man_back);
			parts = BodyPart.getManBackParts();
		}
		else if(sex==1&&type ==1){
			setImageResource(R.drawable.women);
			parts = BodyPart.getWomanFrontParts();
		}
		//female back
		else if(sex==1&&type ==2){
			setImageResource(R.drawable.women_back);
			parts = BodyPart.getWomanBackParts();
		}
		else {
			// Any other sex/type pair falls back to the male front image and parts.
			setImageResource(R.drawable.man);
			parts = BodyPart.getManFrontParts();
		}
        // Drops the old highlight and selection, because their rectangles belong to the previous
        // part list.
        this.scaledRect = null;
        selectedPart = null;
        lastPart = null;
	}



	//ratio of the decoded bitmap width to the design width
	double bitmapScale = 1;
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		Drawable drawable = getDrawable();
		if(drawable!=null){
			//design size of the body images
			int bitmapWidth = 1080;
			int bitmapHeight = 1610;
			// Compares the decoded bitmap width with the design width; hitTest uses it to turn
			// design offsets into bitmap pixels.
			bitmapScale = (double)((BitmapDrawable) drawable).getBitmap().getWidth()/(double)bitmapWidth;
            //calculate center display value of image
            double viewWidth = getMeasuredWidth();
            double viewHeight = getMeasuredHeight();
            // The size just measured; a zero size keeps the earlier scale and offsets.
            if(viewWidth>0&&viewHeight>0){
                // Example: for a 1080x1200 view, the image ratio is 1080/1610 ≈ 0.671 and the view
                // ratio is 0.9, so the height fills (1200) and the width becomes about 805.
                double imageRatio = (double) bitmapWidth/(double)bitmapHeight;
                double viewRatio = viewWidth/viewHeight;
                if(viewRatio>=imageRatio){
                    displayHeight = viewHeight;
                    displayWidth = imageRatio*displayHeight;
                }
                else {
                    displayWidth = viewWidth;
                    displayHeight = displayWidth/imageRatio;
                }
                if(displayWidth>0 && displayHeight >0){
                    // Design units per view pixel; with a displayed width of 805, 1080/805 ≈
                    // 1.342, and offsetX = (1080 - 805)/2 ≈ 137.5.
                    scale = (double) bitmapWidth/displayWidth;
                    offsetX = (viewWidth - displayWidth)/2;
                    offsetY = (viewHeight - displayHeight)/2;
                }
            }
        }
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
        try {
            // Returning false below means this view gets only the ACTION_DOWN of each gesture, so
            // the selection is decided where the finger first lands.
            selectedPart = findPart(event.getX(),event.getY());
            if(selectedPart!=null){
                lastPart = selectedPart;
                Rect rect = selectedPart.getPartRect();
                //1: the frame (title) was hit
                if(selectedPart.getSelectType()==1){
                    if(selectedPart.getFrameRect()!=null){
                        highlight(rect);
                    }
                }
                else{
                    highlight(rect);
                }

                // The redraw and the callback happen only when a listener is set; highlight has
                // already requested a redraw either way.
                if(listener!=null){
                    invalidate();
                    listener.onPartSelected(selectedPart.getPart());
                }
            }
            else {
                // A touch that hits no part keeps the previous part selected.
                if(lastPart!=null){
                    selectedPart = lastPart;
                }
            }
        }
        catch (Exception e){
            // Any exception from the lookup, such as getPixel with coordinates outside the bitmap,
            // is printed and the touch is ignored.
            e.printStackTrace();
        }
		return false;
	}

	private void highlight(Rect rect){
		scaledRect = scaleRect(rect);
		invalidate();
	}

	public void clearSelection(){
		scaledRect = scaleRect(null);
		invalidate();
	}

	/**
	 * Converts design coordinates to view pixels, the reverse of findPart: with scale 1.342 and
	 * offsetX 137.5, a design left of 540 maps to 137.5 + 540/1.342 ≈ 540.
	 */
	private Rect scaleRect(Rect rect){
		return rect!=null ? new Rect((int)(offsetX +rect.left/scale),
				(int)(offsetY +rect.top / scale),
				(int)(offsetX +rect.right / scale),
				(int)(offsetY +rect.bottom / scale))
				:null;
	}

    private Paint fillPaint = new Paint();
    private Paint strokePaint = new Paint();
    private float cornerRadius;
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
        if (scaledRect != null && selectedPart!=null && selectedPart.getDrawableId()!=0) {
            // The part's drawable is decoded on every draw and stretched into scaledRect; the
            // label frame then gets the rounded translucent fill.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),selectedPart.getDrawableId());
            canvas.drawBitmap(bitmap,null,scaledRect,strokePaint);
            Rect frameRect = scaleRect(selectedPart.getFrameRect());
            RectF rectF = new RectF();
            rectF.set(frameRect);
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, fillPaint);
        }
	}

    /**
     * Touches in the letterbox area outside the fitted image return null; inside it, the point is
     * scaled into design coordinates, e.g. view (540, 600) becomes design (540, 805) in the
     * example above.
     */
    private BodyPart findPart(float x,float y) throws Exception{
		double relX = x - offsetX;
		double relY = y - offsetY;
		if(relX>0 && relX<= displayWidth && relY>0 && relY<= displayHeight){
			return hitTest((int)(scale * relX),(int)(scale * relY));
		}
		else {
			return null;
		}
	}

	/**
	 * if push at poly,select;if push at frame,push title;
	 * @param x
	 * @param y
	 * @return
	 */
	private BodyPart hitTest(int x, int y) throws Exception{
        if(parts!=null){
            // The first part in list order that matches wins, and a frame hit beats a shape hit
            // for the same part.
            for (BodyPart bp : parts) {
                Rect frameRect = bp.getFrameRect();
                Rect partRect = bp.getPartRect();
                if(containsPoint(x, y, frameRect)){
                    bp.setSelectType(1);
                    return bp;
                }
                else if(containsPoint(x, y, partRect)){
                    // A hit inside partRect counts only on a non-transparent pixel of the part's
                    // drawable, so clicks on the rectangle's empty corners fall through to later
                    // parts.
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                            bp.getDrawableId()).copy(Bitmap.Config.ARGB_4444, false);
                    // Offset from the rectangle's top-left in design units, times bitmapScale,
                    // gives the pixel looked up in the decoded part bitmap.
                    int dx = (int) ((x - partRect.left) * bitmapScale);
                    int dy = (int) ((y - partRect.top) * bitmapScale);
                    if(bitmap!=null && bitmap.getPixel(dx, dy)!=0){
                        bp.setSelectType(2);
                        return bp;
                    }
                }
            }
        }
		return null;
	}



    /**
     * Edges count as inside, and a null rectangle never matches.
     */
    private boolean containsPoint(int x, int y, Rect rect) {
		return rect!=null && x>=rect.left && x<=rect.right && y>=rect.top && y<=rect.bottom;
	}
	public void setOnBodyPartSelectListener(BodyPartSelectListener listener){
		this.listener = listener;
	}

	public interface BodyPartSelectListener{
		void onPartSelected(int part);
	}
}
