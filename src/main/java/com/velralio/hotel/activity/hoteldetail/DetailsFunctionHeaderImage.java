/*
 * Builds the header image area of the hotel details page in one of three modes chosen from the
 * parent activity. Ordinary hotels get a horizontal RecyclerView strip of thumbnails with a
 * trailing "more" tile. High-star or global hotels get a BannerUiFrameLayout carousel with a "1/N"
 * counter, and the lite app shows only a placeholder. initUI finds views and must run before
 * refresh, which uses them without null checks. refresh, also reached through updata, fills the
 * chosen view from m_hotelDetailsInfo's image list. Taps and swipes past the end open the hotel
 * photo web page. isGoHotelPhoto is shared between the strip's scroll listener and
 * setGoHotelPhoto, and the activity reads heights through getFunctionHeight and
 * getHeaderImgBottom.
 */
package com.velralio.hotel.activity.hoteldetail;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velralio.android.hotel.R;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.hotel.activity.HotelDetailsActivityNew;
import com.velralio.hotel.adapter.HotelDetailsHeaderTouAdapter;
import com.velralio.hotel.engine.HotelImageSimple;
import com.velralio.hotel.entity.HotelDetailsResponseNew;
import com.velralio.hotel.entity.HotelInfoRequestParam;
import com.velralio.hotel.entity.HotelUploadImageTypeEntity;
import com.velralio.hotel.entity.RoomGroup;
import com.velralio.hotel.ui.BannerUiFrameLayout;
import com.velralio.hotel.ui.banner.OnBannerListener;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.StringUtils;
import com.qualerel.urlroute.URLBridge;

import java.util.ArrayList;
import java.util.List;

public class DetailsFunctionHeaderImage extends HotelDetailsModel implements
        AdapterView.OnItemSelectedListener {

    /**
     * 画廊布局
     */
    RecyclerView mRecyclerView;
    /**
     * Created by the first strip-mode refresh; later refreshes update its images in place.
     */
    HotelDetailsHeaderTouAdapter adapter = null;
    /**
     * 控制gallery布局
     */
    private BannerUiFrameLayout mImageLayout;
    /**
     * 图片数目
     */
    private TextView hotel_details_photos_count;

    private LinearLayout hotel_details_new_video_photos_layout;

    /**
     * 视频图标
     */
    private ImageView hotel_details_video_icon;
    /**
     * image高度
     */
    private float headerHeight = 0f;
    /**
     * The scroll listener clears this flag after opening the photo page, and only setGoHotelPhoto
     * sets it again.
     */
    private boolean isGoHotelPhoto = true;// 避免滑动到最后一张时重复进入图片中心

    public DetailsFunctionHeaderImage(HotelDetailsActivityNew activity, View rootView,
                                      HotelDetailsResponseNew hotelDetailsInfo) {
        super(activity, rootView, hotelDetailsInfo);
    }

    @Override
    public void initUI(boolean isFirstEnterEnter) {
        if (rootView == null || parentActivity == null) {
            return;
        }

        mRecyclerView = rootView
                .findViewById(R.id.hotel_details_header_gallery);
        // A horizontal layout manager makes the thumbnails scroll sideways.
        LinearLayoutManager mRecyclerViewLayoutManager = new LinearLayoutManager(
                parentActivity);
        mRecyclerViewLayoutManager
                .setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mRecyclerViewLayoutManager);

        mImageLayout = rootView.findViewById(R.id.hotel_details_header_toutou);
        // The banner starts with an empty list and without auto-rolling; the banner branch of
        // refresh later supplies the URLs.
        mImageLayout.setActivity().isRoll(false)
                .setDatasShow(new ArrayList<>());

        hotel_details_photos_count = rootView
                .findViewById(R.id.hotel_details_new_photos_count);
        hotel_details_photos_count.setVisibility(View.GONE);

        hotel_details_new_video_photos_layout = rootView
                .findViewById(R.id.hotel_details_new_video_photos_layout);
        hotel_details_new_video_photos_layout.setVisibility(View.GONE);

        hotel_details_video_icon = rootView
                .findViewById(R.id.hotel_details_video_icon);
        hotel_details_video_icon.setVisibility(View.GONE);

        // The header counts as 205dp tall unless the app is the lite variant, where it is 0, and
        // getFunctionHeight returns this value.
        headerHeight = parentActivity.getResources().getDimension(
                R.dimen.ih_dimens_205_dp);

        if (parentActivity.isLiteApp()) {
            mRecyclerView.setVisibility(View.GONE);
            mImageLayout.setVisibility(View.GONE);
            rootView.findViewById(R.id.hotel_details_header_yinyin2).setVisibility(View.GONE);
            rootView.findViewById(R.id.hotel_details_header_yinying).setVisibility(View.GONE);
            hotel_details_new_video_photos_layout.setVisibility(View.GONE);
            headerHeight = 0F;
        }
    }

    @Override
    public void initListener() {
        if (mImageLayout != null) {
            // Banner taps send two tracking events (a hid key-value pair and the same id in an
            // InfoEvent), only when request params exist, and then always open the photo page.
            // "More" opens the page without tracking.
            mImageLayout.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    HotelInfoRequestParam requestParam = parentActivity.getM_requestParams();
                    if (requestParam != null) {
                        HotelProjecMarktTools.trackEvent(parentActivity,
                                "hotelDetailPage", "image", "hid", requestParam.HotelId);
                        InfoEvent infoEvent = new InfoEvent();
                        infoEvent.put("hid", requestParam.HotelId);
                        HotelProjecMarktTools.trackEvent(parentActivity,
                                "hotelDetailPage", "image", infoEvent);
                    }
                    gotoHotelPhotoManagerPage();
                }

                @Override
                public void OnBannerMore() {
                    gotoHotelPhotoManagerPage();
                }

                @Override
                public void onItemSelected(int pos) {
                    // The counter is 1-based, so position 0 of 12 images reads "1/12". It updates
                    // only for high-star or global hotels.
                    if (parentActivity.isHighStar()) {
                        if (hotel_details_photos_count != null
                                && m_hotelDetailsInfo != null) {
                            hotel_details_photos_count.setText(pos + 1 + "/"
                                    + m_hotelDetailsInfo.getImagesCount());
                        }
                    } else if (parentActivity.isGlobalHotel()) {
                        if (hotel_details_photos_count != null
                                && m_hotelDetailsInfo != null) {
                            hotel_details_photos_count.setText(pos + 1 + "/"
                                    + m_hotelDetailsInfo.getImagesCount());
                        }
                    }

                }
            });
        }
    }

    /**
     * The AdapterView callbacks do nothing; the banner's own listener handles selection.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    public void onDestroy() {
        if (mImageLayout != null) {
            mImageLayout.stopAutoPlay();
        }
    }

    public float getFunctionHeight() {
        return headerHeight;
    }

    /**
     * 头图在屏幕上的可见高度
     */
    public float getHeaderImgBottom() {
        // The banner is measured for high-star or global hotels and the strip otherwise. The
        // result is the height of the view's locally visible rectangle, for example 400 for a
        // 600px view whose top 200px are scrolled off. It returns 0 when the rectangle is
        // inverted, its top is negative, or the view sits at screen y 0.
        if (parentActivity.isHighStar() || parentActivity.isGlobalHotel()) {
            if (mImageLayout == null) {
                return 0;
            }
            int[] location = new int[2];
            mImageLayout.getLocationOnScreen(location);

            Rect r = new Rect();
            mImageLayout.getLocalVisibleRect(r);
            if (r.bottom < r.top) {
                return 0;
            }
            if (r.top < 0) {
                return 0;
            }
            if (location[1] == 0) {
                return 0;
            }
            return r.bottom - r.top;
        } else {
            if (mRecyclerView == null) {
                return 0;
            }
            int[] location = new int[2];
            mRecyclerView.getLocationOnScreen(location);

            Rect r = new Rect();
            mRecyclerView.getLocalVisibleRect(r);
            if (r.bottom < r.top) {
                return 0;
            }
            if (r.top < 0) {
                return 0;
            }
            if (location[1] == 0) {
                return 0;
            }
            return r.bottom - r.top;
        }
    }

    /**
     * 去照片管理
     */
    public void gotoHotelPhotoManagerPage() {
        // Needs m_hotelDetailsInfo to be non-null, because the hotel id is read into the query
        // string.
        String administerUrl = HotelUtils.getBaseUrl()
                + "hotel/hotelphotos?hotelid="
                + m_hotelDetailsInfo.getId() + "&ref=tcandroid&wvc3=1";

        Bundle bundle = new Bundle();
        bundle.putString("noshare", "true");
        URLBridge.createOuterRouter(administerUrl).withExtras(bundle).openContext(parentActivity);
    }

    /**
     * 传roomtype
     *
     * @param roomGroup
     * @return
     */
    private HotelUploadImageTypeEntity buildRoomTypeForUploadImage(
            List<RoomGroup> roomGroup) {
        // Returns a room-category root with id "0" that has one child per room group whose room
        // type is 0, followed by an "other" child with id "-1". Every node uses "8". For example,
        // 3 groups of which 2 have type 0 give 3 children.
        HotelUploadImageTypeEntity root = new HotelUploadImageTypeEntity("客房",
                new ArrayList<HotelUploadImageTypeEntity>(), "8", "0");

        if (roomGroup != null) {
            for (int i = 0; i < roomGroup.size(); i++) {
                if (roomGroup.get(i).getRoomInfo().getRoomType() == 0) {// 只传客房
                    String name = roomGroup.get(i).getRoomInfo().getName();
                    String id = roomGroup.get(i).getRoomInfo().getRoomId();
                    HotelUploadImageTypeEntity type = new HotelUploadImageTypeEntity(
                            name, new ArrayList<HotelUploadImageTypeEntity>(),
                            "8", id);
                    root.getTypes().add(type);
                }

            }
        }

        HotelUploadImageTypeEntity others = new HotelUploadImageTypeEntity("其他",
                new ArrayList<HotelUploadImageTypeEntity>(), "8", "-1");
        root.getTypes().add(others);
        return root;
    }

    @Override
    public void refresh() {
        // Strip mode applies when the hotel is neither high-star nor global and the app is not
        // lite.
        if (!parentActivity.isHighStar()
                && !parentActivity.isGlobalHotel()
                && !parentActivity.isLiteApp()) {
            mRecyclerView.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.hotel_details_header_yinyin2).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.hotel_details_header_yinying).setVisibility(View.GONE);
            int imageWidth = (int) parentActivity.getResources().getDimension(
                    R.dimen.ih_dimens_150_dp);
            List<HotelImageSimple> imageList = new ArrayList<>();
            if (m_hotelDetailsInfo.getImgList() != null
                    && m_hotelDetailsInfo.getImgList().size() > 0) {
                for (int i = 0; i < m_hotelDetailsInfo.getImgList().size(); i++) {
                    HotelImageSimple image = m_hotelDetailsInfo.getImgList()
                            .get(i);
                    if (image != null) {
                        imageList.add(image);
                    }
                }
                // A blank HotelImageSimple is appended as the "more" tile only when there are at
                // least two real images. For example, 4 images give the adapter 5 items, while 1
                // image gets no tile.
                if (imageList.size() > 1) {
                    imageList.add(new HotelImageSimple());//增加更多展示按钮占位
                }
            }
            if (adapter == null) {

                adapter = new HotelDetailsHeaderTouAdapter(parentActivity,
                        imageWidth, imageList);
                mRecyclerView.setAdapter(adapter);
                adapter.setClickListener(new HotelDetailsHeaderTouAdapter.ClickListener() {
                    @Override
                    public void gotoHotelPhotoManager() {
                        gotoHotelPhotoManagerPage();
                    }
                });
            } else {
                // On later refreshes the "more" option follows the response's isHighStar flag, and
                // the image list is replaced.
                adapter.setMoreEnabled(m_hotelDetailsInfo.isHighStar());
                adapter.setImages(imageList);
            }
            mImageLayout.setVisibility(View.GONE);
            // 如果酒店如果不是预定位置的酒店，就显示下方的视频照片数
            if (!m_hotelDetailsInfo.isPrePosition()) {
                hotel_details_photos_count.setVisibility(View.VISIBLE);
                hotel_details_photos_count.setText(m_hotelDetailsInfo
                        .getImagesCount() + "张");
                hotel_details_new_video_photos_layout.setVisibility(View.VISIBLE);
                if (m_hotelDetailsInfo.isHasVideo()) {
                    hotel_details_video_icon.setVisibility(View.GONE);
                } else {
                    hotel_details_video_icon.setVisibility(View.GONE);
                }
            }

            // A new listener replaces the previous one on each refresh. It reads the layout
            // position of the last visible child, so with 4 images and no nulls the "more" tile
            // sits at position 4, equal to the list size, and reaching it triggers the jump.
            mRecyclerView
                    .setOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(
                                RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            int position = recyclerView
                                    .getChildLayoutPosition(recyclerView
                                            .getChildAt(recyclerView
                                                    .getChildCount() - 1));
                            if (position >= m_hotelDetailsInfo.getImgList()
                                    .size() && isGoHotelPhoto) {
                                // Cleared so the page opens only once per swipe to the end. It
                                // re-arms only through setGoHotelPhoto, and HANDLER_PROCESS_93 is
                                // posted 500 ms later for the activity to handle.
                                isGoHotelPhoto = false;
                                Message msg1 = Message.obtain();
                                msg1.what = HotelDetailsActivityNew.HANDLER_PROCESS_93;
                                parentActivity.sendMessageDelay(msg1, 500);
                                gotoHotelPhotoManagerPage();
                            }
                        }
                    });

        } else if (parentActivity.isLiteApp()) {
            // Lite mode hides every image view and shows the placeholder instead.
            mRecyclerView.setVisibility(View.GONE);
            mImageLayout.setVisibility(View.GONE);
            rootView.findViewById(R.id.hotel_details_header_yinyin2).setVisibility(View.GONE);
            rootView.findViewById(R.id.hotel_details_header_yinying).setVisibility(View.GONE);
            hotel_details_new_video_photos_layout.setVisibility(View.GONE);
            rootView.findViewById(R.id.lite_app_place_holer).setVisibility(View.VISIBLE);
        } else { // 高星级酒店背景
            rootView.findViewById(R.id.lite_app_place_holer).setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            mImageLayout.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.hotel_details_header_yinyin2).setVisibility(View.GONE);
            rootView.findViewById(R.id.hotel_details_header_yinying).setVisibility(View.VISIBLE);

            // This branch is reached only for high-star or global hotels, so the width resolves to
            // 0 here.
            int imageWidth = (int) (parentActivity.isHighStar() || parentActivity.isGlobalHotel() ? 0
                    : parentActivity.getResources().getDimension(
                    R.dimen.ih_dimens_150_dp));
            if (mImageLayout != null) {
                mImageLayout.setHighStar(parentActivity.isHighStar() || parentActivity.isGlobalHotel());
            }
            List<HotelImageSimple> imgList = m_hotelDetailsInfo.getImgList();
            if (imgList != null && imgList.size() > 0) {
                // When a skeleton URL is present, it overwrites the first image in the response's
                // own list, so m_hotelDetailsInfo keeps the change.
                if (!StringUtils.isEmpty(parentActivity.getSkeletonImageUrl()))
                    imgList.get(0).setImageUrl(parentActivity.getSkeletonImageUrl());
                List<String> paths = new ArrayList<>();
                for (HotelImageSimple image : imgList) {
                    paths.add(image.getImageUrl());
                }
                mImageLayout.setWidth(imageWidth);
                mImageLayout.updateData(paths);
                hotel_details_photos_count.setVisibility(View.VISIBLE);
                hotel_details_new_video_photos_layout.setVisibility(View.VISIBLE);
                if (m_hotelDetailsInfo.isHasVideo()) {
                    hotel_details_video_icon.setVisibility(View.GONE);
                } else {
                    hotel_details_video_icon.setVisibility(View.GONE);
                }
                // The counter starts at "1/N", in the same format that the banner's onItemSelected
                // later writes.
                if (parentActivity.isHighStar() || parentActivity.isGlobalHotel()) {
                    hotel_details_photos_count.setText("1/"
                            + m_hotelDetailsInfo.getImagesCount());
                } else {
                    hotel_details_photos_count.setText(""
                            + m_hotelDetailsInfo.getImagesCount());
                }
            }
        }
    }

    /**
     * Sets whether the next swipe past the last thumbnail opens the photo page.
     */
    public void setGoHotelPhoto(boolean goHotelPhoto) {
        isGoHotelPhoto = goHotelPhoto;
    }

    public void setToutouRestore() {
        // Does nothing for high-star hotels, a finishing activity, or missing views or images.
        if (parentActivity == null || parentActivity.isFinishing()
                || parentActivity.isHighStar() || mRecyclerView == null
                || m_hotelDetailsInfo == null
                || m_hotelDetailsInfo.getImgList() == null) {
            return;
        }
        // More than 3 images scroll the strip back to size minus 3, so 5 images go to position 2;
        // otherwise it returns to the start.
        if (m_hotelDetailsInfo.getImgList().size() > 3) {//重置图片位
            mRecyclerView.scrollToPosition(m_hotelDetailsInfo.getImgList().size() - 3);
        } else {
            mRecyclerView.scrollToPosition(0);
        }

    }

    @Override
    public void updata(HotelDetailsResponseNew newData) {
        // A null response is stored as well, but no refresh follows, so the header keeps its
        // previous content.
        m_hotelDetailsInfo = newData;
        if (m_hotelDetailsInfo == null) {
            return;
        }
        refresh();
    }
}
