/*
 * A FrameLayout that builds a horizontally scrolling RecyclerView of ad pictures once, in its
 * constructor. setData hands a list of ad objects to the inner adapter. The adapter inflates fixed
 * 105 by 120 dp cells and loads each picUrl through ImageLoader, with a default drawable. An item
 * decoration adds a 1 dp gap to the right of each cell. A tap resolves the cell's adapter position
 * and passes the view, its ad object and that position to the registered OnPhotoClickListener, if
 * one is set.
 */
package com.velralio.hotel.tchotel.homepage.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velralio.android.hotel.R;
import com.velralio.common.image.ImageLoader;
import com.velralio.hotel.tchotel.homepage.entity.GetTcAdvInfoResBody;
import com.qualerel.utils.ListUtils;
import com.velralio.hotel.ui.RoundedImageView;
import com.velralio.hotel.utils.HotelUtils;

import java.util.ArrayList;

public class HorizontalPhotoListView extends FrameLayout {
	
	private Context mContext;
	private RecyclerView mRvPhotos;
	private ArrayList<String> mAreaList = new ArrayList<String>();
	/**
	 * Only stored by setHotelId; nothing in this class reads it.
	 */
	private String mHotelId;
	private PhotoAdapter mAdapter;
	private OnPhotoClickListener mListener;

	public HorizontalPhotoListView(Context context) {
		this(context, null);
	}

	public HorizontalPhotoListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HorizontalPhotoListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initView();
	}
	
	/**
	 * The RecyclerView fills this frame and needs its layout manager and adapter before it can lay
	 * out any cells.
	 */
	private void initView(){
		mRvPhotos = new RecyclerView(mContext);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mRvPhotos.setLayoutParams(params);
		addView(mRvPhotos);
		LinearLayoutManager manager = new LinearLayoutManager(mContext);
		manager.setOrientation(LinearLayoutManager.HORIZONTAL);
		mRvPhotos.setLayoutManager(manager);
		mRvPhotos.addItemDecoration(new ItemSpce());
		mAdapter = new PhotoAdapter();
		mRvPhotos.setAdapter(mAdapter);
	}

	/**
	 * A null or empty list is ignored, so the previously shown ads stay on screen; this method
	 * cannot clear the strip.
	 */
	public void setData(ArrayList<GetTcAdvInfoResBody.AdObject> list) {
		if (!ListUtils.isEmpty(list)) {
			mAdapter.setAdList(list);
		}
	}

	public void setHotelId(String hotelId) {
		mHotelId = hotelId;
	}

	class PhotoAdapter extends RecyclerView.Adapter {

		/**
		 * Stays null until setData passes a non-empty list; getItemCount reports 0 until then, so
		 * binding never reads it while null.
		 */
		private ArrayList<GetTcAdvInfoResBody.AdObject> adList;

		public void setAdList(ArrayList<GetTcAdvInfoResBody.AdObject> adList) {
			this.adList = adList;
			notifyDataSetChanged();
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
				int viewTypes) {

			return createPhotoHolder(parent, viewTypes);
		}

		public PhotoHolder createPhotoHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(mContext).inflate(
					R.layout.ih_item_horizontal_layout, null);
			view.setLayoutParams(new ViewGroup.LayoutParams(dip2px(105),
					dip2px(120)));

			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View clickedView) {
					// The position is looked up when the click happens, not when the cell is
					// created, because recycled cells show different items over time.
					int position = mRvPhotos.getChildAdapterPosition(clickedView);
					if(mListener!=null){
						// The ad object is passed as a plain Object, so the listener must cast it
						// back to an AdObject.
						mListener.onPhotoItemClick(clickedView, adList.get(position), position);
					}
				}
			});

			return new PhotoHolder(view);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder,
				int position) {
			loadPhoto((PhotoHolder) holder, position);
		}

		public void loadPhoto(PhotoHolder holder, int position) {
			ImageLoader.displayImageWithResources(adList.get(position).picUrl, R.drawable.ih_bg_default_common,
					R.drawable.ih_bg_default_common, holder.photoView);
		}

		@Override
		public int getItemCount() {
			return ListUtils.isEmpty(adList) ? 0 : adList.size();
		}
	}

	class ItemSpce extends RecyclerView.ItemDecoration {
		public ItemSpce() {
		}

		@Override
		public void getItemOffsets(Rect outRect, View view,
				RecyclerView parent, RecyclerView.State state) {
			// Only the right edge gets an offset, so cells sit 1 dp apart, and the last cell also
			// gets the 1 dp gap.
			outRect.set(0, 0, dip2px(1), 0);
		}
	}
	
	class PhotoHolder extends RecyclerView.ViewHolder {
		
		RoundedImageView photoView;
		public PhotoHolder(View view) {
			super(view);
			photoView = (RoundedImageView) view.findViewById(R.id.round_imageview);
			// The cell shows the default drawable at once; loadPhoto passes the same drawable as
			// its loading and failure image.
			photoView.setImageResource(R.drawable.ih_bg_default_common);
		}
	}
	
	/**
	 * Converts a dp size to whole pixels for this view's context, for example the 105 dp cell
	 * width.
	 */
	private int dip2px(int dp){
		return HotelUtils.dipToPx(mContext, (float) dp);
	}
	
	public interface OnPhotoClickListener{
		public void onPhotoItemClick(View view, Object obj, int position);
	}
	
	/**
	 * Replaces any earlier listener; passing null stops click dispatch because the click handler
	 * checks for null.
	 */
	public void setOnPhotoClickListener(OnPhotoClickListener listener){
		mListener = listener;
	}
}
