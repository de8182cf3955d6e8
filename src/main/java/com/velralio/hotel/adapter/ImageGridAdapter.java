/*
 * Shows ImageItem thumbnails in a grid, loaded through a per-adapter BitmapCache, and lets taps
 * toggle selection under a picture limit. Each tap compares Bimp.tempPaths.size() plus selectTotal
 * with mPictureCount. Below the limit the item toggles; at or above it, a selected item can only
 * be deselected and an unselected one sends message 0 to mHandler. Selection lives in
 * ImageItem.isSelected, while selectTotal and map track only the toggles made through this
 * adapter. Every change reports the new count to TextCallback.
 */
package com.velralio.hotel.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.ImageItem;
import com.velralio.hotel.utils.Bimp;
import com.velralio.hotel.utils.BitmapCache;
import com.velralio.hotel.utils.HotelUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageGridAdapter extends BaseAdapter
{
	final String TAG = getClass().getSimpleName();
	Activity act;
	List<ImageItem> dataList;
	BitmapCache cache;
	private Handler mHandler;
	private int mPictureCount;
	/**
	 * Keyed and valued by image path; added on select and removed on deselect.
	 */
	public Map<String, String> map = new HashMap<String, String>();
	private TextCallback textcallback = null;
	/**
	 * Starts at zero whatever isSelected already holds, and counts taps made through this adapter.
	 */
	private int selectTotal = 0;
	/**
	 * Its emptiness chooses which branch of the click handler runs.
	 */
	private String compalintTag;

	public ImageGridAdapter(Activity act, List<ImageItem> list, Handler mHandler, int pictureCount)
	{
		this.act = act;
		dataList = list;
		cache = new BitmapCache();
		this.mHandler = mHandler;
		this.mPictureCount = pictureCount;
	}

	public ImageGridAdapter(Activity act, List<ImageItem> list, Handler mHandler, int pictureCount, String compalintTag)
	{
		this.act = act;
		dataList = list;
		cache = new BitmapCache();
		this.mHandler = mHandler;
		this.mPictureCount = pictureCount;
		this.compalintTag = compalintTag;
	}

	class Holder
	{
		private ImageView image;
		private ImageView selected;
		private TextView text;
	}

	public static interface TextCallback
	{
		/**
		 * Receives selectTotal after each increment or decrement.
		 */
		public void onListen(int count);
	}

	public void setTextCallback(TextCallback listener)
	{
		textcallback = listener;
	}

	@Override
	public int getCount()
	{
		return dataList != null ? dataList.size() : 0;
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		Holder holder = null;
		if (convertView == null)
		{
			holder = new Holder();
			convertView = View.inflate(act, R.layout.ih_item_image_grid, null);
			holder.image = (ImageView) convertView.findViewById(R.id.hotel_comment_item_grid_image);
			holder.selected = (ImageView) convertView.findViewById(R.id.hotel_comment_item_grid_isselected);
			holder.text = (TextView) convertView.findViewById(R.id.hotel_comment_item_grid_text);
			convertView.setTag(holder);
		}
		else
		{
			holder = (Holder) convertView.getTag();
		}

		final ImageItem imageItem = dataList.get(position);
		holder.image.setTag(imageItem.imagePath);
		cache.loadImage(holder.image, imageItem.thumbnailPath, imageItem.imagePath);
		// The marker is restored from the item's own flag on each bind because grid cells are
		// recycled.
		if (imageItem.isSelected)
		{
			holder.selected.setImageResource(R.drawable.ih_icon_data_select);
			holder.text.setBackgroundResource(R.drawable.ih_bgd_relatly_line);
		}
		else
		{
			holder.selected.setImageResource(-1);
			holder.text.setBackgroundColor(0x00000000);
		}

		// The listener updates this holder's views directly instead of rebinding the grid.
		final Holder finalHolder = holder;
		holder.image.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// The path is read from the list again at tap time.
				final String imagePath = dataList.get(position).imagePath;
				if (!HotelUtils.isEmptyValue(compalintTag))
				{
					// Example: limit 9, three temp paths and selectTotal 5 give 8 < 9, so the tap
					// toggles; a select raises selectTotal to 6, reaching 9, and the next
					// unselected tap then goes to the handler.
					if (Bimp.tempPaths.size() + selectTotal < mPictureCount)
					{
						imageItem.isSelected = !imageItem.isSelected;
						if (imageItem.isSelected)
						{
							finalHolder.selected.setImageResource(R.drawable.ih_icon_data_select);
							finalHolder.text.setBackgroundResource(R.drawable.ih_bgd_relatly_line);
							selectTotal++;
							if (textcallback != null)
								textcallback.onListen(selectTotal);
							map.put(imagePath, imagePath);
						}
						else if (!imageItem.isSelected)
						{
							finalHolder.selected.setImageResource(-1);
							finalHolder.text.setBackgroundColor(0x00000000);
							selectTotal--;

							if (textcallback != null)
								textcallback.onListen(selectTotal);
							map.remove(imagePath);
						}
					}
					else if (Bimp.tempPaths.size() + selectTotal >= mPictureCount)
					{
						// At the limit, an already selected item can still be deselected, which
						// frees one slot.
						if (imageItem.isSelected)
						{
							imageItem.isSelected = !imageItem.isSelected;
							finalHolder.selected.setImageResource(-1);
							finalHolder.text.setBackgroundColor(0x00000000);
							selectTotal--;
							if (textcallback != null)
								textcallback.onListen(selectTotal);
							map.remove(imagePath);
						}
						else
						{
							// Sends a message with what = 0 to the caller's handler, which decides
							// how to react.
							Message.obtain(mHandler, 0).sendToTarget();
						}
					}
				}
				else
				{

					if (Bimp.tempPaths.size() + selectTotal < mPictureCount)
					{
						imageItem.isSelected = !imageItem.isSelected;
						if (imageItem.isSelected)
						{
							finalHolder.selected.setImageResource(R.drawable.ih_icon_data_select);
							finalHolder.text.setBackgroundResource(R.drawable.ih_bgd_relatly_line);
							selectTotal++;
							if (textcallback != null)
								textcallback.onListen(selectTotal);
							map.put(imagePath, imagePath);
						}
						else if (!imageItem.isSelected)
						{
							finalHolder.selected.setImageResource(-1);
							finalHolder.text.setBackgroundColor(0x00000000);
							selectTotal--;
							if (textcallback != null)
								textcallback.onListen(selectTotal);
							map.remove(imagePath);
						}
					}
					else if (Bimp.tempPaths.size() + selectTotal >= mPictureCount)
					{
						if (imageItem.isSelected)
						{
							imageItem.isSelected = !imageItem.isSelected;
							finalHolder.selected.setImageResource(-1);
							finalHolder.text.setBackgroundColor(0x00000000);
							selectTotal--;
							if (textcallback != null)
								textcallback.onListen(selectTotal);
							map.remove(imagePath);
						}
						else
						{
							Message.obtain(mHandler, 0).sendToTarget();
						}
					}
				}
			}
		});
		return convertView;
	}
}
