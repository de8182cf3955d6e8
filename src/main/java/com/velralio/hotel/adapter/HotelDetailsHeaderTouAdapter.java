/*
 * Shows hotel header images in a RecyclerView. Every image click calls
 * ClickListener.gotoHotelPhotoManager. When there is more than one image, the last slot shows a
 * "more" backdrop instead of the image. Images load through ImageLoader with the same drawable
 * used as placeholder and error image.
 */
package com.velralio.hotel.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.velralio.android.hotel.R;
import com.velralio.common.image.ImageLoader;
import com.velralio.hotel.engine.HotelImageSimple;

import java.util.ArrayList;
import java.util.List;

public class HotelDetailsHeaderTouAdapter extends RecyclerView.Adapter {

	public interface ClickListener {
		void gotoHotelPhotoManager();
	}

	public final String tag = "HotelDetailsHeaderTouAdapter";

	public int startIndex;
	Activity activity;
	ClickListener clickListener;

	private List<HotelImageSimple> images = new ArrayList<>();

	private boolean moreEnabled = false;

	public HotelDetailsHeaderTouAdapter(Activity activity, int startIndex, List<HotelImageSimple> images) {
		this.activity = activity;
		this.startIndex = startIndex;
		// The list is stored by reference and may be null, in which case getItemCount gives 0.
		this.images = images;
	}

	public void setMoreEnabled(boolean flag) {
		this.moreEnabled = flag;
	}

	public void setClickListener(ClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public int getItemCount() {
		if (images != null && images.size() > 0) {
			return images.size();
		}
		return 0;
	}

	public void setImages(List<HotelImageSimple> imageUrls) {
		if (imageUrls != null) {
			// A null list keeps the current images, but the view is still refreshed.
			this.images = imageUrls;
		}
		notifyDataSetChanged();
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		ImageView imageView;
		LinearLayout moreBack;

		public ViewHolder(View itemView) {
			super(itemView);
		}
	}

	public ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
		View imageView = LayoutInflater.from(activity).inflate(R.layout.ih_item_hotel_details_header_tou, parent, false);
		ViewHolder holder = new ViewHolder(imageView);
		holder.imageView = (ImageView) imageView.findViewById(R.id.hotel_details_header_image);
		holder.moreBack = (LinearLayout) imageView.findViewById(R.id.hotel_details_header_more_back);
		return holder;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void bindHeaderImage(ViewHolder holder, int position) {

		// The click listener is set again on each bind, replacing whatever a recycled holder had.
		holder.imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickListener != null) {
					clickListener.gotoHotelPhotoManager();
				}
			}
		});
		// Clamps the position to the last index, so reads stay in range even if the list shrank.
		position = position >= images.size() ? images.size() - 1 : position;
		// For example, with 5 images, position 4 hides the image and shows the backdrop, while
		// positions 0 to 3 show the image. With exactly one image, visibility is not touched.
		if (images.size() > 1) {
			if (position >= images.size() - 1) {
				holder.imageView.setVisibility(View.GONE);
				holder.moreBack.setVisibility(View.VISIBLE);
			} else {
				holder.imageView.setVisibility(View.VISIBLE);
				holder.moreBack.setVisibility(View.GONE);

			}
		}
		// The image loads even into a hidden view.
		ImageLoader.displayImageWithResources(images.get(position).getImageUrl(),
				R.drawable.ih_img_top_hotel_details, R.drawable.ih_img_top_hotel_details, holder.imageView);

	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		bindHeaderImage((ViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		return createHeaderViewHolder(parent, viewType);
	}
}
