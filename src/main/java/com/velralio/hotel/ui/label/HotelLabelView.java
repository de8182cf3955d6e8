/*
 * Renders one promotional label inside a LinearLayout, either as a rounded image or as a one-line
 * text chip. The constructor reads padding, corner radii and sizes from XML attributes. Callers
 * then chain setters such as setDirection and setList and call setLabelStyle, which clears the
 * children, asks HotelLabelViewHelper for the component matching the direction and builds the
 * matching child. Text chips get a GradientDrawable with a solid fill or a left-to-right gradient
 * fill, and images load through ImageLoader. setNormalTextLabel builds a text chip from setter
 * values alone.
 */
package com.velralio.hotel.ui.label;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.common.image.ImageLoader;
import com.velralio.common.image.adpter.ImageLoadingListener;
import com.velralio.hotel.entity.OperationBackGroundElement;
import com.velralio.hotel.entity.OperationListImagePositionComponent;
import com.velralio.hotel.entity.OperationTitleElement;
import com.velralio.hotel.ui.RoundedImageView;
import com.velralio.hotel.utils.HotelUtils;

import java.util.ArrayList;
import java.util.List;

public class HotelLabelView extends LinearLayout {

    /**
     * Inner padding of the text chip, in pixels, applied only by createTextView.
     */
    private int textPaddingLeft;
    private int textPaddingTop;
    private int textPaddingRight;
    private int textPaddingBottom;
    /**
     * A non-zero uniform radius overrides the four per-corner radii when initData builds
     * textRadiusArray.
     */
    private float radius;
    private float radiusLeftTop;
    private float radiusRightTop;
    private float radiusRightBottom;
    private float radiusLeftBottom;
    private float[] textRadiusArray;
    private String labelType;
    /**
     * viewWidth is read with getInt, so it holds a raw integer layout value such as WRAP_CONTENT
     * (-2) rather than a dimension. viewHeight is a pixel dimension, or WRAP_CONTENT by default.
     */
    private int viewWidth;
    private int viewHeight;
    /**
     * Image box size in pixels or as layout constants. setLabelStyle may overwrite imgViewWidth
     * with the component's image width.
     */
    private int imgViewWidth;
    private int imageViewHeight;
    private float imgRadiusLeftTop;
    private float imgRadiusRightTop;
    private float imgRadiusRightBottom;
    private float imgRadiusLeftBottom;
    private float[] imgRadiusArray;

    private Context context;
    private String titleName;
    /**
     * Text-chip styling taken from a TITLE component. Each field is overwritten only when the
     * component supplies a value, so otherwise values from setters or an earlier call remain.
     */
    private List<String> backGroundGradientColors;
    private String backGroundColor;
    private boolean supportGroundGradientColors;
    private int titleColorRes;
    private Integer titleFontSize;
    private String direction;
    /**
     * Components searched by direction. setList may replace this with null, which setLabelStyle
     * treats like an empty list.
     */
    private List<OperationListImagePositionComponent> list = new ArrayList<>();
    /**
     * When true, a built image label is kept in roundedImageView for the caller instead of being
     * added as a child.
     */
    private boolean notNeedAddToParent;
    private HotelLabelViewHelper helper;
    private ImageLoadingListener loadingListener;

    private LabelListener labelListener;

    public HotelLabelView(Context context) {
        this(context, null);
    }

    public HotelLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotelLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        //获取定义的属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ih_CustomLabelView);
        // Each dimension is cast to int before it is stored, so fractional pixels are dropped; for
        // example, 4.5px becomes 4.
        textPaddingLeft = (int) ta.getDimension(R.styleable.ih_CustomLabelView_ih_text_paddingLeft, 0);
        textPaddingTop = (int) ta.getDimension(R.styleable.ih_CustomLabelView_ih_text_paddingTop, 0);
        textPaddingRight = (int) ta.getDimension(R.styleable.ih_CustomLabelView_ih_text_paddingRight, 0);
        textPaddingBottom = (int) ta.getDimension(R.styleable.ih_CustomLabelView_ih_text_paddingBottom, 0);
        radius = (int) ta.getDimension(R.styleable.ih_CustomLabelView_ih_text_radius, 0);
        radiusLeftTop = (int) ta.getDimension(R.styleable.ih_CustomLabelView_ih_text_radius_leftTop, 0);
        radiusRightTop = (int) ta.getDimension(R.styleable.ih_CustomLabelView_ih_text_radius_rightTop, 0);
        radiusRightBottom = (int) ta.getDimension(R.styleable.ih_CustomLabelView_ih_text_radius_rightBottom, 0);
        radiusLeftBottom = (int) ta.getDimension(R.styleable.ih_CustomLabelView_ih_text_radius_leftBottom, 0);
        viewWidth = ta.getInt(R.styleable.ih_CustomLabelView_ih_view_width, LayoutParams.WRAP_CONTENT);
        viewHeight = (int) ta.getDimension(R.styleable.ih_CustomLabelView_ih_view_height, LayoutParams.WRAP_CONTENT);

        imgViewWidth = ta.getInt(R.styleable.ih_CustomLabelView_ih_img_width, LayoutParams.MATCH_PARENT);
        // Falls back to the 27dp dimension resource when the attribute is absent.
        imageViewHeight = (int) ta.getDimension(
                R.styleable.ih_CustomLabelView_ih_img_height, context.getResources().getDimension(R.dimen.ih_dimens_27_dp));

        imgRadiusLeftTop = (int) ta.getDimension(R.styleable.ih_CustomLabelView_ih_img_radius_leftTop, 0);
        imgRadiusRightTop = (int) ta.getDimension(R.styleable.ih_CustomLabelView_ih_img_radius_rightTop, 0);
        imgRadiusRightBottom = (int) ta.getDimension(R.styleable.ih_CustomLabelView_ih_img_radius_rightBottom, 0);
        imgRadiusLeftBottom = (int) ta.getDimension(R.styleable.ih_CustomLabelView_ih_img_radius_leftBottom, 0);

        // initData builds the radius arrays from the fields read above, so it must run after them.
        initData();

        ta.recycle();
    }

    private void initData() {
        helper = new HotelLabelViewHelper();
        // Defaults of size 10 and the white colour resource, used until a component or setter
        // replaces them.
        titleFontSize = 10;
        titleColorRes = context.getResources().getColor(R.color.ih_common_white);

        // Each array holds an x and a y radius for each corner in GradientDrawable order:
        // top-left, top-right, bottom-right, bottom-left. This gives the eight entries that
        // setViewBg and setTextRadiusArray check for.
        if (radius != 0) {
            textRadiusArray = new float[]{
                    radius, radius,
                    radius, radius,
                    radius, radius,
                    radius, radius};
        } else {
            textRadiusArray = new float[]{
                    radiusLeftTop, radiusLeftTop,
                    radiusRightTop, radiusRightTop,
                    radiusRightBottom, radiusRightBottom,
                    radiusLeftBottom, radiusLeftBottom};
        }

        imgRadiusArray = new float[]{
                imgRadiusLeftTop, imgRadiusLeftTop,
                imgRadiusRightTop, imgRadiusRightTop,
                imgRadiusRightBottom, imgRadiusRightBottom,
                imgRadiusLeftBottom, imgRadiusLeftBottom};
    }

    public HotelLabelView setDirection(String direction) {
        this.direction = direction;

        return this;
    }

    public HotelLabelView setList(List<OperationListImagePositionComponent> list) {
        this.list = list;

        return this;
    }

    public HotelLabelView setImgRadiusArray(float[] imgRadiusArray) {
        this.imgRadiusArray = imgRadiusArray;

        return this;
    }

    public HotelLabelView setImgViewWidth(int imgViewWidth) {
        this.imgViewWidth = imgViewWidth;

        return this;
    }

    /**
     * Must be called after setDirection and setList. Each early exit leaves the view empty and
     * reports false to the listener.
     */
    public void setLabelStyle() {
        removeAllViews();

        if (HotelUtils.isEmpty(direction)) {
            if (labelListener != null) {
                labelListener.labelCanAdd(false);
            }
            return;
        }

        if (list == null || list.isEmpty()) {
            if (labelListener != null) {
                labelListener.labelCanAdd(false);
            }
            return;
        }

        helper.setComponents(list);

        OperationListImagePositionComponent component = helper.findComponent(direction);
        if (component == null) {
            if (labelListener != null) {
                labelListener.labelCanAdd(false);
            }
            return;
        }
        // Component types other than IMAGE and TITLE leave the view empty without notifying the
        // listener.
        if ("IMAGE".equals(component.getComponentType())) {
            if (component.getOperationImageElement() != null) {
                if (component.getOperationImageElement().getImageWidth() != 0) {
                    int imgWidth = component.getOperationImageElement().getImageWidth();
                    // On screens narrower than 800, the image width is scaled to two thirds, so
                    // 300 becomes 200. A width of 0 keeps the current imgViewWidth.
                    if (HotelUtils.getScreenWidth() < 800) {
                        imgWidth = (int) ((imgWidth * 1.0f / 3.0f) * 2);
                    }

                    imgViewWidth = imgWidth;
                }

                setImageLabelStyle(component.getOperationImageElement().getImageUrl());
            } else {
                if (labelListener != null) {
                    labelListener.labelCanAdd(false);
                }
            }

        } else if ("TITLE".equals(component.getComponentType())) {
            // The text path never calls labelCanAdd, even when it returns without adding a view.
            setTextLabelStyle(component);
        }

    }

    private void setTextLabelStyle(OperationListImagePositionComponent component) {
        if (component == null) {
            return;
        }

        OperationTitleElement operationTitleElement = component.getOperationTitleElement();
        // Without a title name nothing is added, and titleName keeps any earlier value.
        if (operationTitleElement == null || HotelUtils.isEmpty(operationTitleElement.getTitleName())) {
            return;
        }

        titleName = operationTitleElement.getTitleName();

        // A missing or invalid colour keeps the previous titleColorRes.
        if (HotelUtils.isValidColor(operationTitleElement.getTitleColor())) {
            titleColorRes = HotelUtils.parseColor(operationTitleElement.getTitleColor());
        }

        if (operationTitleElement.getTitleFontSize() != null) {
            titleFontSize = operationTitleElement.getTitleFontSize();
        }

        OperationBackGroundElement operationBackGroundElement = component.getOperationBackGroundElement();
        if (operationBackGroundElement != null) {
            backGroundGradientColors = operationBackGroundElement.getBackGroundGradientColors();
            supportGroundGradientColors = operationBackGroundElement.isSupportGroundGradientColors();
            backGroundColor = operationBackGroundElement.getBackGroundColor();
        }

        TextView textView = createTextView();
        setViewBg(textView);
        addView(textView);
    }

    private void setImageLabelStyle(String url) {
        if (HotelUtils.isEmpty(url)) {
            if (labelListener != null) {
                labelListener.labelCanAdd(false);
            }
            return;
        }

        RoundedImageView roundedImageView = createImageView();

        // The detached view is stored so getRoundedImageView can hand it to the caller. When the
        // flag is false, the field is left as it was.
        if (notNeedAddToParent) {
            this.roundedImageView = roundedImageView;
        }

        // Reports true before loading starts, so the value says nothing about whether the image
        // download succeeds.
        if (labelListener != null) {
            labelListener.labelCanAdd(true);
        }

        // With a loading listener set, the caller also receives the image-load callbacks.
        if (loadingListener != null) {
            ImageLoader.displayImageWithCallback(url, roundedImageView, loadingListener);
        } else {
            ImageLoader.displayImage(url, roundedImageView);
        }

        if (!notNeedAddToParent) {
            addView(roundedImageView);
        }
    }

    private RoundedImageView roundedImageView;

    /**
     * Returns null until an image label has been built with notNeedAddToParent set.
     */
    public RoundedImageView getRoundedImageView() {
        if (roundedImageView != null) {
            return roundedImageView;
        }
        return null;
    }

    public void setTextRadiusArray(float[] textRadiusArray) {
        // Arrays with fewer than the eight corner values are ignored, keeping the current radii.
        if (textRadiusArray == null || textRadiusArray.length < 8) {
            return;
        }

        this.textRadiusArray = textRadiusArray;
    }

    public String getLabelType() {
        return labelType;
    }

    /**
     * The text is one line, ellipsized at the end and centred, using the XML padding. A
     * titleColorRes of 0 leaves the TextView's default colour. As a side effect, labelType becomes
     * TITLE.
     */
    public TextView createTextView() {
        TextView textView = new TextView(context);
        LayoutParams layoutParams = new LayoutParams(viewWidth, viewHeight);
        textView.setLayoutParams(layoutParams);
        textView.setText(titleName);
        textView.setLines(1);
        textView.setIncludeFontPadding(false);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        if (titleColorRes != 0) {
            textView.setTextColor(titleColorRes);
        }

        if (titleFontSize != null) {
            // setTextSize with a plain number is interpreted in sp.
            textView.setTextSize(HotelUtils.convertToInt(titleFontSize, 10));
        }

        textView.setPadding(textPaddingLeft, textPaddingTop, textPaddingRight, textPaddingBottom);
        textView.setGravity(Gravity.CENTER);

        labelType = "TITLE";

        return textView;
    }

    private RoundedImageView createImageView() {
        RoundedImageView imageView = new RoundedImageView(context);
        LinearLayout.LayoutParams layoutParams = null;
        layoutParams = new LayoutParams(imgViewWidth,LayoutParams.WRAP_CONTENT);

        // A zero or negative imageViewHeight, for example from setImageViewHeight, falls back to
        // the 27dp dimension.
        if (imageViewHeight > 0) {
            layoutParams.height = imageViewHeight;
        } else {
            layoutParams.height = (int) context.getResources().getDimension(R.dimen.ih_dimens_27_dp);
        }

        // CENTER_CROP fills the fixed box, and imgRadiusArray then rounds its corners.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        imageView.setCornerRadii(imgRadiusArray);
        imageView.setLayoutParams(layoutParams);
        labelType = "IMAGE";

        return imageView;
    }

    public void setViewBg(View textView) {
        if (textView == null) {
            return;
        }

        GradientDrawable.Orientation Orientation = GradientDrawable.Orientation.LEFT_RIGHT;
        GradientDrawable shape = new GradientDrawable();

        // Gradient mode takes precedence over the solid colour. The gradient runs left to right
        // through the colours in list order.
        if (supportGroundGradientColors) {
            shape.setOrientation(Orientation);
            // convert2ArrayGradientColor returns null when there are no gradient colours.
            shape.setColors(convert2ArrayGradientColor());
            shape.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        } else {
            // An invalid solid colour leaves the shape with no fill colour set.
            if (HotelUtils.isValidColor(backGroundColor)) {
                shape.setColor(Color.parseColor(backGroundColor));
            }
        }

        // Corner radii are applied only when all eight values are present.
        if (textRadiusArray != null && textRadiusArray.length >= 8) {
            shape.setCornerRadii(textRadiusArray);
        }

        textView.setBackground(shape);
    }

    public int getImageViewHeight() {
        return imageViewHeight;
    }

    public HotelLabelView setImageViewHeight(int imageViewHeight) {
        this.imageViewHeight = imageViewHeight;

        return this;
    }

    /**
     * Parses each colour string in list order, and returns null for a null or empty list.
     */
    public int[] convert2ArrayGradientColor() {
        if (backGroundGradientColors == null || backGroundGradientColors.isEmpty()) {
            return null;
        }

        int[] ints = new int[backGroundGradientColors.size()];

        for (int i = 0; i < backGroundGradientColors.size(); i++) {
            ints[i] = HotelUtils.parseColor(backGroundGradientColors.get(i));
        }

        return ints;
    }

    public HotelLabelView setTitleFontSize(Integer titleFontSize) {
        this.titleFontSize = titleFontSize;

        return this;
    }

    public HotelLabelView setBackGroundColor(String backGroundColor) {
        this.backGroundColor = backGroundColor;

        return this;
    }

    public HotelLabelView setTitleName(String titleName) {
        this.titleName = titleName;

        return this;
    }

    /**
     * Uses only setter and default values, without consulting any component, and does not notify
     * the listener.
     */
    public void setNormalTextLabel() {
        removeAllViews();

        TextView textView = createTextView();
        setViewBg(textView);
        addView(textView);
    }

    public void setLoadingListener(ImageLoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    public void setLabelListener(LabelListener labelListener) {
        this.labelListener = labelListener;
    }

    /**
     * Receives false when setLabelStyle produces no label on its early exits, and true once an
     * image label is created.
     */
    public interface LabelListener {
        void labelCanAdd(boolean canAdd);
    }

    public HotelLabelView setNotNeedAddToParent(boolean notNeedAddToParent) {
        this.notNeedAddToParent = notNeedAddToParent;

        return this;
    }
}
