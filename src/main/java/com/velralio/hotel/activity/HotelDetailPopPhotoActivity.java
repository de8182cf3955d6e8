/*
 * Shows a full-screen, swipeable gallery of room photos taken from a HotelOrderSubmitParam in the
 * launching Intent, with a position label, the room name and a grid of room additions. onCreate
 * turns each image URL into a map row, and the adapter's overridden getView reads "ImagePath" from
 * that row to load the picture. onItemSelected keeps curPosition current, and the download button
 * uses it to save the shown photo to the device gallery, asking for write-storage permission first
 * when needed. The view-detail button returns RESULT_OK with the caller's position and search
 * trace ids. A missing or wrong-typed parameter finishes the activity at once.
 */
package com.velralio.hotel.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dp.android.elong.AppConstants;
import com.dp.android.elong.HotelSearchTraceIDConnected;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.base.utils.ToastUtil;
import com.velralio.common.image.ImageLoader;
import com.velralio.common.image.adpter.ImageLoadingListener;
import com.velralio.hotel.adapter.HotelAdditionInfoAdapter;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.base.PluginBaseActivity;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.RoomAdditionInfo;
import com.velralio.hotel.ui.SimpleGallery;
import com.dp.android.ui.SimpleViewBinder;
import com.velralio.hotel.utils.HotelProductHelper;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.StatusBarUtil;
import com.velralio.lib.ui.view.dialog.te.TELongDialogInterface;
import com.velralio.utils.StringUtils;
import com.velralio.utils.permissions.AppSettingsDialog;
import com.velralio.utils.permissions.ElongPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 酒店详情房间图片
 * 
 */
public class HotelDetailPopPhotoActivity extends PluginBaseActivity implements AdapterView.OnItemSelectedListener,
        ElongPermissions.PermissionCallbacks {
    /**
     * 来源页面标识，为1时隐藏查看详情按钮
     * */
    private int fromPage = 0;
    private final String TAG = "HotelDetailsPopPhotoActivity";
    /**
     * One map per room image, in the order of getImageList(); getView and SavePic read only its
     * "ImagePath" entry. It is null again after onDestroy.
     */
    private ArrayList<HashMap<String, Object>> m_photosData;
    private SimpleGallery m_photosGallery;
    private SimpleAdapter m_photosAdapter;
    private GridView gridView;
    /**
     * Index of the photo now shown; onItemSelected sets it and SavePic reads it, so it starts at 0
     * before any selection arrives.
     */
    private int curPosition = 0;
    private HotelOrderSubmitParam hotelOrderPhotoParam = null;
    /**
     * Opaque value from the caller, handed back unchanged in the result Intent built by
     * backDetailActivity.
     */
    private int position;
    private Button viewDetail;
    /**
     * fromPage value for which the view-detail button is hidden.
     */
    private final int RECOMMENDRP = 1;
    /**
     * Request code sent with the storage permission request and matched again in
     * onPermissionsGranted.
     */
    private final int RC_STORAGE_PERM = 1;

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen();
        Intent intent = getIntent();
        // A Serializable extra of some other class makes the cast throw; finish plus return stops
        // onCreate before any view is touched.
        if (intent.getSerializableExtra("HotelOrderPhotoParam") != null) {
        	try{
        		hotelOrderPhotoParam = (HotelOrderSubmitParam) intent.getSerializableExtra("HotelOrderPhotoParam");
        	}catch (ClassCastException e) {
        		finish();
        		return;
			}
        }
        // Starting gallery index; it defaults to the first photo when the caller passes none.
        int idx = intent.getIntExtra("idx", 0);
        position = intent.getIntExtra("position", 0);
        fromPage = intent.getIntExtra("fromPage", fromPage);
        // Any null link in this chain finishes the activity, and no views are bound in that
        // branch.
        if (hotelOrderPhotoParam == null || hotelOrderPhotoParam.RoomGroupInfo == null
                || hotelOrderPhotoParam.RoomGroupInfo.getImageList() == null) {
            finish();
        } else {
            int size = hotelOrderPhotoParam.RoomGroupInfo.getImageList().size();
            if (size > 0) {
                ArrayList<HashMap<String, Object>> arrayList = new ArrayList<HashMap<String, Object>>();
                for (int i = 0; i < size; i++) {
                    HashMap<String, Object> item = new HashMap<String, Object>();
                    // These fixed values are stored with each row; within this class only
                    // "ImagePath" is read back.
                    item.put("ImageSize", "1");
                    item.put("ImageNameCn", "");
                    item.put("ImageType", "2");
                    item.put("UploadImagePath", "");
                    item.put("ImagePath", hotelOrderPhotoParam.RoomGroupInfo.getImageList().get(i));
                    arrayList.add(item);
                }
                m_photosData = arrayList;
                if (m_photosData == null || m_photosData.size() < 1) {
                    DialogUtils.showConfirmDialog(this, null, "此图集暂无图片", new TELongDialogInterface.OnClickListener() {

                        @Override
                        public void onClick(int buttonClicked) {
                            finish();
                        }
                    });
                    return;
                }
                // The adapter is created only after m_photosData is set, because its getCount and
                // getView read that field directly.
                m_photosAdapter = this.createAdapter();
                m_photosAdapter.setViewBinder(new SimpleViewBinder());
                findViewById(R.id.hotel_photoview_download).setOnClickListener(this);
                m_photosGallery = (SimpleGallery) findViewById(R.id.hotel_photoview_image);
                m_photosGallery.setOnItemSelectedListener(this);
                m_photosGallery.setAdapter(m_photosAdapter);
                m_photosGallery.setSelection(idx);
                if (!StringUtils.isEmpty(hotelOrderPhotoParam.RoomGroupInfo.getName())) {
                    ((TextView) findViewById(R.id.hotel_room_name)).setText(hotelOrderPhotoParam.RoomGroupInfo
                            .getName());
                }
                viewDetail = (Button) findViewById(R.id.hotel_photoview_view_detail);
                viewDetail.setOnClickListener(this);
                // Coming from the page marked RECOMMENDRP, the user cannot jump back to the detail
                // quote.
                if (fromPage == RECOMMENDRP) {
                    viewDetail.setVisibility(View.GONE);
                }
                gridView = (GridView) findViewById(R.id.hotel_photoview_gview);
                // Runs after gridView has been looked up, since showAdditionInfo sets its adapter.
                showAdditionInfo();
            } else {
                DialogUtils.showConfirmDialog(this, null, "此图集暂无图片", new TELongDialogInterface.OnClickListener() {

                    @Override
                    public void onClick(int buttonClicked) {
                        finish();
                    }
                });
            }
        }
    }

    private void setFullScreen() {
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#000000"));
        // When switching to light status-bar mode reports failure, the black color is applied once
        // more.
        if (!StatusBarUtil.setStatusBarLightMode(this, true)) {
            StatusBarUtil.setStatusBarColor(this, Color.parseColor("#000000"));
        }
    }

    private SimpleAdapter createAdapter() {
        // The from/to mapping names "default_image", a key no row holds; the overridden getView
        // does all the binding itself.
        SimpleAdapter adapter = new SimpleAdapter(this, m_photosData, R.layout.ih_hotel_photoview_item,
                new String[] { "default_image" }, new int[] { R.id.hotel_photoview_item }) {
            @Override
            public int getCount() {
                // Reads the field on each call, so the count drops to 0 once onDestroy has cleared
                // it.
                return m_photosData == null ? 0 : m_photosData.size();
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                final HashMap<String, Object> item = m_photosData.get(position);
                final View itemView = convertView;
                try {
                    // A recycled view is reused as is; a new row is inflated only when the gallery
                    // passes none.
                    if (itemView == null)
                        convertView = LayoutInflater.from(HotelDetailPopPhotoActivity.this).inflate(
                                R.layout.ih_hotel_photoview_item, parent, false);
                    final ImageView imageView = (ImageView) convertView.findViewById(R.id.hotel_photoview_item);
                    // The loading drawable is shown both while loading and on failure, so a broken
                    // URL leaves the placeholder in place.
                    ImageLoader.displayImageWithResourcesAndCallback((String) item.get("ImagePath"),
                            R.drawable.ih_img_big_photo_loading, R.drawable.ih_img_big_photo_loading, imageView,
                            new ImageLoadingListener() {

                                @Override
                                public void onLoadingFailed(String failedUrl) {

                                }

                                @Override
                                public void onStringLoaded(String url) {
                                    // When the load succeeds, the image fades in using the
                                    // ih_fadein animation.
                                    Animation fadein = AnimationUtils.loadAnimation(HotelDetailPopPhotoActivity.this,
                                            R.anim.ih_fadein);
                                    imageView.setAnimation(fadein);
                                    fadein.start();
                                }
                            });

                } catch (Exception e) {
                    // Any error while binding is logged, and the view is still returned to the
                    // gallery.
                    LogWriter.logExceptionWithLevel(e, 0);
                }
                return convertView;
            }
        };
        return adapter;
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.ih_hotel_details_room_photo);
    }

    @Override
    protected void onDestroy() {
        // Drops the list, adapter and gallery references as the activity is destroyed.
        m_photosAdapter = null;
        m_photosData = null;
        m_photosGallery = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Clicks are ignored while isWindowLocked reports true.
        if (isWindowLocked()) {
            return;
        }
        if (R.id.hotel_photoview_download == v.getId()) {
            // With permission already granted the save starts at once; otherwise it starts later
            // from onPermissionsGranted.
            if (ElongPermissions.hasPermissions(this, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" })) {
                SavePic();
            } else {
                // 请求存储写权限
                ElongPermissions.requestPermissions(this, "请求SD卡写权限", RC_STORAGE_PERM,
                        new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" });
            }
            // Both download events are tracked whether or not permission is granted or the save
            // succeeds.
            HotelProjecMarktTools.trackEvent(this, "newHotelPicturePage2", "download");
            HotelProjecMarktTools.trackEvent(this, "roomimagePage", "xiazai");
        } else if (R.id.hotel_photoview_view_detail == v.getId()) {
            backDetailActivity();
            HotelProjecMarktTools.trackEvent(this, "roomimagePage", "baojia");
        } else if (R.id.common_head_back == v.getId()) {
            HotelProjecMarktTools.trackEvent(this, "roomimagePage", "close");
        }
    }

    private void SavePic() {
        // Loads the full bitmap of the selected photo, then writes it out with saveBitmapToDcim,
        // which returns the file path or null.
        ImageLoader.loadImage(this, (String) m_photosData.get(curPosition).get("ImagePath"), new ImageLoadingListener() {

            @Override
            public void onLoadingFailed(String url) {
                showToast("保存失败");
            }

            @Override
            public void onStringLoaded(String url) {

            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                String path = HotelUtils.saveBitmapToDcim(getApplicationContext(), bitmap);
                if (path != null) {
                    // 直接加入系统相册
                    MediaScannerConnection.scanFile(HotelDetailPopPhotoActivity.this, new String[] { path }, null,
                            null);
                    showToast("图片已保存至相册");
                } else {
                    showToast("保存失败");
                }
            }
        });

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // Only the storage request triggers a save; other request codes are ignored.
        if (requestCode == RC_STORAGE_PERM) {
            SavePic();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // Only a permanent denial opens the settings dialog; an ordinary denial leaves the screen
        // unchanged.
        if (ElongPermissions.somePermissionPermanentlyDenied(this, list)) {
            new AppSettingsDialog.Builder(this)
                .setRationale("应用没有写SD卡权限,可能无法正常运行,请打开设置页面进行授权!")
                .setTitle("应用需要授权")
                .setThemeResId(android.R.style.Theme_DeviceDefault_Light_Dialog)
                .setNegativeButton(android.R.string.cancel)
                .setPositiveButton(android.R.string.ok)
                .build()
                .show();
        }
    }

    private void showToast(String message) {
        ToastUtil.showCenteredText(getApplicationContext(), message);
    }

    @Override
    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        if (m_photosData != null && m_photosData.size() > 0) {
            TextView tview = (TextView) findViewById(R.id.hotel_photoview_index);
            // The label is one-based, so position 2 of 5 photos reads "3/5".
            tview.setText((position + 1) + "/" + m_photosData.size());
            
            @SuppressWarnings("unchecked")
				final HashMap<String, Object> map = (HashMap<String, Object>)m_photosData.get(position);
            this.curPosition = position;
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {

    }

    /**
     * 权益
     * */
    private void showAdditionInfo() {
        // The grid is filled only when at least one displayable addition exists; otherwise it
        // keeps no adapter.
        List<RoomAdditionInfo> list = HotelProductHelper.getDisplayAdditions(hotelOrderPhotoParam.RoomGroupInfo);
        if (!HotelUtils.isEmptyValue(list)) {
            HotelAdditionInfoAdapter additionInfoAdapter = new HotelAdditionInfoAdapter(this, list, false);
            additionInfoAdapter.setFrom(1);
            gridView.setAdapter(additionInfoAdapter);
        }
    }

    private void backDetailActivity() {
        // The caller gets its own position back with the photo page's search entrance and activity
        // ids, then this screen closes.
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra(AppConstants.searchEntranceIdKey,HotelSearchTraceIDConnected.getIdWithHotelDetailByHotelPhoto.getStrEntraceId());
        intent.putExtra(AppConstants.searchActivityIdKey,HotelSearchTraceIDConnected.getIdWithHotelDetailByHotelPhoto.getStrActivityId());
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page view is tracked on every resume, not only on first display.
        HotelProjecMarktTools.trackPage(this, "roomimagePage");
    }
}
