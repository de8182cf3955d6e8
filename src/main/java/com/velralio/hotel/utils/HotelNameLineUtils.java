/*
 * Builds the hotel-name line of a list item inside a caller-supplied LinearLayout: the name text
 * plus optional star text, image tags and, in one path, a brand label, split across horizontal
 * rows when the measured widths exceed maxWidth. Callers first choose which tags are shown through
 * the setters, whose values stay in instance fields across calls, and then call renderNameTags or
 * renderNameRow. renderNameTags collects measured tags into a TagView list, lets addNameViews
 * split an over-long name into head and tail, and hands the list to layoutTagViews, which fills up
 * to three rows greedily. renderNameRow does the same job with an explicit cascade of width
 * comparisons, produces at most two rows and also places the brand view. Name, star and
 * renderNameRow's tag views are inflated through the context cast to Activity, so the context must
 * be an Activity.
 */
package com.velralio.hotel.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.hotel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance holds the tag configuration and measurement caches, so it is not stateless: reusing
 * an instance for several list rows carries every has* flag and resource over until a setter
 * changes it.
 */
public class HotelNameLineUtils {

    /**
     * Used for resources, for creating views and, cast to Activity, for getting a LayoutInflater;
     * it is kept for the lifetime of the instance.
     */
    private Context context;

    public HotelNameLineUtils(Context context) {
        this.context = context;
    }

    /**
     * Clears container and refills it with rows for the name and for the star, badge, badge2,
     * fitment, type and qjia tags, in that fixed order; the brand tag is not used by this method.
     * It returns without touching the container when the container is null or the name is empty.
     * maxWidth is in pixels, the same unit as the measured widths and the dimension margins it is
     * compared against.
     */
    public void renderNameTags(LinearLayout container, int maxWidth, String hotelName, boolean isGray) {
        if (container == null) return;
        if (StringUtils.isEmpty(hotelName)) return;

        // Clearing first lets the same container be rendered again, as happens with recycled list
        // rows; rows from the previous render would otherwise stay above the new ones.
        container.removeAllViews();

        // The margins are reloaded into fields on each call because addNameViews reads them,
        // together with the width fields, when it sums the tag widths. getDimension returns pixels
        // as a float and the cast drops the fraction. badge2 shares the badge dimension, while
        // fitment and type share the qjia dimension.
        starLeftMargin = (int) context.getResources().getDimension(R.dimen.ih_hotel_list_item_name_starleft);
        badgeLeftMargin = (int) context.getResources().getDimension(R.dimen.ih_hotel_list_item_name_badgeleft);
        badge2LeftMargin = (int) context.getResources().getDimension(R.dimen.ih_hotel_list_item_name_badgeleft);
        qjiaLeftMargin = (int) context.getResources().getDimension(R.dimen.ih_hotel_list_item_name_qjialeft);
        fitmentLeftMargin = (int) context.getResources().getDimension(R.dimen.ih_hotel_list_item_name_qjialeft);
        typeLeftMargin = (int) context.getResources().getDimension(R.dimen.ih_hotel_list_item_name_qjialeft);

        // Tags are appended in display order; addNameViews later inserts the name pieces at index
        // 0, so the name always comes before every tag.
        List<TagView> tagList = new ArrayList<>();

        // Each measured width is stored in a field as well as in the TagView, because addNameViews
        // needs the widths without walking the list. A width field keeps its old value while its
        // flag is off, but every read of it is guarded by the same flag.
        if (hasStar) {
            TextView starView = createStarView(starLeftMargin);
            starWidth = measureViewWidth(starView);
            tagList.add(new TagView(TagView.TYPE_STAR, starView, starWidth, starLeftMargin));
        }

        if (hasBadge) {
            ImageView badgeView = createBadgeImage(badgeRes, badgeLeftMargin);
            badgeWidth = measureViewWidth(badgeView);
            tagList.add(new TagView(TagView.TYPE_BADGE, badgeView, badgeWidth, badgeLeftMargin));
        }

        if (hasBadge2) {
            ImageView badge2View = createBadgeImage(badge2Res, badge2LeftMargin);
            badge2Width = measureViewWidth(badge2View);
            tagList.add(new TagView(TagView.TYPE_BADGE, badge2View, badge2Width, badge2LeftMargin));
        }

        if (hasFitment) {
            // The view's layout margin comes from qjiaLeftMargin while the TagView records
            // fitmentLeftMargin; both were loaded from the same dimension, so the rendered margin
            // and the width bookkeeping agree.
            ImageView fitmentView = createBadgeImage(fitmentRes, qjiaLeftMargin);
            fitmentWidth = measureViewWidth(fitmentView);
            tagList.add(new TagView(TagView.TYPE_BADGE, fitmentView, fitmentWidth, fitmentLeftMargin));
        }

        if (hasType) {
            ImageView typeView = createBadgeImage(typeRes, typeLeftMargin);
            typeWidth = measureViewWidth(typeView);
            tagList.add(new TagView(TagView.TYPE_BADGE, typeView, typeWidth, typeLeftMargin));
        }

        if (hasQjia) {
            ImageView qjiaView = createBadgeImage(qjiaRes, qjiaLeftMargin);
            qjiaWidth = measureViewWidth(qjiaView);
            tagList.add(new TagView(TagView.TYPE_BADGE, qjiaView, qjiaWidth, qjiaLeftMargin));
        }

        // Must run after all tags are measured, because the split of a long name depends on the
        // tag widths stored in the fields above.
        addNameViews(tagList, hotelName, isGray, maxWidth);

        // Rows are built only once the list is complete, so the greedy fill sees the name pieces
        // first and then the tags in their fixed order.
        layoutTagViews(container, tagList, maxWidth);
    }

    /**
     * Puts the name into list either as one TYPE_NAME_HEAD entry, when its measured width fits
     * within maxWidth, or as a head holding about one row of characters plus a TYPE_NAME_TAIL
     * entry holding the rest. The tail is capped so that it and every enabled tag can share the
     * second row. Both entries are inserted at index 0, ending up head first, then tail, then the
     * tags.
     */
    private void addNameViews(List<TagView> list, String name, boolean isGray, int maxWidth) {
        final String tempStr = name;
        TextView nameTv = createTextView(name, isGray);
        int nameWidth = measureViewWidth(nameTv);

        // Equal width counts as fitting; the single head entry then fills the first row exactly
        // and layoutTagViews starts a new row for the first tag, while a narrower name leaves room
        // for tags on its own row.
        if (nameWidth <= maxWidth) {
            list.add(0, new TagView(TagView.TYPE_NAME_HEAD, nameTv, nameWidth, 0));
            return;
        }

        // The tail and the measuring placeholder are inflated from the same layout as the head so
        // their fonts match the name; the placeholder is only measured and is never added to a
        // row.
        TextView nameTail = createNameView();
        TextView placeholder = createNameView();

        // The placeholder needs the same text size as the head, or the one-character width would
        // be measured at the layout's default size and the split estimate would drift.
        if (customTextStyle) {
            placeholder.setTextSize(nameTextSize);
        }

        // width of a single wide character, used to estimate how many characters fit
        placeholder.setText("\u9e4f");
        // measure(0, 0) passes an UNSPECIFIED spec of size 0 in both directions, so the view
        // reports the natural size of its text.
        placeholder.measure(0, 0);
        int oneCharWidth = placeholder.getMeasuredWidth();

        // Both operands are ints, so the division truncates before widening to double: 250 px over
        // 12 characters gives 20.0 rather than about 20.83.
        double averageWidth = nameWidth / name.length();
        // When the name's average is below the width of one wide character, the estimate is moved
        // halfway toward that width plus one pixel. Example: an average of 15 px and a character
        // width of 30 px give 15 + 7.5 + 1 = 23.5 px. A larger estimate puts fewer characters into
        // the head.
        if (averageWidth < oneCharWidth) {
            averageWidth += (oneCharWidth - averageWidth) / 2.0 + 1.0;
        }

        // Number of characters assumed to fit in one row, truncated. With maxWidth 200 and an
        // average of 23.5, headLen is (int) 8.51 = 8, so the head shows characters 0 to 7 and the
        // tail starts at index 8. A maxWidth below the average gives 0 and an empty head.
        int headLen = (int) (maxWidth / averageWidth);
        // If the estimate covers the whole name, the head keeps all of it and the tail below is
        // given an empty string.
        nameTv.setText(headLen < name.length() ? name.substring(0, headLen) : tempStr);

        // Width taken by every enabled tag together with its left margin, using the fields filled
        // by renderNameTags; these tags are expected to sit on the tail's row.
        int usedWidth = 0;
        if (hasStar) usedWidth += starWidth + starLeftMargin;
        if (hasBadge) usedWidth += badgeWidth + badgeLeftMargin;
        if (hasBadge2) usedWidth += badge2Width + badge2LeftMargin;
        if (hasFitment) usedWidth += fitmentWidth + fitmentLeftMargin;
        if (hasType) usedWidth += typeWidth + typeLeftMargin;
        if (hasQjia) usedWidth += qjiaWidth + qjiaLeftMargin;

        // What remains of a row for the tail beside the tags, but never less than one wide
        // character, so the tail keeps at least that width even when the tags alone take maxWidth
        // or more. Example: maxWidth 200, tags totalling 180 and a 30 px character give 30, not
        // 20.
        int tailMaxWidth = maxWidth - usedWidth;
        if (tailMaxWidth < oneCharWidth) {
            tailMaxWidth = oneCharWidth;
        }

        nameTail.setText(headLen < name.length() ? name.substring(headLen) : "");

        // setMaxWidth caps the width the tail reports when measured, which keeps its TagView width
        // at or below tailMaxWidth.
        nameTail.setMaxWidth(tailMaxWidth);
        nameTail.setVisibility(View.VISIBLE);

        // A freshly inflated view reports 0 until it is measured, so the fallback measure is what
        // normally produces the width here.
        int tailWidth = nameTail.getMeasuredWidth();
        if (nameTail.getMeasuredWidth() <= 0) {
            nameTail.measure(0, 0);
            tailWidth = nameTail.getMeasuredWidth();
        }

        // Custom size and color are applied after the first measurement, so the tail is measured
        // again to make tailWidth reflect its final text size.
        if (customTextStyle) {
            nameTail.setTextSize(nameTextSize);
            nameTail.setTextColor(nameTextColor);
            nameTail.measure(0, 0);
            tailWidth = nameTail.getMeasuredWidth();
        }

        // Gray is applied last so that it overrides the custom color set just above.
        if (isGray) {
            nameTail.setTextColor(Color.parseColor("#888888"));
        }

        // Inserting tail and then head at index 0 yields head, tail, tags. The head is registered
        // with width maxWidth rather than its measured width, so layoutTagViews always closes the
        // first row right after the head and starts the tail on a fresh row.
        list.add(0, new TagView(TagView.TYPE_NAME_TAIL, nameTail, tailWidth, 0));
        list.add(0, new TagView(TagView.TYPE_NAME_HEAD, nameTv, maxWidth, 0));
    }

    /**
     * Greedy row filling: walks list in order and adds each view to the current horizontal row
     * while the running width stays within maxWidth, starting a new row when it would not. At most
     * three rows are produced; once the third row is exactly full or overflows, that entry's
     * successors are dropped, and on overflow the entry itself is dropped as well. Null entries
     * and entries without a view are skipped.
     */
    private void layoutTagViews(LinearLayout container, List<TagView> list, int maxWidth) {
        LinearLayout rowLayout = createRowLayout();
        int lineWidth = 0;
        int lineCount = 0;

        for (int i = 0; i < list.size(); ++i) {
            TagView tagView = list.get(i);
            if (tagView == null || tagView.view == null) continue;

            // A row's first view contributes only its width; later views also add their left
            // margin, matching how the margins render. Example: tags of 40 and 30 px with a 6 px
            // margin on an empty row give 40, then 40 + 30 + 6 = 76.
            lineWidth += rowLayout != null && rowLayout.getChildCount() == 0 ? tagView.width : tagView.width + tagView.leftMargin;

            // Overflow: the current row is committed without this entry, which then opens the next
            // row.
            if (lineWidth > maxWidth) {
                container.addView(rowLayout);

                // lineCount counts the rows closed before the current one, so breaking at 2 caps
                // the output at three rows.
                if (lineCount >= 2) break;

                rowLayout = createRowLayout();
                lineCount++;

                // As the first child of a new row the entry gets fresh margins from
                // applyTopMargin, which also clears its left margin; the star keeps its 3 px top
                // offset, other entries get none.
                if (tagView.tagType == TagView.TYPE_STAR) {
                    tagView.view.setLayoutParams(applyTopMargin(3, tagView.view));
                } else {
                    tagView.view.setLayoutParams(applyTopMargin(0, tagView.view));
                }

                // The running width restarts at this entry's width alone, since it is now the
                // first child and its left margin was removed.
                lineWidth = tagView.width;
                rowLayout.addView(tagView.view);
            } else if (lineWidth == maxWidth) {
                rowLayout.addView(tagView.view);
                container.addView(rowLayout);

                if (lineCount >= 2) break;

                rowLayout = createRowLayout();
                lineCount++;
                lineWidth = 0;
            } else {
                rowLayout.addView(tagView.view);
            }
        }

        // The last row is usually not in the container yet. After a break it already is, and
        // adding a view that already has a parent throws IllegalStateException, so it is removed
        // first; this also keeps it from appearing twice. If the loop ended right after an exact
        // fit, the row added here is empty.
        container.removeView(rowLayout);
        container.addView(rowLayout);
    }

    /**
     * Creates one horizontal row with wrap-content size, no margins and vertical centering of its
     * children; both render methods use it for every row.
     */
    public LinearLayout createRowLayout() {
        LinearLayout layout = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        layout.setLayoutParams(params);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        return layout;
    }

    /**
     * Creates a tag image from the given drawable resource with only a left margin, in pixels, and
     * vertical centering inside the row.
     */
    private ImageView createBadgeImage(int resId, int marginLeft) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(resId);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(marginLeft, 0, 0, 0);
        params.gravity = Gravity.CENTER_VERTICAL;
        imageView.setLayoutParams(params);
        return imageView;
    }

    /**
     * Returns the view's measured width in pixels, measuring it unconstrained first when it has
     * not been measured yet; a null view counts as 0 wide.
     */
    private int measureViewWidth(View view) {
        if (view == null) return 0;
        int width = view.getMeasuredWidth();
        if (width <= 0) {
            view.measure(0, 0);
            width = view.getMeasuredWidth();
        }
        return width;
    }

    /**
     * Builds the params for a view that becomes the first child of a row: top margin set to the
     * given value, every other margin including the left one set to 0, and vertical centering. The
     * value goes to setMargins unchanged, so it is used as pixels. Existing params are changed in
     * place and must be LinearLayout params, otherwise the cast throws ClassCastException; every
     * view built by this class gets such params before reaching here.
     */
    private LinearLayout.LayoutParams applyTopMargin(int dp, View targetView) {
        LinearLayout.LayoutParams params;
        if (targetView.getLayoutParams() != null) {
            params = (LinearLayout.LayoutParams) targetView.getLayoutParams();
        } else {
            params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.setMargins(0, dp, 0, 0);
        params.gravity = android.view.Gravity.CENTER_VERTICAL;
        return params;
    }

    /**
     * Inflates the star label without a parent, so any layout attributes on its XML root are
     * dropped and replaced by the params below. Its top margin is 3 px and its left margin is the
     * given value.
     */
    public TextView createStarView(int marginLeft) {
        TextView starView = (TextView) ((Activity) context).getLayoutInflater().inflate(R.layout.ih_item_hotel_list_name_star, null);
        starView.setText(starText);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(marginLeft, 3, 0, 0);

        // Bottom gravity aligns the star with the lower edge of the row instead of its center. If
        // layoutTagViews moves the star to the start of a new row, applyTopMargin replaces this
        // with vertical centering.
        if (starAlignBottom) {
            params.gravity = android.view.Gravity.BOTTOM;
        } else {
            params.gravity = android.view.Gravity.CENTER_VERTICAL;
        }

        starView.setLayoutParams(params);
        return starView;
    }

    /**
     * Inflates an empty name TextView with zero margins; callers set its text and style, and
     * addNameViews uses it both for the tail and for the measuring placeholder.
     */
    private TextView createNameView() {
        TextView nameView = (TextView) ((Activity) context).getLayoutInflater().inflate(R.layout.ih_item_hotel_list_name, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        params.gravity = android.view.Gravity.CENTER_VERTICAL;
        nameView.setLayoutParams(params);
        return nameView;
    }

    /**
     * Inflates the name TextView with its text, then applies the custom size and color when
     * enabled and the gray resource color last, so gray wins over the custom color.
     */
    private TextView createTextView(String text, boolean isGray) {
        TextView view = (TextView) ((Activity) context).getLayoutInflater().inflate(R.layout.ih_item_hotel_list_name, null);
        view.setText(text);

        if (customTextStyle) {
            view.setTextSize(nameTextSize);
            view.setTextColor(nameTextColor);
        }

        if (isGray) {
            view.setTextColor(context.getResources().getColor(R.color.ih_color_888888));
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        params.gravity = android.view.Gravity.CENTER_VERTICAL;
        view.setLayoutParams(params);
        return view;
    }

    /**
     * Alternative renderer that also places the brand label and produces at most two rows. It
     * measures the name and every enabled tag, then finds where the first row ends by adding
     * widths in the fixed order name, star, badge, badge2, fitment, type, qjia, brand and
     * comparing the running total with maxWidth after each step. An entry that fills the row
     * exactly stays on row one, an entry that overflows starts row two, and everything after it
     * follows. A name wider than maxWidth is split instead. The same null and empty checks as
     * renderNameTags apply.
     */
    public void renderNameRow(LinearLayout container, int maxWidth, String hotelName, boolean isGray) {
        if (container == null) return;
        if (StringUtils.isEmpty(hotelName)) return;

        container.removeAllViews();

        final String tempName = hotelName;
        TextView nameView = (TextView) ((Activity) context).getLayoutInflater().inflate(R.layout.ih_item_hotel_list_name, null);
        nameView.setText(tempName);

        if (customTextStyle) {
            nameView.setTextSize(nameTextSize);
            nameView.setTextColor(nameTextColor);
        }

        if (isGray) {
            nameView.setTextColor(Color.parseColor("#888888"));
        }

        // With bottom-aligned stars the name size is set to 18, which TextView.setTextSize
        // interprets as sp; this overrides the custom size and happens before measuring, so the
        // width below reflects it.
        if (starAlignBottom) {
            nameView.setTextSize(18.0F);
        }

        LinearLayout.LayoutParams nameViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        nameViewParams.setMargins(0, 0, 0, 0);
        nameViewParams.gravity = android.view.Gravity.CENTER_VERTICAL;
        nameView.setLayoutParams(nameViewParams);

        // Measured width of the full name in its final style, held as a double so the average
        // width below keeps its fraction.
        double viewWidth = nameView.getMeasuredWidth();
        if (viewWidth <= 0) {
            nameView.measure(0, 0);
            viewWidth = nameView.getMeasuredWidth();
        }

        // These locals shadow the fields that renderNameTags uses; here badge2 and brand also take
        // the qjia dimension, like fitment and type.
        int starLeftMargin = (int) context.getResources().getDimension(R.dimen.ih_hotel_list_item_name_starleft);
        int badgeLeftMargin = (int) context.getResources().getDimension(R.dimen.ih_hotel_list_item_name_badgeleft);
        int qjiaLeftMargin = (int) context.getResources().getDimension(R.dimen.ih_hotel_list_item_name_qjialeft);
        int fitmentLeftMargin = (int) context.getResources().getDimension(R.dimen.ih_hotel_list_item_name_qjialeft);
        int typeLeftMargin = (int) context.getResources().getDimension(R.dimen.ih_hotel_list_item_name_qjialeft);
        int brandLeftMargin = (int) context.getResources().getDimension(R.dimen.ih_hotel_list_item_name_qjialeft);
        int badge2LeftMargin = (int) context.getResources().getDimension(R.dimen.ih_hotel_list_item_name_qjialeft);

        // Each tag view is created only when its flag is set and stays null otherwise, with its
        // width left at 0; every later branch adds a view only under the same flag or under a
        // width condition that implies it.
        TextView starIv = null;
        int starIvWidth = 0;

        if (hasStar) {
            starIv = (TextView) ((Activity) context).getLayoutInflater().inflate(R.layout.ih_item_hotel_list_name_star, null);
            starIv.setText(starText);

            LinearLayout.LayoutParams starParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The star sits 3 px below the row top after its left margin; here its gravity is
            // always vertical centering, and starAlignBottom affects only the name size in this
            // method.
            starParams.setMargins(starLeftMargin, 3, 0, 0);
            starParams.gravity = android.view.Gravity.CENTER_VERTICAL;
            starIv.setLayoutParams(starParams);

            starIvWidth = starIv.getMeasuredWidth();
            if (starIvWidth <= 0) {
                starIv.measure(0, 0);
                starIvWidth = starIv.getMeasuredWidth();
            }
        }

        ImageView badgeIv = null;
        int badgeIvWidth = 0;

        if (hasBadge) {
            // Badge images are inflated from a layout rather than built in code as in
            // createBadgeImage, so the attributes of that layout apply while its layout params are
            // replaced here.
            badgeIv = (ImageView) ((Activity) context).getLayoutInflater().inflate(R.layout.ih_item_hotel_list_hotel_badge, null);
            badgeIv.setImageResource(badgeRes);

            LinearLayout.LayoutParams badgeParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            badgeParams.setMargins(badgeLeftMargin, 0, 0, 0);
            badgeParams.gravity = android.view.Gravity.CENTER_VERTICAL;
            badgeIv.setLayoutParams(badgeParams);

            badgeIvWidth = badgeIv.getMeasuredWidth();
            if (badgeIvWidth <= 0) {
                badgeIv.measure(0, 0);
                badgeIvWidth = badgeIv.getMeasuredWidth();
            }
        }

        ImageView badge2Iv = null;
        int badge2IvWidth = 0;

        if (hasBadge2) {
            badge2Iv = (ImageView) ((Activity) context).getLayoutInflater().inflate(R.layout.ih_item_hotel_list_hotel_badge, null);
            badge2Iv.setImageResource(badge2Res);

            LinearLayout.LayoutParams badge2Params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            badge2Params.setMargins(badge2LeftMargin, 0, 0, 0);
            badge2Params.gravity = android.view.Gravity.CENTER_VERTICAL;
            badge2Iv.setLayoutParams(badge2Params);

            badge2IvWidth = badge2Iv.getMeasuredWidth();
            if (badge2IvWidth <= 0) {
                badge2Iv.measure(0, 0);
                badge2IvWidth = badge2Iv.getMeasuredWidth();
            }
        }

        ImageView fitmentIv = null;
        int fitmentIvWidth = 0;

        if (hasFitment) {
            fitmentIv = (ImageView) ((Activity) context).getLayoutInflater().inflate(R.layout.ih_item_hotel_list_hotel_fitment, null);
            fitmentIv.setImageResource(fitmentRes);

            LinearLayout.LayoutParams fitmentParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            fitmentParams.setMargins(qjiaLeftMargin, 0, 0, 0);
            fitmentParams.gravity = android.view.Gravity.CENTER_VERTICAL;
            fitmentIv.setLayoutParams(fitmentParams);

            fitmentIvWidth = fitmentIv.getMeasuredWidth();
            if (fitmentIvWidth <= 0) {
                fitmentIv.measure(0, 0);
                fitmentIvWidth = fitmentIv.getMeasuredWidth();
            }
        }

        ImageView typeIv = null;
        int typeIvWidth = 0;

        if (hasType) {
            typeIv = (ImageView) ((Activity) context).getLayoutInflater().inflate(R.layout.ih_item_hotel_list_hotel_type, null);
            typeIv.setImageResource(typeRes);

            LinearLayout.LayoutParams typeParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            typeParams.setMargins(typeLeftMargin, 0, 0, 0);
            typeParams.gravity = android.view.Gravity.CENTER_VERTICAL;
            typeIv.setLayoutParams(typeParams);

            typeIvWidth = typeIv.getMeasuredWidth();
            if (typeIvWidth <= 0) {
                typeIv.measure(0, 0);
                typeIvWidth = typeIv.getMeasuredWidth();
            }
        }

        ImageView qjiaIv = null;
        int qjiaIvWidth = 0;

        if (hasQjia) {
            qjiaIv = (ImageView) ((Activity) context).getLayoutInflater().inflate(R.layout.ih_item_hotel_list_hotel_q_jia, null);
            qjiaIv.setImageResource(qjiaRes);

            LinearLayout.LayoutParams qjiaParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            qjiaParams.setMargins(qjiaLeftMargin, 0, 0, 0);
            qjiaParams.gravity = android.view.Gravity.CENTER_VERTICAL;
            qjiaIv.setLayoutParams(qjiaParams);

            qjiaIvWidth = qjiaIv.getMeasuredWidth();
            if (qjiaIvWidth <= 0) {
                qjiaIv.measure(0, 0);
                qjiaIvWidth = qjiaIv.getMeasuredWidth();
            }
        }

        // The brand is a FrameLayout wrapping a TextView that carries the label text, background
        // drawable and text color set through setBrand.
        FrameLayout brandFl = null;
        int brandFlWidth = 0;

        if (hasBrand) {
            brandFl = (FrameLayout) ((Activity) context).getLayoutInflater().inflate(R.layout.ih_item_hotel_list_hotel_brand, null);

            FrameLayout.LayoutParams brandParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            brandParams.setMargins(brandLeftMargin, 0, 0, 0);
            brandFl.setLayoutParams(brandParams);

            TextView brandTv = (TextView) brandFl.findViewById(R.id.ih_item_hotel_list_brand_tv);
            brandTv.setText(brandText);
            brandTv.setBackground(context.getResources().getDrawable(brandBgRes));
            brandTv.setTextColor(brandTextColor);

            // The width comes from the inner TextView rather than the FrameLayout, so it is the
            // text view's own measured width.
            brandFlWidth = brandTv.getMeasuredWidth();
            if (brandFlWidth <= 0) {
                brandTv.measure(0, 0);
                brandFlWidth = brandTv.getMeasuredWidth();
            }
        }

        // Row one; every branch below adds the name to it first.
        LinearLayout tempLine = createRowLayout();

        // Name wider than a row: it is split as in addNameViews, with the head alone on row one
        // and the tail followed by every enabled tag, brand included, on row two.
        if (viewWidth > maxWidth) {
            TextView otherNameView = (TextView) ((Activity) context).getLayoutInflater().inflate(R.layout.ih_item_hotel_list_name, null);
            LinearLayout.LayoutParams otherParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            otherParams.setMargins(0, 0, 0, 0);
            otherParams.gravity = android.view.Gravity.CENTER_VERTICAL;
            otherNameView.setLayoutParams(otherParams);

            // The sample character is measured at the layout's default size, because the custom
            // size is applied to this view only further below.
            otherNameView.setText("\u9e4f");
            otherNameView.measure(0, 0);
            int oneCharWidth = otherNameView.getMeasuredWidth();
            // Double division keeps the fraction here: 250 px over 12 characters gives about
            // 20.83. The estimate then gets the same halfway-plus-one adjustment as in
            // addNameViews.
            double averageWidth = viewWidth / tempName.length();

            if (averageWidth < oneCharWidth) {
                averageWidth += (oneCharWidth - averageWidth) / 2.0 + 1.0;
            }

            // Characters assumed to fit in row one, truncated; for example maxWidth 200 over an
            // average of 23.5 gives 8.
            int headLen = (int) (maxWidth / averageWidth);
            nameView.setText(headLen < tempName.length() ? tempName.substring(0, headLen) : tempName);

            tempLine.addView(nameView);
            container.addView(tempLine);

            int usedWidth = 0;
            if (hasStar) usedWidth += starIvWidth + starLeftMargin;
            if (hasBadge) usedWidth += badgeIvWidth + badgeLeftMargin;
            if (hasBadge2) usedWidth += badge2IvWidth + badge2LeftMargin;
            if (hasFitment) usedWidth += fitmentIvWidth + fitmentLeftMargin;
            if (hasType) usedWidth += typeIvWidth + typeLeftMargin;
            if (hasQjia) usedWidth += qjiaIvWidth + qjiaLeftMargin;

            // Room for the tail on row two after all enabled tags and their margins, brand
            // included when present.
            int tailMaxWidth = maxWidth - (hasBrand ? usedWidth + (brandFlWidth + brandLeftMargin) : usedWidth);
            otherNameView.setText(headLen < tempName.length() ? tempName.substring(headLen) : tempName);

            if (customTextStyle) {
                otherNameView.setTextSize(nameTextSize);
                otherNameView.setTextColor(nameTextColor);
            }

            if (isGray) {
                otherNameView.setTextColor(Color.parseColor("#888888"));
            }

            // Caps the tail's width so the tags placed after it on row two keep their share of
            // maxWidth.
            otherNameView.setMaxWidth(tailMaxWidth);
            otherNameView.setVisibility(View.VISIBLE);

            // Gray is applied to the head after its text was cut; the head's custom style was
            // already set before measuring.
            if (isGray) {
                nameView.setTextColor(Color.parseColor("#888888"));
            }

            // Tags keep the margins set when they were created, since the tail comes before them
            // on row two.
            LinearLayout secondLine = createRowLayout();
            secondLine.addView(otherNameView);

            if (hasStar) {
                secondLine.addView(starIv);
            }

            if (hasBadge) {
                secondLine.addView(badgeIv);
            }

            if (hasBadge2) {
                secondLine.addView(badge2Iv);
            }

            if (hasFitment) {
                secondLine.addView(fitmentIv);
            }

            if (hasType) {
                secondLine.addView(typeIv);
            }

            if (hasQjia) {
                secondLine.addView(qjiaIv);
            }

            if (hasBrand) {
                secondLine.addView(brandFl);
            }

            container.addView(secondLine);
        } else if (viewWidth == maxWidth) {
            tempLine.addView(nameView);
            container.addView(tempLine);

            LinearLayout secondLine = createRowLayout();

            // The first tag present on row two gets new params without a left margin, while each
            // later tag keeps its creation params. When present, the star is always first on this
            // row and keeps its 3 px top offset.
            if (hasStar) {
                LinearLayout.LayoutParams starParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                starParams.setMargins(0, 3, 0, 0);
                starParams.gravity = android.view.Gravity.CENTER_VERTICAL;
                starIv.setLayoutParams(starParams);
                secondLine.addView(starIv);
            }

            // Each condition lists every tag that precedes this one, so the margin is cleared only
            // when this tag is the first on the row.
            if (hasBadge) {
                if (!hasStar) {
                    LinearLayout.LayoutParams badgeParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    badgeParams.setMargins(0, 0, 0, 0);
                    badgeParams.gravity = android.view.Gravity.CENTER_VERTICAL;
                    badgeIv.setLayoutParams(badgeParams);
                }
                secondLine.addView(badgeIv);
            }

            if (hasBadge2) {
                if (!hasStar && !hasBadge) {
                    LinearLayout.LayoutParams b2p = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    b2p.setMargins(0, 0, 0, 0);
                    b2p.gravity = android.view.Gravity.CENTER_VERTICAL;
                    badge2Iv.setLayoutParams(b2p);
                }
                secondLine.addView(badge2Iv);
            }

            if (hasFitment) {
                if (!hasBadge2 && !hasStar && !hasBadge) {
                    LinearLayout.LayoutParams b2p = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    b2p.setMargins(0, 0, 0, 0);
                    b2p.gravity = android.view.Gravity.CENTER_VERTICAL;
                    fitmentIv.setLayoutParams(b2p);
                }
                secondLine.addView(fitmentIv);
            }

            if (hasType) {
                if (!hasStar && !hasBadge && !hasFitment && !hasBadge2) {
                    LinearLayout.LayoutParams b2p = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    b2p.setMargins(0, 0, 0, 0);
                    b2p.gravity = android.view.Gravity.CENTER_VERTICAL;
                    typeIv.setLayoutParams(b2p);
                }
                secondLine.addView(typeIv);
            }

            if (hasQjia) {
                if (!hasStar && !hasBadge && !hasFitment && !hasType && !hasBadge2) {
                    LinearLayout.LayoutParams b2p = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    b2p.setMargins(0, 0, 0, 0);
                    b2p.gravity = android.view.Gravity.CENTER_VERTICAL;
                    qjiaIv.setLayoutParams(b2p);
                }
                secondLine.addView(qjiaIv);
            }

            // The replacement params for the brand carry no gravity and take the place of the
            // FrameLayout params set when it was created.
            if (hasBrand) {
                if (!hasStar && !hasBadge && !hasFitment && !hasType && !hasQjia && !hasBadge2) {
                    LinearLayout.LayoutParams b2p = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    b2p.setMargins(0, 0, 0, 0);
                    brandFl.setLayoutParams(b2p);
                }
                secondLine.addView(brandFl);
            }

            container.addView(secondLine);
        } else if (viewWidth < maxWidth) {
            int usedWidth = (int) viewWidth;

            // The star is counted first. An absent tag adds nothing, so the comparisons that
            // follow see the same total as before and fall through to the next tag.
            if (hasStar) usedWidth += starIvWidth + starLeftMargin;

            // Can only be true when the star is present, since the name alone is narrower than
            // maxWidth; the star then opens row two with no left margin and the remaining tags
            // follow with their margins.
            if (usedWidth > maxWidth) {
                tempLine.addView(nameView);
                container.addView(tempLine);

                LinearLayout secondLine = createRowLayout();
                LinearLayout.LayoutParams starParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                starParams.setMargins(0, 3, 0, 0);
                starParams.gravity = android.view.Gravity.CENTER_VERTICAL;
                starIv.setLayoutParams(starParams);

                secondLine.addView(starIv);

                if (hasBadge) secondLine.addView(badgeIv);
                if (hasBadge2) secondLine.addView(badge2Iv);
                if (hasFitment) secondLine.addView(fitmentIv);
                if (hasType) secondLine.addView(typeIv);
                if (hasQjia) secondLine.addView(qjiaIv);
                if (hasBrand) secondLine.addView(brandFl);

                container.addView(secondLine);
            } else if (usedWidth == maxWidth) {
                tempLine.addView(nameView);
                tempLine.addView(starIv);
                container.addView(tempLine);

                LinearLayout secondLine = createRowLayout();

                if (hasBadge) {
                    LinearLayout.LayoutParams badgeParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    badgeParams.setMargins(0, 0, 0, 0);
                    badgeParams.gravity = android.view.Gravity.CENTER_VERTICAL;
                    badgeIv.setLayoutParams(badgeParams);
                    secondLine.addView(badgeIv);
                }

                // From here on in this branch, a tag's margin is cleared only when none of the
                // tags before it on row two is present.
                if (hasBadge2) {
                    if (!hasBadge) {
                        LinearLayout.LayoutParams b2p = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        b2p.setMargins(0, 0, 0, 0);
                        b2p.gravity = android.view.Gravity.CENTER_VERTICAL;
                        badge2Iv.setLayoutParams(b2p);
                    }
                    secondLine.addView(badge2Iv);
                }

                if (hasFitment) {
                    if (!hasBadge && !hasBadge2) {
                        LinearLayout.LayoutParams b2p = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        b2p.setMargins(0, 0, 0, 0);
                        b2p.gravity = android.view.Gravity.CENTER_VERTICAL;
                        fitmentIv.setLayoutParams(b2p);
                    }
                    secondLine.addView(fitmentIv);
                }

                if (hasType) {
                    if (!hasBadge && !hasFitment && !hasBadge2) {
                        LinearLayout.LayoutParams b2p = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        b2p.setMargins(0, 0, 0, 0);
                        b2p.gravity = android.view.Gravity.CENTER_VERTICAL;
                        typeIv.setLayoutParams(b2p);
                    }
                    secondLine.addView(typeIv);
                }

                if (hasQjia) {
                    if (!hasBadge && !hasFitment && !hasType && !hasBadge2) {
                        LinearLayout.LayoutParams b2p = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        b2p.setMargins(0, 0, 0, 0);
                        b2p.gravity = android.view.Gravity.CENTER_VERTICAL;
                        qjiaIv.setLayoutParams(b2p);
                    }
                    secondLine.addView(qjiaIv);
                }

                if (hasBrand) {
                    if (!hasBadge && !hasFitment && !hasType && !hasQjia && !hasBadge2) {
                        LinearLayout.LayoutParams b2p = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        b2p.setMargins(0, 0, 0, 0);
                        brandFl.setLayoutParams(b2p);
                    }
                    secondLine.addView(brandFl);
                }

                container.addView(secondLine);
            } else {
                // The badge is counted next, and the same pattern repeats one tag deeper: overflow
                // makes this tag lead row two, an exact fit keeps it on row one.
                if (hasBadge) {
                    usedWidth += badgeIvWidth + badgeLeftMargin;
                }

                // Overflow at the badge: row one holds the name and the star if present, and row
                // two starts with the badge at no left margin.
                if (usedWidth > maxWidth) {
                    tempLine.addView(nameView);
                    if (hasStar) tempLine.addView(starIv);
                    container.addView(tempLine);

                    LinearLayout secondLine = createRowLayout();

                    if (hasBadge) {
                        LinearLayout.LayoutParams badgeParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        badgeParams.setMargins(0, 0, 0, 0);
                        badgeParams.gravity = android.view.Gravity.CENTER_VERTICAL;
                        badgeIv.setLayoutParams(badgeParams);
                        secondLine.addView(badgeIv);
                    }

                    if (hasBadge2) {
                        if (!hasBadge) {
                            LinearLayout.LayoutParams b2p = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            b2p.setMargins(0, 0, 0, 0);
                            b2p.gravity = android.view.Gravity.CENTER_VERTICAL;
                            badge2Iv.setLayoutParams(b2p);
                        }
                        secondLine.addView(badge2Iv);
                    }

                    if (hasFitment) {
                        if (!hasBadge && !hasBadge2) {
                            LinearLayout.LayoutParams b2p = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            b2p.setMargins(0, 0, 0, 0);
                            b2p.gravity = android.view.Gravity.CENTER_VERTICAL;
                            fitmentIv.setLayoutParams(b2p);
                        }
                        secondLine.addView(fitmentIv);
                    }

                    if (hasType) {
                        if (!hasBadge && !hasFitment && !hasBadge2) {
                            LinearLayout.LayoutParams b2p = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            b2p.setMargins(0, 0, 0, 0);
                            b2p.gravity = android.view.Gravity.CENTER_VERTICAL;
                            typeIv.setLayoutParams(b2p);
                        }
                        secondLine.addView(typeIv);
                    }

                    if (hasQjia) {
                        if (!hasBadge && !hasFitment && !hasType && !hasBadge2) {
                            LinearLayout.LayoutParams b2p = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            b2p.setMargins(0, 0, 0, 0);
                            b2p.gravity = android.view.Gravity.CENTER_VERTICAL;
                            qjiaIv.setLayoutParams(b2p);
                        }
                        secondLine.addView(qjiaIv);
                    }

                    if (hasBrand) {
                        if (!hasBadge && !hasFitment && !hasType && !hasQjia && !hasBadge2) {
                            LinearLayout.LayoutParams b2p = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            b2p.setMargins(0, 0, 0, 0);
                            brandFl.setLayoutParams(b2p);
                        }
                        secondLine.addView(brandFl);
                    }

                    container.addView(secondLine);
                } else if (usedWidth == maxWidth) {
                    tempLine.addView(nameView);
                    if (hasStar) tempLine.addView(starIv);
                    if (hasBadge) tempLine.addView(badgeIv);
                    container.addView(tempLine);

                    LinearLayout secondLine = createRowLayout();

                    if (hasBadge2) {
                        LinearLayout.LayoutParams b2p = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        b2p.setMargins(0, 0, 0, 0);
                        b2p.gravity = android.view.Gravity.CENTER_VERTICAL;
                        badge2Iv.setLayoutParams(b2p);
                        secondLine.addView(badge2Iv);
                    }

                    if (hasFitment) {
                        LinearLayout.LayoutParams b2p = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Fitment's params are always replaced; it keeps its left margin only when
                        // badge2 comes before it on row two.
                        b2p.setMargins(hasBadge2 ? fitmentLeftMargin : 0, 0, 0, 0);
                        b2p.gravity = android.view.Gravity.CENTER_VERTICAL;
                        fitmentIv.setLayoutParams(b2p);
                        secondLine.addView(fitmentIv);
                    }

                    if (hasType) {
                        if (!hasBadge2 && !hasFitment) {
                            LinearLayout.LayoutParams b2p = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            b2p.setMargins(0, 0, 0, 0);
                            b2p.gravity = android.view.Gravity.CENTER_VERTICAL;
                            typeIv.setLayoutParams(b2p);
                        }
                        secondLine.addView(typeIv);
                    }

                    if (hasQjia) {
                        if (!hasBadge2 && !hasType && !hasFitment) {
                            LinearLayout.LayoutParams b2p = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            b2p.setMargins(0, 0, 0, 0);
                            b2p.gravity = android.view.Gravity.CENTER_VERTICAL;
                            qjiaIv.setLayoutParams(b2p);
                        }
                        secondLine.addView(qjiaIv);
                    }

                    if (hasBrand) {
                        if (!hasBadge2 && !hasType && !hasQjia && !hasFitment) {
                            LinearLayout.LayoutParams b2p = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            b2p.setMargins(0, 0, 0, 0);
                            brandFl.setLayoutParams(b2p);
                        }
                        secondLine.addView(brandFl);
                    }

                    container.addView(secondLine);
                } else {
                    // The second badge adds its measured width and its margin to the running total.
                    if (hasBadge2) {
                        usedWidth += badge2LeftMargin + badge2IvWidth;
                    }

                    // Overflow at badge2: row one ends at the badge, and badge2 leads row two with
                    // no left margin.
                    if (usedWidth > maxWidth) {
                        tempLine.addView(nameView);
                        if (hasStar) tempLine.addView(starIv);
                        if (hasBadge) tempLine.addView(badgeIv);
                        container.addView(tempLine);

                        LinearLayout secondLine = createRowLayout();

                        if (hasBadge2) {
                            LinearLayout.LayoutParams b2p = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            b2p.setMargins(0, 0, 0, 0);
                            b2p.gravity = android.view.Gravity.CENTER_VERTICAL;
                            badge2Iv.setLayoutParams(b2p);
                            secondLine.addView(badge2Iv);
                        }

                        if (hasFitment) {
                            LinearLayout.LayoutParams b2p = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            b2p.setMargins(hasBadge2 ? fitmentLeftMargin : 0, 0, 0, 0);
                            b2p.gravity = android.view.Gravity.CENTER_VERTICAL;
                            fitmentIv.setLayoutParams(b2p);
                            secondLine.addView(fitmentIv);
                        }

                        if (hasType) {
                            if (!hasFitment && !hasBadge2) {
                                LinearLayout.LayoutParams b2p = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                b2p.setMargins(0, 0, 0, 0);
                                b2p.gravity = android.view.Gravity.CENTER_VERTICAL;
                                typeIv.setLayoutParams(b2p);
                            }
                            secondLine.addView(typeIv);
                        }

                        if (hasQjia) {
                            if (!hasFitment && !hasType && !hasBadge2) {
                                LinearLayout.LayoutParams b2p = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                b2p.setMargins(0, 0, 0, 0);
                                b2p.gravity = android.view.Gravity.CENTER_VERTICAL;
                                qjiaIv.setLayoutParams(b2p);
                            }
                            secondLine.addView(qjiaIv);
                        }

                        if (hasBrand) {
                            if (!hasFitment && !hasType && !hasQjia && !hasBadge2) {
                                LinearLayout.LayoutParams b2p = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                b2p.setMargins(0, 0, 0, 0);
                                brandFl.setLayoutParams(b2p);
                            }
                            secondLine.addView(brandFl);
                        }

                        container.addView(secondLine);
                    } else if (usedWidth == maxWidth) {
                        tempLine.addView(nameView);
                        if (hasStar) tempLine.addView(starIv);
                        if (hasBadge) tempLine.addView(badgeIv);
                        if (hasBadge2) tempLine.addView(badge2Iv);
                        container.addView(tempLine);

                        LinearLayout secondLine = createRowLayout();

                        if (hasFitment) {
                            LinearLayout.LayoutParams b2p = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            b2p.setMargins(0, 0, 0, 0);
                            b2p.gravity = android.view.Gravity.CENTER_VERTICAL;
                            fitmentIv.setLayoutParams(b2p);
                            secondLine.addView(fitmentIv);
                        }

                        if (hasType) {
                            LinearLayout.LayoutParams b2p = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            // Type keeps its left margin only when fitment comes before it.
                            b2p.setMargins(hasFitment ? typeLeftMargin : 0, 0, 0, 0);
                            b2p.gravity = android.view.Gravity.CENTER_VERTICAL;
                            typeIv.setLayoutParams(b2p);
                            secondLine.addView(typeIv);
                        }

                        if (hasQjia) {
                            if (!hasType && !hasFitment) {
                                LinearLayout.LayoutParams b2p = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                b2p.setMargins(0, 0, 0, 0);
                                b2p.gravity = android.view.Gravity.CENTER_VERTICAL;
                                qjiaIv.setLayoutParams(b2p);
                            }
                            secondLine.addView(qjiaIv);
                        }

                        if (hasBrand) {
                            if (!hasType && !hasQjia && !hasFitment) {
                                LinearLayout.LayoutParams b2p = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                b2p.setMargins(0, 0, 0, 0);
                                brandFl.setLayoutParams(b2p);
                            }
                            secondLine.addView(brandFl);
                        }

                        container.addView(secondLine);
                    } else {
                        // Fitment is counted next.
                        if (hasFitment) {
                            usedWidth += fitmentIvWidth + fitmentLeftMargin;
                        }

                        // Overflow at fitment: row one ends at badge2 and fitment leads row two
                        // with no left margin.
                        if (usedWidth > maxWidth) {
                            tempLine.addView(nameView);
                            if (hasStar) tempLine.addView(starIv);
                            if (hasBadge) tempLine.addView(badgeIv);
                            if (hasBadge2) tempLine.addView(badge2Iv);
                            container.addView(tempLine);

                            LinearLayout secondLine = createRowLayout();

                            if (hasFitment) {
                                LinearLayout.LayoutParams b2p = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                b2p.setMargins(0, 0, 0, 0);
                                b2p.gravity = android.view.Gravity.CENTER_VERTICAL;
                                fitmentIv.setLayoutParams(b2p);
                                secondLine.addView(fitmentIv);
                            }

                            if (hasType) {
                                LinearLayout.LayoutParams b2p = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                b2p.setMargins(hasFitment ? typeLeftMargin : 0, 0, 0, 0);
                                b2p.gravity = android.view.Gravity.CENTER_VERTICAL;
                                typeIv.setLayoutParams(b2p);
                                secondLine.addView(typeIv);
                            }

                            if (hasQjia) {
                                if (hasFitment && !hasType) {
                                    LinearLayout.LayoutParams b2p = new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT);
                                    b2p.setMargins(0, 0, 0, 0);
                                    b2p.gravity = android.view.Gravity.CENTER_VERTICAL;
                                    qjiaIv.setLayoutParams(b2p);
                                }
                                secondLine.addView(qjiaIv);
                            }

                            if (hasBrand) {
                                if (hasFitment && !hasType && !hasQjia) {
                                    LinearLayout.LayoutParams b2p = new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT);
                                    b2p.setMargins(0, 0, 0, 0);
                                    brandFl.setLayoutParams(b2p);
                                }
                                secondLine.addView(brandFl);
                            }

                            container.addView(secondLine);
                        } else if (usedWidth == maxWidth) {
                            tempLine.addView(nameView);
                            if (hasStar) tempLine.addView(starIv);
                            if (hasBadge) tempLine.addView(badgeIv);
                            if (hasBadge2) tempLine.addView(badge2Iv);
                            if (hasFitment) tempLine.addView(fitmentIv);
                            container.addView(tempLine);

                            LinearLayout secondLine = createRowLayout();

                            if (hasType) {
                                LinearLayout.LayoutParams b2p = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                b2p.setMargins(0, 0, 0, 0);
                                b2p.gravity = android.view.Gravity.CENTER_VERTICAL;
                                typeIv.setLayoutParams(b2p);
                                secondLine.addView(typeIv);
                            }

                            if (hasQjia) {
                                LinearLayout.LayoutParams b2p = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                // Qjia keeps its left margin only when type comes before it.
                                b2p.setMargins(hasType ? qjiaLeftMargin : 0, 0, 0, 0);
                                b2p.gravity = android.view.Gravity.CENTER_VERTICAL;
                                qjiaIv.setLayoutParams(b2p);
                                secondLine.addView(qjiaIv);
                            }

                            if (hasBrand) {
                                if (!hasType && !hasQjia) {
                                    LinearLayout.LayoutParams b2p = new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT);
                                    b2p.setMargins(0, 0, 0, 0);
                                    brandFl.setLayoutParams(b2p);
                                }
                                secondLine.addView(brandFl);
                            }

                            container.addView(secondLine);
                        } else {
                            // Type is counted next.
                            if (hasType) {
                                usedWidth += typeIvWidth + typeLeftMargin;
                            }

                            // Overflow at type: row one ends at fitment and type leads row two
                            // with no left margin.
                            if (usedWidth > maxWidth) {
                                tempLine.addView(nameView);
                                if (hasStar) tempLine.addView(starIv);
                                if (hasBadge) tempLine.addView(badgeIv);
                                if (hasBadge2) tempLine.addView(badge2Iv);
                                if (hasFitment) tempLine.addView(fitmentIv);
                                container.addView(tempLine);

                                LinearLayout secondLine = createRowLayout();

                                if (hasType) {
                                    LinearLayout.LayoutParams b2p = new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT);
                                    b2p.setMargins(0, 0, 0, 0);
                                    b2p.gravity = android.view.Gravity.CENTER_VERTICAL;
                                    typeIv.setLayoutParams(b2p);
                                    secondLine.addView(typeIv);
                                }

                                if (hasQjia) {
                                    LinearLayout.LayoutParams b2p = new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT);
                                    b2p.setMargins(hasType ? qjiaLeftMargin : 0, 0, 0, 0);
                                    b2p.gravity = android.view.Gravity.CENTER_VERTICAL;
                                    qjiaIv.setLayoutParams(b2p);
                                    secondLine.addView(qjiaIv);
                                }

                                if (hasBrand) {
                                    if (!hasType && !hasQjia) {
                                        LinearLayout.LayoutParams b2p = new LinearLayout.LayoutParams(
                                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT);
                                        b2p.setMargins(0, 0, 0, 0);
                                        brandFl.setLayoutParams(b2p);
                                    }
                                    secondLine.addView(brandFl);
                                }

                                container.addView(secondLine);
                            } else if (usedWidth == maxWidth) {
                                tempLine.addView(nameView);
                                if (hasStar) tempLine.addView(starIv);
                                if (hasBadge) tempLine.addView(badgeIv);
                                if (hasBadge2) tempLine.addView(badge2Iv);
                                if (hasFitment) tempLine.addView(fitmentIv);
                                if (hasType) tempLine.addView(typeIv);
                                container.addView(tempLine);

                                LinearLayout secondLine = createRowLayout();

                                if (hasQjia) {
                                    LinearLayout.LayoutParams b2p = new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT);
                                    b2p.setMargins(0, 0, 0, 0);
                                    qjiaIv.setLayoutParams(b2p);
                                    secondLine.addView(qjiaIv);
                                }

                                if (hasBrand) {
                                    LinearLayout.LayoutParams b2p = new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT);
                                    b2p.setMargins(hasQjia ? brandLeftMargin : 0, 0, 0, 0);
                                    brandFl.setLayoutParams(b2p);
                                    secondLine.addView(brandFl);
                                }

                                container.addView(secondLine);
                            } else {
                                // Qjia is the last tag added into usedWidth; the brand is counted
                                // only inside the comparison further below.
                                if (hasQjia) {
                                    usedWidth += qjiaIvWidth + qjiaLeftMargin;
                                }

                                // Overflow at qjia: qjia and the brand form row two.
                                if (usedWidth > maxWidth) {
                                    tempLine.addView(nameView);
                                    if (hasStar) tempLine.addView(starIv);
                                    if (hasBadge) tempLine.addView(badgeIv);
                                    if (hasBadge2) tempLine.addView(badge2Iv);
                                    if (hasFitment) tempLine.addView(fitmentIv);
                                    if (hasType) tempLine.addView(typeIv);
                                    container.addView(tempLine);

                                    LinearLayout secondLine = createRowLayout();

                                    if (hasQjia) {
                                        LinearLayout.LayoutParams b2p = new LinearLayout.LayoutParams(
                                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT);
                                        b2p.setMargins(0, 0, 0, 0);
                                        qjiaIv.setLayoutParams(b2p);
                                        secondLine.addView(qjiaIv);
                                    }

                                    if (hasBrand) {
                                        LinearLayout.LayoutParams b2p = new LinearLayout.LayoutParams(
                                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT);
                                        b2p.setMargins(hasQjia ? brandLeftMargin : 0, 0, 0, 0);
                                        brandFl.setLayoutParams(b2p);
                                        secondLine.addView(brandFl);
                                    }

                                    container.addView(secondLine);
                                } else if ((hasBrand ? usedWidth + (brandFlWidth + brandLeftMargin) : usedWidth) > maxWidth) {
                                    tempLine.addView(nameView);
                                    if (hasStar) tempLine.addView(starIv);
                                    if (hasBadge) tempLine.addView(badgeIv);
                                    if (hasBadge2) tempLine.addView(badge2Iv);
                                    if (hasFitment) tempLine.addView(fitmentIv);
                                    if (hasType) tempLine.addView(typeIv);
                                    if (hasQjia) tempLine.addView(qjiaIv);
                                    container.addView(tempLine);

                                    LinearLayout secondLine = createRowLayout();

                                    if (hasBrand) {
                                        LinearLayout.LayoutParams b2p = new LinearLayout.LayoutParams(
                                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT);
                                        b2p.setMargins(0, 0, 0, 0);
                                        brandFl.setLayoutParams(b2p);
                                        secondLine.addView(brandFl);
                                    }

                                    container.addView(secondLine);
                                } else {
                                    tempLine.addView(nameView);
                                    if (hasStar) tempLine.addView(starIv);
                                    if (hasBadge) tempLine.addView(badgeIv);
                                    if (hasBadge2) tempLine.addView(badge2Iv);
                                    if (hasFitment) tempLine.addView(fitmentIv);
                                    if (hasType) tempLine.addView(typeIv);
                                    if (hasQjia) tempLine.addView(qjiaIv);
                                    if (hasBrand) tempLine.addView(brandFl);
                                    container.addView(tempLine);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Size for name views, used only after setCustomTextStyle(true); TextView.setTextSize treats
     * the value as sp.
     */
    public void setNameTextSize(int textSize) {
        this.nameTextSize = textSize;
    }

    /**
     * Color applied together with the custom size; the default 0 is the ARGB value for fully
     * transparent.
     */
    public void setNameTextColor(int color) {
        this.nameTextColor = color;
    }

    /**
     * Turns on the custom size and color for every name view, including the placeholder that
     * addNameViews measures for its character estimate.
     */
    public void setCustomTextStyle(boolean customStyle) {
        this.customTextStyle = customStyle;
    }

    /**
     * Sets the star flag and its text; starAlignBottom keeps whatever value it had before.
     */
    public void setStar(boolean hasStar, String starText) {
        this.hasStar = hasStar;
        this.starText = starText;
    }

    /**
     * Also sets starAlignBottom, which bottom-aligns the star in createStarView and forces an 18
     * sp name in renderNameRow.
     */
    public void setStarWithAlign(boolean hasStar, String starText, boolean alignBottom) {
        this.hasStar = hasStar;
        this.starText = starText;
        this.starAlignBottom = alignBottom;
    }

    /**
     * Badge drawable resource, read only while hasBadge is true.
     */
    public void setBadge(boolean hasBadge, int badgeRes) {
        this.hasBadge = hasBadge;
        this.badgeRes = badgeRes;
    }

    /**
     * Qjia drawable resource, read only while hasQjia is true.
     */
    public void setQjia(boolean hasQjia, int qjiaRes) {
        this.hasQjia = hasQjia;
        this.qjiaRes = qjiaRes;
    }

    /**
     * The brand is drawn only by renderNameRow; bgRes is a drawable resource for the label
     * background and textColor a color int for its text.
     */
    public void setBrand(boolean hasBrand, int bgRes, int textColor, String brandText) {
        this.hasBrand = hasBrand;
        this.brandBgRes = bgRes;
        this.brandTextColor = textColor;
        this.brandText = brandText;
    }

    /**
     * Fitment drawable resource, read only while hasFitment is true.
     */
    public void setFitment(boolean hasFitment, int fitmentRes) {
        this.hasFitment = hasFitment;
        this.fitmentRes = fitmentRes;
    }

    /**
     * Type drawable resource, read only while hasType is true.
     */
    public void setType(boolean hasType, int typeRes) {
        this.hasType = hasType;
        this.typeRes = typeRes;
    }

    /**
     * Second badge drawable resource, read only while hasBadge2 is true.
     */
    public void setBadge2(boolean hasBadge2, int badge2Res) {
        this.hasBadge2 = hasBadge2;
        this.badge2Res = badge2Res;
    }

    /**
     * One entry for layoutTagViews: the view, its kind, the width used for row filling and the
     * left margin counted when it is not first in a row. For a split name the head's width is
     * maxWidth rather than its measured width.
     */
    private class TagView {
        public View view;
        public int tagType;
        public int width;
        public int leftMargin;

        public TagView(int tagType, View view, int width, int leftMargin) {
            this.view = view;
            this.tagType = tagType;
            this.width = width;
            this.leftMargin = leftMargin;
        }

        /**
         * Only TYPE_STAR changes behavior, getting a 3 px top margin when it opens a new row; the
         * other kinds are handled alike.
         */
        public static final int TYPE_NAME_HEAD = 1;
        public static final int TYPE_NAME_TAIL = 2;
        public static final int TYPE_STAR = 3;
        public static final int TYPE_BADGE = 4;
    }

    /**
     * Measured tag widths written by renderNameTags and read by addNameViews during the same call.
     */
    private int starWidth = 0;
    private int badgeWidth = 0;
    private int qjiaWidth = 0;
    private int fitmentWidth = 0;
    private int typeWidth = 0;
    private int badge2Width = 0;

    /**
     * Pixel margins reloaded at the start of each renderNameTags call; renderNameRow uses locals
     * instead.
     */
    private int starLeftMargin;
    private int badgeLeftMargin;
    private int badge2LeftMargin;
    private int qjiaLeftMargin;
    private int fitmentLeftMargin;
    private int typeLeftMargin;

    private boolean hasStar = false;
    private String starText = "";
    private boolean starAlignBottom = false;

    private boolean hasBadge = false;
    private int badgeRes = 0;

    private boolean hasQjia = false;
    private int qjiaRes = 0;

    private boolean hasFitment = false;
    private int fitmentRes = 0;

    private boolean hasType = false;
    private int typeRes = 0;

    /**
     * Applied only while customTextStyle is true.
     */
    private int nameTextSize = 11;
    private int nameTextColor = 0;
    private boolean customTextStyle = false;

    private boolean hasBadge2 = false;
    private int badge2Res = 0;

    private boolean hasBrand = false;
    private int brandBgRes = 0;
    private int brandTextColor = 0;
    private String brandText = "";
}
