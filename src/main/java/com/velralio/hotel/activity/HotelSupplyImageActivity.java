/*
 * Shows one supplier licence image full-screen on a black status bar. The URL comes from the
 * "supplierImgUrl" intent extra, which HotelSupplyInfoActivity sets. When loading starts, the
 * image view is re-laid out centred and fades in. The close button finishes the activity.
 */
package com.velralio.hotel.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velralio.android.hotel.R;
import com.velralio.common.image.ImageLoader;
import com.velralio.common.image.adpter.ImageLoadingListener;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.utils.StatusBarUtil;
import com.velralio.hotel.utils.StringUtils;

public class HotelSupplyImageActivity extends BaseVolleyActivity {

    private ImageView imageClose;
    private ImageView imageView;
    /**
     * Stays as the empty string until onCreate reads the extra; with an empty URL nothing is
     * loaded.
     */
    private String imageUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen();
        imageUrl = getIntent().getStringExtra("supplierImgUrl");
        if (StringUtils.isNotEmpty(imageUrl)) {
            // imageView is assigned in initContentView; the null check inside the callback skips
            // the animation if it was never found.
            ImageLoader.displayImageWithCallback(imageUrl, imageView, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUrl) {
                    if (imageView != null) {
                        setImgAnim(imageView);
                    }
                }

                @Override
                public void onStringLoaded(String imageUrl) {

                }

                @Override
                public void onLoadingFailed(String imageUrl) {

                }
            });
        }
    }

    /**
     * Paints the status bar black and calls setStatusBarMode with true; if that call reports
     * failure, the black colour is applied again.
     */
    public void setFullScreen() {
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#000000"));
        if (!StatusBarUtil.setStatusBarMode(this,true)){
            StatusBarUtil.setStatusBarColor(this, Color.parseColor("#000000"));

        }
    }

    /**
     * Replaces the view's layout params with full width, wrapped height and centred in the parent,
     * then plays the fade-in animation on it.
     */
    private void setImgAnim(ImageView imageView) {
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        linearParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(linearParams);
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.ih_fadein);
        imageView.setAnimation(shake);
        shake.start();
    }

    /**
     * Inflates the layout and binds the image and the close button; closing simply finishes the
     * activity.
     */
    @Override
    protected void initContentView() {
        super.initContentView();
        setContentView(R.layout.ih_hotel_supplier_image_show);
        imageView = (ImageView) findViewById(R.id.hotel_supplier_image_show);
        imageClose = (ImageView) findViewById(R.id.hotel_supplier_image_close);
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
