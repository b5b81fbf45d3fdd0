/*
 * Draws a horizontally scrolling chart with three series: temperatures on their own scale, and a
 * resource and a network load series that share a second scale. A point can be selected by
 * tapping, and its values are shown in a bubble. setData must run first. It shifts negative
 * temperatures up by negativeOffset, rounds both scales to multiples of yDivisions - 1, reports
 * them to the ChartOutlineListener, rebuilds the paints through init and turns the values into
 * ChartPoint pixel positions. onDraw then draws the grid, date labels, strokes and filled areas,
 * rebuilds the tap rectangles from the temperature points and draws the bubble. Touches either
 * scroll the content through an OverScroller or select the column under the finger. Column
 * positions and text measurements are all written into one shared textBounds rectangle, so each
 * caller reads what it needs before the next call overwrites it.
 */
package com.eltalix.hdheating.widget.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.OverScroller;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.eltalix.hdheating.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import framework.util.DensityUtils;
import lib.android.base.util.LogUtils;

/**
 * 支持触摸滑动的折线图
 *
 */
public class TempHumHistoryView extends View {

    /**
     * Read on every draw. ARC makes onDraw use Bezier curves for the strokes and curved fills for
     * the areas; any other value gives straight polylines.
     */
    public LineType lineType = LineType.LINE;
    /**
     * Receives the scales computed in setData. When null, scale changes are simply not reported.
     */
    public ChartOutlineListener outlineListener;
    /**
     * Hit rectangle of the selected point. Null means nothing is selected yet: buildHitRects then
     * selects the last point, and until that happens onDraw skips the bubble. setData and
     * clearData both reset it to null.
     */
    public RectF selectedRect;

    /**
     * 副轴（热源/热网负载）最小值
     */
    public double minY;

    /**
     * 副轴（热源/热网负载）最大值
     */
    public double maxY;
    /**
     * Amount that setData subtracts from every temperature when the smallest one is negative, so
     * the stored temperatures are non-negative. It is added back whenever a temperature is shown.
     * It is 0 when no temperature is negative.
     */
    public double negativeOffset = 0.0;

    /**
     * Both constructors end in init, so the paints, the scroller and the sizes exist before the
     * first measure or draw.
     */
    public TempHumHistoryView(Context context) {
        super(context);
        init();
    }

    /**
     * Used when the view is inflated from layout XML. The attributes are not read; all styling
     * comes from init.
     */
    public TempHumHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Stroke paint for the temperature series. Each init call replaces it with a new object.
     */
    public Paint tempLinePaint;
    /**
     * Scrollable width of the content in pixels, never less than viewWidth. updateContentWidth
     * sets it on every draw. It is the length of the grid lines and decides whether a drag may
     * scroll at all.
     */
    public int contentWidth;

    public void setOnScaleListener(ScaleListener listener) {

    }

    /**
     * y轴等分数量（每一等分均画一条线，包括最外的上下两条边线）
     */
    public int yDivisions = 5;

    /**
     * x轴显示的数据坐标集合
     */
    public List<String> labels = new ArrayList<>();

    /**
     * y轴的数据坐标集合
     */
    public List<Double> tempValues = new ArrayList<>();

    /**
     * Load series drawn on the minY..maxY scale. setData keeps the caller's list itself, so that
     * list is the one later read by getResourcePointList and by the bubble.
     */
    public List<Double> resourceValues = new ArrayList<>();

    /**
     * Second load series, kept by reference in the same way and placed on the same minY..maxY
     * scale as resourceValues.
     */
    public List<Double> networkValues = new ArrayList<>();

    /**
     * Pixel positions of tempValues, index for index. Hit testing, the default selection and the
     * dashed marker line all use this list.
     */
    public List<ChartPoint> tempPoints = new ArrayList<>();

    /**
     * Pixel positions of the two load series. Their point-list builders fill them using minY and
     * maxY.
     */
    public List<ChartPoint> resourcePoints = new ArrayList<>();

    public List<ChartPoint> networkPoints = new ArrayList<>();

    public Paint borderPaint;

    /**
     * Bubble titles, read as dates.get(selectedIndex) with no bounds check. The list therefore
     * needs an entry for every temperature point that can be selected.
     */
    public List<String> dates = new ArrayList<String>();

    /**
     * Keeps the caller's list itself, so later changes to that list show on the next draw.
     */
    public void setDateList(List<String> dates) {
        this.dates = dates;
    }

    /**
     * set the line type of the chart, It may be a straight line or a curve
     *
     * @param type {@link LineType}
     */
    public void setLineType(LineType type) {
        // Takes effect on the next draw; no redraw is scheduled here.
        this.lineType = type;
    }

    public void setGravity(int gravity) {
        postInvalidateCompat();
    }

    /**
     * The unit is only appended when the selected value text is rebuilt, that is on a tap or on
     * the default selection after setData. Until then the old text stays.
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * 要绘制数据的起始索引下标
     */
    public int startIndex = 0;

    /**
     * x轴坐标最大索引
     */
    public int maxIndex;

    public String unit = "°C";

    /**
     * 当前选中Bar索引，为 -1 时, 表示不选中任何数据
     */
    public int activeIndex = -1;


    /**
     * Thresholds from ViewConfiguration: how far a finger must move before a move counts as a
     * drag, and the range of velocities that start a fling.
     */
    public int touchSlop;
    public int minFlingVelocity;
    public int maxFlingVelocity;
    public boolean interactive = true;

    /**
     * Distance in pixels from the first to the last column: (maxIndex - startIndex) times the
     * column step. getMaximumScroll shifts it by the negative minimum scroll.
     */
    public int scrollRange;

    /**
     * Obtained lazily for each gesture and recycled on UP or CANCEL.
     */
    public VelocityTracker velocityTracker;
    public OverScroller scroller;
    /**
     * X of the last processed touch. Each MOVE turns the difference from it into a scroll step.
     */
    public int lastTouchX;
    /**
     * True once a gesture has moved past touchSlop, or when a touch lands during a running fling.
     * On UP it decides between scrolling and selecting a point.
     */
    public boolean isDragging;
    /**
     * Sizes stored by onMeasure. The point, grid, label and hit-rectangle math uses these rather
     * than getWidth and getHeight.
     */
    public int viewWidth = 0;
    public int viewHeight = 0;


    /**
     * One tap target per temperature point, with the same index as tempPoints. It is rebuilt on
     * every draw.
     */
    public List<RectF> hitRects = new ArrayList<>();
    public int selectedColor;
    public int lineStartColor;
    public int lineEndColor;
    public int resourceLineStartColor;
    public int resourceLineEndColor;
    public int networkLineStartColor;
    public int networkLineEndColor;
    /**
     * 线条粗细
     */
    public int lineStrokeWidth;
    public int unselectedTextColor;
    public float textSize;
    public int textOffset;
    /**
     * Gap added to two column widths to give the step between neighbouring data columns; see
     * getIndicateWidth.
     */
    public int indicatorGap;
    /**
     * Half the column step. It is also the unit for the bubble's size and for how far tap targets
     * are widened.
     */
    public int columnWidth;
    /**
     * Used as both the top and the bottom margin of the plot: values are scaled into viewHeight
     * minus twice this value.
     */
    public int bottomMargin;
    /**
     * 着色渐变起始颜色
     */
    public int tempShadowStart;
    /**
     * 着色渐变结束颜色
     */
    public int tempShadowEnd;
    public int resourceShadowStart;
    public int resourceShadowEnd;
    public int networkShadowStart;
    public int networkShadowEnd;
    /**
     * 底部数据栏高度
     */
    public int bottomAxisHeight;
    public Paint bubbleTextPaint;
    /**
     * Rounded rectangle drawn behind the bubble texts. Its bounds are reset on every draw that
     * shows a selection.
     */
    public GradientDrawable bubbleBackground;
    public Paint bubbleLabelPaint;
    public Paint tempAreaPaint;
    public Paint resourceAreaPaint;
    public Paint networkAreaPaint;
    public Paint fillPaint;
    /**
     * Both colour stops are the same string, so the bubble is filled evenly.
     */
    public int[] bubbleGradientColors = {Color.parseColor("#AA595E69"), Color.parseColor("#AA595E69")};
    /**
     * 网格颜色
     */
    public int gridColor;
    /**
     * 网格线条宽度
     */
    public int gridStrokeWidth;
    public Drawable bubbleDrawable;
    public Bitmap bubbleBitmap;

    /**
     * Draws the drawable into a new bitmap of the given size. RGB_565 has no alpha channel and
     * uses half the memory, so it is chosen only for fully opaque drawables; anything else gets
     * ARGB_8888.
     */
    public final Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(
                width,
                height,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // A Drawable paints into its bounds, so the bounds must cover the whole bitmap before draw
        // is called.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Text of the selected temperature, with negativeOffset added back and unit appended. It fills
     * the bubble's last row.
     */
    public String selectedValueText;

    @SuppressLint("ObsoleteSdkInt")
    public void postInvalidateCompat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            postInvalidateOnAnimation();
        } else {
            invalidate();
        }
    }

    public Paint transparentPaint;

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void init() {

        if (null == tempValues) {
            dates = new ArrayList<>();
        }
        bubbleDrawable = getResources().getDrawable(R.drawable.bubble_details);


        bubbleBitmap = drawableToBitmap(bubbleDrawable, DensityUtils.dpToPx(80), DensityUtils.dpToPx(80));

        scroller = new OverScroller(getContext());
        setOverScrollMode(OVER_SCROLL_ALWAYS);
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();


        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);


        //按线（折线或曲线）
        tempLinePaint = new Paint();
        tempLinePaint.setStyle(Paint.Style.STROKE);
        tempLinePaint.setAntiAlias(true);
        //添加渐变
        tempLinePaint.setStrokeWidth(lineStrokeWidth);
        // The colour runs diagonally, from lineStartColor at the top-left to lineEndColor at the
        // bottom-right of the view size at call time. CLAMP keeps the end colours beyond that box.
        LinearGradient linearGradient = new LinearGradient(0, 0, getWidth(),
                getHeight(), lineStartColor, lineEndColor, Shader.TileMode.CLAMP);
        tempLinePaint.setShader(linearGradient);


        //按线（折线或曲线）
        resourceLinePaint = new Paint();
        resourceLinePaint.setStyle(Paint.Style.STROKE);
        resourceLinePaint.setAntiAlias(true);
        //添加渐变
        resourceLinePaint.setStrokeWidth(lineStrokeWidth);
        LinearGradient linearGradient2 = new LinearGradient(0, 0, getWidth(),
                getHeight(), resourceLineStartColor, resourceLineEndColor, Shader.TileMode.CLAMP);
        resourceLinePaint.setShader(linearGradient2);

        //按线（折线或曲线）
        networkLinePaint = new Paint();
        networkLinePaint.setStyle(Paint.Style.STROKE);
        networkLinePaint.setAntiAlias(true);
        //添加渐变
        networkLinePaint.setStrokeWidth(lineStrokeWidth);
        LinearGradient linearGradient3 = new LinearGradient(0, 0, getWidth(),
                getHeight(), networkLineStartColor, networkLineEndColor, Shader.TileMode.CLAMP);
        networkLinePaint.setShader(linearGradient3);

        //边框样式
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(lineStrokeWidth);
        borderPaint.setColor(getResources().getColor(R.color.white));


        //透明重点
        transparentPaint = new Paint();
        transparentPaint.setStyle(Paint.Style.FILL);
        transparentPaint.setAntiAlias(true);
        transparentPaint.setColor(getResources().getColor(R.color.transparent_color));

        //重点
        pointPaint = new Paint();
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setAntiAlias(true);
        pointPaint.setColor(getResources().getColor(R.color.white));

        //重点光环
        pointHaloPaint = new Paint();
        pointHaloPaint.setStyle(Paint.Style.FILL);
        pointHaloPaint.setAntiAlias(true);
        pointHaloPaint.setColor(Color.parseColor("#616E9B"));

        //文字样式
        labelPaint = new Paint();
        labelPaint.setColor(Color.parseColor("#FFFFFF"));
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(DensityUtils.dpToPx(10));
        labelPaint.setTypeface(Typeface.DEFAULT_BOLD);

        tempAreaPaint = new Paint();
        tempAreaPaint.setStyle(Paint.Style.FILL);
        tempAreaPaint.setAntiAlias(true);
        // Vertical fill gradient from the start colour at the top to the end colour at
        // getHeight(). MIRROR reflects the gradient below that height.
        LinearGradient bubbleGradient = new LinearGradient(0, 0, 0, getHeight(), tempShadowStart, tempShadowEnd, Shader.TileMode.MIRROR);
        tempAreaPaint.setShader(bubbleGradient);


        resourceAreaPaint = new Paint();
        resourceAreaPaint.setStyle(Paint.Style.FILL);
        resourceAreaPaint.setAntiAlias(true);
        LinearGradient bubbleGradient2 = new LinearGradient(0, 0, 0, getHeight(), resourceShadowStart, resourceShadowEnd, Shader.TileMode.MIRROR);
        resourceAreaPaint.setShader(bubbleGradient2);

        networkAreaPaint = new Paint();
        networkAreaPaint.setStyle(Paint.Style.FILL);
        networkAreaPaint.setAntiAlias(true);
        LinearGradient bubbleGradient3 = new LinearGradient(0, 0, 0, getHeight(), networkShadowStart, networkShadowEnd, Shader.TileMode.MIRROR);
        networkAreaPaint.setShader(bubbleGradient3);


        //文本画笔
        axisTextPaint = new Paint();
        axisTextPaint.setStyle(Paint.Style.FILL);
        axisTextPaint.setTextSize(DensityUtils.dpToPx(14));
        axisTextPaint.setTextAlign(Paint.Align.CENTER);
        axisTextPaint.setAntiAlias(true);

        //计算可滚动的距离, 每个bar的步长(每个bar的宽度+bar之间的间距)
        scrollRange = (maxIndex - startIndex) * getIndicateWidth();

        bubbleTextPaint = new Paint();
        bubbleTextPaint.setStyle(Paint.Style.FILL);
        bubbleTextPaint.setColor(Color.parseColor("#FFFFFF"));
        bubbleTextPaint.setTextSize(DensityUtils.dpToPx(10));
        bubbleTextPaint.setTextAlign(Paint.Align.CENTER);
        bubbleTextPaint.setAntiAlias(true);

        bubbleLabelPaint = new Paint();
        bubbleLabelPaint.setStyle(Paint.Style.FILL);
        bubbleLabelPaint.setColor(Color.parseColor("#88FFFFFF"));
        bubbleLabelPaint.setTextSize(DensityUtils.dpToPx(10));
        bubbleLabelPaint.setTextAlign(Paint.Align.CENTER);
        bubbleLabelPaint.setAntiAlias(true);


        gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.FILL);
        gridPaint.setAntiAlias(true);

        gridPaint.setColor(gridColor);
        gridPaint.setStrokeWidth(gridStrokeWidth);

        textBounds = new Rect();

        // From here on the colour and size fields are filled from resources and DensityUtils.
        selectedColor = ContextCompat.getColor(getContext(), R.color.colorSelected);
        lineStartColor = ContextCompat.getColor(getContext(), R.color.colorLineStart);
        lineEndColor = ContextCompat.getColor(getContext(), R.color.colorLineEnd);

        resourceLineStartColor = ContextCompat.getColor(getContext(), R.color.colorResourceLineStart);
        resourceLineEndColor = ContextCompat.getColor(getContext(), R.color.colorResourceLineEnd);

        networkLineStartColor = ContextCompat.getColor(getContext(), R.color.colorNetworkLineStart);
        networkLineEndColor = ContextCompat.getColor(getContext(), R.color.colorNetworkLineEnd);
        lineStrokeWidth = DensityUtils.dpToPx(2);
        unselectedTextColor = ContextCompat.getColor(getContext(), R.color.white_a4d);

        DensityUtils.dpToPx(9);
        textSize = DensityUtils.dpToPx(12);
        textOffset = DensityUtils.dpToPx(1);

        DensityUtils.dpToPx(5);
        indicatorGap = DensityUtils.dpToPx(1);
        columnWidth = DensityUtils.dpToPx(25);
        bottomMargin = DensityUtils.dpToPx(30);
        tempShadowStart = ContextCompat.getColor(getContext(), R.color.colorShadowStart);
        tempShadowEnd = ContextCompat.getColor(getContext(), R.color.colorShadowEnd);

        resourceShadowStart = ContextCompat.getColor(getContext(), R.color.colorResourceShadowStart);
        resourceShadowEnd = ContextCompat.getColor(getContext(), R.color.colorResourceShadowEnd);

        networkShadowStart = ContextCompat.getColor(getContext(), R.color.colorNetworkShadowStart);
        networkShadowEnd = ContextCompat.getColor(getContext(), R.color.colorNetworkShadowEnd);

        // The filled areas end this far above the bottom edge of the view.
        bottomAxisHeight = DensityUtils.dpToPx(30);
        gridColor = ContextCompat.getColor(getContext(), R.color.all_line_color);
        gridStrokeWidth = DensityUtils.dpToPx(1);


        gridPaint.setColor(gridColor);


        dashedLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashedLinePaint.setColor(getResources().getColor(R.color.white_a65));
        // The stroke width and dash lengths are raw pixels, not dp: 5 px dashes with 5 px gaps.
        dashedLinePaint.setStrokeWidth(3);
        int length = 5;
        PathEffect pathEffect = new DashPathEffect(new float[]{length, length}, 0);
        dashedLinePaint.setPathEffect(pathEffect);

        bubbleBackground = new GradientDrawable(GradientDrawable.Orientation.TR_BL,
                bubbleGradientColors);
        bubbleBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        int corners = 15;
        // The eight values are x and y radii for the four corners, all 15 px.
        bubbleBackground.setCornerRadii(new float[]{corners, corners, corners, corners, corners, corners, corners, corners});
        bubbleBackground.setShape(GradientDrawable.RECTANGLE);


    }

    public Paint pointPaint;
    public Paint pointHaloPaint;

    /**
     * Horizontal step from one data column to the next: indicatorGap plus two column widths. If
     * dpToPx(1) returns 3, that is 3 + 75 + 75 = 153 px.
     */
    private int getIndicateWidth() {
        return indicatorGap + columnWidth + columnWidth;
    }

    public Paint dashedLinePaint;

    @Override
    public int computeHorizontalScrollRange() {
        return getMaximumScroll();
    }

    /**
     * Turns each temperature into a pixel point. X is the left edge of column i, plus one column
     * width, plus half the gap; with a 153 px step, column 2 gives 306 + 75 + 1 = 382. Y scales
     * the value between minValue and maxValue into the band from viewHeight - bottomMargin up to
     * bottomMargin, with larger values drawn higher. Example: viewHeight 600, bottomMargin 90 and
     * the range 10..30 give value 15 a scale of 0.25, which is 105 px above 510, so y = 405.
     */
    private void getPointList() {
        tempPoints.clear();
        int drawHeight = viewHeight - bottomMargin - bottomMargin;
        for (int i = 0; i < tempValues.size(); i++) {
            // The column rectangle is written into the shared textBounds, and only its left edge
            // is read.
            getColumnRect(textBounds, i);
            int realLeft = this.textBounds.left;
            int pointX = realLeft + columnWidth + (indicatorGap / 2);
            double inter = tempValues.get(i) - minValue;
            double totalHeight = maxValue - minValue;
            double scale = inter / totalHeight;

            // The cast truncates toward zero, so a point can sit up to one pixel lower than the
            // exact position.
            int scaledHeight = (int) (drawHeight * scale);
            int pointY = viewHeight - bottomMargin - scaledHeight;
            ChartPoint point = new ChartPoint();
            point.pointX = pointX;
            point.pointY = pointY;
            tempPoints.add(point);
        }
    }

    /**
     * Same mapping as getPointList, but against minY and maxY, the scale shared with the network
     * series, so both load lines sit on one axis.
     */
    private void getResourcePointList() {
        resourcePoints.clear();
        int drawHeight = viewHeight - bottomMargin - bottomMargin;
        for (int i = 0; i < resourceValues.size(); i++) {
            getColumnRect(textBounds, i);
            int realLeft = this.textBounds.left;
            int pointX = realLeft + columnWidth + (indicatorGap / 2);
            double inter = resourceValues.get(i) - minY;
            double totalHeight = maxY - minY;
            double scale = inter / totalHeight;

            int scaledHeight = (int) (drawHeight * scale);
            int pointY = viewHeight - bottomMargin - scaledHeight;
            ChartPoint point = new ChartPoint();
            point.pointX = pointX;
            point.pointY = pointY;
            resourcePoints.add(point);
        }
    }

    /**
     * Same as getResourcePointList, for networkValues on the same minY..maxY scale.
     */
    private void getNetworkPointList() {
        networkPoints.clear();
        int drawHeight = viewHeight - bottomMargin - bottomMargin;
        for (int i = 0; i < networkValues.size(); i++) {
            getColumnRect(textBounds, i);
            int realLeft = this.textBounds.left;
            int pointX = realLeft + columnWidth + (indicatorGap / 2);
            double inter = networkValues.get(i) - minY;
            double totalHeight = maxY - minY;
            double scale = inter / totalHeight;

            int scaledHeight = (int) (drawHeight * scale);
            int pointY = viewHeight - bottomMargin - scaledHeight;
            ChartPoint point = new ChartPoint();
            point.pointX = pointX;
            point.pointY = pointY;
            networkPoints.add(point);
        }
    }


    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int oldX = getScrollX();
            int oldY = getScrollY();
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();

            int range = getMaximumScroll();
            overScrollBy(x - oldX, y - oldY, oldX, oldY, range, 0, 0, 0, false);
            postInvalidateCompat();

        }
    }

    public final void buildHitRects() {
        // hitRects is cleared first, so with no points no hit rect from the previous data
        // stays in place.
        hitRects.clear();
        if (tempPoints.size() == 0) {
            return;
        }
        final int touchExtra = DensityUtils.dpToPx(3);
        for (int i = 0; i < tempPoints.size(); i++) {
            int left = (int) tempPoints.get(i).pointX;
            int bottom = (int) tempPoints.get(i).pointY;
            // This is only the point widened by touchExtra on each side. touchRect below adds a
            // column width on each side and spans the full view height, so a tap anywhere above or
            // below the point still hits it. With columnWidth 75 and touchExtra 9 a target is 168
            // px wide, more than the 153 px step, so neighbouring targets overlap.
            RectF rect = new RectF();
            rect.left = left - touchExtra;
            rect.right = left + touchExtra;
            rect.top = bottom - touchExtra;
            rect.bottom = bottom + touchExtra;

            RectF touchRect = new RectF(rect.left - columnWidth, 0, rect.right + columnWidth, viewHeight);
            hitRects.add(touchRect);
        }

        // With no selection yet, the last point is selected. After setData, this is how new data
        // gets a bubble on its first draw.
        if (selectedRect == null) {
            selectedIndex = (tempPoints.size() - 1);
            selectedRect = hitRects.get(hitRects.size() - 1);
            selectedValueText = (tempValues.get(hitRects.size() - 1) + negativeOffset) + unit;
            // The shown value is the stored, shifted temperature plus negativeOffset, added as
            // BigDecimal from their decimal strings so the sum follows the printed digits. For
            // example, 3.1 and -8.0 give -4.9. The unit is then appended.
            selectedValueText = addDecimalStrings("" + String.valueOf(tempValues.get(hitRects.size() - 1)),
                    "" + negativeOffset) + unit;
        }
    }

    /**
     * Straight polyline through every temperature point, used when lineType is not ARC.
     */
    public final void drawTempLine(Canvas canvas) {
        if (tempPoints.size() == 0) {
            return;
        }
        Path path = new Path();
        path.moveTo(tempPoints.get(0).pointX, tempPoints.get(0).pointY);
        for (int i = 1; i < tempPoints.size(); i++) {
            path.lineTo(tempPoints.get(i).pointX, tempPoints.get(i).pointY);
        }
        canvas.drawPath(path, tempLinePaint);
    }

    public Paint networkLinePaint;

    public final void drawNetworkLine(Canvas canvas) {
        // Draws nothing unless both the temperature and the network series have points.
        if (tempPoints.size() == 0 || networkPoints.size() == 0) {
            return;
        }
        Path path = new Path();
        path.moveTo(networkPoints.get(0).pointX, networkPoints.get(0).pointY);
        for (int i = 1; i < networkPoints.size(); i++) {
            path.lineTo(networkPoints.get(i).pointX, networkPoints.get(i).pointY);
        }
        canvas.drawPath(path, networkLinePaint);
    }


    /**
     * Smooth version of the network line. Each pair of neighbours is joined by a cubic Bezier
     * whose two control points share the midpoint x. The first is at the left point's height and
     * the second at the right point's height, so the curve leaves and enters each data point
     * horizontally. Example: (0,100) and (100,40) give the controls (50,100) and (50,40).
     */
    public final void drawNetworkCurve(Canvas canvas) {
        if (networkPoints.size() == 0) {
            return;
        }
        Path path = new Path();
        for (int i = 0; i < networkPoints.size() - 1; i++) {

            //折点坐标
            ChartPoint p1 = networkPoints.get(i);
            ChartPoint p2 = networkPoints.get(i + 1);
            //控制点
            ChartPoint c1 = new ChartPoint();
            ChartPoint c2 = new ChartPoint();

            c1.pointX = (p1.pointX + p2.pointX) / 2;
            c1.pointY = p1.pointY;

            c2.pointX = c1.pointX;
            c2.pointY = p2.pointY;


            // moveTo starts a new contour for each segment, so no segment depends on where the
            // previous one ended.
            path.moveTo(p1.pointX, p1.pointY);
            path.cubicTo(c1.pointX, c1.pointY, c2.pointX, c2.pointY, p2.pointX, p2.pointY);
            canvas.drawPath(path, networkLinePaint);

        }

    }


    /**
     * Fills the region under the temperature series down to getHeight() - bottomAxisHeight. In ARC
     * mode each curved segment becomes its own contour: the curve, down to the base, and back
     * along it. Otherwise a single polygon follows the polyline and closes along the base.
     */
    public final void drawTempArea(Canvas canvas) {
        if (tempPoints.size() == 0) {
            return;
        }
        if (lineType == LineType.ARC) {
            Path path = new Path();
            //循环控制相邻两个点与贝塞尔控制点画圆滑曲线
            for (int i = 0; i < tempPoints.size() - 1; i++) {
                //折点坐标
                ChartPoint p1 = tempPoints.get(i);
                ChartPoint p2 = tempPoints.get(i + 1);
                //控制点
                ChartPoint c1 = new ChartPoint();
                ChartPoint c2 = new ChartPoint();

                c1.pointX = (p1.pointX + p2.pointX) / 2;
                c1.pointY = p1.pointY;

                c2.pointX = c1.pointX;
                c2.pointY = p2.pointY;


                path.moveTo(p1.pointX, p1.pointY);
                path.cubicTo(c1.pointX, c1.pointY, c2.pointX, c2.pointY, p2.pointX, p2.pointY);
                path.lineTo(p2.pointX, getHeight() - bottomAxisHeight);
                path.lineTo(p1.pointX, getHeight() - bottomAxisHeight);
            }

            // close affects only the last contour. For a FILL paint, every earlier open contour is
            // also filled as if it were closed.
            path.close();
            canvas.drawPath(path, tempAreaPaint);
        } else {
            Path path = new Path();
            path.moveTo(tempPoints.get(0).pointX, tempPoints.get(0).pointY);
            for (int i = 1; i < tempPoints.size(); i++) {
                path.lineTo(tempPoints.get(i).pointX, tempPoints.get(i).pointY);
            }
            path.lineTo(tempPoints.get(tempPoints.size() - 1).pointX, getHeight() - bottomAxisHeight);
            path.lineTo(tempPoints.get(0).pointX, getHeight() - bottomAxisHeight);
            path.close();
            canvas.drawPath(path, tempAreaPaint);
        }
    }


    /**
     * Temperature version of drawNetworkCurve, used in ARC mode. A single point draws nothing,
     * because the loop needs a pair.
     */
    public final void drawTempCurve(Canvas canvas) {
        if (tempPoints.size() == 0) {
            return;
        }

        Path path = new Path();
        for (int i = 0; i < tempPoints.size() - 1; i++) {

            //折点坐标
            ChartPoint p1 = tempPoints.get(i);
            ChartPoint p2 = tempPoints.get(i + 1);
            //控制点
            ChartPoint c1 = new ChartPoint();
            ChartPoint c2 = new ChartPoint();

            c1.pointX = (p1.pointX + p2.pointX) / 2;
            c1.pointY = p1.pointY;

            c2.pointX = c1.pointX;
            c2.pointY = p2.pointY;


            path.moveTo(p1.pointX, p1.pointY);
            path.cubicTo(c1.pointX, c1.pointY, c2.pointX, c2.pointY, p2.pointX, p2.pointY);
            canvas.drawPath(path, tempLinePaint);

        }

    }


    /**
     * Returns the live list itself. getPointList clears and refills that same list on each
     * setData.
     */
    public List<ChartPoint> getList() {
        return tempPoints;
    }

    /**
     * Same fill as drawTempArea for the network series, using networkAreaPaint.
     */
    public final void drawNetworkArea(Canvas canvas) {
        if (networkPoints.size() == 0) {
            return;
        }
        if (lineType == LineType.ARC) {
            Path path = new Path();
            //循环控制相邻两个点与贝塞尔控制点画圆滑曲线
            for (int i = 0; i < networkPoints.size() - 1; i++) {
                //折点坐标
                ChartPoint p1 = networkPoints.get(i);
                ChartPoint p2 = networkPoints.get(i + 1);
                //控制点
                ChartPoint c1 = new ChartPoint();
                ChartPoint c2 = new ChartPoint();

                c1.pointX = (p1.pointX + p2.pointX) / 2;
                c1.pointY = p1.pointY;

                c2.pointX = c1.pointX;
                c2.pointY = p2.pointY;


                path.moveTo(p1.pointX, p1.pointY);
                path.cubicTo(c1.pointX, c1.pointY, c2.pointX, c2.pointY, p2.pointX, p2.pointY);
                path.lineTo(p2.pointX, getHeight() - bottomAxisHeight);
                path.lineTo(p1.pointX, getHeight() - bottomAxisHeight);
            }

            path.close();
            canvas.drawPath(path, networkAreaPaint);
        } else {
            Path path = new Path();
            path.moveTo(networkPoints.get(0).pointX, networkPoints.get(0).pointY);
            for (int i = 1; i < networkPoints.size(); i++) {
                path.lineTo(networkPoints.get(i).pointX, networkPoints.get(i).pointY);
            }
            path.lineTo(networkPoints.get(networkPoints.size() - 1).pointX, getHeight() - bottomAxisHeight);
            path.lineTo(networkPoints.get(0).pointX, getHeight() - bottomAxisHeight);
            path.close();
            canvas.drawPath(path, networkAreaPaint);
        }
    }


    public Paint resourceLinePaint;

    /**
     * Like drawNetworkLine, it needs both temperature and resource points before it draws
     * anything.
     */
    public final void drawResourceLine(Canvas canvas) {
        if (tempPoints.size() == 0 || resourcePoints.size() == 0) {
            return;
        }
        Path path = new Path();
        path.moveTo(resourcePoints.get(0).pointX, resourcePoints.get(0).pointY);
        for (int i = 1; i < resourcePoints.size(); i++) {
            path.lineTo(resourcePoints.get(i).pointX, resourcePoints.get(i).pointY);
        }
        canvas.drawPath(path, resourceLinePaint);
    }

    /**
     * Resource version of drawTempCurve, stroked with resourceLinePaint.
     */
    public final void drawResourceCurve(Canvas canvas) {
        if (resourcePoints.size() == 0) {
            return;
        }
        Path path = new Path();
        //循环控制相邻两个点与贝塞尔控制点画圆滑曲线
        for (int i = 0; i < resourcePoints.size() - 1; i++) {

            //折点坐标
            ChartPoint p1 = resourcePoints.get(i);
            ChartPoint p2 = resourcePoints.get(i + 1);
            //控制点
            ChartPoint c1 = new ChartPoint();
            ChartPoint c2 = new ChartPoint();

            c1.pointX = (p1.pointX + p2.pointX) / 2;
            c1.pointY = p1.pointY;

            c2.pointX = c1.pointX;
            c2.pointY = p2.pointY;


            path.moveTo(p1.pointX, p1.pointY);
            path.cubicTo(c1.pointX, c1.pointY, c2.pointX, c2.pointY, p2.pointX, p2.pointY);
            canvas.drawPath(path, resourceLinePaint);

        }

    }

    /**
     * Same fill as drawTempArea for the resource series, using resourceAreaPaint.
     */
    public final void drawResourceArea(Canvas canvas) {
        if (resourcePoints.size() == 0) {
            return;
        }
        if (lineType == LineType.ARC) {
            Path path = new Path();
            //循环控制相邻两个点与贝塞尔控制点画圆滑曲线
            for (int i = 0; i < resourcePoints.size() - 1; i++) {
                //折点坐标
                ChartPoint p1 = resourcePoints.get(i);
                ChartPoint p2 = resourcePoints.get(i + 1);
                //控制点
                ChartPoint c1 = new ChartPoint();
                ChartPoint c2 = new ChartPoint();

                c1.pointX = (p1.pointX + p2.pointX) / 2;
                c1.pointY = p1.pointY;

                c2.pointX = c1.pointX;
                c2.pointY = p2.pointY;


                path.moveTo(p1.pointX, p1.pointY);
                path.cubicTo(c1.pointX, c1.pointY, c2.pointX, c2.pointY, p2.pointX, p2.pointY);
                path.lineTo(p2.pointX, getHeight() - bottomAxisHeight);
                path.lineTo(p1.pointX, getHeight() - bottomAxisHeight);
            }

            path.close();
            canvas.drawPath(path, resourceAreaPaint);
        } else {
            Path path = new Path();
            path.moveTo(resourcePoints.get(0).pointX, resourcePoints.get(0).pointY);
            for (int i = 1; i < resourcePoints.size(); i++) {
                path.lineTo(resourcePoints.get(i).pointX, resourcePoints.get(i).pointY);
            }
            path.lineTo(resourcePoints.get(resourcePoints.size() - 1).pointX, getHeight() - bottomAxisHeight);
            path.lineTo(resourcePoints.get(0).pointX, getHeight() - bottomAxisHeight);
            path.close();
            canvas.drawPath(path, resourceAreaPaint);
        }
    }

    /**
     * Writes the rectangle of column i into r. Left is i times the step and the width is one step;
     * the top is the top padding and the bottom is viewHeight - bottomMargin minus the bottom
     * padding. Example with a 153 px step: column 2 spans 306..459. A null r is ignored. Columns
     * are not shifted by startIndex or by the scroll position; the view's scroll offset moves the
     * whole canvas instead.
     */
    public final void getColumnRect(Rect r, int i) {
        if (r == null) {
            return;
        }
        final int top = viewHeight - bottomMargin;
        final int columnWidth = getIndicateWidth();
        final int left = i * columnWidth;
        final int bottom = top;

        final int right = left + columnWidth;


        r.set(left, getPaddingTop(), right, bottom - getPaddingBottom());
    }

    /**
     * After the loop, textBounds holds the last label's column, and its right edge is the content
     * width; it is raised to viewWidth when smaller. Example: 24 labels at 153 px end at 3672 px.
     * With no labels textBounds keeps what it held, but onDraw returns before calling this.
     */
    public final void updateContentWidth() {
        for (int i = 0; i < labels.size(); i++) {
            getColumnRect(textBounds, i);
        }
        if (textBounds.right <= viewWidth) {
            contentWidth = viewWidth;
        } else {
            contentWidth = textBounds.right;
        }
    }

    /**
     * 画底部坐标轴文本
     *
     * @param canvas
     */
    public final void drawDateLabel(Canvas canvas, int index, String labelValue) {


        //显示坐标文本
        getColumnRect(textBounds, index);

        // Only the colour depends on activeIndex; both branches set the same size. activeIndex
        // stays -1 unless it is set, so every label is coloured as unselected.
        if (activeIndex == index) {
            axisTextPaint.setTextSize(textSize);
            axisTextPaint.setColor(selectedColor);
        } else {
            axisTextPaint.setTextSize(textSize);
            axisTextPaint.setColor(unselectedTextColor);
        }
        // The centre and baseline come from the column rectangle, before getTextBounds reuses
        // textBounds for the size of the text.
        int centerX = (textBounds.left + textBounds.right) / 2;
        final int offset = bottomMargin - textOffset;
        // The baseline starts bottomMargin - textOffset below the column's bottom, and the text
        // height is then subtracted. This places the label inside the strip below the plot.
        int baseline = textBounds.bottom + offset;

        axisTextPaint.getTextBounds(labelValue, 0, labelValue.length(), textBounds);
        int textHeight = textBounds.bottom - textBounds.top;
        canvas.drawText(labelValue, centerX, baseline
                - textHeight, axisTextPaint);
    }

    public Paint axisTextPaint;
    public Rect textBounds;
    public Paint gridPaint;
    public Paint labelPaint;

    /**
     * Index of the selected point in tempPoints, hitRects, dates and the load series. The bubble
     * moves to the other side of the point once the index is above 2.
     */
    public int selectedIndex = 0;

    /**
     * Bubble to the right of the selected point, from half a column right of it to four columns
     * right, so 3.5 columns wide. Its top is four column widths above the plot bottom and it is
     * 2.5 columns high. Example: columnWidth 75, point x 382, viewHeight 600, bottomMargin 90 give
     * the rectangle (419, 210, 682, 397).
     */
    private Rect getInRightMaxHeightRect() {
        float y = (viewHeight - bottomMargin) - columnWidth * 2 - columnWidth * 2;
        float x = tempPoints.get(selectedIndex).pointX + (columnWidth / 2);
        float right = tempPoints.get(selectedIndex).pointX + columnWidth * 4;
        float bottom = y + columnWidth * 2 + (columnWidth / 2);
        return new Rect((int) x, (int) y, (int) right, (int) bottom);
    }

    /**
     * Mirror of the right-hand bubble: it runs from four columns left of the point to x -
     * columnWidth + columnWidth / 2 (x - 38 when columnWidth is 75), with the same top and height.
     */
    private Rect getInLeftMaxHeightRect() {
        float y = (viewHeight - bottomMargin) - columnWidth * 2 - columnWidth * 2;
        float x = tempPoints.get(selectedIndex).pointX - columnWidth * 4;

        float right = tempPoints.get(selectedIndex).pointX - columnWidth + columnWidth / 2;
        float bottom = y + columnWidth * 2 + (columnWidth / 2);

        return new Rect((int) x, (int) y, (int) right, (int) bottom);
    }


    /**
     * 画y轴坐标等分线
     *
     * @param canvas g
     */
    public final void drawGrid(Canvas canvas) {
        final int drawHeight = viewHeight - bottomMargin;
        final int drawHeight2 = viewHeight - bottomMargin - bottomMargin;
        // Integer division: any leftover pixels leave the top line slightly below bottomMargin.
        final int yDivisionHeight = drawHeight2 / (yDivisions - 1);
        gridPaint.setColor(gridColor);
        int nuns = yDivisions;
        if (maxValue == 0) {
            nuns = 1;
        }
        for (int y = 0; y < nuns; y++) {
            LogUtils.d("drawVGridLine = " + drawHeight2 + "," + yDivisionHeight + "," + (drawHeight - y * yDivisionHeight));

            //画水平网格线
            float lineY = viewHeight - bottomMargin - y * yDivisionHeight;
            canvas.drawLine(0, lineY, contentWidth, lineY, gridPaint);
        }
    }

    /**
     * 图表轮廓变更回调
     */
    public interface ChartOutlineListener {

        /**
         * Y轴主轴变化回调
         */
        void onPrimaryAxisChanged(double changedMax, double changedMin, double reservedMax, int paddingTop,
                int paddingBottom, int yDivisions);


        /**
         * Y轴副轴变化回调
         */
        void onSecondaryAxisChanged(double changedMax, double changedMin, int paddingTop, int paddingBottom,
                int yDivisions);
    }

    /**
     * Must be set before setData, or the scales for that data are not reported.
     */
    public void setChartOutLineNotify(ChartOutlineListener outlineListener) {
        this.outlineListener = outlineListener;
    }

    /**
     * y坐标轴最大值
     */
    public double maxValue;

    /**
     * y坐标轴最小值
     */
    public double minValue;


    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        if (!scroller.isFinished()) {
            final int oldX = getScrollX();
            final int oldY = getScrollY();
            setScrollX(scrollX);
            onScrollChanged(scrollX, scrollY, oldX, oldY);
        } else {
            super.scrollTo(scrollX, scrollY);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (labels == null || labels.size() == 0) {
            return;
        }

        updateContentWidth();
        drawGrid(canvas);

        // Column i shows labels[startIndex + i], so labels before startIndex are skipped, and
        // maxIndex must be a valid index into labels.
        for (int position = startIndex, i = 0; position <= maxIndex; position++, i++) {
            drawDateLabel(canvas, i, labels.get(position));
        }

        // 曲线模式下用三次贝塞尔曲线连接相邻点
        if (LineType.ARC == lineType) {
            drawTempCurve(canvas);
            drawResourceCurve(canvas);
            drawNetworkCurve(canvas);
        } else {
            drawTempLine(canvas);
            drawResourceLine(canvas);
            drawNetworkLine(canvas);
        }
        drawTempArea(canvas);
        drawResourceArea(canvas);
        drawNetworkArea(canvas);

        buildHitRects();
        if (selectedRect != null) {
            // 画选中数据的气泡
            Rect destRect;
            // The first three points get the bubble on their right; later points get it on their
            // left.
            if (selectedIndex > 2) {
                destRect = getInLeftMaxHeightRect();
            } else {
                destRect = getInRightMaxHeightRect();
            }
            bubbleBackground.setBounds(destRect);
            bubbleBackground.draw(canvas);

            // The title row is the date at the selected index, so dates must be at least as long
            // as the temperature series.
            String VString = dates.get(selectedIndex);
            bubbleTextPaint.getTextBounds(VString, 0, VString.length(), textBounds);
            int txtW = (textBounds.right - textBounds.left);
            int txtH = (textBounds.bottom - textBounds.top);
            // Row height for every later row: the title's text height plus 5dp.
            txtH = txtH + DensityUtils.dpToPx(5);

            // The paints centre text on x, so adding half the text width to left + 10dp puts the
            // text's left edge 10dp inside the bubble.
            canvas.drawText(VString, destRect.left + (txtW >> 1)
                            + DensityUtils.dpToPx(10),
                    destRect.top + DensityUtils.dpToPx(15), bubbleTextPaint);

            VString = "热源负载:";
            bubbleTextPaint.getTextBounds(VString, 0, VString.length(), textBounds);
            int labelW = (textBounds.right - textBounds.left);
            // Labels are measured with bubbleTextPaint but drawn with bubbleLabelPaint. Both are
            // centred and use the same 10dp size, so the measured width fits.
            canvas.drawText(VString, destRect.left + (labelW >> 1)
                            + DensityUtils.dpToPx(10),
                    destRect.top + DensityUtils.dpToPx(15) + txtH + DensityUtils.dpToPx(5),
                    bubbleLabelPaint);

            VString = "-";
            // Shows "-" when the resource series has no value at the selected index.
            if (selectedIndex < resourceValues.size()) {
                VString = resourceValues.get(selectedIndex).toString();
            }
            bubbleTextPaint.getTextBounds(VString, 0, VString.length(), textBounds);
            txtW = (textBounds.right - textBounds.left);
            // The label ends at 10dp plus its width. Placing the value at left + labelW + 12dp
            // plus half its own width starts it 2dp after the label.
            canvas.drawText(VString, destRect.left + (txtW >> 1) + DensityUtils.dpToPx(12) + labelW,
                    destRect.top + DensityUtils.dpToPx(15) + txtH + DensityUtils.dpToPx(5), bubbleTextPaint);


            VString = "热网负载:";
            bubbleTextPaint.getTextBounds(VString, 0, VString.length(), textBounds);
            labelW = (textBounds.right - textBounds.left);
            // Rows two and three use 13dp and 12dp instead of 15dp, which lifts them 2dp and 3dp
            // above a plain txtH step.
            canvas.drawText(VString, destRect.left + (labelW >> 1)
                            + DensityUtils.dpToPx(10),
                    destRect.top + DensityUtils.dpToPx(13) + txtH * 2 + DensityUtils.dpToPx(5),
                    bubbleLabelPaint);

            VString = "-";
            // Shows "-" when the network series has no value at the selected index.
            if (selectedIndex < networkValues.size()) {
                VString = networkValues.get(selectedIndex).toString();
            }
            bubbleTextPaint.getTextBounds(VString, 0, VString.length(), textBounds);
            txtW = (textBounds.right - textBounds.left);
            canvas.drawText(VString, destRect.left + (txtW >> 1) + DensityUtils.dpToPx(12) + labelW,
                    destRect.top + DensityUtils.dpToPx(13) + txtH * 2 + DensityUtils.dpToPx(5), bubbleTextPaint);


            VString = "温度:";
            bubbleTextPaint.getTextBounds(VString, 0, VString.length(), textBounds);
            labelW = (textBounds.right - textBounds.left);
            canvas.drawText(VString, destRect.left + (labelW >> 1)
                            + DensityUtils.dpToPx(10),
                    destRect.top + DensityUtils.dpToPx(12) + txtH * 3 + DensityUtils.dpToPx(5),
                    bubbleLabelPaint);

            // The temperature row shows the stored text with the offset already added back, so it
            // needs no measuring of raw values.
            VString = selectedValueText;
            bubbleTextPaint.getTextBounds(VString, 0, VString.length(), textBounds);
            txtW = (textBounds.right - textBounds.left);
            canvas.drawText(VString, destRect.left + (txtW >> 1) + DensityUtils.dpToPx(12) + labelW,
                    destRect.top + DensityUtils.dpToPx(12) + txtH * 3 + DensityUtils.dpToPx(5), bubbleTextPaint);


            //重点
            if (selectedIndex < tempPoints.size()) {
                canvas.drawCircle(tempPoints.get(selectedIndex).pointX, tempPoints.get(selectedIndex).pointY, DensityUtils.dpToPx(8), pointHaloPaint);
                canvas.drawCircle(tempPoints.get(selectedIndex).pointX, tempPoints.get(selectedIndex).pointY, DensityUtils.dpToPx(3), pointPaint);
            }
            if (selectedIndex < resourcePoints.size()) {
                canvas.drawCircle(resourcePoints.get(selectedIndex).pointX, resourcePoints.get(selectedIndex).pointY, DensityUtils.dpToPx(8), pointHaloPaint);
                canvas.drawCircle(resourcePoints.get(selectedIndex).pointX, resourcePoints.get(selectedIndex).pointY, DensityUtils.dpToPx(3), pointPaint);
            }
            if (selectedIndex < networkPoints.size()) {
                canvas.drawCircle(networkPoints.get(selectedIndex).pointX, networkPoints.get(selectedIndex).pointY, DensityUtils.dpToPx(8), pointHaloPaint);
                canvas.drawCircle(networkPoints.get(selectedIndex).pointX, networkPoints.get(selectedIndex).pointY, DensityUtils.dpToPx(3), pointPaint);
            }

            // Vertical dashed marker through the selected temperature point, from bottomMargin
            // down to the plot bottom.
            canvas.drawLine(tempPoints.get(selectedIndex).pointX, bottomMargin,
                    tempPoints.get(selectedIndex).pointX, viewHeight - bottomMargin, dashedLinePaint);
        }
    }

    /**
     * Pixel position in content coordinates, before the scroll offset is applied.
     */
    public static class ChartPoint {
        public float pointX;
        public float pointY;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            viewWidth = widthSize;
        } else {
            viewWidth = 0;
        }

        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            viewHeight = DensityUtils.dpToPx(200);
        } else {
            viewHeight = heightSize;
        }

        setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * Converts a data position into a column number by subtracting startIndex.
     */
    public void smoothScrollToRelative(int pageIndex) {
        int index = pageIndex - startIndex;
        smoothScrollToIndex(index);
    }

    /**
     * Ignores columns outside 0..maxIndex - startIndex. Any running animation is stopped, then the
     * scroller moves from the current X to the column's scroll offset plus one column width.
     * Example: width 1080 and step 153 give a minimum scroll of -927; column 10 starts at 1530, so
     * the target is 1530 - 927 + 75 = 678.
     */
    public void smoothScrollToIndex(int pageIndex) {

        if (pageIndex < 0 || pageIndex + startIndex > maxIndex) {
            return;
        }
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        int scrollDistance = getScrollXForIndex(pageIndex);
        scroller.startScroll(getScrollX(), getScrollY(), scrollDistance - getScrollX() + columnWidth, 0);
        postInvalidateCompat();

    }

    public final int getScrollXForIndex(int pageIndex) {
        getColumnRect(textBounds, pageIndex);
        return textBounds.left + getMinimumScroll();
    }

    /**
     * Springs the position back into getMinimumScroll..getMaximumScroll. When it is already inside
     * that range, the scroller has nothing to animate.
     */
    public void settleScroll() {
        scroller.springBack(getScrollX(), getScrollY(), getMinimumScroll(), getMaximumScroll(), 0, 0);
        postInvalidateCompat();
    }

    /**
     * Starts a fling bounded by the scroll limits. The scroller may run up to half the view width
     * past them, but computeScroll clamps what is actually applied.
     */
    public void fling(int velocityX) {
        scroller.fling(getScrollX(), getScrollY(), velocityX, 0, getMinimumScroll(), getMaximumScroll(), 0, 0,
                getWidth() / 2, 0);
        postInvalidateCompat();
    }

    /**
     * Equals -(view width - column step). Example: a 1080 px view with a 153 px step gives -927.
     */
    private int getMinimumScroll() {
        return -(getWidth() - getIndicateWidth());
    }

    /**
     * scrollRange shifted by the minimum: a 3519 px range and a -927 minimum give 2592.
     */
    private int getMaximumScroll() {
        return scrollRange + getMinimumScroll();
    }


    /**
     * Gets a tracker from the platform pool only when none is held, so one tracker serves the
     * whole gesture.
     */
    public final void ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    /**
     * Returns the tracker to the pool and clears the field, so the next gesture obtains a fresh
     * one.
     */
    public final void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ensureVelocityTracker();
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDragging = !scroller.isFinished();
                if (isDragging && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Stopping the animation here freezes the content where the finger caught it.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastTouchX = (int) event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // When all content fits inside the view, moves are ignored, so nothing scrolls.
                if (contentWidth <= viewWidth) {
                    return true;
                }

                final int currentTouchX = (int) event.getX();
                int diffX = lastTouchX - currentTouchX;

                if (!isDragging && Math.abs(diffX) > touchSlop) {
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    isDragging = true;
                    // The slop is taken off the first drag step, so the content does not jump by
                    // the distance the finger moved before dragging began. Example: touchSlop 24
                    // and diffX 30 scroll by 6.
                    diffX = diffX > 0 ? diffX - touchSlop : diffX + touchSlop;
                }
                if (isDragging) {

                    // At or beyond either end, the next step is cut to 70 %, so 10 px becomes 7
                    // px. overScrollBy, given no overscroll allowance, then clamps the result to
                    // 0..getMaximumScroll.
                    lastTouchX = currentTouchX;
                    // 滑动到边界外时减缓滑动距离
                    if (overScrollBy(getScrollX() <= 0 || getScrollX() >= getMaximumScroll() ? (int) (diffX * 0.7) : diffX,
                            0, getScrollX(), getScrollY(), getMaximumScroll(), 0, 0, 0, true)) {
                        // overScrollBy returns true when the step hit a limit. Clearing the
                        // tracker drops the motion gathered so far, so a fling on release only
                        // counts motion after the clamp.
                        velocityTracker.clear();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag springs back only when no fling is running.
                if (isDragging && scroller.isFinished()) {
                    settleScroll();
                }
                isDragging = false;
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_UP:
                if (isDragging) {
                    // Velocity in pixels per second, capped at maxFlingVelocity. It is negated for
                    // fling because a finger moving left has negative velocity but must increase
                    // scrollX.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocityX = (int) velocityTracker.getXVelocity();
                    if (Math.abs(velocityX) > minFlingVelocity) {
                        fling(-velocityX);
                    } else {
                        settleScroll();
                    }
                } else {
                    // Adding scrollX turns the touch into content coordinates, the space the hit
                    // rectangles are in.
                    this.selectPointAt(event.getX() + getScrollX(), event.getY());
                }
                isDragging = false;
                recycleVelocityTracker();
                break;
        }
        return true;
    }

    /**
     * Selects the first hit rectangle, in index order, that contains the point, so where
     * neighbours overlap the lower index wins. A miss leaves the selection as it was. A hit stores
     * the rectangle and index, rebuilds the shown value with negativeOffset added back, and
     * schedules a redraw.
     */
    public final void selectPointAt(float x, float y) {
        for (int i = 0; i < hitRects.size(); i++) {
            if (hitRects.get(i).contains(x, y)) {
                selectedRect = hitRects.get(i);
                selectedIndex = i;
                selectedValueText = addDecimalStrings(String.valueOf(tempValues.get(i)), String.valueOf(negativeOffset)) + unit;
                LogUtils.d("checkClickPosition == " + selectedValueText + "," + String.valueOf(tempValues.get(i)) + "," + negativeOffset);
                postInvalidateCompat();
                break;
            }
        }

    }

    /**
     * Adds two decimal strings exactly with BigDecimal and converts to double only at the end.
     * Text that is not a plain number, such as "NaN" or "Infinity" from String.valueOf, throws
     * NumberFormatException.
     */
    public final double addDecimalStrings(String num1, String num2) {
        BigDecimal bd1 = new BigDecimal(num1);
        BigDecimal bd2 = new BigDecimal(num2);
        BigDecimal result = bd1.add(bd2);
        double dbResult = result.doubleValue();
        return dbResult;
    }

    /**
     * Empties every value and point list, clears the selection, maxY and the offset, then redraws.
     * labels, dates, minY, maxValue and minValue keep their values, so the grid and the date
     * labels still draw.
     */
    public void clearData() {
        tempValues.clear();
        maxY = 0;
        negativeOffset = 0;
        selectedRect = null;
        selectedValueText = "";

        if (null != resourceValues) resourceValues.clear();
        if (null != networkValues) networkValues.clear();
        if (null != resourcePoints) resourcePoints.clear();
        if (null != networkPoints) networkPoints.clear();
        if (null != tempPoints) tempPoints.clear();


        postInvalidateCompat();
    }

    /**
     * @param labels         x轴坐标标注集合
     * @param tempValues     y轴坐标集合
     * @param resourceValues 热源负载集合
     * @param networkValues  热网负载集合
     */
    public void setData(List<String> labels, List<Double> tempValues,
            List<Double> resourceValues, List<Double> networkValues) {
        // The load lists are kept by reference; only the temperatures may be replaced by shifted
        // copies.
        this.resourceValues = resourceValues;
        this.networkValues = networkValues;
        int num = 1;
        // Number of intervals between the yDivisions grid lines. Both scales are rounded to
        // multiples of it; with the default of 5 it is 4.
        int yDivisions2 = yDivisions - num;
        // Minimum of the raw input, before any shift; 0 for an empty list.
        double minValue = tempValues.size() > 0 ? Collections.min(tempValues) : 0;
        selectedRect = null;

        if (minValue < 0) {
            // Java's % keeps the sign of the dividend, so for a negative minimum abv is 0 or
            // negative.
            double abv = minValue % (yDivisions2);
            LogUtils.d("numberRemain == " + abv);
            //存在负值时计算偏移量, 使数据整体平移到非负区域
            negativeOffset = abv == 0 ? minValue : minValue - (yDivisions2 + abv);
            // The offset is a multiple of the interval count at or below the minimum. A minimum of
            // -5 gives abv -1 and an offset of -5 - (4 - 1) = -8, and a minimum of -8 gives -8.
            // Subtracting the offset moves those minimums to 3 and 0.
            LogUtils.d("numberRemain == " + negativeOffset + "," + (int) (minValue / 10));
            this.tempValues.clear();
            for (int i = 0; i < tempValues.size(); i++) {
                // Each value and the offset are subtracted as BigDecimal built from their decimal
                // strings, so -5.2 minus -8.0 gives exactly 2.8.
                BigDecimal bd1 = new BigDecimal(tempValues.get(i) + "");
                BigDecimal bd2 = new BigDecimal(negativeOffset + "");
                BigDecimal bd3 = bd1.subtract(bd2);
                this.tempValues.add(bd3.doubleValue());
            }
        } else {
            negativeOffset = 0;
            // With no negative values, the caller's list is used directly, so later changes to it
            // reach the bubble text.
            this.tempValues = tempValues;
        }
        LogUtils.d("numberRemain == " + new Gson().toJson(this.tempValues));
        this.labels = labels;
        //将Y轴最大值补齐为等分数的整数倍
        if (tempValues.size() > 0) {
            // The range comes from the stored, possibly shifted, values. For an empty input, both
            // extremes keep their previous values.
            this.maxValue = Collections.max(this.tempValues);
            this.minValue = Collections.min(this.tempValues);
        }
        double numberRemain = this.maxValue % (yDivisions2);

        // The maximum is rounded up to a multiple of the interval count: 27 becomes 28, 30 becomes
        // 32, and 28 stays.
        this.maxValue = numberRemain != 0 ? this.maxValue + (yDivisions2 - numberRemain) : this.maxValue;

        // When no value was negative, negativeOffset has been set back to 0 above. A nonzero
        // offset also skips rounding minValue down, so the shifted minimum
        // stays the bottom of the scale.
        if (negativeOffset == 0) {
            // The minimum is rounded down the same way: 13 becomes 12, 13.5 becomes 12, and 12
            // stays.
            this.minValue = this.minValue % yDivisions2 != 0 ? this.minValue - this.minValue % yDivisions2 : this.minValue;
        }

        LogUtils.d("yDividerNum== " + this.maxValue);

        // Last label index. onDraw draws labels up to it, and scrollRange stops at its column.
        maxIndex = this.labels.size() - 1;

        if (null != outlineListener) {
            // The listener gets the height of the scale and its bottom as a real temperature (the
            // scale's minimum with the offset added back), so label i reads bottom + i × height /
            // divisions and the lowest label sits where the line's minimum is drawn.
            outlineListener.onSecondaryAxisChanged(maxValue - this.minValue, this.minValue + negativeOffset, bottomMargin, bottomMargin, yDivisions2);
        }
        // An empty load list counts as 0 for both extremes. When only one series has data, 0 still
        // takes part: network values 5..20 alone give minY 0 and maxY 20.
        double networkMax = networkValues.size() > 0 ? Collections.max(networkValues) : 0;
        double networkMin = networkValues.size() > 0 ? Collections.min(networkValues) : 0;
        double resourceMax = resourceValues.size() > 0 ? Collections.max(resourceValues) : 0;
        double resourceMin = resourceValues.size() > 0 ? Collections.min(resourceValues) : 0;
        // maxY and minY are recomputed when either load series has data. Otherwise they keep
        // their earlier values.
        if (resourceValues.size() > 0 || networkValues.size() > 0) {
            this.maxY = resourceMax > networkMax ? resourceMax : networkMax;
            this.minY = resourceMin < networkMin ? resourceMin : networkMin;
        }
        // Ceiling first, then rounding up to a multiple of the interval count: 37.2 becomes 38,
        // then 40.
        this.maxY = Math.ceil(this.maxY);
        LogUtils.d("yDividerNum== " + this.maxY);
        numberRemain = this.maxY % yDivisions2;
        LogUtils.d("yDividerNum== " + numberRemain);

        this.maxY = numberRemain != 0 ? this.maxY + (yDivisions2 - numberRemain) : this.maxY;
        // minY is rounded down to a multiple of the interval count: 0.5 becomes 0 and 6 becomes 4.
        this.minY = this.minY % yDivisions2 != 0 ? this.minY - this.minY % yDivisions2 : this.minY;

        if (null != outlineListener) {
            // Reports the load scale with 0 as the reserved maximum and the same bottomMargin
            // padding that was used to place the points.
            outlineListener.onPrimaryAxisChanged(maxY, minY, 0, bottomMargin, bottomMargin, yDivisions2);
        }

        LogUtils.d("yDividerNum== " + this.maxY);
        // init runs again after maxIndex is known, which rebuilds scrollRange and all paints. The
        // point lists are then computed from the new scales, using the size from the last
        // onMeasure.
        init();
        getPointList();
        getResourcePointList();
        getNetworkPointList();
        invalidate();
    }

    public interface ScaleListener {
    }

    /**
     * LINE draws straight polylines. ARC draws cubic Bezier segments that are horizontal at each
     * data point.
     */
    public enum LineType {
        /**
         * 直线线比较锋利，
         * 曲线边缘比较圆滑
         */
        LINE, ARC,
    }
}
