/*
 * Lists bed types in a vertical RecyclerView for a single choice. BedTypeAdapter binds each
 * BedType's name and isSelected flag to a row. A tap moves the selection onto that row and redraws
 * the list; when a CallBack is set, it also reports the chosen BedType and dismisses. The
 * selection lives in the isSelected flags of the objects the caller passed in, so the caller's
 * list changes in place.
 */
package com.velralio.hotel.dialogutil;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.HotelProductInfoV6;

import java.util.ArrayList;
import java.util.List;

public class SelectBedTypeDialog extends BaseDialog
{


    /**
     * Used by the inner adapter to inflate rows and look up colours.
     */
    private Context context;
    public SelectBedTypeDialog(Context context, List<HotelProductInfoV6.BedType> bedTypes,CallBack callBack)
    {
        super(context);

        this.context = context;

        RecyclerView recyclerView = findViewById(R.id.recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        recyclerView.setAdapter(new BedTypeAdapter(bedTypes,callBack));

        // The close button dismisses without calling the callback, leaving the selection as it
        // was.
        findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                dismiss();
            }
        });


    }

    @Override
    public int getLayoutId()
    {
        return R.layout.ih_select_bedtype_dialog;
    }




    /**
     * Holds the row container, name text and check mark of one bed type row.
     */
    class BedTypeViewHolder extends RecyclerView.ViewHolder
    {
        View itemLayout;

        TextView nameText;

        ImageView selectedImage;

        public BedTypeViewHolder(View itemView)
        {
            super(itemView);

            itemLayout = itemView.findViewById(R.id.bedtype_item);

            nameText = itemView.findViewById(R.id.bedtype_name);

            selectedImage = itemView.findViewById(R.id.selected_img);
        }
    }


    class BedTypeAdapter extends RecyclerView.Adapter<BedTypeViewHolder>
    {

        /**
         * Replaced by the constructor's list, so the adapter and the caller share the same BedType
         * objects.
         */
        List<HotelProductInfoV6.BedType> bedTypes = new ArrayList<>();

        CallBack callBack;

        public BedTypeAdapter(List<HotelProductInfoV6.BedType> bedTypes,CallBack callBack)
        {
            this.bedTypes = bedTypes;
            this.callBack = callBack;
        }

        @NonNull
        @Override
        public BedTypeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
        {
            View view = LayoutInflater.from(context).inflate(R.layout.ih_select_bedtype_beditem, null);

            BedTypeViewHolder holder = new BedTypeViewHolder(view);

            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull BedTypeViewHolder bedTypeViewHolder, int position)
        {
            final int position_final = position;
            final HotelProductInfoV6.BedType bedType = bedTypes.get(position_final);

            bedTypeViewHolder.nameText.setText(bedType.bedTypeName);

            // The check mark and main-colour text appear only on the selected type; the others use
            // dark grey #ff333333.
            bedTypeViewHolder.selectedImage.setVisibility(bedType.isSelected ? View.VISIBLE : View.GONE);

            //选择后，文字变成主色

            if (bedType.isSelected)
            {
                bedTypeViewHolder.nameText.setTextColor(context.getResources().getColor(R.color.ih_main_color));
            } else
            {
                bedTypeViewHolder.nameText.setTextColor(Color.parseColor("#ff333333"));
            }

            bedTypeViewHolder.itemLayout.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View view)
                {
                    //单选
                    for (HotelProductInfoV6.BedType bedType : bedTypes)
                    {
                        bedType.isSelected = false;
                    }
                    bedTypes.get(position_final).isSelected = true;

                    // Rebinds all rows, so the old check mark disappears as the new one appears.
                    notifyDataSetChanged();

                    // With no callback the dialog stays open after the selection changes.
                    // Otherwise the tapped type is reported and the dialog closes.
                    if (callBack != null)
                    {

                        callBack.getSelectedBedType(bedType);
                        dismiss();
                    }
                }
            });
        }

        @Override
        public int getItemCount()
        {
            return bedTypes.size();
        }
    }


    /**
     * Receives the tapped BedType, whose isSelected is already true.
     */
    public interface CallBack{

        void getSelectedBedType(HotelProductInfoV6.BedType bedType);

    }

}
