/*
 * Draws a rating as a row of star bitmaps: filled stars first, then at most one half-filled star,
 * then gray stars up to starCount. The constructor reads the spacing, size and count attributes
 * and scales both source drawables to starSize pixels square. Each star takes a slot of starSize
 * plus starSpacing, and setStarNumber sets the filled and half counts and then redraws.
 */
package com.telnelix.yucitest.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.ResourceIds;

public class RatingView extends View {

    private int starSpacing = 20;//星形默认间距
	private int starCount = 5;//星型总数
	private int filledCount = 0;//被填充的数目，即有颜色的星形
	private int emptyCount = 5;//空心星形数目
	/**
	 * 0 or 1, and counts as one slot when positioning the gray stars.
	 */
	private int hasHalfStar = 0;//是否有半填充的星型

	private Bitmap grayStarBitmap;//灰色星形位图
	private Bitmap starBitmap;//填充星形位图
	private float starSize = 100;//星形大小
    private Paint bitmapPaint;
    private Paint paint;

    private float scaleX;//x方向缩放比例
    private float scaleY;//y方向缩放比例
    private Matrix scaleMatrix;//缩放矩阵

    public RatingView(Context context) {
        this(context, null);
    }

    public RatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, ResourceIds.Styleable.RatingVIew, defStyle, 0);
        //获取属性
        int n = a.getIndexCount();
        // Only attributes set in the XML are visited; the others keep the field initializers.
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 0: //星形间距
                    starSpacing = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics()));
                    break;
                case 1: //星形大小
                    starSize = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics()));
                    break;
                case 2: //星形总数
                    starCount = a.getInt(attr, 4);
                    break;

                default:
                    break;
            }
        }

        BitmapFactory.Options opt = new BitmapFactory.Options();

        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap oldGrayBm = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_star_gray);
        Bitmap oldBm = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_star,opt);

        int w = oldGrayBm.getWidth();
        int h = oldGrayBm.getHeight();

        // Factors that bring each bitmap to starSize pixels; a 50 pixel bitmap with starSize 100
        // gives 2. Both bitmaps use the gray star's dimensions.
        scaleX = starSize/w;
        scaleY = starSize/h;
        
        scaleMatrix = new Matrix();
        scaleMatrix.postScale(scaleX, scaleY);
        grayStarBitmap = Bitmap.createBitmap(oldGrayBm, 0, 0, w, h, scaleMatrix, true);
        starBitmap = Bitmap.createBitmap(oldBm, 0, 0, w, h, scaleMatrix, false);//不能在原图上转换，会改变bitmap的结构。
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // The decoded originals are recycled after the scaled bitmaps are created from them.
        oldGrayBm.recycle();
        oldBm.recycle();

        a.recycle();

    }

    /**
     * Ignores the parent's measure specs: 5 stars of size 100 with spacing 20 give 5 × 120 = 600
     * wide by 100 high.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //父视图被设置为wrap content, 但父视图最后的长度并不足wrap总xml里边宽度和,若想适应其他机型屏幕可用max(填满屏幕)的方法画
        int expectedWidth = (int)(starCount * (starSize + starSpacing));
        int expectedHeight =(int)starSize;
        setMeasuredDimension(expectedWidth,expectedHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Order matters, since each group starts where the previous one ended.
        drawFilledStars(canvas);

        drawHalfStar(canvas);

		//如果想再放某个比较小的bitmap上 只需将上边的设为层

        drawEmptyStars(canvas);
    }
    /**
     * 画填充色星形
     * @param canvas
     */
    private void drawFilledStars(Canvas canvas) {
        canvas.save();

        // Star i is drawn at x = i × (starSize + starSpacing).
        for(int i = 0; i < filledCount; ++i) {
            canvas.drawBitmap(starBitmap, i * starSize + i * starSpacing,
                    0, bitmapPaint);
        }

        canvas.restore();
    }

    /**
     * 画空心星形（结合灰色位图星形）
     * @param canvas
     */
    private void drawEmptyStars(Canvas canvas) {
        canvas.save();
        // Recomputed on each draw; with 5 stars, 3 filled and a half star, one gray star goes in
        // slot 4, at x = 4 × (starSize + starSpacing).
        emptyCount = starCount - filledCount - hasHalfStar;
        if(emptyCount > 0) {
            for(int i = 0; i < emptyCount; ++i) {
                canvas.drawBitmap(grayStarBitmap, i * starSize + i * starSpacing + filledCount * (starSize + starSpacing) + hasHalfStar * (starSize + starSpacing),
                //因为bitmap绘制方法在定点
                //最笨的方法来做 顺屏幕位移indata
                        0, paint);
            }
        }
        canvas.restore();
    }

    /**
     * 需要画半填充星形时
     * @param canvas
     */
    private void drawHalfStar(Canvas canvas) {
        canvas.save();

        if(hasHalfStar > 0) {
            //设置XferMode前，要新建一个层
            //保存图像A至新的层之上(此处为了确认边界，其实不用)
            int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null,Canvas.ALL_SAVE_FLAG);
            Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            //设置不同的混合模式，灰色将填充的位图星型的后半部分覆盖
            canvas.drawBitmap(starBitmap,filledCount * (starSize + starSpacing),
                    0, erasePaint);
            // The rectangle covers the right half of the half star's slot, from starSize/2 to
            // starSize past its left edge.
            erasePaint.setColor(Color.rgb(194, 194, 194));
            // SRC_IN keeps the gray only where the star already has pixels, so that half turns
            // gray but keeps the star's shape.
            erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            //绘制灰色的矩形至新的层之上
            canvas.drawRect(filledCount * (starSize + starSpacing) + starSize/2,
                    0, filledCount * (starSize + starSpacing) + starSize,
                    starBitmap.getHeight(), erasePaint);
            erasePaint.setXfermode(null);
            //恢复画布到之前新建的层，即图像A，然后同样大小的新的层绘制到它之上，在恢复画布，
            // 就是用这个新的层绘制
            canvas.restoreToCount(sc);


        }
    }

    /**
     * star个数暂设为double
     * @param starNumber
     */
    public void setStarNumber(double starNumber) {
    	//将数字分离出来
    	String str = Double.toString(starNumber);
    	// Splits the number's decimal text at the point: the whole part becomes the filled count,
    	// and only the first digit after the point decides the half star; 3.5 and 3.2 both give 3
    	// filled plus a half star, while 3.0 gives 3 with none.
    	str = str.split("[.]")[0];
    	System.out.println(str);
    	String str2 = Double.toString(starNumber);
    	str2 = str2.split("[.]")[1];
    	str2 = str2.substring(0, 1);
    	
        starNumber = Integer.parseInt(str);
        if (Integer.parseInt(str2)>0) {
        	hasHalfStar = 1;
		}else{
	        hasHalfStar = 0;		
		}
        filledCount =(int) starNumber;
        
        // Only redraws; the measured width depends on starCount, not on this value.
        invalidate();
    }
}
