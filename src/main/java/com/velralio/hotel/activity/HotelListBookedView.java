/*
 * Builds a header for a hotel list that shows booked hotel items as a horizontal,
 * one-card-per-page carousel with dot indicators. The expected order is inflateView to create and
 * wire the views, then bindBookedList to fill them; bindBookedList does nothing if inflateView has
 * not run. Taps on a card go to OnBookedListener.onGotoDetails, and when scrolling stops the dot
 * row moves to the card now shown.
 */
package com.velralio.hotel.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.adapter.HotelListBookedRecyAdapter;
import com.velralio.hotel.entity.HotelListItem;
import com.velralio.hotel.entity.HotelListResponse;
import com.velralio.hotel.ui.IndexDotsView;

import java.util.List;

public class HotelListBookedView {

    private View rootView;
    private RecyclerView bookedRecycler;
    private IndexDotsView indexDots;
    private ImageView closeButton;

    private Context context;
    private HotelListBookedRecyAdapter bookedAdapter;

    private HotelListBookedView.OnBookedListener bookedListener;

    public HotelListBookedView(Context context) {
        this.context = context;
    }

    public View inflateView() {
        // Views are inflated once; later calls return the same root.
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.ih_hotel_list_booked, null);
            bookedRecycler = rootView.findViewById(R.id.hotel_list_booked_recycler);
            indexDots = rootView.findViewById(R.id.hotel_list_booked_recycler_index);
            closeButton = rootView.findViewById(R.id.ih_hotel_list_booked_close);

            // Takes the selected and normal dot drawables, in that order.
            indexDots.setPosId(R.drawable.ih_indicator_main_color_rect_selected, R.drawable.ih_indicator_main_color_rect_normal);
            indexDots.setDotMargin((int) context.getResources().getDimension(R.dimen.ih_dimens_4_dp));

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            bookedRecycler.setLayoutManager(layoutManager);
            // PagerSnapHelper throws IllegalStateException if the RecyclerView already has a fling
            // listener, so it is attached only when none is set.
            if (bookedRecycler.getOnFlingListener() == null) {
                PagerSnapHelper snapHelper = new PagerSnapHelper();
                snapHelper.attachToRecyclerView(bookedRecycler);
            }
        }
        return rootView;
    }

    public View getRootView() {
        return rootView;
    }

    public void setBookedListener(OnBookedListener bookedListener) {
        this.bookedListener = bookedListener;
    }

    public void bindBookedList(ListView listView,
                               List<HotelListItem> items,
                               HotelListResponse listResponse) {

        // Nothing is added for a null or empty list, or before inflateView has built the root.
        if (items == null || items.isEmpty() || rootView == null) return;

        // The root becomes a header of the given ListView.
        listView.addHeaderView(rootView);

        // Dots appear only when there is more than one card, starting on the first; one card needs
        // no indicator.
        if (items.size() > 1) {
            indexDots.setVisibility(View.VISIBLE);
            indexDots.initViews(items.size(), 0);

        } else {
            indexDots.setVisibility(View.GONE);
        }

        bookedAdapter = new HotelListBookedRecyAdapter(context);
        bookedRecycler.setAdapter(bookedAdapter);
        bookedAdapter.setItems(items);
        bookedAdapter.setResponse(listResponse);
        bookedAdapter.setOnBookedListItemClickListener(new HotelListBookedRecyAdapter.OnBookedListItemClickListener() {
            @Override
            public void onBookedItemClick(HotelListItem item) {
                // Clicks are dropped when no listener has been set.
                if (bookedListener != null) {
                    bookedListener.onGotoDetails(item);
                }
            }
        });


        bookedRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // With pager snapping, the first visible position at rest is taken as the current
                // card, so stopping on the third card marks dot index 2.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int position = manager.findFirstVisibleItemPosition();
                    indexDots.setCurrent(position);
                }
            }
        });

    }

    /**
     * Callbacks the list screen supplies to react to the carousel.
     */
    public interface OnBookedListener {

        void onCloseBooked();

        void onGotoDetails(HotelListItem item);
    }
}
